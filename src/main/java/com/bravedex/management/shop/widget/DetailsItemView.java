/*
 * Compound row that inflates a title-and-content layout and applies text, colors, sizes and
 * margins to its two TextViews. The two-argument constructor reads these values from XML
 * attributes into fields. InitView then inflates the layout, looks up both TextViews and pushes
 * each field through its setter. The public setters can change the same values later at runtime.
 * Each setter treats null text or a zero number as "not given" and leaves the inflated layout's
 * own value in place.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedex.management.shop.R;
import com.bravedex.management.shop.utils.UiUtils;

public class DetailsItemView extends RelativeLayout {
    private TextView mTitle,mContent;
    private String title_text="",content_text="";
    /**
     * Zero in any of these means no value was supplied; the setters skip zero, so the layout's
     * default stays in effect.
     */
    private int contentTextSize=0,contentTextColor=0,titleTextColor=0,titleTextSize=0,contentMarginRight=0,titleMarginLeft=0;
    /**
     * Passes null attributes, so every attribute read falls back to its default (0 or null) and
     * InitView leaves the inflated views unchanged.
     */
    public DetailsItemView(Context context) {
        this(context,null);
    }
    /**
     * Only changes margins when the view's layout params support them; otherwise it silently does
     * nothing. requestLayout is needed because editing the params object in place does not by
     * itself trigger a new layout pass.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    public DetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // attribute indices within R.styleable.DetailsItemView
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.DetailsItemView);
        // The indices are raw positions in the styleable array, so adding or reordering attributes
        // in its declaration shifts which value lands in which field.
        titleMarginLeft=typedArray.getInt(5,0);
        contentMarginRight=typedArray.getInt(0,0);
        titleTextSize=typedArray.getInt(6,0);
        titleTextColor=typedArray.getInt(7,0);
        contentTextSize=typedArray.getInt(1,0);
        contentTextColor=typedArray.getInt(2,0);
        // getString returns null when the attribute is absent; the text setters skip null, so the
        // layout's own text is kept.
        content_text=typedArray.getString(3);
        title_text=typedArray.getString(4);
        // recycle must come after the last read, because the TypedArray cannot be used afterwards.
        typedArray.recycle();
        InitView();
    }
    public void InitView(){
        // Inflating must come first: every setter below dereferences mTitle or mContent and would
        // throw if called before these lookups.
        LayoutInflater.from(getContext()).inflate(R.layout.details_item_layout,this);
        mTitle=findViewById(R.id.details_title);
        mContent=findViewById(R.id.details_content);
        setTitleMarginLeft(titleMarginLeft);
        setContentMarginRight(contentMarginRight);
        setContentText(content_text);
        setTitleText(title_text);
        setContentTextColor(contentTextColor);
        setTitleTextColor(titleTextColor);
        setTitleTextSize(titleTextSize);
        setContentTextSize(contentTextSize);
    }

    /**
     * 设置标题
     * @param title_text
     */
    public void setTitleText(String title_text) {
        if (title_text == null) {
            return;
        }
        this.title_text = title_text;
        mTitle.setText(title_text);
    }

    /**
     * 设置内容
     * @param content_text
     */
    public void setContentText(String content_text) {
        if (content_text == null) {
            return;
        }
        this.content_text = content_text;
        mContent.setText(content_text);
    }

    /**
     * 设置右侧内容字体大小
     * @param contentTextSize
     */
    public void setContentTextSize(int contentTextSize) {
        if (contentTextSize == 0) {
            return;
        }
        this.contentTextSize = contentTextSize;
        // TextView.setTextSize with a plain number uses sp, so an attribute value of 14 gives 14sp
        // text.
        mContent.setTextSize(contentTextSize);
    }

    /**
     * 设置右侧内容字体颜色
     * @param contentTextColor
     */
    public void setContentTextColor(int contentTextColor) {
        if (contentTextColor == 0) {
            return;
        }
        this.contentTextColor = contentTextColor;
        mContent.setTextColor(contentTextColor);
    }

    /**
     * 设置标题字体颜色
     * @param titleTextColor
     */
    public void setTitleTextColor(int titleTextColor) {
        if (titleTextColor == 0) {
            return;
        }
        this.titleTextColor = titleTextColor;
        mTitle.setTextColor(titleTextColor);
    }

    /**设置标题字体大小
     *
     * @param titleTextSize
     */
    public void setTitleTextSize(int titleTextSize) {
        if (titleTextSize == 0) {
            return;
        }
        this.titleTextSize = titleTextSize;
        mTitle.setTextSize(titleTextSize);
    }

    /**
     * 设置标题左外边距
     * @param titleMarginLeft
     */
    private void setTitleMarginLeft(int titleMarginLeft) {
        // Only positive values are applied. The value is passed through dip2px and set as the left
        // margin, and the title's top, right and bottom margins are set to 0.
        if (titleMarginLeft > 0) {
            this.titleMarginLeft=titleMarginLeft;
            setMargins(mTitle, UiUtils.Companion.dip2px(getContext(),titleMarginLeft),0,0,0);
        }
    }

    /**
     * 设置右侧内容View距离右侧的距离
     * @param contentMarginRight
     */
    private void setContentMarginRight(int contentMarginRight) {
        if (contentMarginRight > 0) {
            this.contentMarginRight=contentMarginRight;
            // As with the title, only positive values apply, and the other three margins of the
            // content view are reset to 0.
            setMargins(mContent, 0,0, UiUtils.Companion.dip2px(getContext(),contentMarginRight),0);
        }
    }
}
