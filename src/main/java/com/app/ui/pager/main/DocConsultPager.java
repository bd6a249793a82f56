/*
 * Builds a three-tab screen: it inflates a layout holding a TabLayout and a ViewPager, fills the
 * pager with three pages and three titles, and links the tabs to the pager so that each tab
 * follows the page at its index.
 */
package com.app.ui.pager.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.ViewPagerStringAdapter;
import com.app.ui.pager.BasePager2;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

public class DocConsultPager extends BasePager2 {

    private ViewPager viewPager;

    public DocConsultPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected View onViewCreated() {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.test_three_tab, null);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Pages and titles are paired by index, so the two lists must keep the same length and
        // order.
        ViewPagerStringAdapter adapter = new ViewPagerStringAdapter(createPages(), getTitles());
        viewPager.setAdapter(adapter);
        // This has to follow setAdapter, because the tabs are built from the adapter that is
        // already attached.
        tabs.setupWithViewPager(viewPager);

        return view;
    }

    private ArrayList<BasePager2> createPages() {
        ArrayList<BasePager2> pages = new ArrayList<>();
        // All three tabs currently show their own separate MainMePager instance.
        pages.add(new MainMePager(baseActivity));
        pages.add(new MainMePager(baseActivity));
        pages.add(new MainMePager(baseActivity));

        return pages;
    }

    private ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();

        titles.add("未解答");
        titles.add("已解答");
        titles.add("已逾期");

        return titles;
    }

}
