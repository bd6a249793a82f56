/*
 * Lists patients with VIP patients first and the rest after them, headed by name letters, and
 * finds the first row of a letter. setData joins the two lists, records where each letter run
 * starts and passes the result to the base adapter. getItemView then uses vipCount to choose which
 * rows show a section header, and bindOptionView is a hook for the per-row option icon.
 */
package com.app.ui.adapter.pat;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.gj.eye.doctor.R;

import java.util.HashMap;
import java.util.List;

public class BasePatsAdapter extends BaseListAdapter<PatDetails> {

    /**
     * Maps a name letter to the position of the first row of a run of that letter; it is rebuilt
     * on every setData.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    /**
     * Number of leading VIP rows: positions 0 to vipCount - 1 are VIP, the rest are ordinary
     * patients.
     */
    protected int vipCount;


    /**
     * 批量设置病人数据
     *
     * @param list List<List<PatDetails>> 长度为2，包含vip列表和普通患者列表
     */
    public void setData(List<List<PatDetails>> list) {

        // The first inner list is extended in place with the second, so it becomes the combined
        // list passed to setItems.
        List<PatDetails> pats = list.get(0);
        vipCount = pats.size();
        pats.addAll(list.get(1));
        String letter = "";
        letterIndexes.clear();
        // A new map entry is only made when the letter changes from the previous item, so it holds
        // the position of the first item of each run.
        for (int i = 0; i < pats.size(); i++) {
            // VIP rows are indexed too: with VIP letters [B] and normal letters [A, A, C], the map
            // gets B→0, A→1 and C→3.
            String patLetter = pats.get(i).getNameLetter();
            if (!patLetter.equals(letter)) {
                letter = patLetter;
                letterIndexes.put(patLetter, i);
            }
        }
        setItems(pats);
    }

    /**
     * 获取指定字母开头的索引
     *
     * @param letter String letter
     * @return int
     */
    public int getIndexOfLetter(String letter) {
        // The VIP section starts at position 0; any letter absent from the map yields -1.
        if ("vip".equals(letter)) return 0;
        Integer index = letterIndexes.get(letter);
        return index != null ? index : -1;
    }


    public int getNormalCount() {
        return items.size() - vipCount;
    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_pat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatDetails patDetails = items.get(position);
        String patNameLetter = patDetails.getNameLetter();
        int color = Color.LTGRAY;
        if (position < vipCount) {
            patNameLetter = "VIP";
            color = 0xfff68d4f;
        }
        holder.patTagTv.setText(patNameLetter);
        holder.patTagTv.setTextColor(color);
        //显示当前患者的名字首字母
        boolean isShowNameChar = position == 0 || position == vipCount;
        if (position > vipCount) {
            isShowNameChar = !items.get(position - 1).getNameLetter().equals(patDetails.getNameLetter());
        }
        holder.patTagTv.setVisibility(isShowNameChar ? View.VISIBLE : View.GONE);
        //显示/隐藏 指示
        boolean isHideLine = !isShowNameChar;
        // The divider is visible exactly on rows whose header is hidden.
        holder.lineView.setVisibility(isHideLine ? View.VISIBLE : View.GONE);
        holder.patNameTv.setText(patDetails.getName());
        holder.patAgeTv.setText(patDetails.getAge() + "岁");
        holder.patVipIv.setVisibility(patDetails.isVip() ? View.VISIBLE : View.GONE);
        Pat pat = patDetails.getUserPat();
        int placeholderRes = DefaultAvatars.getPatientAvatarRes(pat.patGender);
        ImageLoader.loadWithPlaceholder(parent.getContext(), pat.patAvatar, placeholderRes, holder.patHeadIv);
        bindOptionView(holder.patOptionIv, patDetails);
        return convertView;
    }

    /**
     * The default hides the option icon; subclasses override it to show or style the icon for each
     * patient.
     */
    protected void bindOptionView(ImageView patOptionIv, PatDetails patDetails) {
        patOptionIv.setVisibility(View.GONE);
    }

    class ViewHolder {

        @BindView(R.id.pat_tag_tv)
        TextView patTagTv;
        @BindView(R.id.pat_option_iv)
        ImageView patOptionIv;
        @BindView(R.id.pat_head_iv)
        ImageView patHeadIv;
        @BindView(R.id.pat_name_tv)
        TextView patNameTv;
        @BindView(R.id.pat_age_tv)
        TextView patAgeTv;
        @BindView(R.id.pat_vip_iv)
        TextView patVipIv;
        @BindView(R.id.line_view)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
