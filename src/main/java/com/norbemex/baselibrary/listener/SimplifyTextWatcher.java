package com.norbemex.baselibrary.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands only the text after each change to afterTextChanged(String).
 */
public abstract class SimplifyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged(s == null ? "" : s.toString());
    }

    public abstract void afterTextChanged(String s);
}
