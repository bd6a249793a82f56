/*
 * Shows a list of BasePager2 pages in a ViewPager and uses each page's own cached view as the page
 * object. The same view is therefore attached and detached again as the pager scrolls.
 */
package com.app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.pager.BasePager2;

import java.util.ArrayList;

/**
 * Pages of a ViewPager made of BasePager2s; each page's view is made once by getView().
 */
public class ViewPagerAdapter extends PagerAdapter {
    public ArrayList<BasePager2> basePagers;

    public ViewPagerAdapter(ArrayList<BasePager2> basePagers) {
        this.basePagers = basePagers;
    }

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = basePagers.get(position).getView();
        // getView() returns the same view on every call, and adding a view that still has a parent
        // throws, so the view is added only when it is detached.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
