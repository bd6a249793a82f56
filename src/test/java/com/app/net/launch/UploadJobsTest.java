/*
 * Runs the photo and media upload paths against the server started for each test: a picker result
 * fed into ImageSelectManager, picture uploads through UploadingManager, a voice clip kept in
 * MediaDbManager, and a video sent with a token from Upload7NTask. Every callback appends its four
 * arguments to the shared answers list, and waitFor idles the main looper until the expected count
 * or code appears there. The one controller is set up by each test and destroyed after it. Files
 * are written into the screen's cache directory, so uploads and previews work on real bytes.
 */
package com.app.net.launch;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;

import com.app.ScreenTestSupport;
import com.app.net.res.other.loading.AttaRes;
import com.app.net.res.upload.Upload7NRes;
import com.app.db.media.MediaDbManager;
import com.app.picker.bean.PhotoItem;
import com.app.ui.bean.MediaData;
import com.app.ui.activity.base.PhotoOptionActivity;
import com.app.utiles.photo.ImageSelectManager;
import com.gj.eye.doctor.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupWindow;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadJobsTest extends ScreenTestSupport {

    /**
     * Each callback adds what, obj, msg and key in arrival order; index 0 is the result code and
     * index 3 the key the request was made with.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private ActivityController<PhotoOptionActivity> controller = Robolectric.buildActivity(PhotoOptionActivity.class);

    /** The screen goes away, so the navigator's top screen does not outlive the test. */
    @After
    public void closeScreen() {
        controller.destroy();
    }

    /**
     * Writes text as UTF-8 to a file of that name under the cache directory, replacing any earlier
     * one; an empty text gives a zero-length file.
     */
    private File file(Activity activity, String name, String text) throws Exception {
        File f = new File(activity.getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /**
     * Reads all bytes behind url, so a returned upload URL can be checked to serve exactly what
     * was sent.
     */
    private byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void picturesPickedFromTheGalleryAreUploadedOneByOne_aFailedOneDoesNotStopTheRest() throws Exception {
        PhotoOptionActivity screen = controller.setup().get();
        screen.initSeteleView(screen.getWindow().getDecorView());
        screen.showPhoto();
        shadowOf(Looper.getMainLooper()).idle(); // the popup is laid out, so ButterKnife can take clicks again after this one
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.camera_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(screen).getNextStartedActivity().getAction());

        // The gallery hands back two pictures; the one chosen before stays first.
        File a = file(screen, "a.jpg", "picture a"), b = file(screen, "b.jpg", "picture b"), c = file(screen, "c.jpg", "");
        ImageSelectManager picker = new ImageSelectManager(screen);
        // Max 9 with a.jpg already chosen: onActivityResult lists a first, then adds picked items
        // while fewer than 9 are listed, so b and c both fit and three items come back.
        picker.selectImages(9, new ArrayList<>(Arrays.asList(a.getPath())));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent result = new Intent();
        // Both items are file URIs, so copy returns their paths unchanged and the result paths
        // equal the cache files.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(b));
        clip.addItem(new ClipData.Item(Uri.fromFile(c)));
        result.setClipData(clip);
        // 7002 is the picker's request code; any other code or a cancelled result would make
        // onActivityResult return null.
        List<PhotoItem> photos = picker.onActivityResult(7002, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList(a.getPath(), b.getPath(), c.getPath()),
                Arrays.asList(photos.get(0).path, photos.get(1).path, photos.get(2).path));
        // A picked picture is shown by the system viewer, which may read it through the app's file provider.
        picker.previewImages(Arrays.asList(photos.get(1).path), 0);
        // b's path starts with "/", so previewImages turns it into a content URI through the file
        // provider and adds the read grant; reading that URI must give b's bytes.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals("picture b".getBytes("UTF-8"), screen.getContentResolver().openInputStream(view.getData()).readAllBytes());

        // One by one, as LoadingImageActivity does: the empty picture fails, the others come back with URLs.
        UploadingManager uploader = new UploadingManager((what, obj, msg, key) -> answers.add(new Object[]{what, obj, msg, key}));
        // Uploads run one at a time: reset drops the previous request, the key is the index as
        // text, and each wait needs one more answer before the next upload starts.
        for (int i = 0; i < photos.size(); i++) {
            uploader.reset();
            uploader.setFile(new File(photos.get(i).path));
            uploader.request(String.valueOf(i));
            int done = i + 1;
            waitFor(() -> answers.size() == done);
        }
        // Answers line up with requests because of those waits; index 2 is c, the empty file,
        // which comes back as CODE_FAILED with its key "2".
        assertEquals(UploadingManager.CODE_SUCCESS, answers.get(0)[0]);
        assertEquals("0", answers.get(0)[3]);
        assertArrayEquals("picture a".getBytes("UTF-8"), fetch(((AttaRes) answers.get(0)[1]).getUrl()));
        assertEquals(UploadingManager.CODE_SUCCESS, answers.get(1)[0]);
        assertEquals(UploadingManager.CODE_FAILED, answers.get(2)[0]);
        assertEquals("2", answers.get(2)[3]);
    }

    @Test
    public void voiceClipIsKeptByTheDoctorsMobile_renamedUploadedWithProgressAndDeleted() throws Exception {
        login();
        Activity screen = controller.setup().get();
        File clip = file(screen, "voice.amr", "voice clip");
        MediaData media = new MediaData();
        media.loginNumber = MOBILE;
        media.mediaPath = clip.getPath();
        media.mediaTitle = "录音1";
        media.mediaLength = 12;
        // Saved, then retitled by path; the listing below must show the new title while the length
        // stays 12.
        MediaDbManager.saveMedia(media);
        MediaDbManager.updateMediaTitle(clip.getPath(), "查房记录");

        // As LodingVoiceActivity sends an article's clip: the path is the key, progress comes as sent/total bytes.
        UploadingManager uploader = new UploadingManager((what, obj, msg, key) -> answers.add(new Object[]{what, obj, msg, key}));
        uploader.setArticleType();
        uploader.setFile(clip);
        uploader.request(clip.getPath());
        // Progress answers come before the final one, so the wait looks for any success instead of
        // a fixed count.
        waitFor(() -> answers.stream().anyMatch(r -> (int) r[0] == UploadingManager.CODE_SUCCESS));
        Object[] done = answers.stream().filter(r -> (int) r[0] == UploadingManager.CODE_SUCCESS).findFirst().get();
        // The clip holds 10 bytes, so the last progress answer carries "10" as both sent and
        // total.
        assertTrue(answers.stream().anyMatch(r -> (int) r[0] == UploadingManager.CODE_PROGRESS && "10".equals(r[2]) && "10".equals(r[3])));
        MediaDbManager.updateMediaUrl((String) done[3], ((AttaRes) done[1]).getUrl());

        List<MediaData> kept = MediaDbManager.listByLoginNumber(MOBILE);
        assertEquals(1, kept.size());
        assertEquals("查房记录", kept.get(0).mediaTitle);
        assertEquals(12, kept.get(0).mediaLength);
        assertArrayEquals("voice clip".getBytes("UTF-8"), fetch(kept.get(0).mediaUrl));
        MediaDbManager.deleteMedia(clip.getPath());
        assertEquals(0, MediaDbManager.listByLoginNumber(MOBILE).size());
    }

    @Test
    public void videoUploadsThroughQiniu_andTheTokenIsReusedForTheSameFile() throws Exception {
        login();
        Activity screen = controller.setup().get();
        File video = file(screen, "clip.mp4", "video bytes");
        Upload7NTask tokenTask = new Upload7NTask((what, obj, msg, key) -> answers.add(new Object[]{what, obj, msg, key}));
        tokenTask.prepareVideoUpload(video.getName());
        tokenTask.startUpload(video.getPath());
        waitFor(() -> answers.size() == 1);
        assertEquals(Upload7NTask.CODE_CACHED, answers.get(0)[0]);
        Upload7NRes token = (Upload7NRes) answers.get(0)[1];

        QiniuUploadTask qiniu = new QiniuUploadTask((what, obj, msg, key) -> answers.add(new Object[]{what, obj, msg, key}));
        // Sends the whole file from offset 0; the success answer's msg is the stored name, which
        // appended to the token's url serves the file back.
        qiniu.upload(token.token, video, video.length(), 0);
        waitFor(() -> answers.stream().anyMatch(r -> (int) r[0] == QiniuUploadTask.CODE_SUCCESS));
        Object[] done = answers.stream().filter(r -> (int) r[0] == QiniuUploadTask.CODE_SUCCESS).findFirst().get();
        assertEquals("clip.mp4", done[2]);
        assertArrayEquals("video bytes".getBytes("UTF-8"), fetch(token.url + "/" + done[2]));

        // Asked again within the hour for the same file, the task answers from what it kept.
        server.stop();
        answers.clear();
        tokenTask.startUpload(video.getPath());
        waitFor(() -> answers.size() == 1);
        assertEquals(Upload7NTask.CODE_CACHED, answers.get(0)[0]);
        assertEquals(token, answers.get(0)[1]);
        // A new server is started so the base class's stopServer has one to stop after the test.
        server = stub.server.StubServer.start();
    }
}
