// Stand-in for Album 2.x (not served): entry point. The picker UI itself is the system's
// document/camera chooser (see api.BasicChoiceWrapper); this class keeps the config.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.ImageChoice;

public final class Album {
    private static AlbumConfig config;

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return config;
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }
}
