/*
 * Robolectric screen tests for a patient's health-record list and its past-history and
 * record-detail screens, checked against the stub server's tables. openRecords logs in, launches
 * RecordsActivity with a built Pat and waits until a record row has loaded below the header. Each
 * test then taps a row or button, picks up the screen that tap queued through start, and checks
 * both the list rows and the server tables. row gives the RecyclerView a fixed size before it
 * looks up a position, because a list that is not laid out has no child views. seedMore must run
 * before openRecords so the first page load already sees the extra records.
 */
package com.app.ui.activity.pats.record;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.pat.Pat;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RecordsScreensTest extends ScreenTestSupport {

    /**
     * Both fields are set by openRecords, so any test that calls row or rowText must open the
     * screen first.
     */
    RecordsActivity records;
    RecyclerView rv;

    /** Opens the seeded patient's health record as the patient's details screen does. */
    void openRecords() {
        login();
        Pat pat = new Pat();
        pat.id = "p1";
        pat.patName = "张三";
        pat.patGender = "M";
        pat.patNickname = "老张";
        pat.patAge = "45";
        records = start(RecordsActivity.class, pat);
        rv = records.findViewById(R.id.rv);
        // The header takes position 0, so a count above 1 means at least one record has come back
        // from the server.
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
    }

    /** Starts the screen the program started last, or the given one with these extras. */
    <T extends Activity> T start(Class<T> cls, Object... args) {
        // With no args nothing is launched here, and the call only takes the intent queued by an
        // earlier click, for example start(RecordHistoryActivity.class) after the history row was
        // tapped.
        if (args.length > 0) ActivityNavigator.startActivity(cls, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A tap that opened some other screen fails here, not at a later and less clear
        // findViewById.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's views exist and its first requests
        // are sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list's row (0 the header), laid out. */
    View row(int row) {
        // Measuring with 0,0 (unspecified) and then laying out at 1000x1200 makes the layout
        // manager create the visible children; findViewByPosition returns null for positions
        // outside that area.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1200);
        return rv.getLayoutManager().findViewByPosition(row);
    }

    String rowText(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    /** Twelve more records, so the patient has two pages. */
    void seedMore() {
        // Row 1 is the second seeded record, copied twelve times with ids "90" to "911". The two
        // seeded records plus these give 14, which the paging test splits into a first page of 10
        // and a second page of 4.
        List<Map<String, Object>> table = server.table("medicalHistories");
        for (int i = 0; i < 12; i++) {
            // The copy lets the id be replaced without changing the seeded row it came from.
            Map<String, Object> r = new java.util.LinkedHashMap<>(table.get(1));
            r.put("id", "9" + i);
            table.add(r);
        }
    }

    @Test
    public void openShowsHeaderAndDatedRecords_loadsMorePages() {
        seedMore();
        openRecords();
        assertEquals("姓名：张三", rowText(0, R.id.pat_name_tv));
        assertEquals("老张", rowText(0, R.id.pat_nickname_tv));
        assertEquals("男   45岁", rowText(0, R.id.pat_sex_old_address_tv));
        assertEquals("高血压", rowText(0, R.id.history_past_tv));
        assertEquals("右眼视物模糊三月，晶状体混浊。", rowText(1, R.id.record_context_tv));
        // One header plus the first page of 10 of the 14 records.
        assertEquals(1 + 10, rv.getAdapter().getItemCount());
        // Scrolling to the last loaded row and laying it out binds that row, which makes the
        // adapter request the next page; the 4 remaining records then bring the count to 1 + 14.
        rv.scrollToPosition(10);
        row(10);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 14);
    }

    @Test
    public void editHistorySection_headerAndServerFollow() {
        openRecords();
        records.findViewById(R.id.history_past_ll).performClick();
        // The history screen was queued by the header's past-history tap, so no extras are passed.
        RecordHistoryActivity history = start(RecordHistoryActivity.class);
        EditText et = history.findViewById(R.id.max_edit_et);
        assertEquals("高血压", et.getText().toString());
        et.setText("糖尿病");
        history.findViewById(R.id.bar_right_tv).performClick();
        // The screen finishes only after the save has been answered, so the checks below see the
        // saved state.
        waitFor(history::isFinishing);
        assertEquals("糖尿病", rowText(0, R.id.history_past_tv));
        Map<String, Object> info = server.find("medicalInfos", "patId", "p1");
        // The edited past history reaches the server, and the test requires the allergy history to
        // keep its seeded value.
        assertEquals("糖尿病", info.get("pastHistory"));
        assertEquals("青霉素过敏", info.get("allergyHistory"));
    }

    @Test
    public void addRecord_emptyRefused_thenShownOnTopWithItsPhoto() throws Exception {
        openRecords();
        records.findViewById(R.id.record_add_btn).performClick();
        RecordDetailActivity add = start(RecordDetailActivity.class);
        // Saving with empty content must only show the toast and leave the screen open.
        add.findViewById(R.id.bar_right_tv).performClick();
        assertEquals("请输入病历详情", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.record_data_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 2 shows as 03 in the date text.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The text changes after the dialog's listener runs, so this waits for it instead of
        // reading it at once.
        waitFor(() -> ((TextView) add.findViewById(R.id.record_data_tv)).getText().toString().equals("2026-03-05"));

        // A picture picked from the gallery is uploaded at once.
        LinearLayout photos = add.findViewById(R.id.photos_ll);
        // The last child of the photo row is the add tile, which opens the choice popup.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        // The popup's photo_tv choice starts the gallery for a result.
        shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_tv).performClick();
        File picture = new File(add.getCacheDir(), "eye.png");
        // The bytes are arbitrary; the file only needs to exist so that the upload has something
        // to send.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().setData(Uri.fromFile(picture));
        // The picked file is delivered to the exact request the screen started, as if the gallery
        // had returned it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);

        ((EditText) add.findViewById(R.id.record_context_et)).setText("左眼术后复查，恢复良好。");
        // The upload has finished once the server's attachments table has a row; settle then lets
        // the screen handle that answer before save, so the new record carries the photo.
        waitFor(() -> !server.table("attachments").isEmpty());
        settle();
        add.findViewById(R.id.bar_right_tv).performClick();
        waitFor(add::isFinishing);
        // A new record is listed at row 1, straight under the header.
        assertEquals("左眼术后复查，恢复良好。", rowText(1, R.id.record_context_tv));
        assertEquals("2026-03-05", rowText(1, R.id.date_tv));
        assertEquals(1, ((RecyclerView) row(1).findViewById(R.id.rv)).getAdapter().getItemCount());
        // The two seeded records plus the one just added.
        assertEquals(3, server.table("medicalHistories").size());
    }

    /** A tap on a record's photo shows it enlarged. */
    @Test
    public void enlargePhoto() {
        openRecords();
        // Row 1 holds its own photo grid, which also needs a layout before its children exist.
        RecyclerView grid = row(1).findViewById(R.id.rv);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // Position 1 is the record's second photo; a tap starts an ACTION_VIEW intent with that
        // file's server URL.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.fileUrl("record2.png"), view.getData().toString());
    }

    @Test
    public void editOwnRecord_listFollows_othersOnlyViewed() {
        openRecords();
        // Row 2 is a record the doctor may only view: the delete button is hidden and the content
        // field cannot take focus.
        row(2).performClick();
        RecordDetailActivity check = start(RecordDetailActivity.class);
        assertEquals(View.GONE, check.findViewById(R.id.del_record_btn).getVisibility());
        assertFalse(check.findViewById(R.id.record_context_et).isFocusable());

        // Row 1 is the doctor's own record, so its detail screen allows edits.
        row(1).performClick();
        RecordDetailActivity modify = start(RecordDetailActivity.class);
        ((EditText) modify.findViewById(R.id.record_context_et)).setText("晶状体混浊加重。");
        modify.findViewById(R.id.bar_right_tv).performClick();
        waitFor(modify::isFinishing);
        assertEquals("晶状体混浊加重。", rowText(1, R.id.record_context_tv));
    }

    @Test
    public void deleteAfterConfirming_listLosesIt() {
        openRecords();
        row(1).performClick();
        RecordDetailActivity modify = start(RecordDetailActivity.class);
        modify.findViewById(R.id.del_record_btn).performClick();
        // The confirm dialog shows asynchronously, so the test waits for it before tapping its
        // confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.select_right_tv).performClick();
        waitFor(modify::isFinishing);
        // Record "301" is the one shown in row 1 that was deleted.
        assertNull(server.find("medicalHistories", "id", "301"));
        // Only the header and the one remaining seeded record are left.
        assertEquals(1 + 1, rv.getAdapter().getItemCount());
        assertEquals("复查眼压正常。", rowText(1, R.id.record_context_tv));
    }
}
