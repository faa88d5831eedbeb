// Stand-in for SmartRefreshLayout 1.x (not served): a frame holding the served 2.x kernel
// (io.github.scwang90:refresh-layout-kernel), which does the pulling, header/footer and listeners.
// It wraps rather than subclasses the kernel so Kotlin lambdas see only the 1.x listener types.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the 1.x class, which is itself the pulling ViewGroup, this frame forwards only the nine
 * RefreshLayout calls below to the kernel; other 1.x methods are absent.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** The 2.x layout, knowing which 1.x layout it serves. */
    static class Kernel extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
        final SmartRefreshLayout owner;

        Kernel(SmartRefreshLayout owner) {
            super(owner.getContext());
            this.owner = owner;
        }
    }

    private final Kernel kernel;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        kernel = new Kernel(this);
        super.addView(kernel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The creators are set globally on the 2.x class, so they also run for 2.x layouts not made
     * here, and then the 1.x creator gets null, whereas the 1.x library passes the layout being
     * built.
     */
    private static RefreshLayout owner(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return layout instanceof Kernel ? ((Kernel) layout).owner : null;
    }

    public static void setDefaultRefreshHeaderCreator(final DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> creator.createRefreshHeader(context, owner(layout)));
    }

    public static void setDefaultRefreshFooterCreator(final DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> creator.createRefreshFooter(context, owner(layout)));
    }

    /** Children from XML go into the kernel: headers and footers as such, anything else as content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == kernel) {
            super.addView(child, index, params);
        } else if (child instanceof RefreshHeader) {
            kernel.setRefreshHeader((RefreshHeader) child);
        } else if (child instanceof RefreshFooter) {
            kernel.setRefreshFooter((RefreshFooter) child);
        } else {
            kernel.addView(child, index, params);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        kernel.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        kernel.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        kernel.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        kernel.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        kernel.setRefreshHeader(header);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        kernel.finishRefresh();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        kernel.finishLoadMore();
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        kernel.closeHeaderOrFooter();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return kernel.autoRefresh();
    }
}
