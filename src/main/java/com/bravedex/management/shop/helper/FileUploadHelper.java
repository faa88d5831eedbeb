/*
 * Uploads a batch of local paths through FileUploadModel and reports the ids the server returns as
 * one comma-joined string. A lazily created singleton keeps the token, the current paths, the
 * collected ids and the callback, so each new batch replaces the previous batch's state. A cached
 * token is used at once; otherwise one is fetched first and cached with spaces stripped. Each
 * request has its own listener that adds its id, and the callback fires when the id count matches
 * the path count. Failures cancel all pending requests through HttpManager and hide the loading
 * dialog.
 */
package com.bravedex.management.shop.helper;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.bean.Message;
import com.bravedex.management.common.dialog.LoadingDialog;
import com.bravedex.management.common.http.OnHttpResponseListener;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.common.utils.DataVerifyUtils;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.app.App;
import com.bravedex.management.shop.mvp.model.FileUploadModel;
import com.solsaza.baselib.network.CommonResponse;
import com.solsaza.baselib.network.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class FileUploadHelper {

    /**
     * Dialog of the latest batch; a new one replaces it on every show, so hiding affects only that
     * one.
     */
    private LoadingDialog Loading;

    /**
     * Receives the uploaded ids joined with commas, or an empty string when there was nothing to
     * upload.
     */
    public interface OnFileUploadCall {
        void onCall(String ids);
    }

    private OnFileUploadCall mCall;
    /**
     * Ids returned by finished uploads of the current batch, cleared at the start of each post
     * call.
     */
    private List<String> FeilID = new ArrayList<>();
    /**
     * Paths of the current batch; its size is the number of ids the listeners wait for.
     */
    private List<String> paths = new ArrayList<>();

    private FileUploadHelper() {
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static FileUploadHelper singleton = null;

    /**
     * The unsynchronized test skips the lock once the instance exists. The second test inside the
     * lock stops two threads from both creating one.
     */
    public static FileUploadHelper getInstance() {
        if (singleton == null) {
            synchronized (FileUploadHelper.class) {
                if (singleton == null) {
                    singleton = new FileUploadHelper();
                }
            }
        }
        return singleton;
    }

    private final FileUploadModel model = new FileUploadModel();

    /**
     * desc：上传照片和文件
     */
    public void postFile(List<String> feils, int projectID, String classification, boolean hasScale, OnFileUploadCall call) {
        // Null input becomes an empty list, so the zero-file branch below still reports an empty
        // result to the callback.
        this.paths = feils == null ? new ArrayList<>() : feils;
        // Ids from an earlier batch must go before new responses arrive, or the count check could
        // complete too early.
        removeFilesAll();
        this.mCall = call;
        if (this.paths.size() > 0) {
            // The dialog opens before any request, so every later failure path has a dialog to
            // hide.
            showUpLoadDialog();
            if (!TextUtils.isEmpty(token)) {
                // All requests start at once, each with its own listener and its index i, so
                // responses may arrive in any order and ids are collected in arrival order.
                for (int i = 0; i < feils.size(); i++) {
                    model.uploadFiles(token, feils.get(i), projectID, classification, hasScale, i, initListener());
                }
                Log.d("Mapletree", "onSucceed=============");
            } else {
                // Without a cached token one is fetched first, and uploads start only inside its
                // response, after the token is stored.
                model.getToken(new OnHttpResponseListener() {
                    @Override
                    public void onResponse(Object target, CommonResponse response) {
                        try {
                            Message msg = DataVerifyUtils.decodeResponse(response.getBody());
                            // The uploads start only for code 0 with non-empty data. Otherwise a
                            // toast is shown and the dialog is hidden.
                            if (msg.getCode() == 0 && !TextUtils.isEmpty(msg.getData())) {
                                    token = msg.getData();
                                    // Spaces are stripped before the token is cached for this and
                                    // later batches.
                                    token = token.replace(" ", "");
                                    for (int i = 0; i < feils.size(); i++)
                                        model.uploadFiles(token, feils.get(i), projectID, classification, hasScale, i, initListener());
                                    Log.d("===========e: ", "85行");
                                    Log.d("Mapletree", "onSucceed=============");
                                } else {
                                    ToastUtils.showShort(R.string.failed_to_get_credentials);
                                    hideUpLoadDialog();
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideUpLoadDialog();
                        }
                    }

                    @Override
                    public void onError(Object target, int code, String error) {
                        super.onError(target, code, error);
                        // A failed token request cancels all pending requests and closes the
                        // dialog without invoking the callback.
                        ToastUtils.showShort(R.string.networkError);
                        HttpManager.INSTANCE.cancelAll();
                        hideUpLoadDialog();
                    }
                });
            }
        } else {
            // With no paths no dialog is shown and the callback gets an empty string immediately.
            if (mCall != null)
                mCall.onCall("");
        }
    }

    /**
     * Upload token shared by both post methods and kept for the life of the singleton once
     * fetched.
     */
    private String token;

    /**
     * Same flow as postFile, but it sends through uploadDocFiles with an ownership and folder id.
     * Its token request uses a success listener that hands over the token string directly instead
     * of decoding a response.
     */
    public void postDocFile(List<String> paths, int ownership, int folderId, boolean hasScale, OnFileUploadCall call) {
        this.paths = paths == null ? new ArrayList<>() : paths;
        removeFilesAll();
        this.mCall = call;
        if (this.paths.size() > 0) {
            showUpLoadDialog();
            if (!TextUtils.isEmpty(token)) {
                for (int i = 0; i < paths.size(); i++) {
                    model.uploadDocFiles(token, paths.get(i), ownership, folderId, hasScale, i, initListener());
                }
                Log.d("文件上传", "onSucceed=============");
            } else {
                model.getToken(new OnHttpSuccessListener() {
                    @Override
                    public void onSuccess(Object target, String dataEntity) {
                        if (!TextUtils.isEmpty(dataEntity)) {
                            token = dataEntity;
                            token = token.replace(" ", "");
                            for (int i = 0; i < paths.size(); i++) {
                                model.uploadDocFiles(token, paths.get(i), ownership, folderId, hasScale, i, initListener());
                            }
                        } else {
                            ToastUtils.showShort(R.string.failed_to_get_credentials);
                            hideUpLoadDialog();
                        }
                    }

                    @Override
                    public void onError(Object target, int code, String message) {
                        super.onError(target, code, message);
                        // Here a token failure only hides the dialog, with no toast and no
                        // cancelling of other requests.
                        hideUpLoadDialog();
                    }
                });
            }
        } else {
            if (mCall != null)
                mCall.onCall("");
        }
    }

    /**
     * A fresh listener per request; all of them share FeilID and paths through the outer instance.
     */
    private OnHttpResponseListener initListener() {
        return new OnHttpResponseListener() {
            @Override
            public void onResponse(Object target, CommonResponse response) {
                if (!TextUtils.isEmpty(response.getBody())) {
                    try {
                        Log.d("Mapletree", "=============返回 " + response.getBody());
                        Message entity = DataVerifyUtils.decodeResponse(response.getBody());
                        if (DataVerifyUtils.verification(entity)) {
                            // A "0" id does not count toward completion; it cancels pending
                            // requests and hides the dialog.
                            if (!"0".equals(entity.getData())) {
                                FeilID.add(entity.getData());
                                // Completion needs one accepted id per path, e.g. three paths need
                                // three ids, so the callback fires on the response that makes the
                                // counts equal.
                                if (FeilID.size() == FileUploadHelper.this.paths.size()) {
                                    if (mCall != null) {
                                        // A comma is appended after each id and the last one is
                                        // cut off, e.g. ids 12 and 15 give "12,15".
                                        StringBuffer buffer = new StringBuffer();
                                        for (String s : FeilID) {
                                            buffer.append(s);
                                            buffer.append(",");
                                        }
                                        if (buffer.length() > 0)
                                            mCall.onCall(buffer.substring(0, buffer.length() - 1));
                                        else
                                            mCall.onCall("");
                                        hideUpLoadDialog();
                                    }
                                }
                            } else {
                                HttpManager.INSTANCE.cancelAll();
                                hideUpLoadDialog();
                            }
                        } else {
                            // A response that fails DataVerifyUtils.verification aborts the whole
                            // batch the same way.
                            HttpManager.INSTANCE.cancelAll();
                            hideUpLoadDialog();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        HttpManager.INSTANCE.cancelAll();
                        hideUpLoadDialog();
                    }
                } else {
                    // An empty body counts as a failed upload: a toast, cancelling all requests
                    // and hiding the dialog.
                    ToastUtils.showShort("上传失败");
                    HttpManager.INSTANCE.cancelAll();
                    hideUpLoadDialog();
                }
            }

            @Override
            public void onError(Object target, int code, String message) {
                super.onError(target, code, message);
                ToastUtils.showShort("上传失败");
                HttpManager.INSTANCE.cancelAll();
                hideUpLoadDialog();
            }
        };
    }

    private void removeFilesAll() {
        FeilID.clear();
    }

    /**
     * Creates a new dialog each time; an error while showing it is only logged and the upload
     * still proceeds.
     */
    private void showUpLoadDialog() {
        try {
            Loading = new LoadingDialog();
            Loading.setLoadingText(App.getAppString(R.string.upload_file));
            Loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was ever created, and errors while hiding are only logged.
     */
    private void hideUpLoadDialog() {
        try {
            if (Loading != null)
                Loading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
