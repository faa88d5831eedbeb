/*
 * Links a TabLayout to a ViewPager through a CommonPageAdapter and then edits the pages in place.
 * bind must run first, because it stores the tab layout, the pager and the adapter. Until then
 * removeToEnd, addTab and update do nothing, since the adapter is still null. The tab titles come
 * from the adapter that setupWithViewPager reads.
 */
package com.bravedex.management.shop.utils;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.adapter.CommonPageAdapter;
import com.bravedex.management.shop.app.App;

import java.util.List;

public class ViewPagerTabLayoutUtils {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CommonPageAdapter viewPagerAdapter;

    /**
     * Returns this so the call can be chained; the added ViewPagerOnTabSelectedListener moves the
     * pager when a tab is selected.
     */
    public ViewPagerTabLayoutUtils bind(TabLayout mTabLayout, ViewPager mViewPager, List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        viewPagerAdapter = new CommonPageAdapter(fm, fragments, titles);

        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        return this;
    }

    public void removeToEnd(int position) {
        if (viewPagerAdapter != null) {
            // Walks from the last index down, so each delPage leaves the lower indices still to be
            // checked unchanged. With 5 pages and position 1 it deletes 4, then 3, then 2, and
            // keeps 0 and 1.
            for (int i = viewPagerAdapter.getCount() - 1; i >= 0; i--) {
                if (i > position) {
                    viewPagerAdapter.delPage(i);
                }
            }
        }
    }


    public void addTab(String name, Fragment fragment, String key) {
        if (viewPagerAdapter != null) {
            // Renames the current last tab to name, then appends fragment. setCurrentItem receives
            // the new count, one past the last index, which ViewPager clamps to the last page.
            viewPagerAdapter.updateTitle(viewPagerAdapter.getCount() - 1, name);
            viewPagerAdapter.addPage(fragment, key);
            mViewPager.setCurrentItem(viewPagerAdapter.getCount());
        }
    }

    public void update(List<Fragment> fragments, List<String> titles) {
        if (viewPagerAdapter != null) {
            viewPagerAdapter.updatePage(fragments, titles);
            // Selects the last page by title count, so titles must line up with the pages just
            // given to the adapter.
            mViewPager.setCurrentItem(titles.size() - 1);
        }
    }


    /**
     * Selected and unselected tabs share the 14sp size; only the colour and the weight differ.
     */
    private static void setTabCheck(boolean check, TextView mTab) {
        if (check) {//选中
            mTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getInstance().getResources().getDimensionPixelSize(R.dimen.sp_14));
            mTab.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.text_color_orange));
            mTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getInstance().getResources().getDimensionPixelSize(R.dimen.sp_14));
            mTab.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_2a2a2a));
            mTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
