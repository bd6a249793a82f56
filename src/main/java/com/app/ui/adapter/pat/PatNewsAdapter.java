/*
 * Turns each follow-message entry into a chat-list row. The row shows the unread count, the
 * patient's avatar with a default chosen by gender, the display name and a VIP mark. It also shows
 * the last message's day label and preview text. The patient and follow data are read without null
 * checks. The last message is optional, and non-text message types show a bracketed label instead
 * of their content.
 */
package com.app.ui.adapter.pat;

import android.widget.ImageView;

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.date.DateFormatter;
import com.app.net.res.chat.FollowMessage;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.group.FollowDocpatResult;
import com.app.net.res.pat.group.FollowMessageVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

public class PatNewsAdapter extends BaseQuickAdapter<FollowMessageVo> {

    public PatNewsAdapter() {
        // The data list starts null, so items must be supplied through the base adapter before
        // anything shows.
        super(R.layout.last_chat_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowMessageVo followMessageVo) {
        ImageView imageView = helper.getView(R.id.item_pat_head_iv);

        //text  未读人数
        helper.setText(R.id.red_point_tv, followMessageVo.unReadCount + "");
        // The badge text is always set, but a count of zero hides it.
        helper.setVisible(R.id.red_point_tv, followMessageVo.unReadCount != 0);

        // data
        Pat pat = followMessageVo.sysPat;
        FollowDocpatResult followDocpatVo = followMessageVo.getFollowDocpat();
        FollowMessage followMessageResult = followMessageVo.followMessage;

        // The gender-based default avatar is used as the fallback image while the patient's avatar
        // loads.
        int defaultImage = DefaultAvatars.getPatientAvatarRes(pat.patGender);
        ImageLoader.loadAvatar(mContext, pat.patAvatar, defaultImage, imageView);

        helper.setText(R.id.pat_name_tv, followMessageVo.getdisplayName());
        helper.setVisible(R.id.isVip_iv, followDocpatVo.patVip);

        // Without a last message the time and content views are not written for this row.
        if (followMessageResult != null) {
            //数据
            helper.setText(R.id.chat_time_tv, DateFormatter.formatDayLabel(followMessageResult.createTime));
            helper.setText(R.id.msg_content_tv, followMessageResult.msgContent);

            // Image, audio, article and consult messages replace the raw content with a short
            // bracketed label. Any other type, and a null type, keep msgContent as the preview.
            if (followMessageResult.msgType != null) {
                if (followMessageResult.msgType.equals("IMAGE")) {
                    helper.setText(R.id.msg_content_tv, "[图片]");

                } else if (followMessageResult.msgType.equals("AUDIO")) {
                    helper.setText(R.id.msg_content_tv, "[语音]");

                } else if (followMessageResult.msgType.equals("ARTICLE")) {
                    helper.setText(R.id.msg_content_tv, "[文章]");

                } else if (followMessageResult.msgType.equals("CONSULTINFO")) {
                    helper.setText(R.id.msg_content_tv, "[咨询]");
                }

            }

        }
    }
}
