/*
 * Base for dialog fragments that cover the whole screen. onCreateDialog drops the title, onStart
 * stretches the window and clears its background once the dialog is showing, and a subclass can
 * call initStatusbar to let the status bar show through.
 */
package com.solsaza.baselib.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment whose window fills the screen on a transparent background, so the subclass's
 * own view decides what shows.
 */
public class BaseFullScreenDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be dropped before the dialog gets its content view, which
        // DialogFragment adds after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Size and background are set after super.onStart has shown the dialog; without the
        // transparent drawable the theme's window background would still show around and behind
        // the content.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** The status bar shows through the full-screen dialog. */
    protected void initStatusbar() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
