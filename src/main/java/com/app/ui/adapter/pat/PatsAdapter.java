/*
 * Lists a doctor's patients, with the first vipCount rows treated as the VIP section and the rest
 * shown under group-name headers. In mode 1 a row click opens the patient's details. In mode 2 a
 * click toggles the patient's selection, keyed by follow id. The selection feeds select-all
 * toggling, the all-selected callback and buildChatGroupData. setVipCount must match the list
 * before rows render, and buildGroupPositions should run after the list changes, since header
 * positions and selection totals all subtract vipCount.
 */
package com.app.ui.adapter.pat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.adapter.base.BaseItemClickAdapter;
import com.app.ui.bean.PatChatGroupData;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <ul>
 * <li>1. 内容列表模式</li>
 * <li>2. 选择模式</li>
 * </ul>
 */
public class PatsAdapter extends BaseItemClickAdapter<PatDetails> {


    /**
     * Built once per inflated row and kept as the view's tag, so recycled rows skip the view
     * lookups.
     */
    static class ViewHolder {
        @BindView(R.id.pat_tag_tv)
        TextView patTagTv;
        @BindView(R.id.pat_ll)
        LinearLayout patLl;
        @BindView(R.id.pat_option_iv)
        ImageView patOptionIv;
        @BindView(R.id.pat_iv)
        ImageView patIv;
        @BindView(R.id.pat_name_tv)
        TextView patNameTv;
        @BindView(R.id.pat_age_tv)
        TextView patAgeTv;
        @BindView(R.id.pat_vip_iv)
        ImageView patVipIv;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.space_view)
        View spaceView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 展示模式
     */
    private int mode;

    //vip数量
    private int vipCount;


    /**
     * Maps each group name to the first list position where it appears, for jumping to a group.
     */
    private HashMap<String, Integer> groupPositions;
    /**
     * Maps follow id to display name for the patients selected in mode 2. Because this is a map, a
     * duplicate follow id counts once, and iteration does not follow list order.
     */
    private HashMap<String, String> selectedPats;


    /**
     * Told after each mode-2 toggle whether every non-VIP row is now selected.
     */
    private OnAllSelectedChangeListener selectionListener;


    public PatsAdapter(int mode, OnAllSelectedChangeListener selectionListener) {
        this.groupPositions = new HashMap<>();
        this.selectedPats = new HashMap<>();
        this.mode = mode;
        this.selectionListener = selectionListener;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }


    /**
     * 构建分组所在的位置
     */
    public void buildGroupPositions() {
        // A fresh map is built each time, so positions from an older list don't survive.
        groupPositions = new HashMap<>();
        // When VIPs exist the scan starts at the last VIP row, so that row's group name can claim
        // position vipCount - 1. For example, vipCount 3 starts at 2. Only the first position of
        // each name is kept.
        int startPosition = vipCount > 0 ? vipCount - 1 : vipCount;
        for (int i = startPosition; i < list.size(); i++) {
            PatDetails patDetails = list.get(i);
            String patGroupName = patDetails.getPatGroupName();
            if (!groupPositions.containsKey(patGroupName)) {
                groupPositions.put(patDetails.getPatGroupName(), i);
            }
        }
    }

    public void setGroupPositions(HashMap<String, Integer> groupPositions) {
        this.groupPositions = groupPositions;
    }


    /**
     * 获取分组所在的位置
     */
    public int getGroupPosition(String groupName) {
        // "vip" is a reserved name that resolves to row 0 if any VIP exists. Any other unknown
        // name gives -1.
        if ("vip".equals(groupName)) {
            return vipCount > 0 ? 0 : -1;
        } else {
            return groupPositions.containsKey(groupName) ? groupPositions.get(groupName) : -1;
        }
    }


    /**
     * Only non-VIP rows count toward select-all. For example, 10 rows with 2 VIP give 8. With 5
     * selected, everything is selected and the method returns true. With exactly 8 selected, the
     * selection is cleared and it returns false. With more than 8 selected it changes nothing and
     * returns false.
     */
    public boolean toggleAllSelection() {
        int count = getCount();
        //计算非VIP的数量
        int entityCount = count - vipCount;
        int selectedCount = selectedPats.size();
        boolean checked = false;

        if (selectedCount < entityCount) {
            selectAllPats();
            checked = true;

        } else if (selectedCount == entityCount) {
            selectedPats.clear();
            notifyDataSetChanged();
        }
        return checked;
    }


    /**
     * Starts at vipCount, so VIP rows are never selected in bulk. Rows already selected are simply
     * overwritten.
     */
    private void selectAllPats() {
        for (int i = vipCount; i < list.size(); i++) {
            PatDetails patDetails = list.get(i);
            String followId = patDetails.getFollowDocpat().id;
            selectedPats.put(followId, patDetails.getName());
        }
        notifyDataSetChanged();
    }


    /**
     * Joins the selected names with a full-width comma in map order and collects their follow ids.
     * For example, two selections give "A，B" and two ids. An empty selection returns null instead
     * of empty data.
     */
    public PatChatGroupData buildChatGroupData() {
        Iterator<Map.Entry<String, String>> iterator = selectedPats.entrySet().iterator();
        String names = null;
        List<String> followIdList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, String> each = iterator.next();
            if (names == null) {
                names = each.getValue();
            } else {
                names += "，" + each.getValue();
            }
            followIdList.add(each.getKey());
        }

        if (followIdList.size() == 0) {
            return null;
        } else {
            PatChatGroupData patChatGroupData = new PatChatGroupData();
            patChatGroupData.followIdList = followIdList;
            patChatGroupData.names = names;
            return patChatGroupData;
        }
    }


    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pat, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PatDetails patDetails = list.get(i);
        //VIP
        int tagViewVisibility = View.GONE;
        // The VIP header appears only on row 0, and only when VIPs exist. Other VIP rows keep the
        // tag hidden.
        if (i < vipCount && i == 0) {
            viewHolder.patTagTv.setText("VIP");
            tagViewVisibility = View.VISIBLE;
        }
        //其他组
        if (i >= vipCount) {
            String displayName = patDetails.getPatGroupName();
            viewHolder.patTagTv.setText(displayName);
            tagViewVisibility = View.VISIBLE;
        }
        //第一个组以上
        if (i > vipCount) {
            PatDetails prevEntity = list.get(i - 1);
            String prevGroupName = prevEntity.getPatGroupName();
            String currentGroupName = patDetails.getPatGroupName();
            if (currentGroupName.equals(prevGroupName)) {
                tagViewVisibility = View.GONE;
            } else {
                tagViewVisibility = View.VISIBLE;
            }
        }

        //group tag visibility
        viewHolder.patTagTv.setVisibility(tagViewVisibility);
        //line visibillity
        viewHolder.line.setVisibility(tagViewVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);

        //pat base info
        Pat pat = patDetails.getUserPat();
        ImageLoader.loadAvatar(viewGroup.getContext(), pat.patAvatar, DefaultAvatars.getPatientAvatarRes(pat.patGender), viewHolder.patIv);
        viewHolder.patNameTv.setText(patDetails.getName());
        viewHolder.patAgeTv.setText(patDetails.getAge() + "岁");
        boolean vip = patDetails.isVip();
        viewHolder.patVipIv.setVisibility(vip ? View.VISIBLE : View.INVISIBLE);

        //点击事件
        viewHolder.patLl.setOnClickListener(new BaseItemClickAdapter.ItemClickListener(i));
        // The spacer shows only under the last row.
        viewHolder.spaceView.setVisibility(i + 1 == list.size() ? View.VISIBLE : View.GONE);

        //操作ICON
        String followId = patDetails.getFollowDocpat().id;

        // The selection icon shows only in mode 2. Its selected state is read from the follow-id
        // map on each bind.
        viewHolder.patOptionIv.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        viewHolder.patOptionIv.setSelected(selectedPats.containsKey(followId));
        return convertView;
    }


    @Override
    protected void onItemClick(int position, int resId) {
        PatDetails patDetails = list.get(position);
        switch (mode) {
            case 1:
                ActivityNavigator.startActivity(PatDetailsActivity.class, "2", patDetails.getFollowDocpat().id);
                break;

            case 2:
                String followId = patDetails.getFollowDocpat().id;
                if (selectedPats.containsKey(followId)) {
                    selectedPats.remove(followId);
                } else {
                    selectedPats.put(followId, patDetails.getName());
                }
                // The all-selected check uses the same non-VIP count as toggleAllSelection, so the
                // two stay consistent.
                int count = getCount() - vipCount;
                int selectedCount = selectedPats.size();
                selectionListener.onAllSelectedChanged(count == selectedCount);
                notifyDataSetChanged();
                break;

            default:
                break;

        }
    }


    /**
     * Implemented by the screen hosting mode 2 to mirror the select-all state.
     */
    public interface OnAllSelectedChangeListener {
        void onAllSelectedChanged(boolean isAllSelected);
    }

}
