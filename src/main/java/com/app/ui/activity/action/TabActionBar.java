/*
 * Wraps an activity's content in the tab action bar layout and turns taps on its back button and
 * two tabs into calls to overridable hooks. initView caches the bar views, selects the first tab
 * and registers this class as their click listener. onBarClick then switches the selected tab and
 * reports page 0 or 1 to onPageOption. Subclasses override onPageOption, onBackBar and
 * onClick(int) to react.
 */
package com.app.ui.activity.action;

import android.view.View;
import android.widget.TextView;

import com.app.ui.keyboard.BarTextStyler;
import com.gj.eye.doctor.R;

/**
 * 标题导航栏 带tab
 */
public class TabActionBar extends BaseBarActivity implements View.OnClickListener {
    private TextView leftTv, tabStartTv, tabEndTv;
    private View lineView;

    @Override
    public void setContentView(int id, boolean showBar) {
        super.setContentView(id, R.layout.action_bar_tab, showBar);
    }

    @Override
    public void setContentView(int id) {
        // Overloads without a showBar argument still supply the tab bar layout but always pass
        // false.
        super.setContentView(id, R.layout.action_bar_tab, false);
    }

    @Override
    public void setContentView(View view, boolean showBar) {
        super.setContentView(view, R.layout.action_bar_tab, showBar);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view, R.layout.action_bar_tab, false);
    }

    @Override
    protected void initView() {
        leftTv = findViewById(R.id.bar_left_tv);
        tabStartTv = findViewById(R.id.tag_start_tv);
        tabEndTv = findViewById(R.id.tag_end_tv);
        lineView = findViewById(R.id.line);
        // The first tab starts selected so the highlight matches page 0 before any tap.
        tabStartTv.setSelected(true);
        setTvOnClick();
    }

    protected void setTvOnClick() {
        leftTv.setOnClickListener(this);
        tabStartTv.setOnClickListener(this);
        tabEndTv.setOnClickListener(this);
    }

    protected void setLineShow(boolean isShow) {
        lineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        onBarClick(v.getId());
    }

    private void onBarClick(int id) {
        // A tab tap selects that tab and clears the other before the hook runs, so onPageOption
        // sees the new state. Ids of other views this class listens to go to onClick(int).
        switch (id) {
            case R.id.bar_left_tv:
                onBackBar();
                break;
            case R.id.tag_start_tv:
                tabStartTv.setSelected(true);
                tabEndTv.setSelected(false);
                onPageOption(0);
                break;
            case R.id.tag_end_tv:
                tabStartTv.setSelected(false);
                tabEndTv.setSelected(true);
                onPageOption(1);
                break;
            default:
                onClick(id);
                break;
        }
    }

    protected void onClick(int id) {
    }


    /**
     * 点击左侧按钮
     */
    protected void onBackBar() {
        onBackPressed();
    }

    /**
     * 设置返回设置
     */
    protected void setBarBack() {
        // Puts the back icon on the left view with empty text, then makes the view visible.
        BarTextStyler.setTextStyle(leftTv, R.mipmap.back, "", 0);
        leftTv.setVisibility(View.VISIBLE);
    }

    /**
     * 点击顶部导航栏page 0 为第一页
     *
     * @param index 第几个标签page
     */
    protected void onPageOption(int index) {
    }

}
