/*
 * Shows several kinds of AlertDialog through one lazily created singleton: a multi-choice alert, a
 * single-choice list, plain item lists and two-button warnings. Item lists are built from strings
 * or from a list whose elements implement INBaseEntity, whose names become the rows, and a tap is
 * reported back as an index. The warning dialogs call onCancel or onConfirm on the DialogInterface
 * passed in, then dismiss themselves. The generic T types only the entity-list overload.
 */
package com.bravedex.management.shop.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bravedex.management.common.bean.INBaseEntity;
import com.bravedex.management.shop.R;

import java.util.List;

public class DialogUtils<T> {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static DialogUtils singleton;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        // The first check skips the lock once the instance exists, and the second check under the
        // lock stops two racing threads from each creating one.
        if (singleton == null) {
            synchronized (DialogUtils.class) {
                if (singleton == null) {
                    singleton = new DialogUtils();
                }
            }
        }
        return singleton;
    }


    public interface OnClickListener {
        void onConfirm(Object o);
    }


    /**
     * This interface shares its name with android.content.DialogInterface, which is why the
     * methods below spell the framework type out in full.
     */
    public interface DialogInterface {
        void onConfirm();

        void onCancel();
    }

    public interface OnSigClickListener<T> {
        void onSelect(T t);
    }

    /**
     * 弹出对话框
     */
    public static void Alert(Context context, String title,
                             String positiveBtnText, android.content.DialogInterface.OnClickListener positiveListener,
                             CharSequence[] items, boolean[] checkedItems,
                             android.content.DialogInterface.OnMultiChoiceClickListener multiChoiceListener) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        // Each part is added only when its argument is given; with a null multiChoiceListener,
        // items and checkedItems are ignored.
        if (title != null) {
            alertBuilder.setTitle(title);
        }
        // The positive button needs both a label and a listener; if either is missing, the dialog
        // has no positive button.
        if (positiveListener != null && positiveBtnText != null) {
            alertBuilder.setPositiveButton(positiveBtnText, positiveListener);
        }
        if (multiChoiceListener != null) {
            alertBuilder.setMultiChoiceItems(items, checkedItems, multiChoiceListener);
        }
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
    }

    /**
     * 单选对话框
     */
    public void showSingleSelectionDialog(Context context, String[] items, int selectIndex, android.content.DialogInterface.OnClickListener listener) {
        // selectIndex marks the preselected row, and AlertDialog treats -1 as no selection.
        new AlertDialog.Builder(context).setSingleChoiceItems(items, selectIndex, listener).show();
    }

    /**
     * 显示列表的对话框
     */
    public void showListDialog(Context context, String[] items, android.content.DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    /**
     * 显示列表的对话框
     */
    public void showListDialog(Context context, List<T> list, final OnDialogListClickListener listener) {
        // A null list shows no dialog at all.
        if (list == null) return;
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            T t = list.get(i);
            // A single element that is not an INBaseEntity cancels the whole dialog, not just that
            // row; an empty list still shows a dialog with no rows.
            if (!(t instanceof INBaseEntity)) return;
            items[i] = ((INBaseEntity) t).getINName();
        }
        new AlertDialog.Builder(context).setItems(items, (p, i) -> {
            // The tapped index is checked against the list size before it is passed on as an
            // Integer.
            if (listener != null && list.size() > i) {
                listener.onSelect(i);
            }
        }).show();
    }


    /**
     * 默认按钮为”取消“、”确定“
     */
    public void showWarningDialog(Context context, String title, String message, DialogInterface dialogInterface) {
        // Not cancelable, so a back press or an outside tap will not close it, and one of the two
        // buttons must be used.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (dialogInterface != null)
                        dialogInterface.onCancel();
                    // The callback runs before the dialog is dismissed.
                    dialog.dismiss();
                }).setPositiveButton(R.string.determine, (dialog, which) -> {
            if (dialogInterface != null)
                dialogInterface.onConfirm();
            dialog.dismiss();
        }).create().show();
    }

    /**
     * Works like the overload above but with custom labels, and it stays cancelable, so a back
     * press closes it without calling either callback.
     */
    public void showWarningDialog(Context context, String title, String message, String confirm, String cancel, DialogInterface dialogInterface) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancel, (dialog, which) -> {
                    if (dialogInterface != null)
                        dialogInterface.onCancel();
                    dialog.dismiss();
                }).setPositiveButton(confirm, (dialog, which) -> {
            if (dialogInterface != null)
                dialogInterface.onConfirm();
            dialog.dismiss();
        }).create().show();
    }

    /**
     * Receives the tapped row index from the entity-list overload of showListDialog.
     */
    public interface OnDialogListClickListener {
        void onSelect(Integer ix);
    }
}
