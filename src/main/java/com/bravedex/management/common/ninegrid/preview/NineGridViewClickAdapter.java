/*
 * Links a NineGridView to its picture list. The grid calls onDisplayImage for each cell and
 * onImageItemClick on a tap. The adapter either hands the thumbnail URL to the shared ImageLoader
 * or starts the preview with the whole list and the tapped index.
 */
package com.bravedex.management.common.ninegrid.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bravedex.management.common.ninegrid.ImageInfo;
import com.bravedex.management.common.ninegrid.NineGridView;

import java.io.Serializable;
import java.util.List;

/**
 * Shows the pictures of a NineGridView and opens ImagePreviewActivity at the tapped one.
 */
public class NineGridViewClickAdapter {

    private final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onDisplayImage(ImageView imageView, ImageInfo info) {
        // Without a shared ImageLoader, the cell is left empty.
        if (NineGridView.getImageLoader() != null) {
            NineGridView.getImageLoader().onDisplayImage(context, imageView, info.thumbnailUrl);
        }
    }

    public void onImageItemClick(int index) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a Serializable List such as ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
