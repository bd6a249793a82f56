/*
 * Checks the patient screens against the test server's data. The list pager loads only on a pull
 * and shows VIP patients first, then all patients A to Z, under a header with the count. The
 * groups pager loads on its own, expands a group inline when it is tapped, and adds groups through
 * a dialog. Both screens open patient details with the same extras. RecyclerView rows exist only
 * after layout, so the group tests lay the view out before every row lookup.
 */
package com.app.ui.pager.pat;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.adapter.pat.BasePatsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatientsTest extends ScreenTestSupport {

    /**
     * The ListView wraps its adapter in a HeaderViewListAdapter because of the count header, so
     * the app's adapter is unwrapped to read rows by their data index.
     */
    private static BasePatsAdapter adapter(RefreshMoreList list) {
        return (BasePatsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String name(BasePatsAdapter adapter, int i) {
        return ((PatDetails) adapter.getItem(i)).getName();
    }

    @Test
    public void patientList_pullToRefreshLoadsVipsFirstThenAtoZWithCount() {
        login();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PatListPager pager = new PatListPager(host);
        host.setContentView(pager.getView());
        RefreshMoreList list = pager.patsLayout.getListView();
        // Nothing loads until a pull, so the adapter starts out empty.
        assertEquals(0, adapter(list).getCount());

        // The pull is triggered by calling onRefresh directly.
        list.onRefresh();
        // There are 7 rows for 5 patients: the 2 VIPs, 陈七 and 张三, head the list and appear again
        // in the A-Z part, as 陈七 at rows 0 and 2 shows.
        waitFor(() -> adapter(list).getCount() == 7);
        BasePatsAdapter adapter = adapter(list);
        assertEquals("陈七", name(adapter, 0));
        assertEquals("张三", name(adapter, 1));
        assertTrue(((PatDetails) adapter.getItem(1)).isVip());
        // The A-Z part is ordered by pinyin initial: 陈 under C, 李 under L, 王 under W.
        assertEquals("陈七", name(adapter, 2));
        assertEquals("李老师", name(adapter, 3));
        assertEquals("王五", name(adapter, 4));
        // Position 0 of the wrapping adapter is the header, which counts distinct patients (5),
        // not rows (7).
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("共5位患者", header.getText().toString());

        // Position 1 of the ListView is data row 0, 陈七, because the header takes position 0.
        list.performItemClick(null, 1, 0);
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("arg0"));
        assertEquals("f5", details.getStringExtra("arg1"));
    }

    /**
     * RecyclerView creates view holders only during layout, so it is measured and laid out at a
     * fixed 800x2000 before rows are looked up; a click that changes the rows needs another pass.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 2000);
    }

    /**
     * A position that is not laid out gives a null holder, and this lookup then fails with a
     * NullPointerException.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void groupsTab_listsGroupsWithCounts_expandShowsVipFirst_patientOpensDetails() {
        login();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PatGroupPager pager = new PatGroupPager(host);
        host.setContentView(pager.getView());
        RecyclerView rv = pager.rv;
        // Waits for the three groups to arrive from the server before the first layout.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        layout(rv);
        assertEquals("未分组", rowText(rv, 0, R.id.group_name_tv));
        // The ungrouped row comes first and shows its size as text, here 2.
        assertEquals("2", rowText(rv, 0, R.id.group_size_tv));
        assertEquals("白内障", rowText(rv, 1, R.id.group_name_tv));
        assertEquals("青光眼", rowText(rv, 2, R.id.group_name_tv));

        // Tapping a group expands it in place: 3 group rows plus its 2 patients make 5 items.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Inside the group the VIP 陈七 comes before 赵六.
        assertEquals("陈七", rowText(rv, 1, R.id.pat_name_tv));
        assertEquals("赵六", rowText(rv, 2, R.id.pat_name_tv));
        // Position 1 is the first patient under the expanded group, so details open for f5, the
        // same patient as in the list test.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("f5", details.getStringExtra("arg1"));
    }

    @Test
    public void groupsTab_addGroup_emptyNameRefused_newGroupSurvivesRefresh() {
        login();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PatGroupPager pager = new PatGroupPager(host);
        host.setContentView(pager.getView());
        RecyclerView rv = pager.rv;
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // The add button opens a dialog; its positive button is first pressed with the name field
        // empty, which gives a toast and adds nothing.
        pager.getView().findViewById(R.id.add_group_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_povitive_tv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.displayName_ed)).setText("黄斑");
        dialog.findViewById(R.id.dialog_povitive_tv).performClick();
        // The new group shows at once (3 to 4 items), and the server's table holds the name as
        // well.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("黄斑", server.table("patGroups").get(2).get("groupName"));

        // After a refresh the group is still in row 3, so it was saved on the server and not only
        // added to the list.
        pager.onRefresh();
        settle();
        layout(rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("黄斑", rowText(rv, 3, R.id.group_name_tv));
    }
}
