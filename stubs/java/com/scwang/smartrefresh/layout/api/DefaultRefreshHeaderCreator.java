// Stand-in for SmartRefreshLayout 1.x (not served): builds the default header for each layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
