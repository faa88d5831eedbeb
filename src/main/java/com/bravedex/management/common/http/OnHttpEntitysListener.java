/*
 * List form of the entity callback: it decodes and checks the body, parses its data into a List of
 * the subclass's type argument and passes that list to onSucceed. onStart shows the optional
 * loading dialog and onComplete hides it. It has no state view. Parse failures and exceptions from
 * onSucceed end in short toasts.
 */
package com.bravedex.management.common.http;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.bean.Message;
import com.bravedex.management.common.dialog.LoadingDialog;
import com.bravedex.management.common.utils.DataVerifyUtils;
import com.solsaza.baselib.gson.GsonUtils;
import com.solsaza.baselib.network.CommonResponse;
import com.solsaza.baselib.network.HttpCallBack;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class OnHttpEntitysListener<T> implements HttpCallBack {
    LoadingDialog loadingDialog = null;

    public OnHttpEntitysListener() {}

    /**
     * A null Boolean fails on unboxing; false leaves loadingDialog null.
     */
    public OnHttpEntitysListener(Boolean isShowLoad) {
        if (isShowLoad) {
            loadingDialog = new LoadingDialog();
        }
    }

    @Override
    public void onStart(final Object tag) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(final Object tag, final CommonResponse response) {

        Message decode = DataVerifyUtils.decode(response.getBody());
        List<T> listEntity = null;
        try {
            // Unverified bodies leave listEntity null, so onSucceed is not called and no toast is
            // shown.
            if (DataVerifyUtils.verification2(decode)) {
                // The element type comes from the subclass's declared type argument, e.g. new
                // OnHttpEntitysListener<Order>(){...}. A raw subclass makes this cast throw, and
                // the catch turns that into the parse toast.
                Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                // GsonToList builds List<T> from the data string, so the body's data must be a
                // JSON array of T.
                listEntity = GsonUtils.GsonToList(decode.getData(), clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据解析异常");
        }

        // An empty list is not null, so onSucceed still runs with it.
        if (null != listEntity) {
            try {
                onSucceed(tag, listEntity);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("change Ui failure");
            }
        }
    }

    @Override
    public void onError(final Object tag, final int code, final String msg) {
        ToastUtils.showShort("网络异常");
    }

    @Override
    public void onComplete(final Object tag) {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public abstract void onSucceed(final Object tag, final List<T> resultBean);

}
