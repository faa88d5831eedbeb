// Stand-in for Album 2.x (not served): pick of one image.
package com.yanzhenjie.album.api;

import android.content.Context;

public class ImageSingleWrapper extends BasicChoiceWrapper<ImageSingleWrapper> {
    public ImageSingleWrapper(Context context) {
        super(context, false);
    }
}
