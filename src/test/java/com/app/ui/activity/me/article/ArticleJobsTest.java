/*
 * Drives the article screens against the server started for each test: the list with its draft
 * count, the editor, a draft reopened, a web page import, reading, deleting, grading, sending an
 * article into chat and adding voice clips. Screens are opened as the app opens them, through
 * ActivityNavigator; started then builds the activity from the intent the app recorded and keeps
 * its controller so closeScreens can tear it down. Results are checked on the views, after waitFor
 * idles the main looper until answers arrive, and in the server's tables.
 */
package com.app.ui.activity.me.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.db.media.MediaDbManager;
import com.app.ui.activity.uploading.LodingVoiceActivity;
import com.app.ui.bean.MediaData;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.popupview.SelectPopupWindow;
import com.app.ui.view.MaxEditextLayout;
import com.app.ui.view.plus.CountNumImportView;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import org.junit.After;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleJobsTest extends ScreenTestSupport {

    /**
     * Controllers of the screens a test opened, in opening order; closeScreens pauses, stops and
     * destroys each one.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts the screen the program started last. */
    <T extends Activity> T started(Class<T> cls) {
        // Takes the next started intent from the application's shadow, asserts it targets cls, and
        // builds that activity with the same intent so it gets the extras the app passed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Finds the articles row with this id; deleteArticle expects null once the row is gone.
     */
    Map<String, Object> article(String id) {
        return server.find("articles", "id", id);
    }

    /** Published and drafts tabs, the drafts tab with its count. */
    @Test
    public void myArticlesWithDraftCount() {
        login();
        ActivityNavigator.startActivity(ArticlePagerActivity.class, "0");
        ArticlePagerActivity a = started(ArticlePagerActivity.class);
        // The seeded account has one draft, so the drafts tab reads a count of 1 once the server
        // answers.
        waitFor(() -> "草稿箱(1)".equals(a.tabTvs[1].getText().toString()));
        RecyclerView published = a.findViewById(R.id.myArticle_rv);
        waitFor(() -> published.getChildCount() > 0);
        assertEquals("白内障术后护理", text(published.getChildAt(0), R.id.article_title));
        // a draft saved in the editor reloads both tabs from their first page
        ActivityNavigator.startActivity(ArtAddActivity.class);
        ArtAddActivity add = started(ArtAddActivity.class);
        add.titleView.setText("滴眼药的姿势");
        ((CountNumImportView) ((RecyclerView) add.findViewById(R.id.art_rv)).getChildAt(0).findViewById(R.id.article_text_civ)).setText("仰头");
        // The right bar button opens a popup of choices; item 1 saves a draft here, while
        // writeAndPublish uses item 0 to publish.
        add.findViewById(R.id.bar_right_tv).performClick();
        ((SelectPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).onItemClick(null, 1);
        // The draft count goes from 1 to 2 while the published list still holds one row, so both
        // tabs were reloaded rather than appended to.
        waitFor(() -> "草稿箱(2)".equals(a.tabTvs[1].getText().toString()));
        assertEquals(1, ((BaseQuickAdapter<?>) published.getAdapter()).getData().size());
    }

    /** The chat's article picker sends the tapped article into the conversation. */
    @Test
    public void sendArticleIntoChat() {
        login();
        // The chat screen is opened first, so the article picked next has a conversation to go
        // into.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("arg0", "f2");
        screens.add(Robolectric.buildActivity(ChatActivity.class, chat).setup());
        ActivityNavigator.startActivity(ArticlePagerActivity.class, "1");
        ArticlePagerActivity picker = started(ArticlePagerActivity.class);
        RecyclerView published = picker.findViewById(R.id.myArticle_rv);
        // Waits for adapter data and for laid-out rows, since a row view is needed to click.
        waitFor(() -> ((BaseQuickAdapter<?>) published.getAdapter()).getData().size() > 0 && published.getChildCount() > 0);
        published.getChildAt(0).performClick();
        // The picker finishes at once on the tap; the message reaches the server later, so the
        // last chat row is polled until it holds the title.
        assertTrue(picker.isFinishing());
        List<Map<String, Object>> sent = server.table("chatMessages");
        waitFor(() -> String.valueOf(sent.get(sent.size() - 1).get("msgContent")).contains("白内障术后护理"));
    }

    /** The editor refuses an article without a title, then publishes it and opens it. */
    @Test
    public void writeAndPublish() {
        login();
        ActivityNavigator.startActivity(ArtAddActivity.class);
        ArtAddActivity a = started(ArtAddActivity.class);
        RecyclerView blocks = a.findViewById(R.id.art_rv);
        ((CountNumImportView) blocks.getChildAt(0).findViewById(R.id.article_text_civ)).setText("少看手机");
        a.findViewById(R.id.bar_right_tv).performClick();
        SelectPopupWindow popup = (SelectPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Publishing without a title is refused with a toast, and the same popup is used for the
        // second try.
        popup.onItemClick(null, 0);
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        a.titleView.setText("护眼三件事");
        a.findViewById(R.id.bar_right_tv).performClick();
        popup.onItemClick(null, 0);
        // The editor finishes only after the save; the saved row is the table's first, marked
        // published, and the detail screen is started next.
        waitFor(a::isFinishing);
        Map<String, Object> saved = server.table("articles").get(0);
        assertEquals("护眼三件事", saved.get("title"));
        assertEquals(true, saved.get("publish"));
        assertEquals(ArtDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A draft reopens with its title and blocks and is published under its own id. */
    @Test
    public void reopenDraftAndPublish() {
        login();
        // With these arguments the editor loads article 2; its title arrives from the server, so
        // it is waited for.
        ActivityNavigator.startActivity(ArtAddActivity.class, "1", "2");
        ArtAddActivity a = started(ArtAddActivity.class);
        waitFor(() -> "青光眼用药须知".equals(a.titleView.getText()));
        a.findViewById(R.id.bar_right_tv).performClick();
        ((SelectPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).onItemClick(null, 0);
        waitFor(a::isFinishing);
        assertEquals(true, article("2").get("publish"));
        // Publishing the draft changes row 2 in place: the table still holds two rows.
        assertEquals(2, server.table("articles").size());
    }

    /** A web page is imported by its address under the title confirmed in the dialog. */
    @Test
    public void importWebPage() {
        login();
        ActivityNavigator.startActivity(ArticleWebActivity.class);
        ArticleWebActivity a = started(ArticleWebActivity.class);
        ((EditText) a.findViewById(R.id.webnet_et)).setText("example.org/eyes.html");
        a.findViewById(R.id.bar_right_tv).performClick();
        // The bar button opens a dialog for the title, and its positive button starts the import.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.displayName_ed)).setText("护眼网页");
        dialog.findViewById(R.id.dialog_povitive_tv).performClick();
        waitFor(a::isFinishing);
        Map<String, Object> saved = server.table("articles").get(0);
        assertEquals("护眼网页", saved.get("title"));
        assertEquals("URL", saved.get("articleType"));
        assertEquals("https://example.org/eyes.html", saved.get("content"));
    }

    /** The detail shows the author, title, reads and the article's page. */
    @Test
    public void readArticle() throws Exception {
        login();
        ArtDetailActivity a = openDetail();
        assertEquals("王明", text(a.getWindow().getDecorView(), R.id.doc_name_tv));
        assertEquals("13阅读", text(a.getWindow().getDecorView(), R.id.read_num_tv));
        // The web view loads the page by the article's id; that page, fetched straight from the
        // server, must hold the article's text.
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/article/1"));
        // The \A delimiter makes next() return the whole stream as one string.
        try (Scanner page = new Scanner(new URL(server.baseUrl() + "article/1").openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("术后一周内不要揉眼"));
        }
    }

    /** Delete from the detail: confirm, the article is gone and the screen closes. */
    @Test
    public void deleteArticle() {
        login();
        ArtDetailActivity a = openDetail();
        // The delete entry of the settings popup is clicked without showing the popup first; the
        // confirm dialog's left button confirms.
        a.artSettingPopWindow.getContentView().findViewById(R.id.detele_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.select_left_tv).performClick();
        waitFor(a::isFinishing);
        assertNull(article("1"));
    }

    /** The author cancels the recommendation of his article. */
    @Test
    public void gradeArticle() {
        login();
        ArtDetailActivity a = openDetail();
        // The seeded article has isGrade set; the recommend entry toggles it, so the test waits
        // for false on screen and then checks the server row.
        a.findViewById(R.id.art_setting_iv).performClick();
        a.artSettingPopWindow.getContentView().findViewById(R.id.is_recommand_tv).performClick();
        waitFor(() -> !a.articleVo.docArticle.isGrade);
        assertFalse((Boolean) article("1").get("isGrade"));
    }

    /** The older "my articles" list shows the published article; its editor publishes a new one. */
    @Test
    public void olderListAndEditor() {
        login();
        ActivityNavigator.startActivity(ArticleActivity.class, "0");
        ArticleActivity list = started(ArticleActivity.class);
        RecyclerView rows = list.findViewById(R.id.lv);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("白内障术后护理", text(rows.getChildAt(0), R.id.article_title_tv));
        list.findViewById(R.id.article_write_fab).performClick();
        ArticleEditActivity edit = started(ArticleEditActivity.class);
        ((EditText) edit.findViewById(R.id.article_title_et)).setText("散瞳验光");
        ((MaxEditextLayout) edit.findViewById(R.id.max_editext_layout)).setText("验光前要散瞳。");
        edit.findViewById(R.id.bar_right_tv).performClick();
        waitFor(edit::isFinishing);
        // The older editor stores its body as remark.
        assertEquals("验光前要散瞳。", server.table("articles").get(0).get("remark"));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** Kept voice clips go into the article; in both lists only the bar of the clip that plays takes a drag. */
    @Test
    public void voiceClipsSeekOnlyWhilePlaying() throws Exception {
        login();
        // Every media file reports 65000 ms to the player shadow, matching the 65 s stored as
        // mediaLength.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        // Two kept clips, each with a file and a server URL, stored under the doctor's mobile.
        for (String title : new String[]{"查房", "复诊"}) {
            File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), title + ".amr");
            Files.write(clip.toPath(), title.getBytes("UTF-8"));
            MediaData media = new MediaData();
            media.loginNumber = MOBILE;
            media.mediaPath = clip.getPath();
            media.mediaUrl = server.fileUrl(clip.getName());
            media.mediaTitle = title;
            media.mediaLength = 65;
            MediaDbManager.saveMedia(media);
        }
        ActivityNavigator.startActivity(ArtAddActivity.class);
        ArtAddActivity add = started(ArtAddActivity.class);
        add.findViewById(R.id.add_voice_tv).performClick();
        LodingVoiceActivity voices = started(LodingVoiceActivity.class);
        ListView clips = voices.findViewById(R.id.lv);
        layout(clips);
        // The clips' rows are children 1 and 2 of the list; tapping a play icon starts that clip.
        clips.getChildAt(1).findViewById(R.id.article_voice_iv).performClick();
        layout(clips); // the rows are drawn again before the player has prepared
        // Only the row whose clip was started lets its seek bar take the touch.
        assertTrue(takesDrag(clips.getChildAt(1)));
        assertFalse(takesDrag(clips.getChildAt(2)));
        // Sending both clips adds them to the article, so the editor ends up with its text block
        // and two clip blocks, three in all.
        clips.getChildAt(1).findViewById(R.id.voice_send_tv).performClick();
        clips.getChildAt(2).findViewById(R.id.voice_send_tv).performClick();
        // Removed from the list so closeScreens does not tear the voice screen down a second time.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        RecyclerView blocks = add.findViewById(R.id.art_rv);
        layout(blocks);
        assertEquals(3, blocks.getChildCount());
        blocks.getChildAt(2).findViewById(R.id.article_voice_iv).performClick();
        layout(blocks);
        // Playback waits for the player to prepare, so the looper is idled until SoundPlayer
        // reports playing, then the rows are laid out again.
        waitFor(() -> SoundPlayer.getInstance().isPlaying());
        layout(blocks);
        assertTrue(takesDrag(blocks.getChildAt(2)));
        assertFalse(takesDrag(blocks.getChildAt(1)));
        // the other clip dragged below the playing one: the playing clip, now second, keeps its bar
        String playing = text(blocks.getChildAt(2), R.id.article_voice_tv);
        // Drags row 1 onto row 2 through the adapter's drag callback: select, move, then release.
        ItemDragAndSwipeCallback drag = new ItemDragAndSwipeCallback((BaseQuickAdapter<?>) blocks.getAdapter());
        RecyclerView.ViewHolder moved = blocks.getChildViewHolder(blocks.getChildAt(1));
        drag.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(blocks, moved, blocks.getChildViewHolder(blocks.getChildAt(2)));
        drag.clearView(blocks, moved);
        layout(blocks);
        // The playing clip now sits at position 1 and keeps the seek bar that takes drags; the
        // moved clip at 2 refuses them.
        assertEquals(playing, text(blocks.getChildAt(1), R.id.article_voice_tv));
        assertTrue(takesDrag(blocks.getChildAt(1)));
        assertFalse(takesDrag(blocks.getChildAt(2)));
    }

    static boolean takesDrag(View row) {
        // A down event at (5, 5) on the seek bar; the result is true when the bar takes the touch
        // and false when it refuses it.
        return row.findViewById(R.id.article_voice_sb).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    ArtDetailActivity openDetail() {
        ActivityNavigator.startActivity(ArtDetailActivity.class, "1");
        ArtDetailActivity a = started(ArtDetailActivity.class);
        // articleVo is set once the detail arrives; checking the title makes every detail test
        // start from the seeded article 1.
        waitFor(() -> a.articleVo != null);
        assertEquals("白内障术后护理", text(a.getWindow().getDecorView(), R.id.art_title_tv));
        return a;
    }
}
