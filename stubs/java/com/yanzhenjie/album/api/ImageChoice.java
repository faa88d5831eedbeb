// Stand-in for Album 2.x (not served): chooses between a multiple and a single image pick.
package com.yanzhenjie.album.api;

import android.content.Context;

public class ImageChoice {
    private final Context context;

    public ImageChoice(Context context) {
        this.context = context;
    }

    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(context);
    }

    public ImageSingleWrapper singleChoice() {
        return new ImageSingleWrapper(context);
    }
}
