/*
 * Binds one row per PatDetails in a group's member list. It uses BaseQuickAdapter with the
 * item_group_member layout and no initial data. Each row shows an avatar, the name, the age with a
 * 岁 suffix, a delete button, an optional VIP icon and a divider.
 */
package com.app.ui.adapter.pat.group;

import android.widget.ImageView;

import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

/**
 * 描述：群里的患者
 */
public class GroupPatsAdapter extends BaseQuickAdapter<PatDetails> {

    public GroupPatsAdapter() {
        super(R.layout.item_group_member, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatDetails item) {
        // The adapter position decides the divider: the first row hides R.id.line, so no line is
        // drawn above the top member.
        int position = helper.getAdapterPosition();
        ImageView patHeadIv = helper.getView(R.id.pat_head_iv);
        Pat userPat = item.getUserPat();
        // The gender-based default avatar is shown until patAvatar loads.
        int avatarRes = DefaultAvatars.getPatientAvatarRes(userPat.patGender);
        ImageLoader.loadWithPlaceholder(mContext, userPat.patAvatar, avatarRes, patHeadIv);
        helper.setText(R.id.pat_name_tv, userPat.patName);
        helper.setText(R.id.pat_age_tv, userPat.getPatAge() + "岁");
        helper.setOnClickListener(R.id.delete_pat_tv, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.delete_pat_tv, new BaseQuickAdapter.OnItemChildClickListener());

        helper.setVisible(R.id.line, position != 0);

        helper.setVisible(R.id.pat_vip_iv, item.isVip());
    }
}
