/*
 * Binds patient search results into rows showing avatar, name, VIP badge and age. The adapter
 * starts with an empty list for callers to fill.
 */
package com.app.ui.adapter.pat.group;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

/*搜索页面的患者的适配器
*/

public class SearchPatAdapter extends BaseQuickAdapter<PatDetails> {


    public SearchPatAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<PatDetails>());
    }


    @Override
    protected void convert(BaseViewHolder holder, PatDetails item) {
        FollowDocpat followDocpat = item.getFollowDocpat();
        final Pat userPat = item.getUserPat();
        // The display name the doctor set is preferred, with the patient's own name as fallback
        // when it is empty; the placeholder avatar is picked from the patient's gender.
        String nickName = followDocpat.getPatDisplayname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = userPat.patName;
        }
        final ImageView iv_selectPat = (ImageView) holder.getView(R.id.pat_head_iv);
        int avatarRes = DefaultAvatars.getPatientAvatarRes(userPat.patGender);
        ImageLoader.loadWithPlaceholder(mContext, userPat.patAvatar, avatarRes, iv_selectPat);
        holder.setText(R.id.pat_name_tv, nickName);
        holder.setVisible(R.id.isvip_iv, item.getFollowDocpat().getVipStatus());
        holder.setText(R.id.pat_age_tv, userPat.getPatAge() + "岁");
    }

}
