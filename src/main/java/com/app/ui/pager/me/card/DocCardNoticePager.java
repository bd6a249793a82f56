/*
 * Loads the signed-in doctor's notices and shows up to two of them in fixed slots. onViewCreated
 * binds the slot views, prepares a request for the user's doc id and sends it. OnBack passes a
 * successful reply to fillNotices, whose result tells loadingSucceed whether there were no
 * notices. A rest notice, when present, takes the first slot ahead of an ordinary notice.
 */
package com.app.ui.pager.me.card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.app.net.doc.DocNoticeTask;
import com.app.net.res.doc.DocNoticeDetails;
import com.app.net.res.doc.DocNoticeRes;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.pager.BasePager2;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class DocCardNoticePager extends BasePager2 {

    /**
     * Binding replaces the arrays allocated here, and index 0 holds the views whose ids end in 1.
     */
    @BindViews({R.id.notice_type_1_tv, R.id.notice_type_2_tv})
    TextView noticeTypeTv[] = new TextView[2];

    @BindViews({R.id.notice_time_1_tv, R.id.notice_time_2_tv})
    TextView noticeTimeTv[] = new TextView[2];

    @BindViews({R.id.notice_contxt_1_tv, R.id.notice_contxt_2_tv})
    TextView noticeContxtTv[] = new TextView[2];

    @BindViews({R.id.notice_1_ll, R.id.notice_2_ll})
    RelativeLayout noticeLl[] = new RelativeLayout[2];

    private DocNoticeTask noticeRequest;

    public DocCardNoticePager(BaseActivity baseActivity) {
        super(baseActivity, true);
    }

    @Override
    protected View onViewCreated() {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.pager_doc_notice, null);
        ButterKnife.bind(this, view);

        noticeRequest = new DocNoticeTask(this);
        String docId = baseApplication.getDocUser().id;
        noticeRequest.setDocId(docId);

        doRequest();

        return view;
    }

    @Override
    public void doRequest() {
        // Skips the request when it is called before onViewCreated has created the task.
        if (noticeRequest == null) {
            return;
        }
        noticeRequest.request();
    }

    //没有通知时返回 true
    private boolean fillNotices(DocNoticeRes noticeRes) {
        if (noticeRes == null) {
            // A null reply is handled as an empty response, so the field reads below do not throw.
            noticeRes = new DocNoticeRes();
        }

        List<DocNoticeDetails> notices = new ArrayList<>();
        DocNoticeDetails docRestNotice;
        DocNoticeDetails docOrdinaryNotice;

        //休息通知消息
        docRestNotice = noticeRes.docRestNotice;
        // A notice counts only when both the notice and its createTime are present.
        if (docRestNotice != null && docRestNotice.createTime != null) {
            notices.add(docRestNotice);
            noticeTimeTv[0].setTextColor(0xffff3333);
        }

        //普通通知消息
        docOrdinaryNotice = noticeRes.docOrdinaryNotice;
        if (docOrdinaryNotice != null && docOrdinaryNotice.createTime != null) {
            notices.add(docOrdinaryNotice);
        }

        int size = notices.size();
        // Slots past the number of notices are hidden. For example, with only an ordinary notice,
        // size is 1, so that notice fills slot 0 and slot 1 is set to GONE.
        for (int i = 0; i < noticeLl.length; i++) {
            if (i >= size) {
                noticeLl[i].setVisibility(View.GONE);
            } else {
                DocNoticeDetails notice = notices.get(i);
                noticeTypeTv[i].setText(notice.getNoticeType());
                noticeContxtTv[i].setText(notice.content);
                noticeTimeTv[i].setText(notice.getTimeValid());
            }
        }

        return size == 0;
    }

    @Override
    public void OnBack(int what, Object object, String url, String msg) {
        switch (what) {
            // Any other reply code is treated as a failed load, and the base class receives every
            // reply either way.
            case 709: {
                DocNoticeRes noticeRes = (DocNoticeRes) object;
                loadingSucceed(fillNotices(noticeRes));
            }
            break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, object, url, msg);
    }
}
