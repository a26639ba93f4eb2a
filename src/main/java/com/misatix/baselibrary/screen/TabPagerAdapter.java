/*
 * A fragment pager adapter backed by a caller-supplied fragment list and title array. The page
 * count is the list size, and titles are read by the same position, so the array needs at least as
 * many entries as there are fragments. The list is held by reference, not copied.
 */
package com.misatix.baselibrary.screen;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * TabPager适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance itself; no new fragment is created here.
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the titles array throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}
