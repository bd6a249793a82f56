/*
 * Pages a ViewPager through a list of BasePager2 objects, using each pager's own view as the page
 * key: instantiateItem adds that view to the container and returns it, and destroyItem removes the
 * same view again. getCount reads the current list size, so addItem and setListPager change the
 * page count directly.
 */
package com.app.ui.adapter.pat.order;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.pager.BasePager2;

import java.util.ArrayList;

public class MyOrderAdapter extends PagerAdapter {

    private ArrayList<BasePager2> listPager = new ArrayList<>();

    public ArrayList<BasePager2> getListPager() {
        return listPager;
    }

    public void setListPager(ArrayList<BasePager2> listPager) {
        this.listPager = listPager;
    }

    @Override
    public int getCount() {
        return listPager.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(listPager.get(position).getView());
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = listPager.get(position).getView();
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Comparing by identity works only because instantiateItem returns the page view itself as
        // the key object.
        return arg0 == arg1;
    }


    public void addItem(BasePager2 pager) {
        listPager.add(pager);
    }

}
