/*
 * Lists the doctor's articles as pages of ArticleListPager in a non-swiping pager. The integer
 * from "arg0" selects one published page, or, when it is 0, a published page plus a drafts page
 * with a visible tab strip. Tabs get custom TextViews so setTabText can change their labels later.
 * The add button opens a two-item popup that leads to ArtAddActivity or ArticleWebActivity, and
 * DocArticleData events addressed here reload pages by position.
 */
package com.app.ui.activity.me.article;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.data.DocArticleData;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.article.ArticleListPager;
import com.app.ui.pager.article.TextHolder;
import com.app.ui.pager.article.TextSupplier;
import com.app.ui.popupview.BankSelectPopupView;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的文章
public class ArticlePagerActivity extends NormalActionBar implements BankSelectPopupView.OnBankSelectListener {

    @BindView(R.id.view_pager_indicator)
    TabLayout indicator;
    @BindView(R.id.view_pager)
    ViewPagerNotSlide viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Parsed once in onCreate; a non-numeric value makes Integer.valueOf throw. 0 gives two pages
     * with visible tabs, and any other value gives one page with the tabs hidden.
     */
    int type;
    @BindView(R.id.content_lt)
    LinearLayout contentLt;
    BankSelectPopupView bankSelectPopupWindow;
    /**
     * Sized for the largest page count, 2; setTadIcon fills it and setTabText writes into it.
     */
    TextView[] tabTvs = new TextView[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        setBarBack();
        setBarTvText(1, "我的文章");
        setBarColor();
        setShowBarLine(true);
        type = Integer.valueOf(getStringExtra("arg0"));
        initViewPager();
        setTadIcon(indicator);
        EventBus.getDefault().register(this);
    }

    private void initViewPager() {
        // The adapter is set before setupWithViewPager, so tabs exist for every page before
        // setTadIcon customizes them.
        adapter = new ViewPagerAdapter(getViews());
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        indicator.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    //设置页面
    private ArrayList<BasePager2> getViews() {
        ArrayList<BasePager2> listViews = new ArrayList<>();
        listViews.add(new ArticleListPager(this, 1, type));//已发布
        if (type == 0)
            listViews.add(new ArticleListPager(this, 2, type));//草稿箱
        return listViews;
    }

    //设置tab图标,
    private void setTadIcon(TabLayout tab) {
        for (int i = 0; i < getTitles().size(); i++) {//设置默认item
            tab.newTab();
            TabLayout.Tab tabAt = tab.getTabAt(i);
            TextView view = new TextView(this);
            view.setGravity(Gravity.CENTER);
            view.setText(getTitles().get(i));
            view.setTextColor(getResources().getColorStateList(R.color.tab_text_select));
            tabAt.setCustomView(view);
            tabTvs[i] = view;
        }
    }

    /**
     * Uses the same type condition as getViews, so titles and pages stay equal in number; the
     * drafts title starts at a count of 0.
     */
    private ArrayList<String> getTitles() {
        ArrayList titles = new ArrayList<>();
        titles.add("已发布");
        if (type == 0)
            titles.add("草稿箱(0)");
        return titles;
    }

    /**
     * tabIndex must be 0, or 1 only when type is 0; other indexes fail on the array or a missing
     * view.
     */
    public void setTabText(int tabIndex, String tabText) {
        tabTvs[tabIndex].setText(tabText);
    }

    @OnClick(R.id.add_article_tv)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_article_tv://添加文章
                // The popup is built once, with the items added in an order that fixes their
                // indexes in onPopupSelectListener.
                List<TextSupplier> textSuppliers = new ArrayList<>();
                TextHolder textHolder1 = new TextHolder();
                textHolder1.text = "写文章";
                textSuppliers.add(textHolder1);
                TextHolder textHolder2 = new TextHolder();
                textHolder2.text = "导入网页";
                textSuppliers.add(textHolder2);
                if (bankSelectPopupWindow == null) {
                    bankSelectPopupWindow = new BankSelectPopupView(this, textSuppliers);
                    bankSelectPopupWindow.setListener(this);
                }
                bankSelectPopupWindow.showAtLocationDimmed(contentLt, Gravity.BOTTOM, 0, 0, this);
                break;
        }
    }

    @Override
    public void onPopupSelectListener(int index, final TextSupplier bank) {
        switch (index) {
            case 0://写文章
                ActivityNavigator.startActivity(ArtAddActivity.class);
                break;
            case 1://导入网页
                ActivityNavigator.startActivity(ArticleWebActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(DocArticleData event) {
        if (!event.acceptsName(getClass().getName()))
            return;
        switch (event.position) {
            case 0:
                adapter.basePagers.get(0).doRequest();
                if (type == 0)
                    adapter.basePagers.get(1).doRequest();
                break;
            case 1:
                adapter.basePagers.get(0).doRequest();
                if (type == 0)
                    adapter.basePagers.get(1).doRequest();
                break;
            case 3:
                adapter.basePagers.get(0).doRequest();
                if (type == 0)
                    adapter.basePagers.get(1).doRequest();
                break;
            case 4://文章加精
                adapter.basePagers.get(0).doRequest();
                break;
            case 5://刷新并切换到草稿箱
                adapter.basePagers.get(0).doRequest();
                if (type == 0) {
                    adapter.basePagers.get(1).doRequest();
                    viewPager.setCurrentItem(1);
                }
                break;
            case 6:
                adapter.basePagers.get(0).doRequest();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
