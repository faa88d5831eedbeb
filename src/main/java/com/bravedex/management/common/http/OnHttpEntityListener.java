/*
 * HTTP callback that decodes a response body, checks it, and turns its data into one object of the
 * subclass's type argument, which it hands to onSucceed. The optional loading dialog and state
 * view are switched on in onStart and back off in onComplete. Parsing errors and exceptions thrown
 * by onSucceed are caught here and shown as short toasts instead of escaping the callback.
 */
package com.bravedex.management.common.http;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.bean.Message;
import com.bravedex.management.common.dialog.LoadingDialog;
import com.bravedex.management.common.utils.DataVerifyUtils;
import com.solsaza.baselib.gson.GsonUtils;
import com.solsaza.baselib.network.CommonResponse;
import com.solsaza.baselib.network.HttpCallBack;
import com.norbemex.baselibrary.widget.MultiStateView;

import java.lang.reflect.ParameterizedType;

public abstract class OnHttpEntityListener<T> implements HttpCallBack {
    /**
     * Stays null unless the Boolean constructor gets true; package-private.
     */
    LoadingDialog loadingDialog = null;
    private MultiStateView mStateView;

    public OnHttpEntityListener() {}

    public OnHttpEntityListener(MultiStateView mStateView) {
        this.mStateView = mStateView;
    }

    /**
     * A null Boolean here fails with a NullPointerException on unboxing.
     */
    public OnHttpEntityListener(Boolean isShowLoad) {
        if (isShowLoad) {
            loadingDialog = new LoadingDialog();
        }
    }

    @Override
    public void onStart(final Object tag) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (mStateView != null) {
            // loading state
            mStateView.setViewState(3);
        }
    }

    @Override
    public void onSuccess(final Object tag, final CommonResponse response) {
        Message decode = DataVerifyUtils.decode(response.getBody());
        T entity = null;
        try {
            // A body that fails verification2 is never parsed, so entity stays null and onSucceed
            // is skipped without any toast.
            if (DataVerifyUtils.verification2(decode)) {
                // T is read from the generic superclass, so a subclass must be declared with a
                // concrete type, as in new OnHttpEntityListener<User>(){...}. With a raw subclass
                // the cast fails, and the catch below shows the parse toast.
                Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                entity = GsonUtils.fromJson(decode.getData(), clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据解析异常");
        }

        // entity is null after a failed check, a parse error or JSON that maps to null, and in
        // each case onSucceed is not called.
        if (null != entity) {
            try {
                onSucceed(tag, entity);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("change Ui failure");
            }
        }

    }

    @Override
    public void onError(final Object tag, final int code, final String msg) {
        // code and msg are ignored; the state view is reset only by onComplete.
        ToastUtils.showShort("网络异常");
    }

    @Override
    public void onComplete(final Object tag) {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (mStateView != null) {
            // content state
            mStateView.setViewState(0);
        }
    }

    public abstract void onSucceed(final Object tag, final T resultBean);

}
