/*
 * Lays out a filter bar as a row of equal-width tabs, a one-pixel divider and a container that
 * fills the remaining height. setDropDownMenu must be called once, with the tab texts, their popup
 * views and the page content, before any tab does anything; it stacks the content, a shade and a
 * holder for the popups in that container. current_tab_position ties the parts together:
 * switchMenu and closeMenu change it along with the tab colour and the visibility of the popup,
 * its holder and the shade, and setTabText writes into the tab it points at.
 */
package com.bravedex.management.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravedex.management.common.R;

import java.util.List;

/**
 * 下拉筛选菜单: a row of tabs over the content; tapping a tab shows its popup view over the
 * content (tapping it again, the shade or closeMenu hides it).
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * -1 means no tab is open; otherwise it is the index of both the highlighted tab and the popup
     * child being shown.
     */
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_white));
        // The tab row height is converted by dp, e.g. 44 at density 2.75 gives 121 px, since the
        // fraction is cut off.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the container all the height left after the tab row and the
        // divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        maskView = new View(context);
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        // A tap on the shade outside the popup closes the menu, the same as a second tap on the
        // open tab.
        maskView.setOnClickListener(v -> closeMenu());
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setBackgroundColor(ContextCompat.getColor(context, R.color.common_white));
        popupMenuViews.setVisibility(GONE);
    }

    /**
     * Tab i is paired with popup i by index; popupViews may be shorter than tabTexts, and then the
     * extra tabs open nothing.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(v -> switchMenu(position));
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The order of adding sets the drawing order in the FrameLayout: content at the bottom,
        // the shade over it, and the popup holder on top at the top edge, only as tall as its
        // shown child.
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (View popup : popupViews) {
            popup.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup);
        }
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        // Needs an open tab; after closeMenu has run the index is -1 and the call does nothing.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    public void closeMenu() {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            // Only the open child needs hiding, because switchMenu always closes the old popup
            // before it shows a new one, so at most one is visible.
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    private void switchMenu(int position) {
        // This is decided before closeMenu resets the index. E.g. with tab 1 open, a tap on 1
        // gives reopen false and leaves everything closed; a tap on 2 closes 1 and opens 2.
        boolean reopen = current_tab_position != position;
        closeMenu();
        // Tabs without a matching popup view stay closed, so no missing child is read.
        if (reopen && position < popupMenuViews.getChildCount()) {
            current_tab_position = position;
            ((TextView) tabMenuView.getChildAt(position))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
