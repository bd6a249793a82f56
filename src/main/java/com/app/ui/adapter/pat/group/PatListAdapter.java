/*
 * Backs a patient list whose VIP rows fill positions 0 to lastVipindex and whose remaining rows
 * are grouped by group name, with section headers drawn inside each row. The type field picks the
 * mode: 0 hides check marks and opens a patient's details on click, 1 toggles selection freely, 2
 * toggles selection only for patients who are not already group members. Selection lives in
 * optionPats, keyed by follow record id. convert reads it to draw check marks, and selectItem,
 * getSelectPat and isSelectAll report from it. Headers, counts and index lookups depend on
 * lastVipindex and the name cache matching the current data.
 */
package com.app.ui.adapter.pat.group;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatListAdapter extends BaseQuickAdapter<PatDetails> {
    /**
     * Mode 0, 1 or 2 as listed above the first constructor; read by convert and by the click
     * handler.
     */
    int type;
    /**
     * Index of the last VIP row, or -1 when there are none; lastVipindex + 1 is the first grouped
     * row.
     */
    public int lastVipindex;

    private OnItemCheckListener onItemCheckListener;


    /**
     * Group name shown in the type 2 prompt on the first row; it stays null when the
     * three-argument constructor is used.
     */
    private String groupName;

    private HashMap<String, Integer> nameGroup = new HashMap<>();//方便记录每个组名的位置，在快速处理是很重要。


    //type = 0 为患者管理状态
    //type =1  当前患者分组中的选定状态
    //type = 2 当前正在为患者分组
    public PatListAdapter(int layoutResId, List<PatDetails> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }


    public PatListAdapter(int layoutResId, List<PatDetails> data, int type, String groupName) {
        super(layoutResId, data);
        this.type = type;
        this.groupName = groupName;
    }

    /**
     * Selected patients keyed by follow record id, so selecting the same patient twice keeps a
     * single entry.
     */
    public HashMap<String, PatDetails> optionPats = new HashMap<>();

    /**
     * Collects rows flagged groupMember, then drops later duplicates by equals so the first
     * occurrence survives; for example, members [A, B, A] give [A, B]. A null data list is first
     * replaced by an empty one, giving an empty result.
     */
    public List<PatDetails> getAlreadyMemberList() {
        List<PatDetails> alreadyMemberPat = new ArrayList<>();
        if (mData == null) {
            mData = new ArrayList<PatDetails>();
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).groupMember) {
                PatDetails patDetails = mData.get(i);
                alreadyMemberPat.add(patDetails);
            }
        }
        for (int i = 0; i < alreadyMemberPat.size() - 1; i++) {//外循环是循环的次数
            for (int j = alreadyMemberPat.size() - 1; j > i; j--) {//内循环是 外循环一次比较的次数
                if (alreadyMemberPat.get(j).equals(alreadyMemberPat.get(i))) {
                    // Removing index j is safe because j counts down, so the indices still to
                    // visit all lie below it.
                    alreadyMemberPat.remove(j);
                }

            }
        }

        return alreadyMemberPat;
    }

    /**
     * Marks every current group member as selected without clearing earlier selections;
     * getAlreadyMemberList rebuilds the member list on each call.
     */
    public void showSelectPat() {

        for (int i = 0; i < getAlreadyMemberList().size(); i++) {
            PatDetails patDetails = getAlreadyMemberList().get(i);
            if (patDetails.groupMember) {
                optionPats.put(patDetails.getFollowDocpat().id, patDetails);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Binds one row: name, avatar, VIP badge, age, level tag, check mark and section header, plus
     * the count or prompt bar on the first row only.
     */
    @Override
    protected void convert(BaseViewHolder holder, PatDetails item) {

        FollowDocpat followDocpat = item.getFollowDocpat();
        final Pat userPat = item.getUserPat();
        // The display name the doctor set is preferred; the patient's own name is the fallback
        // when it is empty.
        String nickName = followDocpat.getPatDisplayname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = userPat.patName;
        }
        int position = getViewHolderPosition(holder);

        // Each bind creates a listener that captures this row's position. The count bar shares it,
        // and the handler ignores clicks whose view id is the count bar.
        ItemClickListener itemClickListener = new ItemClickListener(position);
        holder.getConvertView().setOnClickListener(itemClickListener);
        holder.<LinearLayout>getView(R.id.pat_num_lt).setOnClickListener(itemClickListener);
        // Check marks are hidden in management mode and otherwise reflect whether optionPats holds
        // this follow id.
        holder.setVisible(R.id.chat_check_cb, type != 0);
        holder.<ImageView>getView(R.id.chat_check_cb).setSelected(optionPats.containsKey(followDocpat.id));
        final ImageView iv_selectPat = (ImageView) holder.getView(R.id.pat_head_iv);
        holder.setVisible(R.id.pat_item_top_tv, false);
        TextView tvLevel = (TextView) holder.getView(R.id.pat_level_tv);
        if (TextUtils.isEmpty(userPat.groupName)) {
            tvLevel.setVisibility(View.GONE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(userPat.groupName);
        }
        int avatarRes = DefaultAvatars.getPatientAvatarRes(userPat.patGender);
        ImageLoader.loadWithPlaceholder(mContext, userPat.patAvatar, avatarRes, iv_selectPat);
        holder.setText(R.id.pat_name_tv, nickName);
        holder.setVisible(R.id.isvip_iv, followDocpat.getVipStatus());
        holder.setText(R.id.pat_age_tv, userPat.getPatAge() + "岁");
        String headColor = "#cccccc";
        int headVisible = View.VISIBLE;
        TextView tvHead = holder.getView(R.id.pat_item_top_tv);
        // Header rule, with lastVipindex = 2: row 0 shows an orange VIP header, rows 1 and 2 show
        // none, and row 3 always shows its group name. From row 4 on, a header appears only when
        // the group name differs from the row above. With no VIP rows, row 0 shows its group name
        // in grey.
        if (position == 0) {
            PatDetails detailPat = item;
            if (detailPat.getFollowDocpat().getVipStatus()) {
                headColor = "#F68D4F";
                holder.setText(R.id.pat_item_top_tv, "VIP");
            } else {
                holder.setText(R.id.pat_item_top_tv, detailPat.getPatGroupName());
            }
        } else {
            PatDetails lastPat = getItem(position - 1);
            if (position > lastVipindex + 1 && !item.getPatGroupName().equals(lastPat.getPatGroupName())) {
                headVisible = View.VISIBLE;
                holder.setText(R.id.pat_item_top_tv, item.getPatGroupName());
            } else {
                headVisible = View.GONE;
            }
            // This overrides the hide from the branch above, so the first grouped row always gets
            // a header even when its name matches the VIP row before it.
            if (position == lastVipindex + 1) {
                headVisible = View.VISIBLE;
                holder.setText(R.id.pat_item_top_tv, item.getPatGroupName());
            }
        }
        tvHead.setVisibility(headVisible);
        tvHead.setTextColor(Color.parseColor(headColor));
        if (position == 0 && type != 1) {
            holder.setVisible(R.id.pat_num_lt, true);
            if (type == 0) {
                // Counts only non-VIP rows: 10 rows with lastVipindex = 2 give 7.
                holder.setText(R.id.pat_num_tv, "共" + (getData().size() - lastVipindex - 1) + "位患者");
            }
            if (type == 2) {
                holder.setText(R.id.pat_num_tv, "请选择要添加至“" + groupName + "”的患者");
            }
        } else {
            holder.setVisible(R.id.pat_num_lt, false);
        }

    }


    /**
     * Reads the cache only, without scanning; unknown names and cached misses both give -1.
     */
    public int groupNameIndex(String name) {
        if (nameGroup != null && nameGroup.containsKey(name)) {
            return nameGroup.get(name);
        }
        return -1;
    }

    public void setLastVipindex(int lastVipindex) {
        this.lastVipindex = lastVipindex;
    }

    public void setNameGroup(HashMap<String, Integer> nameGroup) {
        this.nameGroup = nameGroup;
    }

    /**
     * A star jumps to row 0 when at least one VIP row exists (lastVipindex >= 0); any other letter
     * is looked up as a group name.
     */
    public int getOptionIndex(String letter) {
        if ("*".equals(letter)) {
            return lastVipindex + 1 > 0 ? 0 : -1;
        } else {
            return getIndex(letter);
        }
    }

    /**
     * Scans from the first non-VIP row for the first row with this group name and caches the
     * answer, including -1 for a miss, so later lookups skip the scan. Cached entries last until
     * setNameGroup swaps the map.
     */
    private int getIndex(String name) {
        Integer index = nameGroup.get(name);
        if (index == null) {
            for (int i = lastVipindex + 1; i < getData().size(); i++) {
                if (name.equals(getItem(i).getPatGroupName())) {
                    nameGroup.put(name, i);
                    return i;
                }
            }
            nameGroup.put(name, -1);
            return -1;
        }
        return index;
    }

    /**
     * 获已选择的项目
     */
    public List<PatDetails> selectItem() {
        return new ArrayList<>(optionPats.values());
    }

    /**
     * 设置全选和全不选
     *
     * @param selectAll true 为全选，false为全不选
     */
    public void selectAllItem(boolean selectAll) {
        if (!selectAll) {
            optionPats.clear();
        } else {
            // Every row, VIP rows included, goes into the selection.
            List<PatDetails> data = getData();
            for (int i = 0; i < data.size(); i++) {
                PatDetails patDetails = data.get(i);
                optionPats.put(patDetails.getFollowDocpat().id, patDetails);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 返回排除VIP中选中项的状态
     */
    public boolean isSelectAll() {
        // Compares the selection size with the non-VIP row count; for example, 10 rows,
        // lastVipindex 2 and 7 selections give true.
        return getData().size() - lastVipindex - 1 == optionPats.size();
    }

    /**
     * Joins the selected patient ids. One selection gives the bare id, several give each id
     * followed by a comma (a,b,), and none gives an empty string. The order follows HashMap
     * iteration, which is unspecified.
     */
    public String getSelectPat() {
        String patIds = "";
        if (selectItem().size() == 1) {
            patIds = selectItem().get(0).getUserPat().id;
        } else {
            for (int i = 0; i < selectItem().size(); i++) {
                patIds = patIds + selectItem().get(i).getUserPat().id + ",";
            }
        }
        return patIds;
    }

    /**
     * 回显的时候，将已选中的item设置为选中状态。
     */
    public void selectPats(List<PatDetails> selectItem) {
        // Clearing first makes the given list replace the selection rather than add to it.
        optionPats.clear();
        for (PatDetails item : selectItem) {
            optionPats.put(item.getFollowDocpat().id, item);
        }
        notifyDataSetChanged();
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    class ItemClickListener implements View.OnClickListener {

        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position was captured when the row was bound; clicks on the count bar fall
            // through with no action.
            if (v.getId() != R.id.pat_num_lt) {
                final PatDetails item = getItem(position);
                if (type == 1) {
                    // Free selection mode toggles the patient, tells the listener so the host can
                    // react, then redraws the check marks.
                    if (optionPats.containsKey(item.getFollowDocpat().id)) {
                        optionPats.remove(item.getFollowDocpat().id);
                    } else {
                        optionPats.put(item.getFollowDocpat().id, item);
                    }
                    if (onItemCheckListener != null) {

                        onItemCheckListener.onItemCheckChange();
                    }
                    notifyDataSetChanged();

                }
                if (type == 0) {
                    // Opens patient details with the literal "2" and the follow record id.
                    ActivityNavigator.startActivity(PatDetailsActivity.class, "2", getItem(position).getFollowDocpat().id);

                }
                // In grouping mode existing members cannot be toggled; contains relies on
                // PatDetails equals.
                if (type == 2 && !getAlreadyMemberList().contains(item)) {
                    if (optionPats.containsKey(item.getFollowDocpat().id)) {
                        optionPats.remove(item.getFollowDocpat().id);
                    } else {
                        optionPats.put(item.getFollowDocpat().id, item);
                    }
                    if (onItemCheckListener != null) {

                        onItemCheckListener.onItemCheckChange();
                    }
                    notifyDataSetChanged();

                }
            }
        }
    }

    public interface OnItemCheckListener {
        void onItemCheckChange();
    }
}
