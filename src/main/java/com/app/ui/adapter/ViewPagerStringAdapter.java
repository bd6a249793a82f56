/*
 * Adds tab titles to ViewPagerAdapter by index, so titles needs an entry for every page index of
 * basePagers.
 */
package com.app.ui.adapter;

import com.app.ui.pager.BasePager2;

import java.util.ArrayList;

/**
 * Pages with their titles, paired by index, for a TabLayout's setupWithViewPager.
 */
public class ViewPagerStringAdapter extends ViewPagerAdapter {
    private ArrayList<String> titles;

    public ViewPagerStringAdapter(ArrayList<BasePager2> basePagers, ArrayList<String> titles) {
        super(basePagers);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
