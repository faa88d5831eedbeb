/*
 * Shows a list of attachments split into an image grid and a file list, and hides itself when
 * there is nothing to show. setFiles sorts each entry by its lower-cased extension and toggles the
 * view and its section titles. It converts images to ImageInfo for the four-column grid adapter
 * and hands the rest to a vertical list adapter. Tapping a grid item records the on-screen bounds
 * of each visible thumbnail and opens ImagePreviewActivity at the tapped position with the whole
 * image list, with the transition animation turned off.
 */
package com.bravedex.management.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravedex.management.common.ninegrid.ImageInfo;
import com.bravedex.management.common.ninegrid.preview.ImagePreviewActivity;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.adapter.AccessoryAdapter;
import com.bravedex.management.shop.adapter.ImagesAdapter;
import com.bravedex.management.shop.entity.FileEntity;
import com.bravedex.management.shop.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 区分文件和图片
 */
public class CommonFileView extends LinearLayout {


    private TextView tv_image_title;
    private RecyclerView fv_images;
    private TextView tv_file_title;
    private RecyclerView rv_files;
    //图片适配器
    private com.bravedex.management.shop.adapter.ImagesAdapter imageAdapter;
    //文件适配器
    private AccessoryAdapter attachmentAdpater = null;

    public CommonFileView(Context context) {
        super(context);
        initView();
    }

    public CommonFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public CommonFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Starts hidden until setFiles finds at least one entry.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_common_fileview_layout, this);

        tv_image_title = findViewById(R.id.tv_image_title);
        fv_images = findViewById(R.id.rv_Image);
        tv_file_title = findViewById(R.id.tv_file_title);
        rv_files = findViewById(R.id.rv_file);

        attachmentAdpater = new AccessoryAdapter();
        rv_files.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_files.setAdapter(attachmentAdpater);

        imageAdapter = new ImagesAdapter();
        fv_images.setLayoutManager(new GridLayoutManager(getContext(), 4));
        fv_images.setAdapter(imageAdapter);
    }

    public void setFiles(List<FileEntity> files) {
        List<FileEntity> images = new ArrayList<>();
        List<FileEntity> fileList = new ArrayList<>();
        if (files != null) {
            for (FileEntity file : files) {
                // An entry with no extension cannot be recognised as an image, so it is listed as
                // a file.
                if (TextUtils.isEmpty(file.getPostfix())) {
                    fileList.add(file);
                } else {
                    String pos = file.getPostfix().toLowerCase();
                    // The comparison is case-insensitive: "PNG" becomes "png" and goes to the
                    // grid, while "webp" or "pdf" goes to the file list.
                    if ("jpg".equals(pos) || "png".equals(pos) || "jpeg".equals(pos) || "gif".equals(pos)) {
                        images.add(file);
                    } else {
                        fileList.add(file);
                    }

                }
            }
        }


        // A null or empty list reaches this branch with both lists empty and hides the view. Only
        // the titles and the view itself are toggled; an empty section's RecyclerView stays in
        // place with an empty adapter.
        if (images.isEmpty() && fileList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (images.isEmpty()) {
                tv_image_title.setVisibility(GONE);
            } else {
                tv_image_title.setVisibility(VISIBLE);
            }
            if (fileList.isEmpty()) {
                tv_file_title.setVisibility(GONE);
            } else {
                tv_file_title.setVisibility(VISIBLE);
            }
        }
        if (imageAdapter != null) {
            // setNewInstance replaces the adapter data, so each call shows only the latest files.
            imageAdapter.setNewInstance(fileToImage(images));
        }
        if (attachmentAdpater != null) {
            attachmentAdpater.setNewInstance(fileList);
        }
        // Registering again on every call replaces the previous listener.
        initItemChildClick();

    }

    private void initItemChildClick() {
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List imageInfo = adapter.getData();
            // 获取ImageView上的位置
            for (int index = 0; index < adapter.getData().size(); index++) {
                ImageInfo info = (ImageInfo) imageInfo.get(index);
                // Items scrolled off screen have no view; they are skipped and keep whatever
                // bounds they had before.
                View itemView = fv_images.getLayoutManager().findViewByPosition(index);
                if (itemView == null) {
                    continue;
                }
                ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
                info.imageViewWidth = imageView.getWidth();
                info.imageViewHeight = imageView.getHeight();

                int[] points = new int[2];
                imageView.getLocationInWindow(points);
                info.imageViewX = points[0];
                // The y position is made relative to the area below the status bar: a thumbnail at
                // window y 300 with a 60-pixel status bar is stored as 240.
                info.imageViewY = points[1] - ScreenUtils.getStatusHeight(getContext());
            }
            Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The adapter's own list is passed, now carrying the bounds just recorded; the cast
            // relies on that list being serializable.
            bundle.putSerializable("IMAGE_INFO", (Serializable) adapter.getData());
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            // Only an Activity context can turn off the transition animation.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).overridePendingTransition(0, 0);
            }

        });
    }

    public List<ImageInfo> fileToImage(List<FileEntity> files) {
        List<ImageInfo> list = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                // Both URLs come from the same field, so the preview loads the same file for the
                // thumbnail and the full image.
                imageInfo.setBigImageUrl(files.get(i).url);
                imageInfo.setThumbnailUrl(files.get(i).url);
                list.add(imageInfo);
            }
        }
        return list;
    }

}
