/*
 * Drives a two-level list of patient groups and their patients, in which the user ticks patients
 * while changing their grouping. Two maps shared with the caller hold the state. pats maps each
 * ticked patient id to its name, and groups maps a group id to how many of its patients are
 * ticked. Every path that changes pats also updates groups, so a group's check mark can be drawn
 * by comparing that count with the group's child count. A child click toggles one patient, the
 * group icon toggles a whole group, and setOptionAll toggles everything; the first two then call
 * pager.onOptionPat.
 */
package com.app.ui.adapter.pat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.net.res.pat.Pat;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.adapter.pat.group.SecondaryListAdapter;
import com.app.ui.bean.DataTree;
import com.app.ui.pager.pat.PatGroupOptionPager;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:修改患者分组时,患者齐全列表
 */
public class PatsGroupOptionAdapter extends SecondaryListAdapter<PatsGroupOptionAdapter.GroupViewHolder, PatsGroupOptionAdapter.ChildViewHolder> {

    private Context context;
    private PatGroupOptionPager pager;
    private List<DataTree<DocPatGroup, FollowDocpatVoResult>> dts = new ArrayList<>();
    /**
     * Total patient count supplied with the data. isOptionAll and setOptionAll treat the list as
     * fully selected when pats holds exactly this many entries.
     */
    private int patSize;
    //key = groupId, value=group里面被选中的患者数,
    private HashMap<String, Integer> groups;
    //key = patid, value=pat name;存储选择的患者
    private HashMap<String, String> pats;

    public PatsGroupOptionAdapter(PatGroupOptionPager pager, Context context, HashMap<String, Integer> groups,
                                  HashMap<String, String> pats) {
        this.context = context;
        this.pager = pager;
        this.groups = groups;
        this.pats = pats;
    }

    /**
     * dts is read back as DataTree<DocPatGroup, FollowDocpatVoResult> items, so the list must hold
     * that type. Call this before any bind or click so that dts and patSize agree.
     */
    public void setData(List dts, int patSize) {
        this.dts = dts;
        this.patSize = patSize;
        notifyNewData(this.dts);
    }

    //点击患者选中
    private void setOption(List<String> ids, FollowDocpatVoResult dt) {
        // A patient already in pats is removed, otherwise it is added. The direction is passed on
        // so that every group the patient belongs to moves its count by one, not only the group
        // that was clicked.
        boolean isDeleted;
        String patId = dt.followDocpat.id;
        if (pats.containsKey(patId)) {
            isDeleted = true;
            pats.remove(patId);
        } else {
            isDeleted = false;
            String patName = dt.getPatName();
            pats.put(patId, patName);
        }
        //更新group计数
        setUpdateGroup(ids, isDeleted);
        notifyDataSetChanged();
    }

    //更新groups的patCount
    private void setUpdateGroup(List<String> ids, boolean isDeleted) {
        Integer count;
        //选中的患者进行分组,更新groups的patCount
        for (int i = 0; i < ids.size(); i++) {
            String groupId = ids.get(i);
            count = groups.get(groupId);
            count = count == null ? 0 : count;
            count = isDeleted ? count - 1 : count + 1;
            // Counts never drop below 0, so decrementing a group that has no entry stores 0.
            count = count < 0 ? 0 : count;

            groups.put(groupId, count);
        }
    }

    //全选和全不选
    public void setOptionAll() {
        //全选已选中,点击则全不选;
        if (pats.size() == patSize) {
            // Both maps are cleared together. Every group count lookup then returns null, which
            // onGroupData draws as unchecked.
            pats.clear();
            groups.clear();
            notifyDataSetChanged();
        } else {//非全选则变为全选

            for (int i = 0; i < dts.size(); i++) {
                DataTree<DocPatGroup, FollowDocpatVoResult> dt = dts.get(i);
                DocPatGroup group = dt.getGroupItem();
                // This local list shadows the pats field, so the field is written through
                // this.pats below.
                List<FollowDocpatVoResult> pats = dt.getSubItems();
                int patCount = pats.size();

                for (int j = 0; j < patCount; j++) {

                    FollowDocpatVoResult pat = pats.get(j);
                    String patId = pat.followDocpat.id;
                    String patName = pat.getPatName();
                    this.pats.put(patId, patName);
                }

                // Each group's count is set to its full child count, overwriting any partial
                // count. A patient who appears in several groups is stored once in pats, but each
                // of those groups counts them.
                this.groups.put(group.getId(), patCount);
            }
            notifyDataSetChanged();
        }
    }

    //判断当前列表是否全选
    public boolean isOptionAll() {
        return pats.size() == patSize;
    }

    class GroupOptionClickListener implements View.OnClickListener {

        int position;

        public GroupOptionClickListener(int groupPosition) {
            this.position = groupPosition;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.group_option_iv) {

                DataTree<DocPatGroup, FollowDocpatVoResult> dtTree = dts.get(position);
                String groupId = dtTree.getGroupItem().getId();
                List<FollowDocpatVoResult> pats = dtTree.getSubItems();
                int patCount = pats.size();
                // The group counts as fully ticked only when its stored count equals its child
                // count. For a group with 3 patients and a count of 1, isOption is false and the
                // click ticks the other patients.
                boolean isOption = groups.get(groupId) == null ? false : groups.get(groupId) == patCount;

                for (int i = 0; i < patCount; i++) {

                    FollowDocpatVoResult dt = pats.get(i);
                    String patId = dt.followDocpat.id;
                    String patName = dt.getPatName();
                    boolean optionPat = PatsGroupOptionAdapter.this.pats.containsKey(patId);

                    if (isOption) {
                        PatsGroupOptionAdapter.this.pats.remove(patId);
                    } else {
                        PatsGroupOptionAdapter.this.pats.put(patId, patName);
                    }
                    //此处的步骤: 1-患者已经选中并且全部选中;2-只选择了此患者(未全选) 时,不进入此方法;
                    if (!optionPat || isOption) {
                        List<String> ids = dt.getGroupIds();
                        //更新group的patCount
                        setUpdateGroup(ids, isOption);
                    }
                }

                //组中无患者时,手动处理
                if (patCount == 0 && isOption) {
                    PatsGroupOptionAdapter.this.groups.remove(groupId);
                }
                if (patCount == 0 && !isOption) {
                    PatsGroupOptionAdapter.this.groups.put(groupId, 0);
                }

                notifyDataSetChanged();
                pager.onOptionPat();
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder groupViewHolder(ViewGroup parent) {
        View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_option, parent, false);
        return new GroupViewHolder(groupView);
    }

    @Override
    public void onGroupData(RecyclerView.ViewHolder groupViewHolder, int groupPosition) {
        DocPatGroup group = dts.get(groupPosition).getGroupItem();
        GroupViewHolder groupHolder = (GroupViewHolder) groupViewHolder;
        groupHolder.groupNameTv.setText(group.groupName);
        groupHolder.groupSizeTv.setText(group.memberCount + "");
        groupHolder.groupOptionIv.setOnClickListener(new GroupOptionClickListener(groupPosition));

        //折叠和打开item
        boolean b = getGroupItemStatus(groupPosition);
        if (b) {
            groupHolder.expandIv.setImageResource(R.drawable.expand_yes);
        } else {
            groupHolder.expandIv.setImageResource(R.drawable.expand_no);
        }
        List<FollowDocpatVoResult> pats = dts.get(groupPosition).getSubItems();
        int patCount = pats.size();
        //groupId中是否有被选中的患者
        Integer patSize = groups.get(group.getId());

        // The group check mark is off when there is no entry or the ticked count is below the
        // child count, and on when the two are equal.
        if (patSize == null || patSize < patCount) {

            groupHolder.groupOptionIv.setSelected(false);
        }
        if (patSize != null && patSize == patCount) {
            groupHolder.groupOptionIv.setSelected(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder childViewHolder(ViewGroup parent) {
        View patView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pat_group, parent, false);
        return new ChildViewHolder(patView);
    }

    @Override
    public void onChildData(RecyclerView.ViewHolder childViewHolder, int groupPosition, int position) {
        FollowDocpatVoResult dt = dts.get(groupPosition).getSubItems().get(position);
        Pat pat = dt.userPat;
        // A default avatar chosen by gender serves as the placeholder while patAvatar loads.
        int avatarRes = DefaultAvatars.getPatientAvatarRes(pat.patGender);
        ChildViewHolder childHolder = (ChildViewHolder) childViewHolder;
        ImageLoader.loadWithPlaceholder(context, pat.patAvatar, avatarRes, childHolder.patHeadIv);

        childHolder.patNameTv.setText(dt.getPatName());
        childHolder.patAgeTv.setText(pat.getPatAge() + "岁");

        TextView patVipTv = childHolder.patVipTv;
        if (dt.followDocpat.vipStatus) {
            patVipTv.setVisibility(View.VISIBLE);
        } else {
            patVipTv.setVisibility(View.GONE);
        }

        String patId = dt.followDocpat.id;
        // The tick mirrors membership in pats, keyed by followDocpat.id like every other path in
        // this adapter.
        boolean optionPat = pats.containsKey(patId);
        childHolder.patOptionIv.setSelected(optionPat);
    }

    @Override
    public void onGroupClick(Boolean isExpand, GroupViewHolder expandHolder, int position) {
        //组被点击时,更新所有数据
        notifyDataSetChanged();
    }

    @Override
    public void onChildClick(ChildViewHolder holder, int groupPosition, int position) {
        // Group and child positions are resolved against the current dts at click time. The toggle
        // is then reported through pager.onOptionPat.
        FollowDocpatVoResult dt = dts.get(groupPosition).getSubItems().get(position);
        List<String> groupIds = dt.getGroupIds();
        setOption(groupIds, dt);
        pager.onOptionPat();
    }

    //添加group的ViewHolder
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView expandIv;
        TextView groupNameTv, groupSizeTv;
        ImageView groupOptionIv;

        public GroupViewHolder(View itemView) {
            super(itemView);

            expandIv = (ImageView) itemView.findViewById(R.id.expand_iv);
            groupNameTv = (TextView) itemView.findViewById(R.id.group_name_tv);
            groupSizeTv = (TextView) itemView.findViewById(R.id.group_size_tv);
            groupOptionIv = (ImageView) itemView.findViewById(R.id.group_option_iv);

        }
    }

    //添加患者的ViewHolder
    public class ChildViewHolder extends RecyclerView.ViewHolder {

        ImageView patOptionIv;
        ImageView patHeadIv;
        TextView patNameTv, patAgeTv, patVipTv;

        public ChildViewHolder(View itemView) {
            super(itemView);

            patOptionIv = (ImageView) itemView.findViewById(R.id.pat_option_iv);
            patHeadIv = (ImageView) itemView.findViewById(R.id.pat_head_iv);
            patNameTv = (TextView) itemView.findViewById(R.id.pat_name_tv);
            patAgeTv = (TextView) itemView.findViewById(R.id.pat_age_tv);
            patVipTv = (TextView) itemView.findViewById(R.id.pat_vip_tv);
        }
    }

}
