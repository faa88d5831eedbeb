// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x layout type that listeners receive.
// The served 2.x kernel does the work; see com.scwang.smartrefresh.layout.SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setRefreshHeader(RefreshHeader header);
    RefreshLayout finishRefresh();
    RefreshLayout finishLoadMore();
    RefreshLayout closeHeaderOrFooter();
    boolean autoRefresh();
}
