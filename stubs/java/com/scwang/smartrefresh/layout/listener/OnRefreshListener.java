// Stand-in for SmartRefreshLayout 1.x (not served): onRefresh callback that receives the 1.x layout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
