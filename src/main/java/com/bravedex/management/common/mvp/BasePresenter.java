/*
 * Base presenter holding the attached view and an optional loading dialog. attach sets the view
 * and ignores null. detach clears the view and hides and drops the dialog. The static helpers pass
 * straight through to DataVerifyUtils.
 */
package com.bravedex.management.common.mvp;

import com.bravedex.management.common.bean.Message;
import com.bravedex.management.common.dialog.LoadingDialog;
import com.bravedex.management.common.utils.DataVerifyUtils;

public class BasePresenter<V> {

    public V mView;
    private LoadingDialog dialog;

    public static Message decode(String message) {
        return DataVerifyUtils.decode(message);
    }

    public static boolean verification2(String message) {
        return DataVerifyUtils.verification2(message);
    }

    /**
     * 关联 View
     */
    public void attach(V mView) {
        // A null argument leaves any earlier view attached, so only detach clears it.
        if (mView!=null){
            this.mView = mView;
        }
    }

    /**
     * 解除 View
     */
    public void detach() {
        mView = null;
        if (dialog!=null){
            dialog.hide();
            dialog = null;
        }
    }

    public LoadingDialog showLoading(){
        try {
            // If the constructor throws, the previous dialog, or null, is returned.
            dialog = new LoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Returns -1 for non-numeric input: "42" gives 42, but "4x" gives -1, the same as a real "-1".
     */
    public int parseInt(String index) {
        try {
            return Integer.parseInt(index);
        }catch (NumberFormatException n){
            n.printStackTrace();
        }
        return -1;
    }
}
