// Stand-in for Album 2.x (not served): pick of up to selectCount images.
package com.yanzhenjie.album.api;

import android.content.Context;

public class ImageMultipleWrapper extends BasicChoiceWrapper<ImageMultipleWrapper> {
    public ImageMultipleWrapper(Context context) {
        super(context, true);
    }

    public ImageMultipleWrapper selectCount(int count) {
        limit = count;
        return this;
    }
}
