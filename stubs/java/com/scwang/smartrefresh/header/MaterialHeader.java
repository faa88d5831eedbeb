// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x name of the material spinner header,
// drawn by the served 2.x classic header (the served 2.x
// material one needs the pre-androidx support library, not present here).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
