/*
 * Wraps the singleton warning dialog of the shop package so that camera screens pass just one
 * callback. Confirming calls define(); cancelling does nothing.
 */
package management.lxgdgj.com.xmcamera.utils;

import android.content.Context;

/**
 * The camera screens' confirmation: the shop's own warning dialog, whose OK calls define().
 */
public class DialogUtils {

    public interface DialogOnClickListener {
        void define();
    }

    /**
     * Adds nothing to DialogOnClickListener; either type can be passed to showWarning.
     */
    public interface DialogOnClickListener2 extends DialogOnClickListener {
    }

    public static void showWarning(Context context, String title, String message, DialogOnClickListener listener) {
        com.bravedex.management.shop.view.dialog.DialogUtils.getInstance().showWarningDialog(context, title, message,
                new com.bravedex.management.shop.view.dialog.DialogUtils.DialogInterface() {
                    @Override
                    public void onConfirm() {
                        listener.define();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
