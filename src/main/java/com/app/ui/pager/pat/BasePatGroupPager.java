/*
 * Shows patient groups, each with its patients, in a RecyclerView inside a pull-to-refresh layout.
 * Pulling to refresh, or calling doRequest, asks PatGroupListManager for a forced remote refresh.
 * The result of that refresh is not read here, so subclasses call loadingData to reload from the
 * database. loadingData reads the groups from PatGroupDBManager and builds one DataTree per group,
 * pairing the group with its patients with VIP patients first. It then passes the list to the
 * onGroupData hook, which does nothing in this class.
 */
package com.app.ui.pager.pat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.bean.DataTree;
import com.app.ui.bean.TabPatGroup;
import com.app.ui.pager.BasePager2;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class BasePatGroupPager extends BasePager2 implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout patRefreshlayout;
    @BindView(R.id.edit_group_ll)
    LinearLayout editGroupLl;

    public BasePatGroupPager(BaseActivity baseActivity) {
        super(baseActivity, true);

    }

    @Override
    protected View onViewCreated() {
        View v = View.inflate(baseActivity, R.layout.pat_group_pager, null);
        // Fills rv, patRefreshlayout and editGroupLl from the inflated view, so none of them can
        // be used before this call.
        ButterKnife.bind(this, v);
        patRefreshlayout.setColorSchemeColors(0xff0fbdff);
        patRefreshlayout.setOnRefreshListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(baseActivity);
        rv.setLayoutManager(lm);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        rv.setHasFixedSize(true);
        return v;
    }

    @Override
    public void doRequest() {
        PatGroupListManager.getInstance().forceRemote().refresh();
    }


    protected void loadingData() {
        Logger.log("PatGroupPager","去数据库获取");
        List<TabPatGroup> defData = PatGroupDBManager.loadGroups();
        // With no cached groups, setGroupData is skipped entirely, so onGroupData is not called
        // and the adapter keeps whatever it showed before.
        if (defData == null || defData.size() == 0) {
            loadingSucceed(true);
        } else {
            setGroupData(defData);
            loadingSucceed();
        }
    }

    @Override
    public void onRefresh() {
        doRequest();
    }

    private void setGroupData(List<TabPatGroup> groups) {
        List<DataTree<DocPatGroup, FollowDocpatVoResult>> list = new ArrayList<DataTree<DocPatGroup, FollowDocpatVoResult>>();
        // A null list is treated as empty, so onGroupData still receives an empty list rather than
        // null.
        if (groups == null) {
            groups = new ArrayList<TabPatGroup>();
        }
        for (int i = 0; i < groups.size(); i++) {
            TabPatGroup pg = groups.get(i);
            DocPatGroup g = pg.getGroup();
            // Runs one database query per group, so the cost grows with the number of groups.
            List<FollowDocpatVoResult> c = getPats(g.id);
            DataTree<DocPatGroup, FollowDocpatVoResult> t = new DataTree<DocPatGroup, FollowDocpatVoResult>(g, c);
            list.add(t);
        }
        onGroupData(list);
    }


    /**
     * Splits the patients into two lists while keeping their order within each, e.g. [A normal, B
     * vip, C normal, D vip] becomes [B, D, A, C].
     */
    private List<FollowDocpatVoResult> getPats(String id) {
        List<FollowDocpatVoResult> pats = PatDBManager.searchFollowDocpats(id);
        List<FollowDocpatVoResult> vipPats = new ArrayList<FollowDocpatVoResult>();
        List<FollowDocpatVoResult> normalPats = new ArrayList<FollowDocpatVoResult>();
        for (int i = 0; i < pats.size(); i++) {
            FollowDocpatVoResult temp = pats.get(i);

            if (temp.followDocpat.vipStatus) {
                vipPats.add(temp);
            } else {
                normalPats.add(temp);
            }
        }
        vipPats.addAll(normalPats);
        return vipPats;
    }

    /**
     * Hook with no default behaviour, called once per successful database load; subclasses
     * override it to hand the tree list to their adapter.
     */
    protected void onGroupData(List<DataTree<DocPatGroup, FollowDocpatVoResult>> list){}

}
