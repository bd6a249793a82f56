/*
 * Shows patient groups as an expandable list, with each group row followed by its patients, for
 * browsing rather than picking. The dts list of DataTree pairs is the single source for both
 * levels. Each mutator (replace members, add, delete, rename, reorder) edits dts and then passes
 * it to notifyNewData so the base adapter rebuilds its rows. Clicks only navigate: the manage icon
 * opens GroupPatsActivity with the group, and a patient row opens PatDetailsActivity with that
 * patient's id.
 */
package com.app.ui.adapter.pat.group;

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
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.activity.pats.group.GroupPatsActivity;
import com.app.ui.bean.DataTree;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:分组列表,包含分组和组内患者
 */
public class GroupsAdapter extends SecondaryListAdapter<GroupsAdapter.GroupItemViewHolder, GroupsAdapter.SubItemViewHolder> {
  private List<DataTree<DocPatGroup, FollowDocpatVoResult>> dts = new ArrayList<>();

  private Context context;

  public GroupsAdapter(Context context) {
    this.context = context;
  }

  public void setData(List dts) {
    this.dts = dts;
    notifyNewData(this.dts);
  }

  /**
   * Only the first group whose id matches gets the new patient list. An unknown id changes
   * nothing, but the rows are still rebuilt.
   */
  public void setGroupUpdate(String groupId, List<FollowDocpatVoResult> pats) {
    for (int i = 0; i < dts.size(); i++) {
      DataTree<DocPatGroup, FollowDocpatVoResult> dt = dts.get(i);
      if (groupId.equals(dt.getGroupItem().getId())) {
        dt.setSubItems(pats);
        break;
      }
    }
    notifyNewData(dts);
  }

  public void setGroupAdd(DocPatGroup group) {
    // dts is null if setData was given null, so it is recreated before the new group is appended
    // with an empty patient list.
    if (dts == null) {
      dts = new ArrayList<>();
    }
    List<FollowDocpatVoResult> pats = new ArrayList<>();
    DataTree<DocPatGroup, FollowDocpatVoResult> dt = new DataTree<>(group, pats);
    dts.add(dt);
    notifyNewData(dts);
  }

  public void setGroupDelete(DocPatGroup group) {
    String id = group.getId();
    for (int i = 0; i < dts.size(); i++) {
      DataTree<DocPatGroup, FollowDocpatVoResult> dt = dts.get(i);
      if (id.equals(dt.getGroupItem().getId())) {
        // Breaking right after remove stops the loop from reading the shifted list with a stale
        // index.
        dts.remove(i);
        break;
      }
    }
    notifyNewData(dts);
  }

  public void setGroupUpdate(DocPatGroup newGroup) {
    String id = newGroup.getId();
    for (int i = 0; i < dts.size(); i++) {
      DataTree<DocPatGroup, FollowDocpatVoResult> dt = dts.get(i);
      DocPatGroup group = dt.getGroupItem();
      if (id.equals(group.getId())) {
        // Only the name is copied onto the existing group object; its patients and other fields
        // stay as they are.
        group.groupName = newGroup.getGroupName();
        break;
      }
    }
    notifyNewData(dts);
  }

  /**
   * sorts maps each group id to its new index. Every current group id must be present with a
   * distinct index below sorts.size(): a missing id fails when its null is unboxed, and a larger
   * index falls outside the array. For dts [a, b] and sorts {a=1, b=0}, a goes to slot 1 and b to
   * slot 0, giving [b, a]. A slot that no group fills stays null in the new list.
   */
  public void setGroupSort(HashMap<String, Integer> sorts) {
    int groupSize = sorts.size();
    DataTree<DocPatGroup, FollowDocpatVoResult>[] dts = new DataTree[groupSize];
    for (int i = 0; i < this.dts.size(); i++) {
      DataTree<DocPatGroup, FollowDocpatVoResult> dt = this.dts.get(i);
      DocPatGroup group = dt.getGroupItem();
      String id = group.getId();
      Integer val = sorts.get(id);
      int position = val;
      dts[position] = dt;
    }

    List<DataTree<DocPatGroup, FollowDocpatVoResult>> newDts = new ArrayList<>();
    for (int i = 0; i < dts.length; i++) {
      newDts.add(dts[i]);
    }
    this.dts = newDts;
    notifyNewData(this.dts);
  }

  //群主
  class GroupManagerClickListener implements View.OnClickListener {

    int groupPosition;

    public GroupManagerClickListener(int groupPosition) {
      this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.group_manager_iv) {
        // groupPosition is captured at bind time and looked up in the current dts when the click
        // happens.
        DocPatGroup group = dts.get(groupPosition).getGroupItem();
        ActivityNavigator.startActivity(GroupPatsActivity.class, group);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder groupViewHolder(ViewGroup parent) {
    View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
    return new GroupItemViewHolder(groupView);
  }

  @Override
  public RecyclerView.ViewHolder childViewHolder(ViewGroup parent) {
    View patView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pat_group, parent, false);
    // This is the same patient row layout that PatsGroupOptionAdapter uses. Its check box is
    // hidden because this list has no selection.
    patView.findViewById(R.id.pat_option_iv).setVisibility(View.GONE);

    return new SubItemViewHolder(patView);
  }

  @Override
  public void onGroupData(RecyclerView.ViewHolder groupViewHolder, int groupPosition) {
    DocPatGroup group = dts.get(groupPosition).getGroupItem();

    //第一组不显示管理按钮
    if (groupPosition == 0) {
      ((GroupItemViewHolder) groupViewHolder).groupManagerIv.setVisibility(View.GONE);
    } else {
      ((GroupItemViewHolder) groupViewHolder).groupManagerIv.setVisibility(View.VISIBLE);
    }
    GroupItemViewHolder groupHolder = (GroupItemViewHolder) groupViewHolder;
    groupHolder.groupNameTv.setText(group.groupName);
    groupHolder.groupSizeTv.setText(group.memberCount + "");
    groupHolder.groupManagerIv.setOnClickListener(new GroupManagerClickListener(groupPosition));

    // The arrow icon follows the base adapter's expanded state for this group, which is why
    // onGroupClick redraws every row.
    boolean b = getGroupItemStatus(groupPosition);
    if (b) {
      groupHolder.expandIv.setImageResource(R.drawable.expand_yes);
    } else {
      groupHolder.expandIv.setImageResource(R.drawable.expand_no);
    }
  }

  @Override
  public void onChildData(RecyclerView.ViewHolder childViewHolder, int groupPosition, int position) {
    FollowDocpatVoResult dt = dts.get(groupPosition).getSubItems().get(position);
    Pat pat = dt.userPat;
    int avatarRes = DefaultAvatars.getPatientAvatarRes(pat.patGender);
    SubItemViewHolder childHolder = (SubItemViewHolder) childViewHolder;
    ImageLoader.loadWithPlaceholder(context, pat.patAvatar, avatarRes, childHolder.patHeadIv);

    childHolder.patNameTv.setText(dt.getPatName());
    childHolder.patAgeTv.setText(pat.getPatAge() + "岁");

    TextView patVipTv = childHolder.patVipTv;
    // Both branches set visibility because a recycled row may still carry the previous patient's
    // state.
    if (dt.followDocpat.vipStatus) {
      patVipTv.setVisibility(View.VISIBLE);
    } else {
      patVipTv.setVisibility(View.GONE);
    }
  }

  @Override
  public void onGroupClick(Boolean isExpand, GroupItemViewHolder expandHolder, int position) {
    //组被点击时,更新所有数据
    notifyDataSetChanged();
  }

  @Override
  public void onChildClick(SubItemViewHolder holder, int groupPosition, int position) {
    FollowDocpatVoResult dt = dts.get(groupPosition).getSubItems().get(position);
    String id = dt.followDocpat.id;
    // Opens patient details with the fixed argument "2" followed by the patient id.
    ActivityNavigator.startActivity(PatDetailsActivity.class, "2", id);
  }

  //添加group的ViewHolder
  public static class GroupItemViewHolder extends RecyclerView.ViewHolder {

    ImageView expandIv;
    TextView groupNameTv, groupSizeTv;
    ImageView groupManagerIv;

    public GroupItemViewHolder(View itemView) {
      super(itemView);

      expandIv = (ImageView) itemView.findViewById(R.id.expand_iv);
      groupNameTv = (TextView) itemView.findViewById(R.id.group_name_tv);
      groupSizeTv = (TextView) itemView.findViewById(R.id.group_size_tv);
      groupManagerIv = (ImageView) itemView.findViewById(R.id.group_manager_iv);
    }
  }

  //添加患者的ViewHolder
  public static class SubItemViewHolder extends RecyclerView.ViewHolder {

    ImageView patHeadIv;
    TextView patNameTv, patAgeTv, patVipTv;

    public SubItemViewHolder(View itemView) {
      super(itemView);

      patHeadIv = (ImageView) itemView.findViewById(R.id.pat_head_iv);
      patNameTv = (TextView) itemView.findViewById(R.id.pat_name_tv);
      patAgeTv = (TextView) itemView.findViewById(R.id.pat_age_tv);
      patVipTv = (TextView) itemView.findViewById(R.id.pat_vip_tv);
    }
  }

}
