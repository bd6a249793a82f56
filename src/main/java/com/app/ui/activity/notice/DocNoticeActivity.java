/*
 * Offers a choice between two notice kinds and opens DocNoticePublishActivity for the chosen one,
 * passing its kind as a string argument.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui.activity.action.NormalActionBar;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

/***
 * 去发布停诊公告界面
 */
public class DocNoticeActivity extends NormalActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_notice);
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();
        setBarTvText(1, "停诊公告");
    }

    /**
     * Both cards lead to the same publish screen, which acts on "1" (stop-clinic notice) or "2"
     * (common notice) read from its "arg0" extra. Any other view falls through to the base class
     * handler.
     */
    @Override
    @OnClick({R.id.doc_stop_notice_cv, R.id.doc_common_notice_cv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doc_stop_notice_cv://停诊通知
                ActivityNavigator.startActivity(DocNoticePublishActivity.class, "1");
                break;
            case R.id.doc_common_notice_cv://普通公告
                ActivityNavigator.startActivity(DocNoticePublishActivity.class, "2");

                break;
            default:
                super.onClick(v);
                break;
        }

    }
}
