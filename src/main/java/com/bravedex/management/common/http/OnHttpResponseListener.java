/*
 * Callback that passes the raw CommonResponse to onResponse without decoding or checking it. The
 * loading dialog is shown in onStart and hidden in onComplete, but only when the constructor got
 * true. Dialog errors are caught and logged.
 */
package com.bravedex.management.common.http;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.dialog.LoadingDialog;
import com.solsaza.baselib.network.CommonResponse;
import com.solsaza.baselib.network.HttpCallBack;

/**
 * 通用请求回调封装
 */
public abstract class OnHttpResponseListener implements HttpCallBack {
    private boolean isShowLoad = false;
    private LoadingDialog loadingDialog = null;

    public OnHttpResponseListener() {
    }

    /**
     * A null Boolean fails on unboxing.
     */
    public OnHttpResponseListener(Boolean isShowLoad) {
        this.isShowLoad = isShowLoad;
        if (this.isShowLoad) {
            // showDialog replaces this instance before it is shown, so it is never displayed
            // itself.
            loadingDialog = new LoadingDialog();
        }
    }

    @Override
    public void onStart(final Object tag) {
        showDialog();
    }

    @Override
    public void onSuccess(final Object tag, final CommonResponse response) {
        // No decoding or code check happens here; the subclass gets the response exactly as
        // delivered.
        onResponse(tag, response);
    }

    @Override
    public void onError(final Object tag, final int code, final String msg) {
        ToastUtils.showShort("网络异常！");
    }

    @Override
    public void onComplete(final Object tag) {
        hideDialog();
    }

    private void showDialog() {
        if (!isShowLoad) {
            return;
        }
        try {
            // A new dialog is made on each start, and hideDialog hides only the latest one.
            loadingDialog = new LoadingDialog();
            loadingDialog.setLoadingText("请稍后");
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDialog() {
        if (!isShowLoad) {
            return;
        }
        try {
            loadingDialog.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onResponse(Object tag, CommonResponse response);
}
