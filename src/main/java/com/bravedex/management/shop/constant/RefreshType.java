/*
 * Integer codes for how a list load ended: completed, failed, or no more data.
 */
package com.bravedex.management.shop.constant;

public class RefreshType {
    /**
     * 加载完成
     */
    public static final int LOADING_COMPLETED = 1;
    /**
     * 加载失败
     */
    public static final int FAILED_LOAD = 2;
    /**
     * 没有更多数据
     */
    public static final int NO_MORE = 3;
}
