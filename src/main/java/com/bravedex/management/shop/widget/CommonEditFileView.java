/*
 * Vertical layout that inflates a file-picking block with two title labels and exposes its image
 * and file RecyclerViews to callers. Only the constructor taking attributes reads the title size,
 * colour and bold styling from XML and applies it to both labels. The other constructors inflate
 * the layout and leave the labels as the layout defines them.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravedex.management.shop.R;

/**
 * 描述：文件选择布局
 */
public class CommonEditFileView extends LinearLayout {

    /**
     * Guards initView so the layout is inflated into this view at most once.
     */
    boolean isInit = false;
    private TextView titleView1;
    private TextView titleView2;

    /* 字号 */
    private float title_text_size = 2.1311657E09F;
    /* 字体颜色 */
    private int title_text_color = 0;
    /* 字体样式 是否加粗*/
    private boolean title_is_bold = true;

    public CommonEditFileView(Context context) {
        super(context);
        initView();
    }

    public CommonEditFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditFileView);
        if (a != null) {
            // When the attribute is absent the size falls back to the sp_13 dimension in pixels,
            // which setTextSize later applies with the pixel unit.
            title_text_size = a.getInt(R.styleable.CommonEditFileView_title_text_size, getResources().getDimensionPixelSize(R.dimen.sp_13));
            title_text_color = a.getInt(R.styleable.CommonEditFileView_title_text_color, ContextCompat.getColor(getContext(), R.color.color_2a2a2a));
            // Bold is the default when the attribute is missing.
            title_is_bold = a.getBoolean(R.styleable.CommonEditFileView_title_is_bold, true);
            a.recycle();
        }
        // Must follow initView, since the styling targets the labels it looked up; a missing label
        // is skipped by the null checks in the setters.
        updateView();
    }

    public CommonEditFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        if (!isInit) {
            setOrientation(VERTICAL);
                View view=LayoutInflater.from(getContext()).inflate(R.layout.common_edit_file_layout, this);
                titleView1 = view.findViewById(R.id.tv_upload_image);
                titleView2 = view.findViewById(R.id.tv_file_title);
                isInit = true;
        }
    }


    private void updateView() {
        setTextType(titleView1, title_is_bold);
        setTextType(titleView2, title_is_bold);
        setTextSize(titleView1, title_text_size);
        setTextSize(titleView2, title_text_size);
        setTextColor(titleView1, title_text_color);
        setTextColor(titleView2, title_text_color);
    }

    /**
     * 设置文字样式
     *
     * @param tv     textView
     * @param isBold 是否加粗
     */
    public void setTextType(TextView tv, boolean isBold) {
        if (tv == null) {
            return;
        }
        if (isBold) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置字体大小
     *
     * @param tv   textView
     * @param size 字体大小
     */
    public void setTextSize(TextView tv, float size) {
        if (tv == null) {
            return;
        }
        // The size is taken as raw pixels, not sp, so callers must pass an already converted
        // value.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置字体颜色
     *
     * @param tv    textView
     * @param color 字体颜色
     */
    public void setTextColor(TextView tv, int color) {
        if (tv == null) {
            return;
        }
        tv.setTextColor(color);
    }

    /**
     * Looked up by id on each call rather than cached.
     */
    public RecyclerView getRvImageView() {
        return findViewById(R.id.rv_Image);
    }

    public RecyclerView getRvFileView() {
        return findViewById(R.id.rv_file);
    }

    private Float dip2px(Float value) {
        float unit = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest once the result is truncated to an int: 7 at density 1.5
        // gives 10.5 + 0.5 = 11.0, which truncates to 11 rather than 10.
        return value * unit + 0.5f;
    }

    private Float sp2px(Float value) {
        // Same rounding as dip2px, but scaled by the font scaling density so the user's text size
        // setting is included.
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return value * scale + 0.5f;
    }
}
