/*
 * Shows patient search results as plain rows in the same item layout as the grouped patient list,
 * without letter headers or option icons. Each row gets the name, age, VIP marker and an avatar
 * loaded with a gender-based placeholder. Views are recycled through a ViewHolder kept in the
 * row's tag.
 */
package com.app.ui.adapter.pat;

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

public class PatSerchAdapter extends BaseListAdapter<PatDetails> {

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
        // Search results are not grouped, so the letter header is hidden on every row.
        holder.patTagTv.setVisibility(View.GONE);
        //显示/隐藏 指示
        boolean isHideLine = position <= 0;
        holder.lineView.setVisibility(isHideLine ? View.GONE : View.VISIBLE);
        holder.patNameTv.setText(patDetails.getName());
        holder.patAgeTv.setText(patDetails.getAge() + "岁");
        holder.patVipIv.setVisibility(patDetails.isVip() ? View.VISIBLE : View.GONE);
        Pat pat = patDetails.getUserPat();
        // The gender picks a default avatar, which ImageLoader gets as the placeholder along with
        // the patient's avatar address.
        int placeholderRes = DefaultAvatars.getPatientAvatarRes(pat.patGender);
        ImageLoader.loadWithPlaceholder(parent.getContext(), pat.patAvatar, placeholderRes, holder.patHeadIv);
        // The option icon is hidden here directly, not through an overridable hook.
        holder.patOptionIv.setVisibility(View.GONE);
        return convertView;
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
