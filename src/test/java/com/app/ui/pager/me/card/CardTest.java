package com.app.ui.pager.me.card;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.doc.DocCardGetTask;
import com.app.net.res.doc.DocInfo;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.dialog.DialogDocShare;
import com.app.ui.view.CollapsibleTextView;
import com.gj.eye.doctor.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card's pages and share dialog, as the card screen builds them from its loaded card. */
public class CardTest extends ScreenTestSupport {

    private BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private DocInfo card(String docId) {
        DocInfo[] card = new DocInfo[1];
        DocCardGetTask task = new DocCardGetTask((what, obj, msg, arg) -> card[0] = what == 605 ? (DocInfo) obj : null);
        task.setDocId(docId);
        task.execute();
        waitFor(() -> card[0] != null);
        return card[0];
    }

    @Test
    public void profileTabShowsSkillsAndResume_shareSendsTheCardLink() {
        String id = login().id;
        DocInfo info = card(id);
        BaseActivity host = host();
        View profile = new DocCardDetailsPager1(host, info).getView();
        assertEquals("白内障、青光眼", ((CollapsibleTextView) profile.findViewById(R.id.doc_good_ll)).getDesc());
        assertEquals("从事眼科临床工作二十年。", ((CollapsibleTextView) profile.findViewById(R.id.doc_msg_ll)).getDesc());

        DialogDocShare share = new DialogDocShare(host);
        share.setDoc(info.doc);
        share.show();
        assertEquals("眼科医院", ((TextView) share.findViewById(R.id.doc_hos_tv)).getText().toString());
        share.findViewById(R.id.share_wx_friend_circle_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object[] sent = ShareAction.sent.get(ShareAction.sent.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, sent[0]);
        assertTrue(((UMWeb) sent[1]).url.endsWith("doc/" + id));
        assertEquals("王明", ((UMWeb) sent[1]).title);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsTabShowsTheRestNoticeFirst() {
        String id = login().id;
        Map<String, Object> rest = new LinkedHashMap<>();
        rest.put("docId", id);
        rest.put("noticeType", "REST_NOT");
        rest.put("content", "下周出差");
        rest.put("noticeStartDate", "2027-01-20");
        rest.put("noticeEndDate", "2027-01-27");
        rest.put("createTime", System.currentTimeMillis());
        server.table("docNotices").add(rest);
        View news = new DocCardNoticePager(host()).getView();
        TextView firstType = news.findViewById(R.id.notice_type_1_tv);
        waitFor(() -> firstType.getText().length() > 0);
        assertEquals("停诊公告", firstType.getText().toString());
        assertEquals("2027-01-20 ~ 2027-01-27", ((TextView) news.findViewById(R.id.notice_time_1_tv)).getText().toString());
        assertEquals("下周出差", ((TextView) news.findViewById(R.id.notice_contxt_1_tv)).getText().toString());
        assertEquals("普通公告", ((TextView) news.findViewById(R.id.notice_type_2_tv)).getText().toString());
        assertEquals("周三下午门诊", ((TextView) news.findViewById(R.id.notice_contxt_2_tv)).getText().toString());
    }
}
