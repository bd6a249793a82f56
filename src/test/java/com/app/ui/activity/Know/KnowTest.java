/*
 * Exercises the knowledge screens against the server's "knowledge" table. It covers the list with
 * paging and refresh, publishing with a required title and tag, the detail screen's listen count,
 * like and share, and editing or deleting an entry while the detail and list follow along. Screens
 * are opened either directly with open, using the extras their callers pass, or by building the
 * intent the previous screen started, with next. Server rows are read back through item, so each
 * check compares what a screen shows with what was stored.
 */
package com.app.ui.activity.Know;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KnowTest extends ScreenTestSupport {

    /**
     * Takes the latest intent started anywhere in the application, checks that it targets the
     * expected class, and builds that screen from it so its extras arrive unchanged. If nothing
     * was started, the intent is null and getComponent throws.
     */
    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen with the extras its callers give (strings as arg0.., a bean as "bean"). */
    private <T extends Activity> T open(Class<T> screen, Object arg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (arg instanceof String) {
            intent.putExtra("arg0", (String) arg);
        } else if (arg != null) {
            intent.putExtra("bean", (java.io.Serializable) arg);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Looks the id up in an activity or inside a view. Any other type fails the cast to View, and
     * an id that is not a TextView fails the second cast.
     */
    private String text(Object from, int id) {
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Builds row i straight from the adapter with no recycled view, so rows can be read without
     * the ListView being laid out.
     */
    private View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the stored row with a matching id, or null once that row is removed, which the
     * delete test relies on.
     */
    private Map<String, Object> item(String id) {
        return server.find("knowledge", "id", id);
    }

    @Test
    public void list_showsItems_loadsMoreAndRefreshes() {
        login();
        // Nine copies of row "2" get the ids "90" to "98". Together with the two stored rows that
        // makes 11, so a first page of 10 leaves one row for the next page.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> k = new LinkedHashMap<>(item("2"));
            k.put("id", "9" + i);
            server.table("knowledge").add(k);
        }
        KnowsActivity list = open(KnowsActivity.class, null);
        RefreshMoreList lv = list.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Footer views are subtracted so that only data rows are counted.
        assertEquals(10, lv.getCount() - lv.getFooterViewsCount());
        View first = row(lv, 0);
        assertEquals("白内障什么时候手术", text(first, R.id.msg_content_tv));
        assertEquals("白内障", text(first, R.id.doc_tag_tv));
        assertEquals("2", text(first, R.id.msg_praise_tv));
        assertEquals("收听 7", text(first, R.id.msg_sees_tv));
        // Reporting a scroll whose visible range reaches the last item loads the next page.
        lv.onScroll(lv, 0, lv.getCount(), lv.getCount());
        waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 11);
        // Removing "90" before the refresh shows that refresh reloads from the first page. The
        // count goes back to 10, and with nothing left to load the footer disappears.
        server.table("knowledge").remove(item("90"));
        lv.onRefresh();
        waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 10 && lv.getFooterViewsCount() == 0);
    }

    @Test
    public void publish_titleAndTagRequired_thenShown() {
        login();
        DocKnowRes bean = new DocKnowRes();
        bean.issue = true;
        bean.snsKnowledge = new DocKnowDateRes();
        // The bean carries only the uploaded voice URL, so the title and tag start out empty.
        bean.snsKnowledge.knowUrl = server.fileUrl("new.amr");
        KnowUpdateActivity update = open(KnowUpdateActivity.class, bean);
        // Confirm checks the title before the tag. The first toast is therefore about the title,
        // and the second, after a title is typed, is about the tag.
        click(update.findViewById(R.id.confirm_tv));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((TextView) update.findViewById(R.id.edit_title_layout).findViewById(R.id.max_edit_et)).setText("散瞳后多久能看清");
        click(update.findViewById(R.id.confirm_tv));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        click(update.findViewById(R.id.select_tag_tv));
        KnowTagSelectActivity tags = next(KnowTagSelectActivity.class);
        RecyclerView rv = tags.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand so that child views exist to be
        // clicked. Child 1, the second tag, becomes the label shown on the update screen.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        click(rv.getChildAt(1));
        click(tags.findViewById(R.id.confirm_tv));
        assertEquals("青光眼", text(update, R.id.select_tag_tv));

        click(update.findViewById(R.id.confirm_tv));
        // Publishing is done once the result dialog shows its right button. The row the server
        // stored is checked before that button is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.select_right_tv) != null);
        Map<String, Object> made = server.table("knowledge").get(0);
        assertEquals("散瞳后多久能看清", made.get("knowTitle"));
        assertEquals("2", made.get("moduleId"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_right_tv));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The right button opens the new entry and passes its server id as arg0, the same extra
        // that open uses for details.
        assertEquals(made.get("id"), view.getStringExtra("arg0"));
    }

    @Test
    public void detail_playCountsAListen_likeAndShare() {
        login();
        // Every media source reports 65000 ms, so the player has a duration to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        // A tap on a detail that failed to load is ignored.
        KnowDetailActivity missing = open(KnowDetailActivity.class, "999");
        // settle lets the failed load finish before the tap, so the tap lands on a screen with no
        // data.
        settle();
        click(missing.findViewById(R.id.msg_praise_tv));
        KnowDetailActivity detail = open(KnowDetailActivity.class, "1");
        waitFor(() -> text(detail, R.id.doc_name_tv).length() > 0);
        assertEquals("王明", text(detail, R.id.doc_name_tv));
        assertEquals("白内障", text(detail, R.id.doc_tag_tv));
        assertEquals("成熟期之前", text(detail, R.id.doc_say_context_tv));
        assertEquals("7人听过", text(detail, R.id.msg_sees_tv));
        // Starting playback is what counts a listen: readNum goes from 7, shown as "7人听过", to 8 on
        // the server.
        click(detail.findViewById(R.id.mag_voice_il));
        waitFor(() -> ((Number) item("1").get("readNum")).intValue() == 8);
        // Likes go from 2 to 3, both on screen and in the stored row.
        click(detail.findViewById(R.id.msg_praise_tv));
        waitFor(() -> "3".equals(text(detail, R.id.msg_praise_tv)));
        assertEquals(3, ((Number) item("1").get("likes")).intValue());

        click(detail.findViewById(R.id.share_tv));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.wx_friends_tv));
        // ShareAction.sent keeps every share. The second element of the last entry is the shared
        // web page, whose link ends with the entry's path.
        UMWeb web = (UMWeb) ShareAction.sent.get(ShareAction.sent.size() - 1)[1];
        assertTrue(web.url.endsWith("knowledge/1"));
        assertEquals("白内障什么时候手术", web.title);
    }

    @Test
    public void editThenDelete_detailAndListFollow() {
        login();
        KnowsActivity list = open(KnowsActivity.class, null);
        ListView lv = list.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // The first of the two stored rows is opened as a detail. Edits and deletes made from
        // there must reach the detail and the list that are still open.
        lv.performItemClick(row(lv, 0), 0, 0);
        KnowDetailActivity detail = next(KnowDetailActivity.class);
        waitFor(() -> text(detail, R.id.doc_say_title_tv).length() > 0);
        click(detail.findViewById(R.id.edit_tv));
        KnowUpdateActivity edit = next(KnowUpdateActivity.class);
        ((TextView) edit.findViewById(R.id.edit_title_layout).findViewById(R.id.max_edit_et)).setText("白内障手术时机");
        click(edit.findViewById(R.id.confirm_tv));
        // Saving finishes the edit screen, and the still-open detail shows the new title without
        // being reopened.
        waitFor(edit::isFinishing);
        assertEquals("白内障手术时机", text(detail, R.id.doc_say_title_tv));
        assertEquals("白内障手术时机", item("1").get("knowTitle"));

        click(detail.findViewById(R.id.edit_tv));
        KnowUpdateActivity delete = next(KnowUpdateActivity.class);
        // bar_right_tv asks for the deletion, and the left button of the confirm dialog carries it
        // out.
        click(delete.findViewById(R.id.bar_right_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.select_left_tv));
        // The deletion closes both the edit screen and the detail, and the list drops to one row.
        waitFor(() -> delete.isFinishing() && detail.isFinishing());
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals(null, item("1"));
    }
}
