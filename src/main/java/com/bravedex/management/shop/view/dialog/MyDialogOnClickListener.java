/*
 * Implements DialogUtils.DialogInterface with both callbacks doing nothing.
 */
package com.bravedex.management.shop.view.dialog;

public class MyDialogOnClickListener implements DialogUtils.DialogInterface {
    public void onConfirm(){
    }
        public void onCancel(){
    }
}
