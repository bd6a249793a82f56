/*
 * Robolectric tests drive the doctor card screen and its editor against a fake backend reached
 * through the inherited `server`, alongside the inherited login, waitFor and layout helpers. Each
 * test logs in, builds DocCardActivity1 through its full lifecycle and waits until the name field
 * is filled, because the profile arrives asynchronously. Taps go through click, which idles the
 * main looper so dialogs, toasts and started intents have settled before assertions run. Backend
 * effects are checked by querying server tables rather than the UI, and navigation by popping the
 * next intent the application recorded.
 */
package com.app.ui.activity.me.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.me.DocEvaluatesActivity;
import com.app.ui.activity.me.article.ArtDetailActivity;
import com.app.ui.view.CollapsibleTextView;
import com.app.ui.view.images.ImageLoadingView;
import com.gj.eye.doctor.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DocCardTest extends ScreenTestSupport {

    /**
     * Throws if the id is missing from the activity's layout or does not belong to a TextView.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after performClick runs the work the click posted to the main looper, so whatever it
     * shows or starts is visible to the next assertion.
     */
    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one recorded intent, so consecutive calls return successive launches, and
     * null once none remain.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The controller is returned rather than the activity so a caller can pause and resume the
     * card; a non-empty name field marks the first profile load as finished.
     */
    private ActivityController<DocCardActivity1> card() {
        login();
        ActivityController<DocCardActivity1> c = Robolectric.buildActivity(DocCardActivity1.class).setup();
        waitFor(() -> text(c.get(), R.id.doc_name_tv).length() > 0);
        return c;
    }

    /**
     * Expected values are the fake backend's seeded doctor; the department line joins department
     * and title with a full-width space.
     */
    @Test
    public void card_showsTheDoctorServicesAndProfile_sharesAndOpensEvaluations() {
        DocCardActivity1 a = card().get();
        assertEquals("眼科医院", text(a, R.id.doc_hos_tv));
        assertEquals("眼科　主任医师", text(a, R.id.doc_dept_tv));
        assertEquals("9.6", text(a, R.id.doc_grade_tv));
        assertEquals("30", text(a, R.id.doc_service_tv));
        assertEquals("12", text(a, R.id.doc_attention_tv));
        assertEquals("5个评论  查看", text(a, R.id.doc_msg_tv));
        assertEquals("图文问诊 19.9元", text(a, R.id.doc_card_inquiry_tv));

        assertEquals("白内障、青光眼", ((CollapsibleTextView) a.findViewById(R.id.doc_good_ll)).getDesc());
        assertEquals("从事眼科临床工作二十年。", ((CollapsibleTextView) a.findViewById(R.id.doc_msg_ll)).getDesc());

        click(a.findViewById(R.id.bar_share_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_friend_circle_tv));
        // Only the last recorded share is read, so shares made earlier in the run do not affect
        // the check; its first element is the target platform and its second the shared web page.
        Object[] sent = ShareAction.sent.get(ShareAction.sent.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, sent[0]);
        assertTrue(((UMWeb) sent[1]).url.endsWith("doc/1"));
        assertEquals("王明", ((UMWeb) sent[1]).title);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The comment-count label is also the tap target that opens the evaluations list.
        click(a.findViewById(R.id.doc_msg_tv));
        assertEquals(DocEvaluatesActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void featuredTab_playCountsAListen_likeCounts_opensArticleAndConsult() {
        // Every data source reports a 65000 ms duration and no preparation delay, so the voice
        // item can play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        DocCardActivity1 a = card().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's list is located by walking the pager's views, and its rows exist only after
        // layout.
        RecyclerView rv = (RecyclerView) findRecycler(pager);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        layout(rv);
        View know = rv.getChildAt(0);
        assertEquals("白内障什么时候手术", ((TextView) know.findViewById(R.id.doc_know_mas_tv)).getText().toString());
        // Playing the voice item makes the backend raise the item's read count to 8, and the like
        // button raises its likes to 3, both awaited on the server.
        click(know.findViewById(R.id.mag_voice_il));
        waitFor(() -> ((Number) server.find("knowledge", "id", "1").get("readNum")).intValue() == 8);
        click(know.findViewById(R.id.msg_praise_tv));
        waitFor(() -> ((Number) server.find("knowledge", "id", "1").get("likes")).intValue() == 3);
        // Laying out again picks up rows rebound after the like before children 2 and 3 are
        // tapped.
        layout(rv);
        click(rv.getChildAt(2));
        Intent article = started();
        assertEquals(ArtDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article row passes its id as the "arg0" extra.
        assertEquals("1", article.getStringExtra("arg0"));
        click(rv.getChildAt(3));
        assertEquals(ConsultDetailsActivity2.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Depth-first search in child order that returns v itself if it is a RecyclerView, otherwise
     * the first one among its descendants, or null.
     */
    private View findRecycler(View v) {
        if (v instanceof RecyclerView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * The rest notice is seeded before the activity is built so that the first load of the notices
     * already includes it.
     */
    @Test
    public void newsTab_showsTheRestNoticeFirstWithTheStopTag() {
        login();
        Map<String, Object> rest = new LinkedHashMap<>();
        rest.put("docId", "1");
        rest.put("noticeType", "REST_NOT");
        rest.put("content", "下周出差");
        rest.put("noticeStartDate", "2027-01-20");
        rest.put("noticeEndDate", "2027-01-27");
        rest.put("createTime", System.currentTimeMillis());
        server.table("docNotices").add(rest);
        DocCardActivity1 a = Robolectric.buildActivity(DocCardActivity1.class).setup().get();
        waitFor(() -> text(a, R.id.doc_name_tv).length() > 0);
        TabLayout tabs = a.findViewById(R.id.view_pager_indicator);
        // The third tab's custom view holds a badge that shows the stop marker once a rest notice
        // exists.
        TextView tag = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_count_tv);
        assertEquals("停", tag.getText().toString());
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> text(a, R.id.notice_type_1_tv).length() > 0);
        assertEquals("停诊公告", text(a, R.id.notice_type_1_tv));
        assertEquals("2027-01-20 ~ 2027-01-27", text(a, R.id.notice_time_1_tv));
        assertEquals("下周出差", text(a, R.id.notice_contxt_1_tv));
        // The second slot shows a notice that was already in the fake backend's data.
        assertEquals("周三下午门诊", text(a, R.id.notice_contxt_2_tv));
    }

    @Test
    public void edit_savesAvatarSkillsAndResume_cardShowsThem() throws Exception {
        // The card is paused while the editor is in front and resumed at the end, which is when it
        // has to show the saved values.
        ActivityController<DocCardActivity1> c = card();
        click(c.get().findViewById(R.id.bar_edit_tv));
        c.pause();
        // The editor is built from the intent the edit button started, so it receives the same
        // extras.
        DocCardEditActivity edit = Robolectric.buildActivity(DocCardEditActivity.class, started()).setup().get();
        File head = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        click(edit.findViewById(R.id.doc_head_rl));
        // onChoosePhoto is invoked directly, then the recorded pick-for-result intent is answered
        // with RESULT_OK and the cached file's URI; waiting until the avatar stops loading lets
        // the upload finish before saving.
        edit.onChoosePhoto();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        ImageLoadingView avatar = edit.findViewById(R.id.doc_head_iv);
        waitFor(() -> !avatar.isLoading());
        TextView skills = edit.findViewById(R.id.doc_skilled_layout).findViewById(R.id.max_edit_et);
        // Six hundred repeated characters are cut to 500, which shows the field enforces a maximum
        // length.
        skills.setText(new String(new char[600]).replace('\0', '眼'));
        assertEquals(500, skills.getText().length());
        skills.setText("眼底病");
        ((TextView) edit.findViewById(R.id.doc_introduce_layout).findViewById(R.id.max_edit_et)).setText("新的简介");
        click(edit.findViewById(R.id.bar_right_tv));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> doctor = server.find("doctors", "id", "1");
        assertEquals("眼底病", doctor.get("docSkill"));
        // The saved avatar is a URL on the fake server, which shows the picked file was uploaded
        // before the profile was stored.
        assertTrue(String.valueOf(doctor.get("docAvatar")).startsWith(server.baseUrl()));
        c.resume();
        assertEquals("眼底病", ((CollapsibleTextView) c.get().findViewById(R.id.doc_good_ll)).getDesc());
        assertEquals("新的简介", ((CollapsibleTextView) c.get().findViewById(R.id.doc_msg_ll)).getDesc());
    }
}
