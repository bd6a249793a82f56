/*
 * Binds each PatDetails to a group-member row showing the patient's avatar, name and age, plus a
 * delete control whose taps go through the library's item-child click handling; remorePat lets the
 * owning screen drop a member by patient id.
 */
package com.app.ui.adapter.pat.group;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

public class GroupMemberManagerAdapter extends BaseQuickAdapter<PatDetails> {

    public GroupMemberManagerAdapter() {
        super(R.layout.item_group_member, null);
    }

    /**
     * Removes the first row whose patient id equals id. A null or empty id does nothing, while an
     * id with no match still triggers a full refresh. Every item must have a non-null user
     * patient.
     */
    public void remorePat(String id) {
        if (!TextUtils.isEmpty(id)) {
            int index = -1;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getUserPat().id.equals(id)) {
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

    @Override
    protected void convert(BaseViewHolder helper, PatDetails item) {
        int gender;
        ImageView ivHead = (ImageView) helper.getView(R.id.pat_head_iv);
        Pat pat = item.getUserPat();
        // Despite its name, gender holds a drawable resource id chosen from the patient's gender,
        // handed to the image loader alongside the avatar URL.
        gender = DefaultAvatars.getPatientAvatarRes(pat.patGender);
        ImageLoader.loadImage(mContext, pat.patAvatar, gender, ivHead);
        helper.setText(R.id.pat_name_tv, pat.patName);
        helper.setText(R.id.pat_age_tv, pat.getPatAge());
        helper.setOnClickListener(R.id.delete_pat_tv,new OnItemChildClickListener())
                .setOnClickListener(R.id.delete_pat_tv,new OnItemChildClickListener());
        if (getItemCount() == helper.getAdapterPosition()) {//最后一个不显示线条
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }

}
