package com.app.ui.activity.action;

import android.view.View;
import android.widget.TextView;

import com.app.ui.keyboard.BarTextStyler;
import com.gj.eye.doctor.R;

/**
 * 普通标题栏：左（返回）、中（标题）、右（操作）三个文字，底部一条线
 */
public class NormalActionBar extends BaseBarActivity implements View.OnClickListener {
    private View barView;
    private TextView[] barTvs;
    private View lineView;

    @Override
    public void setContentView(int id) {
        setContentView(id, false);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, false);
    }

    @Override
    protected void initView() {
        barView = findViewById(R.id.bar_ll);
        barTvs = new TextView[]{(TextView) findViewById(R.id.bar_left_tv),
                (TextView) findViewById(R.id.bar_title_tv), (TextView) findViewById(R.id.bar_right_tv)};
        lineView = findViewById(R.id.line);
        barTvs[0].setOnClickListener(this);
        barTvs[2].setOnClickListener(this);
    }

    /** index 0 left, 1 title, 2 right. */
    protected void setBarTvText(int index, String text) {
        barTvs[index].setText(text);
        barTvs[index].setVisibility(View.VISIBLE);
    }

    protected void setActionBarTextColor(int index, int color) {
        barTvs[index].setTextColor(color);
    }

    /** Left, title and right text colours and the bar's background. */
    protected void setViewColor(int leftColor, int titleColor, int rightColor, int barColor) {
        barTvs[0].setTextColor(leftColor);
        barTvs[1].setTextColor(titleColor);
        barTvs[2].setTextColor(rightColor);
        barView.setBackgroundColor(barColor);
    }

    /** The app's coloured bar with white text. */
    protected void setBarColor() {
        int white = getResources().getColor(R.color.white);
        setViewColor(white, white, white, getResources().getColor(R.color.app_color));
    }

    /** The white bar of the account screens, with dark text. */
    protected void setBarColorLogin() {
        setViewColor(getResources().getColor(R.color.color33), getResources().getColor(R.color.color33),
                getResources().getColor(R.color.app_color), getResources().getColor(R.color.white));
    }

    protected void setBarBack() {
        BarTextStyler.setTextStyle(barTvs[0], R.mipmap.back, "", 0);
        barTvs[0].setVisibility(View.VISIBLE);
    }

    /** The article editors' "取消" on the left. */
    protected void setBarcancelArticle() {
        setBarTvText(0, "取消");
    }

    protected void setShowBarLine(boolean isShow) {
        lineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left_tv:
                onBackPressed();
                break;
            case R.id.bar_right_tv:
                option();
                break;
            default:
                onClick(v.getId());
                break;
        }
    }

    /** Clicks on other views. */
    protected void onClick(int id) {
    }

    /** The right text was clicked. */
    protected void option() {
    }
}
