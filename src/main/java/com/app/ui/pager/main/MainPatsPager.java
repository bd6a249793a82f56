/*
 * Shows a three-tab patient screen whose first tab carries a red unread marker. onViewCreated
 * inflates and binds the layout, fills a non-sliding ViewPager with three pages and builds the
 * tabs from the pager. It then replaces each tab's view with a RedPointView. The first page
 * reports unread chats through ChatsUnreadListener, which toggles the marker on tab 0, and the
 * stored unread count sets the marker's first state.
 */
package com.app.ui.pager.main;

import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.NewMsgStore;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.pat.PatChatsPager;
import com.app.ui.pager.pat.PatGroupPager;
import com.app.ui.pager.pat.PatListPager;
import com.app.ui.view.RedPointView;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

public class MainPatsPager extends BasePager2 {

    @BindView(R.id.view_pager_indicator)
    TabLayout viewPagerIndicator;
    @BindView(R.id.view_pager)
    ViewPagerNotSlide viewPager;

    private ViewPagerAdapter pagerAdapter;

    /**
     * Sized to match the three titles and the three pages; slot 0 holds the tab whose red point
     * showChatPoint controls.
     */
    RedPointView tabTextViews[] = new RedPointView[3];

    public MainPatsPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected View onViewCreated() {
        View view;

        view = View.inflate(baseActivity, R.layout.main_pat_item_view, null);
        ButterKnife.bind(this, view);

        pagerAdapter = new ViewPagerAdapter(createPages());
        viewPager.setAdapter(pagerAdapter);
        // This creates the tabs that setupTabs later reads with getTabAt, so it must run first or
        // getTabAt would return null.
        viewPagerIndicator.setupWithViewPager(viewPager);

        setupTabs(viewPagerIndicator);
        // Must follow setupTabs, because showChatPoint reads tabTextViews[0], which stays null
        // until setupTabs fills it.
        showChatPoint(NewMsgStore.getNewMsg().getNoRaedChat() > 0);

        return view;
    }

    private ArrayList<BasePager2> createPages() {
        ArrayList<BasePager2> pages = new ArrayList<>();
        pages.add(new PatChatsPager(baseActivity, new ChatsUnreadListener()));
        pages.add(new PatGroupPager(baseActivity));
        pages.add(new PatListPager(baseActivity));

        return pages;
    }

    private void setupTabs(TabLayout tabs) {
        for (int i = 0; i < getTitles().size(); i++) {
            tabs.newTab();

            // Tab i exists because setupWithViewPager made one tab for each adapter page.
            TabLayout.Tab tab = tabs.getTabAt(i);

            RedPointView tabTextView = new RedPointView(baseActivity);
            tabTextView.setGravity(Gravity.CENTER);

            tabTextView.setText(getTitles().get(i));
            tabTextView.setTextColor(baseActivity.getResources().getColorStateList(R.color.tab_text_select));
            tab.setCustomView(tabTextView);

            tabTextViews[i] = tabTextView;
        }
    }

    private ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();

        titles.add("最近消息");
        titles.add("患者分组");
        titles.add("患者列表");

        return titles;
    }

    /**
     * Calling this before onViewCreated throws NullPointerException, because the array slot is
     * still empty.
     */
    public void showChatPoint(boolean show) {
        tabTextViews[0].setPointShow(show);
    }

    class ChatsUnreadListener implements PatChatsPager.ChatsCallback {

        @Override
        public void onHasData(boolean has) {
            MainPatsPager.this.showChatPoint(has);
        }
    }
}
