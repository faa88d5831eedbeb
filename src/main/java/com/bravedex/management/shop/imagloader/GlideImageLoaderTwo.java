/*
 * Supplies NineGridView with a Glide loader: onDisplayImage fetches the url through the app's
 * GlideApp builder and shows a placeholder drawable until the image arrives, while getCacheImage
 * returns null for every url.
 */
package com.bravedex.management.shop.imagloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bravedex.management.common.glide.GlideApp;
import com.bravedex.management.common.ninegrid.NineGridView;
import com.bravedex.management.shop.R;

public class GlideImageLoaderTwo  implements NineGridView.ImageLoader{

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_placeholder)
                .into(imageView);
    }
    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

}
