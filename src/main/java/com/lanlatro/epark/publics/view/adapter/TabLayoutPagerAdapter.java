/*
 * Feeds a FragmentPagerAdapter from two parallel lists, taking the page count from the fragment
 * list alone.
 */
package com.lanlatro.epark.publics.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：第 i 页显示 fragments[i]，标题为 titles[i]
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount reads only this list, so titles needs at least as many entries, or getPageTitle
     * throws for the positions beyond it.
     */
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    /**
     * Both lists are kept by reference, so changing them later changes what the adapter reports.
     */
    public TabLayoutPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments, List<String> titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
