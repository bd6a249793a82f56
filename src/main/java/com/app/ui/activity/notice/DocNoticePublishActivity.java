/*
 * Lets a doctor write either a stop-clinic notice with a date range and a push switch, or a common
 * notice that starts from the text held on the server. The kind comes from the "arg0" extra and
 * steers onCreate, option and OnBack. onClicked and DateSelectListener share one date picker and
 * use typeTime to know which field gets the date. option checks the input and sends it through
 * DocNoticeIssueTask; its result, like the fetch from DocNoticeTask, arrives in OnBack.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.doc.DocNoticeIssueTask;
import com.app.net.doc.DocNoticeTask;
import com.app.net.res.doc.DocNoticeRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.view.MaxEditextLayout;
import com.app.utiles.date.DatePickerHelper;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Date;

//写医生的普通公告和停诊通知
public class DocNoticePublishActivity extends NormalActionBar {
    @BindView(R.id.max_editext_layout)
    MaxEditextLayout maxEditextLayout;
    @BindView(R.id.push_all__sb)
    SwitchButton pushAllSb;
    @BindView(R.id.time_select_ll)
    LinearLayout timeSelectLl;
    @BindView(R.id.start_time_tv)
    TextView timeStartTv;
    @BindView(R.id.finish_time_tv)
    TextView timeEndTv;

    private DocNoticeIssueTask manager;
    private DocNoticeTask docGetNoticeManager;
    private String type;
    /**
     * Set to 1 when the picker was opened from the start field and 2 from the end field, on each
     * click before the picker shows.
     */
    private int typeTime;
    private DatePickerHelper dateDialog;
    /**
     * Date strings built by DateSelectListener; they stay null until chosen, and option treats
     * that as missing.
     */
    private String startTime;
    private String endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_write_notice, true);
        setBarColor();
        setBarBack();
        type = getStringExtra("arg0");
        setBarTvText(2, "发布");
        ButterKnife.bind(this);
        maxEditextLayout.setMaxLength(200);
        maxEditextLayout.setLineRange(6, 6);
        maxEditextLayout.applyConfig();
        // A stop-clinic notice needs nothing from the server, so the page is marked loaded at once
        // and the date row stays visible.
        if ("1".equals(type)) {//停诊通知
            setBarTvText(1, "停诊通知");
            maxEditextLayout.setHintText("出差、停诊信息，告知患者");
            loadingSucceed();
        }
        if ("2".equals(type)) {//普通公告
            setBarTvText(1, "普通公告");
            maxEditextLayout.setHintText("填写您想要对患者说的话");
            timeSelectLl.setVisibility(View.GONE);
            // Only the common notice fetches existing content, for the current doctor's id;
            // docGetNoticeManager stays null for the other kind.
            docGetNoticeManager = new DocNoticeTask(this);
            docGetNoticeManager.setDocId(baseApplication.getDocUser().id);
            doRequest();
        }
        manager = new DocNoticeIssueTask(this);
    }

    @Override
    protected void doRequest() {//获取医生的普通公告
        docGetNoticeManager.request();
    }

    @Override
    protected void option() {
        boolean isChecked = pushAllSb.isChecked();
        String noticeContent = maxEditextLayout.getText().toString();
        if (TextUtils.isEmpty(noticeContent)) {
            ToastUtil.showToast("请填写公告内容");
            return;
        }

        // A common notice sends only its text; the push switch and the dates are used only for
        // stop-clinic notices.
        if ("2".equals(type)) {//普通公告
            manager.addCommNotice(noticeContent);
            dialogShow();
            manager.request();
            return;
        }
        //停诊通知
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showToast("请选择停诊开始日期");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showToast("请选择停诊结束日期");
            return;
        }
        //判断开始日期是否大于结束日期
        Date starDate = DateFormatter.parseDateOrDefault(startTime, new Date());
        Date endDate = DateFormatter.parseDateOrDefault(endTime, new Date());
        long star = starDate.getTime();
        long end = endDate.getTime();
        if (star > end) {
            ToastUtil.showToast("停诊开始时间应早于结束时间");
            return;
        }
        dialogShow();
        manager.addRestNotice(noticeContent, startTime, endTime, isChecked);
        manager.request();
    }

    @OnClick({R.id.start_time_tv, R.id.finish_time_tv})
    public void onClicked(View v) {
        // The picker is built on the first tap and reused afterwards.
        if (dateDialog == null) {
            dateDialog = new DatePickerHelper();
            dateDialog.init(this);
            dateDialog.setCallback(new DateSelectListener());
        }
        switch (v.getId()) {
            case R.id.finish_time_tv:
                typeTime = 2;
                break;
            case R.id.start_time_tv:
                typeTime = 1;
                break;
        }
        dateDialog.showDatePicker();
    }

    @Override
    public void OnBack(int what, Object objData, String strMsg, String url) {
        // The progress dialog shown by option is closed for every result, including the fetch.
        dialogDismiss();
        switch (what) {
            case 609://请求成功
                // 609 means the notice was published, so the message handed to the base class is
                // replaced and the screen closes.
                strMsg="发布成功";
                finish();
                break;
            // 709 is the reply to the common-notice fetch, and its text seeds the editor.
            case 709://请求成功，获取公共的内容
                DocNoticeRes doctorRes = (DocNoticeRes) objData;
                String noticeCommonContent = doctorRes.getNoticeCommonContent();
                maxEditextLayout.setText(noticeCommonContent);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, objData, strMsg, url);
    }

    class DateSelectListener implements DatePickerHelper.PickerCallback {
        @Override
        public void onDateSelected(int mYear, int mMonth,
                                   int mDay, String type) {
            // Pads single digits, so month 3 and day 12 give "03" and "12", keeping a fixed-width
            // year-month-day form.
            String month = mMonth + "";
            String day = mDay + "";
            if (mMonth < 10) {
                month = "0" + month;
            }
            if (mDay < 10) {
                day = "0" + day;
            }
            String select = mYear + "-" + month + "-"
                    + day;
            if (typeTime == 1) {
                timeStartTv.setText(select);
                startTime = select;
            }
            if (typeTime == 2) {
                timeEndTv.setText(select);
                endTime = select;
            }

        }

        @Override
        public void onTimeSelected(int hour, int minute, String timeType) {
        }
    }


}
