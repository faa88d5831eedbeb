/*
 * Adapts FileView's image-loader callback to the shared ImageloadUtils helper, loading any path
 * into the given ImageView with the rounded-corner transform at radius 4.
 */
package com.bravedex.management.shop.imagloader;

import android.content.Context;
import android.widget.ImageView;

import com.bravedex.management.common.glide.ImageloadUtils;
import com.bravedex.management.shop.widget.FileView;

public class FileViewImageLoader implements FileView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, Object path) {
        ImageloadUtils.loadImageCircleCropTransRadius(context, imageView,path,4);
    }
}
