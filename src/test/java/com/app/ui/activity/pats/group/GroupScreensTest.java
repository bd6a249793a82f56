/*
 * Tests the patient-group screens: adding, renaming, deleting and reordering groups, managing a
 * group's members, choosing a patient's groups, and searching. Each change is checked in the
 * server object's patGroups table and in the local store read through PatGroupDBManager and
 * PatDBManager. Most tests first call loadPatients so the five patients and their group links are
 * stored locally. Dialog steps share one pattern: click the trigger, take the newest dialog, fill
 * displayName_ed or press a button, then waitFor the adapter or store to change. A RecyclerView
 * must be measured and laid out before findViewHolderForAdapterPosition can return a holder.
 */
package com.app.ui.activity.pats.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.pat.group.AddGroupMemberActivity;
import com.app.ui.activity.pat.group.GroupMemberManagerActivity;
import com.app.ui.activity.pat.group.PatGroupManagerActivity;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.activity.pats.details.PatGroupOptionActivity;
import com.app.ui.adapter.pat.group.GroupManagerAdapter;
import com.app.ui.bean.TabPatGroup;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits login, waitFor and server from ScreenTestSupport.
 */
public class GroupScreensTest extends ScreenTestSupport {

    private void loadPatients() {
        PatGroupListManager.getInstance().forceRemote().refresh();
        // Waits for exactly five stored patients before any test reads patient or group records by
        // key.
        waitFor(() -> PatDBManager.countPats() == 5);
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted before the next step reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void confirmInput(String text) {
        // Takes whichever dialog was shown last, so the click that opens the input dialog must
        // come just before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.displayName_ed)).setText(text);
        // The confirm press is not idled, so callers follow confirmInput with a waitFor.
        dialog.findViewById(R.id.dialog_povitive_tv).performClick();
    }

    private List<String> localGroupNames() {
        List<String> names = new ArrayList<>();
        // The local list includes the ungrouped entry, with id -100, ahead of the real groups; the
        // server table has no such row, as the assertions show.
        for (TabPatGroup g : PatGroupDBManager.loadGroups()) names.add(g.getGroupName());
        return names;
    }

    private List<Object> serverGroupNames() {
        List<Object> names = new ArrayList<>();
        // Names come in table order, so the reorder test checks the order the server stored.
        for (Map<String, Object> g : server.table("patGroups")) names.add(g.get("groupName"));
        return names;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void groupManager_addRenameDeleteAndReorder_keptByStandInAndLocally() {
        login();
        loadPatients();
        GroupManagerActivity1 a = Robolectric.buildActivity(GroupManagerActivity1.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        GroupManagerAdapter adapter = (GroupManagerAdapter) lv.getAdapter();
        // The three rows are the ungrouped entry followed by the two server groups.
        assertEquals(3, adapter.getCount());

        click(a.findViewById(R.id.add_group_tv));
        confirmInput("黄斑");
        waitFor(() -> adapter.getCount() == 4);

        // Passing a null view with position 1 is enough to open the rename dialog for the first
        // real group.
        lv.performItemClick(null, 1, 0);
        confirmInput("白内障术后");
        waitFor(() -> "白内障术后".equals(((DocPatGroup) adapter.getItem(1)).groupName));

        // Position 2 is the second server group, deleted after confirming with select_right_tv in
        // this screen's dialog.
        click(adapter.getView(2, null, lv).findViewById(R.id.group_delete_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_right_tv));
        waitFor(() -> adapter.getCount() == 3);
        assertEquals(Arrays.asList("白内障术后", "黄斑"), serverGroupNames());
        assertEquals(Arrays.asList("未分组", "白内障术后", "黄斑"), localGroupNames());
        // p2 belonged only to the deleted group, so it falls back to the ungrouped id -100.
        assertEquals(Arrays.asList("-100"), PatDBManager.findPatDetailsByKey("p2").getGroupIds());

        // The swap goes straight to the adapter's listener, as a drag would; the new order reaches
        // the server only when bar_right_tv is pressed.
        adapter.getItemListener().onItemSwapped(2, 1);
        click(a.findViewById(R.id.bar_right_tv));
        waitFor(a::isFinishing);
        assertEquals(Arrays.asList("黄斑", "白内障术后"), serverGroupNames());
        // Local order follows the server's, with the ungrouped entry kept first.
        assertEquals(Arrays.asList("未分组", "黄斑", "白内障术后"), localGroupNames());
    }

    @Test
    public void groupMembers_listRemoveOneAndAddFromThePatientList() {
        login();
        loadPatients();
        // The group is passed to the screen as the serializable extra bean.
        DocPatGroup group = PatGroupDBManager.findGroupById("g1").getGroup();
        GroupPatsActivity a = Robolectric.buildActivity(GroupPatsActivity.class, new Intent().putExtra("bean", group)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Laid out so the holder at position 0 exists for the delete click.
        rv.layout(0, 0, 800, 1600);
        assertEquals(2, rv.getAdapter().getItemCount());

        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_pat_tv));
        // This screen's delete dialog is confirmed with select_right_tv.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_right_tv));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, ((List<?>) server.find("patGroups", "id", "g1").get("patIds")).size());
        // The removal updates the server member list and the local member count.
        assertEquals(1, PatGroupDBManager.findGroupById("g1").getGroupPatCounts());

        click(a.findViewById(R.id.add_number_tv));
        Intent pick = next();
        GroupOptionPatActivity p = Robolectric.buildActivity(GroupOptionPatActivity.class, pick).setup().get();
        ListView list = p.patsLayout.getListView();
        // Stays 0 when no row matches; items that are null are skipped, and the last matching row
        // wins.
        int row = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && "李老师".equals(((com.app.net.res.pat.details.PatDetails) item).getName())) row = i;
        }
        // Choosing the row by position needs no view, so null is passed.
        list.performItemClick(null, row, 0);
        click(p.findViewById(R.id.bar_right_tv));
        waitFor(p::isFinishing);
        assertTrue(((List<?>) server.find("patGroups", "id", "g1").get("patIds")).contains("p2"));
        assertTrue(PatDBManager.findPatDetailsByKey("p2").getGroupIds().contains("g1"));
        // The member count goes back to 2 locally after p2 joins.
        assertEquals(2, PatGroupDBManager.findGroupById("g1").getGroupPatCounts());
    }

    @Test
    public void patientDetails_moveToOtherGroups_andCreateOneThere() {
        login();
        loadPatients();
        PatDetailsActivity d = Robolectric.buildActivity(PatDetailsActivity.class,
                new Intent().putExtra("arg0", "2").putExtra("arg1", "f4")).setup().get();
        // A filled phone field shows the patient's details have loaded.
        waitFor(() -> ((TextView) d.findViewById(R.id.pat_phone_tv)).length() > 0);
        click(d.findViewById(R.id.set_pat_group_tv));
        Intent intent = next();
        // The group picker gets the patient's key, p4, not the follow id f4.
        assertEquals("p4", intent.getStringExtra("arg0"));
        PatGroupOptionActivity a = Robolectric.buildActivity(PatGroupOptionActivity.class, intent).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());

        // A group created here is added to the picker's list, raising it from three rows to four.
        click(a.findViewById(R.id.add_group_tv));
        confirmInput("随访");
        waitFor(() -> lv.getAdapter().getCount() == 4);

        // Each tap flips a row; after tapping rows 0, 2 and 3, p4 is expected to be in g2 and the
        // new group only.
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 2, 0);
        lv.performItemClick(null, 3, 0);
        click(a.findViewById(R.id.bar_right_tv));
        waitFor(a::isFinishing);
        // The new group is the third row of patGroups, after the two groups it started with.
        String created = String.valueOf(server.table("patGroups").get(2).get("id"));
        assertEquals(Arrays.asList("g2", created), PatDBManager.findPatDetailsByKey("p4").getGroupIds());
        assertTrue(((List<?>) server.find("patGroups", "id", "g2").get("patIds")).contains("p4"));
        assertEquals(3, PatGroupDBManager.findGroupById("g2").getGroupPatCounts());
        // Local member counts for g2 and the ungrouped entry are rechecked after the move.
        assertEquals(1, PatGroupDBManager.findGroupById("-100").getGroupPatCounts());
    }

    @Test
    public void searchPatients_matchesListed_noMatchHint_tapOpensDetails() {
        login();
        com.app.ui.activity.pat.group.SearchPatActivity a = Robolectric.buildActivity(com.app.ui.activity.pat.group.SearchPatActivity.class).setup().get();
        EditText et = a.findViewById(R.id.search_pat_et);
        RecyclerView rv = a.findViewById(R.id.rv);
        View hint = a.findViewById(R.id.serach_hint_tv);
        et.setText("王");
        // Typing triggers the search asynchronously, so the count is awaited.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Laid out only after the match arrives, so its holder can be found.
        rv.layout(0, 0, 800, 1600);
        assertEquals("王五", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pat_name_tv)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = next();
        assertEquals(PatDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the match opens details with that patient's follow id, f3, in arg1.
        assertEquals("f3", details.getStringExtra("arg1"));

        et.setText("无此人");
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        // An unmatched query shows the hint and empties the list.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void memberManager_listsMembers_removesOne_addsFromThePatientList() {
        login();
        loadPatients();
        DocPatGroup group = PatGroupDBManager.findGroupById("g1").getGroup();
        GroupMemberManagerActivity a = Robolectric.buildActivity(GroupMemberManagerActivity.class, new Intent().putExtra("bean", group)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // This screen loads its members after setup, so the count is awaited before layout.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_pat_tv));
        // Unlike the group-members screen, this screen's delete dialog is confirmed with
        // select_left_tv.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_left_tv));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, ((List<?>) server.find("patGroups", "id", "g1").get("patIds")).size());

        click(a.findViewById(R.id.add_number_tv));
        AddGroupMemberActivity add = Robolectric.buildActivity(AddGroupMemberActivity.class, next()).setup().get();
        RecyclerView list = add.findViewById(R.id.pat_rv);
        // The patient list here has more than five items, so the wait requires more than five.
        waitFor(() -> list.getAdapter().getItemCount() > 5);
        // A 4000-pixel height lays out every row, so each position gets a holder for the name
        // search below.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        // Stays -1 when no row shows the name, and the holder lookup then fails the test.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if ("赵六".equals(((TextView) item.findViewById(R.id.pat_name_tv)).getText().toString())) row = i;
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        click(add.findViewById(R.id.bar_right_tv));
        // Waiting for both conditions shows the add screen closed and the member list refreshed
        // back to two.
        waitFor(() -> add.isFinishing() && rv.getAdapter().getItemCount() == 2);
        assertTrue(((List<?>) server.find("patGroups", "id", "g1").get("patIds")).contains("p4"));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Called again before each lookup because items added or removed since the last pass need
        // a new layout to get holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        return rv;
    }

    private static void input(String text) {
        // Same steps as confirmInput, but the confirm press is idled through click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.displayName_ed)).setText(text);
        click(dialog.findViewById(R.id.dialog_povitive_tv));
    }

    @Test
    public void patGroupManager_addRenameAndDeleteGroups() {
        login();
        // arg0 "1" opens the screen for managing groups, with no patient passed.
        PatGroupManagerActivity a = Robolectric.buildActivity(PatGroupManagerActivity.class, new Intent().putExtra("arg0", "1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        click(a.findViewById(R.id.add_group_tv));
        input("黄斑");
        waitFor(() -> rv.getAdapter().getItemCount() == 4);

        // Position 1 is g1, so the rename is checked on the server row with id g1.
        click(laidOut(rv).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.modify_name_ll));
        input("白内障术后");
        waitFor(() -> "白内障术后".equals(server.find("patGroups", "id", "g1").get("groupName")));

        click(laidOut(rv).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.del_group_iv));
        // This screen's delete dialog is confirmed with select_left_tv.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_left_tv));
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // After deleting position 2, the renamed group and the new one remain on the server.
        assertEquals(Arrays.asList("白内障术后", "黄斑"), serverGroupNames());
    }

    @Test
    public void patGroupManager_picksAPatientsGroups() {
        login();
        loadPatients();
        com.app.net.res.pat.group.FollowDocpatVoResult pat = PatDBManager.findFollowDocpatById("f3");
        // arg0 "2" with a patient in bean opens the same screen for choosing that patient's
        // groups.
        PatGroupManagerActivity a = Robolectric.buildActivity(PatGroupManagerActivity.class,
                new Intent().putExtra("arg0", "2").putExtra("bean", pat)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Ticking the row at position 2 and saving is expected to put p3 in g1 and leave it out of
        // g2.
        click(laidOut(rv).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.check_iv));
        click(a.findViewById(R.id.bar_right_tv));
        waitFor(a::isFinishing);
        assertTrue(((List<?>) server.find("patGroups", "id", "g1").get("patIds")).contains("p3"));
        assertTrue(!((List<?>) server.find("patGroups", "id", "g2").get("patIds")).contains("p3"));
    }
}
