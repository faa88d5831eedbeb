/*
 * Callback that decodes the body with decodeResponse and passes its data string to the abstract
 * onSuccess(Object, String), but only when the decoded code is 0. A loading dialog is built and
 * shown in onStart and hidden in onComplete when the constructor flag is true. Network errors only
 * show a toast.
 */
package com.bravedex.management.common.http;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.bean.Message;
import com.bravedex.management.common.dialog.LoadingDialog;
import com.bravedex.management.common.utils.DataVerifyUtils;
import com.solsaza.baselib.network.CommonResponse;
import com.solsaza.baselib.network.HttpCallBack;

public abstract class OnHttpSuccessListener implements HttpCallBack {
    private boolean isShowLoad = false;
    private LoadingDialog loadingDialog = null;

    public OnHttpSuccessListener() {
    }

    /**
     * Unlike the Boolean constructors elsewhere, this one creates no dialog. showDialog creates it
     * when the request starts.
     */
    public OnHttpSuccessListener(boolean showLoad) {
        this.isShowLoad = showLoad;
    }


    @Override
    public void onStart(Object tag) {
        showDialog();
    }

    @Override
    public void onSuccess(Object tag, CommonResponse responseBean) {
        Message decode = DataVerifyUtils.decodeResponse(responseBean.getBody());
        // Any nonzero code is dropped silently: no callback and no toast.
        if (decode.getCode() == 0) {
            // The String argument picks the abstract overload, so subclasses receive only the data
            // field.
            onSuccess(tag, decode.getData());
        }
    }

    @Override
    public void onError(Object tag, int code, String msg) {
        ToastUtils.showShort("网络异常！");
    }

    @Override
    public void onComplete(Object tag) {
        hideDialog();
    }

    private void showDialog() {
        if (!isShowLoad) {
            return;
        }

       try{
           loadingDialog = new LoadingDialog();
           loadingDialog.setLoadingText("请稍后");
           loadingDialog.show();
       }catch (Exception e){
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

    public abstract void onSuccess(Object tag, String data);
}
