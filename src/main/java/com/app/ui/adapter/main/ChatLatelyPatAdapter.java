package com.app.ui.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.chat.FollowMessage;
import com.app.net.res.chat.FollowMessageVo;
import com.app.net.res.pat.Pat;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

/**
 * 最近患者适配器
 *
 */
public class ChatLatelyPatAdapter extends BaseListAdapter<FollowMessageVo> {


    /**
     * Builds one row of the recent-patient list, reusing the recycled row view and its holder when
     * the list supplies one.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so root layout params from the item layout are not
            // applied here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lately_chat_pat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FollowMessageVo item = items.get(position);
        Pat patInfo = item.userPat;
        // Avatar and name are set only when a patient is attached; otherwise a recycled row keeps
        // the previous patient's avatar and name.
        if (patInfo != null) {
            ImageLoader.loadWithDefault(parent.getContext(), patInfo.patAvatar, DefaultAvatars.getPatientAvatarRes(patInfo.patGender), holder.patIv);
            holder.patNameTv.setText(item.getName());
        }
        FollowMessage followMessage = item.getFollowMessage();
        holder.chatMsgTv.setText(followMessage.getLastChatContent());
        // An empty label is set when there is no create time, so a recycled row never shows an old
        // time.
        String timeStr = "";
        if (followMessage.createTime != null) {
            timeStr = DateFormatter.formatDayLabel(followMessage.createTime);
        }

        holder.chatTimeTv.setText(timeStr);
        // INVISIBLE rather than GONE keeps the badge's space, so names line up whether or not the
        // badge shows.
        boolean isVip = item.isVip();
        if (isVip) {
            holder.patVipIv.setVisibility(View.VISIBLE);
        } else {
            holder.patVipIv.setVisibility(View.INVISIBLE);
        }
        // An unparsable or missing count is treated as 0 and hides the badge; counts above 99 show
        // as 99, e.g. 150 shows "99".
        int countInt = NumberUtils.parseIntOrDefault(item.unReadCount,0);
        if (countInt == 0) {
            holder.chatMsgUnreadTv.setVisibility(View.GONE);
        } else {
            if (countInt > 99) {
                countInt = 99;
            }
            holder.chatMsgUnreadTv.setText(String.valueOf(countInt));
            holder.chatMsgUnreadTv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.pat_iv)
        ImageView patIv;
        @BindView(R.id.pat_name_tv)
        TextView patNameTv;
        @BindView(R.id.pat_vip_iv)
        ImageView patVipIv;
        @BindView(R.id.chat_time_tv)
        TextView chatTimeTv;
        @BindView(R.id.chat_msg_tv)
        TextView chatMsgTv;
        @BindView(R.id.chat_msg_unread_tv)
        TextView chatMsgUnreadTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
