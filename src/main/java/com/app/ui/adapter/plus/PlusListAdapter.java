/*
 * Lists appointment requests, each with patient name, avatar, sex and age, creation time, an
 * unread marker and a colored status label. Entries are found by id through a linear scan. setRead
 * stamps the current time as the doctor's read time, which hides the unread marker on the next
 * bind, and setDelete drops the matching entry. Both redraw the whole list afterwards.
 */
package com.app.ui.adapter.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.Date;

public class PlusListAdapter extends BaseQuickAdapter<AppointmentOutpatientDTO> {


    public PlusListAdapter() {
        super(R.layout.plus_item, null);
    }


    public void setRead(String id) {
        AppointmentOutpatientDTO dto = getPlus(id);
        if (dto != null) {
            dto.docReadTime = new Date();
        }
        notifyDataSetChanged();
    }

    public void setDelete(String id) {
        mData.remove(getPlus(id));
        notifyDataSetChanged();

    }

    private AppointmentOutpatientDTO getPlus(String id) {
        AppointmentOutpatientDTO dto;
        // Returns the first entry whose id equals the given one, so with duplicate ids only the
        // earliest is read or deleted; the given id must be non-null.
        for (int i = 0; i < mData.size(); i++) {
            dto = mData.get(i);
            if (id.equals(dto.id)) {
                return dto;
            }
        }
        return null;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointmentOutpatientDTO item) {
        helper.setVisible(R.id.plus_read_tv, item.docReadTime == null);
        helper.setText(R.id.pat_name_tv, item.compatName);
        helper.setText(R.id.plus_time_tv, "发起时间:" + DateFormatter.formatDate(item.createTime, DateFormatter.dateMinuteFormat));
        helper.setText(R.id.plus_sex_and_age, item.getSex() + "  " + item.compatAge + "岁");
        ImageView pat_iv = helper.getView(R.id.pat_iv);

        ImageLoader.loadWithPlaceholder(mContext, item.patAvatar, item.getDefaultIcon(), pat_iv);

        // The follow-up patient tag is shown only for agreed requests, and every other status
        // hides it so a recycled row does not keep an old tag.
        TextView pat_tag_tv = helper.getView(R.id.pat_tag_tv);
        //是否复诊
        if (item.numStatus.equals("AGREED")) {
            pat_tag_tv.setText("复诊患者");
            pat_tag_tv.setVisibility(View.VISIBLE);
        } else {
            pat_tag_tv.setVisibility(View.GONE);
        }

        TextView plus_state_tv = helper.getView(R.id.plus_state_tv);
        // Each known status sets both the label and its color resource. The three checks are
        // separate, but the statuses are distinct strings, so at most one applies. An unknown
        // status leaves the label empty and the color at -1.
        int stateColor = -1;
        String state = "";
        //APPLYING待处理 REFUSED已拒绝 AGREED已同意
        String numStatus = item.numStatus;
        if ("APPLYING".equals(numStatus)) {
            stateColor = R.color.plus_undeal;
            state = "待处理";
        }
        if ("AGREED".equals(numStatus)) {
            stateColor = R.color.plus_agree;
            state = "已同意";
        }
        if ("REFUSED".equals(numStatus)) {
            stateColor = R.color.plus_refuse;
            state = "已拒绝";
        }
        plus_state_tv.setText(state);
        plus_state_tv.setTextColor(mContext.getResources().getColor(stateColor));

    }

}
