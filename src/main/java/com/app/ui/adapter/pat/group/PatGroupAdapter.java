/*
 * Drives a two-level expandable list of a doctor's patient groups. Each DataTree pairs a
 * DocPatGroup header with its FollowDocpatVoResult members, and the SecondaryListAdapter base
 * calls back to create and bind header and member rows by index into dts. setData and addGroup
 * replace or extend that list and pass it back to the base through notifyNewData. Header rows show
 * the group's name, member count and expand state, and open the member manager screen; member rows
 * show avatar, name, age and a VIP badge, and open the patient's details.
 */
package com.app.ui.adapter.pat.group;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utiles.image.ImageLoader;
import com.app.utils.other.ActivityUtils;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.DocPatGroupVo;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.activity.me.pat.details.PatDetailsActivity;
import com.app.ui.activity.pat.group.GroupMemberManagerActivity;
import com.app.ui.bean.DataTree;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class PatGroupAdapter extends SecondaryListAdapter<PatGroupAdapter.GroupItemViewHolder, PatGroupAdapter.SubItemViewHolder> {

    /**
     * Group trees in display order. Every positional lookup in the bind and click callbacks
     * indexes into this list, so it must stay in step with what notifyNewData was last given.
     */
    private List<DataTree<DocPatGroup, FollowDocpatVoResult>> dts = new ArrayList<>();
    private Context context;
    private LinearLayoutManager manager;
    private RecyclerView recyclerView;

    public PatGroupAdapter(Context context, LinearLayoutManager manager,RecyclerView mRecyclerView) {
        this.context = context;
        this.manager=manager;
        this.recyclerView=mRecyclerView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show up here after the next refresh. The raw List type means its elements are not checked to
     * be DataTree.
     */
    public void setData(List list) {
        dts = list;
        notifyNewData(dts);
    }

    /**
     * Appends a new group with an empty member list. With a null group it builds a placeholder
     * named default_group_name with a member count of 0. A null dts is replaced by a fresh list
     * first, so this also works before setData.
     */
    public void addGroup(DocPatGroup docPatGroup, String default_group_name) {

        DocPatGroupVo docPatGroupVo = new DocPatGroupVo();
        if (docPatGroup == null) {
            docPatGroupVo.docPatGroup = new DocPatGroup();
            docPatGroupVo.followDocpatDTOs = new ArrayList<>();
            docPatGroupVo.docPatGroup.groupName = default_group_name;
            docPatGroupVo.docPatGroup.memberCount = 0;
        } else {
            docPatGroupVo.docPatGroup = docPatGroup;
            docPatGroupVo.followDocpatDTOs = new ArrayList<>();
        }

        if (dts == null) {
            dts = new ArrayList<>();
        }
        // The header and member list are taken from the wrapper just filled in above.
        dts.add(new DataTree(docPatGroupVo.docPatGroup, docPatGroupVo.followDocpatDTOs));
        notifyNewData(dts);

    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pat_group, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder viewHolder, int groupItemPosition) {
        GroupItemViewHolder holder = (GroupItemViewHolder) viewHolder;
        DocPatGroup group = dts.get(groupItemPosition).getGroupItem();
        // The first group gets no manage icon, so only groups from index 1 on can open the member
        // manager.
        if (groupItemPosition == 0) {
            holder.groupManagerIv.setVisibility(View.GONE);
        } else {
            holder.groupManagerIv.setVisibility(View.VISIBLE);
        }
        holder.groupNameTv.setText(group.groupName);
        // Shows the group's stored memberCount rather than counting the loaded members; appending
        // an empty string turns the int into text.
        holder.groupSizeTv.setText(group.memberCount + "");
        // A new listener capturing this bind's position is set on each bind, so a rebound row
        // always opens the group at its latest index.
        holder.groupManagerIv.setOnClickListener(new GroupManagerClickListener(groupItemPosition));
        // The arrow image follows the base class's open state for this group.
        if (getGroupItemStatus(groupItemPosition)) {
            holder.expandIv.setImageResource(R.drawable.expand_yes);
        } else {
            holder.expandIv.setImageResource(R.drawable.expand_no);
        }
    }

    /**
     * Opens GroupMemberManagerActivity with the DocPatGroup at the captured position, and reacts
     * only to the manage icon's id.
     */
    class GroupManagerClickListener implements View.OnClickListener {
        int position;

        public GroupManagerClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.group_manager_iv:
                    ActivityUtils.startActivity(GroupMemberManagerActivity.class, dts.get(position).getGroupItem());
                    break;
            }
        }
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder viewHolder, int groupItemPosition, int subItemPosition) {
        SubItemViewHolder subItemViewHolder = (SubItemViewHolder) viewHolder;
        // Member rows are addressed by group index, then by index within that group's member list.
        FollowDocpatVoResult followDocpatDTO = dts.get(groupItemPosition).getSubItems().get(subItemPosition);
        Pat pat = followDocpatDTO.userPat;
        int gender = DefaultAvatars.getPatientAvatarRes(pat.patGender);
        ImageLoader.loadImage(context, pat.patAvatar, gender, subItemViewHolder.patHeadIv);
        subItemViewHolder.patNameTv.setText(followDocpatDTO.getPatName());
        // The age text gets the 岁 unit appended.
        subItemViewHolder.patAgeTv.setText(pat.getPatAge() + "岁");
        // followDocpat must be non-null; its patVip flag shows the VIP label, and GONE hides it so
        // it takes no space.
        if (followDocpatDTO.followDocpat.patVip) {
            subItemViewHolder.patVipTv.setVisibility(View.VISIBLE);
        } else {
            subItemViewHolder.patVipTv.setVisibility(View.GONE);
        }
    }

    /**
     * A full refresh so the clicked header's arrow is redrawn from the new expand state.
     */
    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder groupItemViewHolder, int groupItemPosition) {
        notifyDataSetChanged();
    }

    @Override
    public void onSubItemClick(SubItemViewHolder subItemViewHolder, int groupItemPosition, int subItemPosition) {
        // Opens the patient details screen with the constant "2" and the follow record's id as
        // extras.
        ActivityUtils.startActivity(PatDetailsActivity.class, "2", dts.get(groupItemPosition).getSubItems().get(subItemPosition).followDocpat.id);
    }

    /**
     * Looks up the header row's views once per inflation so binding reuses them.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        ImageView expandIv;
        TextView groupNameTv;
        TextView groupSizeTv;
        ImageView groupManagerIv;

        public GroupItemViewHolder(View view) {
            super(view);
            expandIv = (ImageView) view.findViewById(R.id.expand_iv);
            groupNameTv = (TextView) view.findViewById(R.id.group_name_tv);
            groupSizeTv = (TextView) view.findViewById(R.id.group_size_tv);
            groupManagerIv = (ImageView) view.findViewById(R.id.group_manager_iv);
        }
    }


    /**
     * Looks up the member row's views once per inflation so binding reuses them.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        ImageView patHeadIv;
        TextView patNameTv;
        TextView patAgeTv;
        TextView patVipTv;

        public SubItemViewHolder(View view) {
            super(view);
            patHeadIv = (ImageView) view.findViewById(R.id.pat_head_iv);
            patNameTv = (TextView) view.findViewById(R.id.pat_name_tv);
            patAgeTv = (TextView) view.findViewById(R.id.pat_age_tv);
            patVipTv = (TextView) view.findViewById(R.id.pat_vip_tv);
        }
    }
}
