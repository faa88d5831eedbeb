/*
 * Album image loader that sends both AlbumFile and plain string loads through one Glide request,
 * showing the same default project drawable while loading and when loading fails.
 */
package com.bravedex.management.shop.imagloader;

import android.widget.ImageView;

import com.bravedex.management.common.glide.GlideApp;
import com.bravedex.management.shop.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Uses the file's path as the url, so both overloads share one Glide setup.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        System.out.println("文件路径:"+url);
        GlideApp.with(imageView.getContext())
                .load(url)
                .error(R.drawable.icon_default_project)
                .placeholder(R.drawable.icon_default_project)
                .into(imageView);
    }
}
