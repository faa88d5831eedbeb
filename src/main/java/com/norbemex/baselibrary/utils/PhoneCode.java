package com.norbemex.baselibrary.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A verification-code input view; InputMobileVerificationCodeActivity only declares a field of it. */
public class PhoneCode extends LinearLayout {

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
