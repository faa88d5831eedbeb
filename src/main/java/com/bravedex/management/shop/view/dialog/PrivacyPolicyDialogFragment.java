/*
 * A consent dialog whose text is built from spans. The two titles are links that open bundled
 * asset pages through route "/App/WebView" with a title. The dialog can't be cancelled, so only
 * the agree or reject button closes it. Agree stores true under "privacy_policy" and then calls
 * onAgree. Reject stores nothing and calls onReject. What each answer leads to is left to the
 * listener.
 */
package com.bravedex.management.shop.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bravedex.management.shop.R;

/**
 * Asked on the first start: the user agreement and privacy policy, each opened from its link,
 * and an agree and a reject button. Agreeing is remembered ("privacy_policy"), so the start
 * screen asks only until then.
 */
public class PrivacyPolicyDialogFragment extends DialogFragment {

    private static final String KEY_PRIVACY_POLICY = "privacy_policy";
    /**
     * Parsed once and shared by both links.
     */
    private static final int LINK_COLOR = Color.parseColor("#42B0ED");

    /**
     * Optional; with no listener both buttons still close the dialog, and agree still stores
     * consent.
     */
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onAgree();

        void onReject();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, back or a tap outside would close the dialog with neither callback called.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView content = view.findViewById(R.id.tv_content);
        // Each setClickSpan applies to the text appended just before it; create writes the
        // finished text into content.
        SpanUtils.with(content)
                .append("欢迎使用！在使用前，请您仔细阅读并充分理解")
                .append("《用户协议》").setClickSpan(link("用户协议", "file:///android_asset/user_agreement.html"))
                .append("和")
                .append("《隐私政策》").setClickSpan(link("隐私政策", "file:///android_asset/privacy_policy.html"))
                .append("。点击“同意”即表示您已阅读并同意上述协议的全部内容。")
                .create();
        // Needed for taps on a ClickableSpan to reach onClick; without it the links are drawn but
        // do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // Stored before the callback, so onAgree already finds consent saved.
            SPUtils.getInstance().put(KEY_PRIVACY_POLICY, true);
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        view.findViewById(R.id.btn_reject).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onReject();
            }
        });
    }

    private ClickableSpan link(final String title, final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The link's title and an asset file URL are passed to the web view route as
                // extras.
                ARouter.getInstance().build("/App/WebView")
                        .withString("Title", title)
                        .withString("url", url)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing, then sets the link colour and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        };
    }
}
