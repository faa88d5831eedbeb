/*
 * Banner image loader that insets each image horizontally by 12 dp, then loads the path through
 * ImageloadUtils with the rounded-corner transform at radius 7.
 */
package com.bravedex.management.shop.imagloader;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bravedex.management.common.glide.ImageloadUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // dp2px converts for the current screen density, so the inset has the same physical width
        // on every device; top and bottom padding stay 0.
        int padding = SizeUtils.dp2px(12f);
        imageView.setPadding(padding, 0, padding, 0);
        ImageloadUtils.loadImageCircleCropTransRadius(context, imageView, path, 7);
    }
}
