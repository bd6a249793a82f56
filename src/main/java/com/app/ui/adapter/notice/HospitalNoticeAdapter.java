/*
 * Renders hospital notice items in a list, reusing row views through a ViewHolder stored as the
 * view's tag. Each row shows the title, an optional tag label, and one line combining the read
 * count, the formatted creation time and the author name. updateViewCount lets callers change one
 * item's count and redraw.
 */
package com.app.ui.adapter.notice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.other.notice.InformationNews;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.date.DateFormatter;
import com.gj.eye.doctor.R;

public class HospitalNoticeAdapter extends BaseListAdapter<InformationNews> {

    /**
     * Writes the count straight into the stored item and then refreshes the whole list; posotion
     * must be a valid index into items.
     */
    public void updateViewCount(int posotion, int viewCount) {
        items.get(posotion).viewCount = viewCount;
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital_notice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InformationNews informationNews = items.get(position);
        Integer viewCount = informationNews.getViewCount();
        holder.noticeTitleTv.setText(informationNews.title);
        // The line reads like "12阅读   <time>    |    <author>", with the time formatted by
        // DateFormatter.dateMinuteFormat.
        holder.noticeSourceTv.setText(viewCount + "阅读" + "   " + DateFormatter.formatDate(informationNews.createTime, DateFormatter.dateMinuteFormat) + "    |    " + informationNews.authorName);
        String tagName = informationNews.tagName;
        holder.noticeTagTv.setText(tagName);
        // A null or empty tag name sets the label to GONE so it takes no space in the row.
        holder.noticeTagTv.setVisibility(TextUtils.isEmpty(tagName) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.notice_tag_tv)
        TextView noticeTagTv;
        @BindView(R.id.notice_title_tv)
        TextView noticeTitleTv;
        @BindView(R.id.notice_source_tv)
        TextView noticeSourceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
