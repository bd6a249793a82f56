/*
 * Lists a doctor's patient groups in one of two modes set by type. In mode 1, each row offers
 * rename and delete, which are passed to a GroupActionListener, and the check box is hidden. In
 * mode 2, rows act as check boxes for choosing groups, with rename, delete and drag controls
 * hidden. Checked groups live in optionPats keyed by id: showSelectPat seeds it from idSelectList,
 * and selectGroup keeps the first row (treated as the no-group entry) from being checked together
 * with real groups. getSelectId turns the result into one id string.
 */
package com.app.ui.adapter.pat.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.net.res.pat.group.DocPatGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatGroupManagerAdapter extends BaseQuickAdapter<DocPatGroup> {
    /**
     * Values of type that pick the management mode and the selection mode respectively.
     */
    private final int PAT_GROUP_LIST = 1;
    private final int PAT_IN_GROUP = 2;
    /**
     * Id of the no-group row; when that row is checked, getSelectId reports "0".
     */
    public final String NO_GROUP_ID = "no_group_id";
    /**
     * Reassigned on every convert call, so these hold the views of whichever row was bound last.
     */
    TextView groupNameTv;
    TextView groupNumTv;
    ImageView checkIv;
    ImageView delGroupIv;
    ImageView touchBarIv;
    ImageView nextIv;
    private int type = -1;
    /**
     * Ids that should start out checked; they are read only by showSelectPat.
     */
    List<String> idSelectList = new ArrayList<>();

    /**
     * Currently checked groups keyed by id, so toggling is a map lookup and a group cannot be
     * checked twice; convert reads it to set each check box.
     */
    private HashMap<String, DocPatGroup> optionPats = new HashMap<>();

    public PatGroupManagerAdapter(int type, List<String> list) {
        super(R.layout.item_pat_group_name, null);
        this.type = type;
        this.idSelectList = list == null ? new ArrayList<String>() : list;


    }

    /**
     * Drops all checks without refreshing; the check boxes update only after a later notify.
     */
    public void clearOptionPats() {
        if (optionPats != null) {
            optionPats.clear();
        }
    }

    /**
     * Returns group ids in display order. A null data list is replaced by an empty one and yields
     * an empty result.
     */
    public List<String> getIdlist() {
        List<String> idList = new ArrayList<>();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        for (int i = 0; i < mData.size(); i++) {
            idList.add(mData.get(i).id);
        }
        return idList;
    }

    /**
     * Removes the first group whose id equals id. A null or empty id is ignored, but an id with no
     * match still refreshes the whole list.
     */
    public void deleteGroupItem(String id) {
        if (!TextUtils.isEmpty(id)) {
            int index = -1;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).id.equals(id)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mData.remove(index);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Checks every loaded group whose id is in idSelectList, adding to any existing checks. If
     * none match and the first row's id is NO_GROUP_ID, that row is checked instead, so the list
     * needs at least one item.
     */
    public void showSelectPat() {
        List<DocPatGroup> groupList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            DocPatGroup group = getItem(i);
            if (idSelectList.contains(group.id)) {
                groupList.add(group);
            }
        }

        if (groupList.size() != 0) {
            for (int i = 0; i < groupList.size(); i++) {
                DocPatGroup group = groupList.get(i);
                optionPats.put(group.id, group);
            }
        } else {
            if (getItem(0).id.equals(NO_GROUP_ID)) {
                optionPats.put(getItem(0).id, getItem(0));
            }

        }
        notifyDataSetChanged();

    }

    public String getSelectId() {
        String id = "";
        // Needs at least one checked group. With the no-group entry checked the result is "0";
        // otherwise ids are joined with a trailing comma, e.g. checked a and b give "a,b,". The
        // map's iteration order decides which entry comes first and the order of the ids.
        if (selectItemLsit().get(0).id.equals(NO_GROUP_ID)) {
            //不分组的
            id = "0";
        } else {
            for (int i = 0; i < selectItemLsit().size(); i++) {
                id += selectItemLsit().get(i).id + ",";
            }
        }
        return id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DocPatGroup item) {
        // The adapter position is captured here and handed to each listener, which maps it to a
        // data index by mode.
        int position = helper.getAdapterPosition();
        delGroupIv = (ImageView) helper.getView(R.id.del_group_iv);
        delGroupIv.setOnClickListener(new ItemClickListener(position));
        helper.getView(R.id.modify_name_ll).setOnClickListener(new ItemClickListener(position));
        checkIv = (ImageView) helper.getView(R.id.check_iv);
        checkIv.setOnClickListener(new ItemClickListener(position));
        // Check state comes only from optionPats, so it is correct for recycled rows after any
        // notify.
        checkIv.setSelected(optionPats.containsKey(item.id) ? true : false);
        groupNameTv = (TextView) helper.getView(R.id.group_name_tv);
        groupNumTv = (TextView) helper.getView(R.id.group_num_tv);
        touchBarIv = (ImageView) helper.getView(R.id.touch_bar_iv);
        nextIv = (ImageView) helper.getView(R.id.next_iv);
        groupNameTv.setText(item.groupName);
        groupNumTv.setText(item.memberCount + "");
        // Mode 1 hides the check box; mode 2 hides the arrow, drag handle and delete icon.
        // INVISIBLE keeps their space in the row.
        if (type == PAT_GROUP_LIST) {
            checkIv.setVisibility(View.INVISIBLE);
        }
        if (type == PAT_IN_GROUP) {
            nextIv.setVisibility(View.INVISIBLE);
            touchBarIv.setVisibility(View.INVISIBLE);
            delGroupIv.setVisibility(View.INVISIBLE);
        }

    }

    class ItemClickListener implements View.OnClickListener {
        DocPatGroup group;
        private int position;

        public ItemClickListener(int position) {
            this.position = position;

        }


        @Override
        public void onClick(View v) {
            if (type == PAT_GROUP_LIST) {
                // In mode 1 the data index is one below the adapter position, e.g. adapter
                // position 3 reads getData().get(2); mode 2 uses the position directly.
                group = getData().get(position - 1);
            }
            if (type == PAT_IN_GROUP) {
                group = getData().get(position);
            }
            // Toggles the tapped group, then selectGroup enforces the no-group rule. With only the
            // no-group row checked, tapping g2 at position 2 gives {no group, g2}, and selectOther
            // drops the no-group entry, leaving {g2}. Tapping g2 again empties the map, so the
            // no-group row is checked again.
            if (type == PAT_IN_GROUP) {
                if (optionPats.containsKey(group.id)) {
                    optionPats.remove(group.id);
                } else {
                    optionPats.put(group.id, group);
                }
                selectGroup(position);
                notifyDataSetChanged();
                if (onClickAdapter != null) {
                    onClickAdapter.onGroupChecked(position, group.id);
                }
            }
            // Mode 1 changes no state here and only forwards rename and delete taps to the
            // listener.
            if (type == PAT_GROUP_LIST) {
                switch (v.getId()) {
                    case R.id.del_group_iv:
                        if (onClickAdapter != null) {
                            onClickAdapter.onGroupDeleted(position, group.id);
                        }
                        break;
                    case R.id.modify_name_ll:
                        if (onClickAdapter != null) {
                            onClickAdapter.onGroupRenamed(position, group.id, group.groupName);
                        }
                        break;
                }
            }


        }
    }

    /**
     * Builds a new list of the checked groups on each call, in the map's iteration order.
     */
    public List<DocPatGroup> selectItemLsit() {
        return new ArrayList<>(optionPats.values());
    }

    //选中第一位的
    public void selectNoGroup() {
        // Replaces every check with the group at data index 0, whatever its id; the data list must
        // not be empty.
        List<DocPatGroup> remove = getData();
        optionPats.clear();
        optionPats.put(remove.get(0).id, remove.get(0));


    }

    //选中第一位除外的其他选项
    public void selectOther() {
        // Unchecks the no-group entry once any real group is checked. If that leaves nothing
        // checked, falls back to selectNoGroup so one entry always stays checked.
        if (optionPats.size() != 0) {
            //集合大于0
            if (optionPats.containsKey(NO_GROUP_ID)) {
                optionPats.remove(NO_GROUP_ID);
            }
        }
        if (optionPats.size() == 0) {
            //从选中的都链接是空的时候选中默认的不分组
            selectNoGroup();
        }
    }

    //选中的是第一位
    public void selectGroup(int position) {
        // Runs after the toggle, so tapping row 0 always leaves only row 0 checked, even if the
        // tap had just unchecked it.
        if (position == 0) {

            //选中的是第一位
            selectNoGroup();

        } else {
            //选中的除外第一位
            selectOther();
        }
    }


    /**
     * The listener may be null, in which case mode 1 taps and mode 2 check notifications are
     * dropped.
     */
    public void setOnClickAdapter(GroupActionListener onClickAdapter) {
        this.onClickAdapter = onClickAdapter;
    }

    private GroupActionListener onClickAdapter;

    /**
     * Each callback gets the tapped row's adapter position and the group's id; onGroupRenamed also
     * gets the current name.
     */
    public interface GroupActionListener {


        void onGroupChecked(int clickPosition, String groupId);

        void onGroupRenamed(int clickPosition, String groupId, String oldName);

        void onGroupDeleted(int clickPosition, String groupId);

    }


}
