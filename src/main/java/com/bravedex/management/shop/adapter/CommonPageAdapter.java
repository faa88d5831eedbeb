/*
 * Backs a ViewPager with a list of fragments, a parallel list of integer ids and a list of titles,
 * all kept at the same indices. Each add, delete, retitle or replace edits these lists and then
 * calls notifyDataSetChanged. The pager then asks getItemPosition where each fragment it holds now
 * sits. Ids come from a counter that only grows, so an id is never handed out twice by one
 * adapter.
 */
package com.bravedex.management.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonPageAdapter extends FragmentStatePagerAdapter {
    /**
     * The constructor copies the given fragments into this list, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList();
    private FragmentManager mFm;
    private List<Integer> mItemIdList = new ArrayList();
    /**
     * Held by reference, not copied, so addPage and delPage also change the caller's list; that
     * list must be mutable and as long as the fragment list.
     */
    private List<String> titles;
    private int id = 0;

    public CommonPageAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> titles) {
        super(fm);
        this.mFm = fm;
        this.id = 0;
        for (Fragment f : mFragmentList) {
            this.mFragmentList.add(f);
            this.mItemIdList.add(Integer.valueOf(this.id++));
        }
        this.titles = titles;
    }

    public List<Fragment> getFragmentList() {
        return this.mFragmentList;
    }

    /**
     * index may range from 0 to getCount(); any other value makes List.add throw before the
     * adapter is notified.
     */
    public void addPage(int index, Fragment mFragment, String title) {
        this.mFragmentList.add(index, mFragment);
        this.mItemIdList.add(index, Integer.valueOf(this.id++));
        this.titles.add(index, title);
        notifyDataSetChanged();
    }

    public void addPage(Fragment mFragment, String title) {
        this.mFragmentList.add(mFragment);
        this.mItemIdList.add(Integer.valueOf(this.id++));
        this.titles.add(title);
        notifyDataSetChanged();
    }

    /**
     * Removes the same index from all three lists, so a bad index throws on the first remove and
     * leaves the lists unchanged.
     */
    public void delPage(int index) {
        this.mFragmentList.remove(index);
        this.mItemIdList.remove(index);
        this.titles.remove(index);
        notifyDataSetChanged();
    }

    public void updateTitle(int index, String newTitle) {
        // An out-of-range index is ignored, but the pager is still notified.
        if (this.titles.size() > index) {
            this.titles.set(index, newTitle);
        }
        notifyDataSetChanged();
    }

    /**
     * The counter is not reset, so after ids 0 to 2 a call with two fragments assigns ids 3 and 4.
     */
    public void updatePage(List<Fragment> mNewFragments, List<String> newTitles) {
        this.mFragmentList.clear();
        this.mItemIdList.clear();
        for (int i = 0; i < mNewFragments.size(); i++) {
            this.mFragmentList.add(mNewFragments.get(i));
            this.mItemIdList.add(Integer.valueOf(this.id++));
        }
        this.titles = newTitles;
        notifyDataSetChanged();
    }

    /**
     * Leaves the fragment list empty and gives titles a new mutable list, so addPage works on it.
     */
    public CommonPageAdapter(FragmentManager fm) {
        super(fm);
        this.titles = new ArrayList();
    }

    @Override
    public Fragment getItem(int i) {
        return this.mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return this.mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (!(object instanceof Fragment)) {
            return super.getItemPosition(object);
        }
        if (this.mFragmentList.contains(object)) {
            return this.mFragmentList.indexOf(object);
        }
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager to destroy that fragment. For
        // example, after delPage(0) on [A, B], B reports 0 and A reports -2.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        List<String> list = this.titles;
        // titles may be null if a caller passed null, so a missing or short list
        // gives an empty title.
        return (list == null || list.size() <= position) ? "" : this.titles.get(position);
    }
}
