/*
 * Shows consultation rows in a list, with consultType, fixed at construction, choosing how a row
 * is filled: type 3 shows department, illness and read and praise counts, other types show price,
 * a patient tag and a created and reply line, and type 1 also gets state headers. Update methods
 * match the given id against consultInfo.id, change that object in place and redraw;
 * onReplyReceived also moves the row to the top. doctorReplyIndex, recomputed after setItems and
 * after each move, tells bindViewHolder where the headers go.
 */
package com.app.ui.adapter.consult;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.consult1.ConsultInfo;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.consult.ConsultPagerActivtity;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.ui.view.images.ImagesLayout;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 说明: 问医生 列表 适配器
 */

public class ConsultAdapter2 extends BaseListAdapter<ConsultsRes> {

    // type
    private int consultType;

    // 回复了的index
    private int doctorReplyIndex = -1;

    /**
     * Context for image loading; onReplyReceived also casts it to ConsultPagerActivtity, so that
     * path needs an activity of that type.
     */
    private BaseActivity activity;

    public ConsultAdapter2(BaseActivity activity, int consultType) {
        this.activity = activity;
        this.consultType = consultType;
    }


    /**
     * The base class stores the list and redraws first; the header index is then recomputed only
     * for a non-empty type 1 list, so an empty list keeps the old index, which no row reads.
     */
    @Override
    public void setItems(List<ConsultsRes> items) {
        super.setItems(items);

        if (items == null || items.size() == 0) {
            return;
        }
        if (consultType != 1) {
            return;
        }


        // 找出来第一条 有医生 回复的
        updateDoctorReplyIndex();
    }

    /**
     * Changes only the first row whose consult id matches and redraws only when one matched;
     * consultId must not be null.
     */
    public void updateIllnessName(String consultId, String illnessName) {
        boolean isExits = false;
        for (int i = 0; i < items.size(); i++) {
            ConsultInfo consult = items.get(i).consultInfo;
            if (!consultId.equals(consult.id)) {
                continue;
            }
            consult.setIllnessName(illnessName);
            isExits = true;
            break;
        }

        if (!isExits) {
            return;
        }

        notifyDataSetChanged();
    }

    public void updateReadAndPraiseCount(String consultId, String readCount, String praiseCount) {
        boolean isExits = false;
        for (int i = 0; i < items.size(); i++) {
            ConsultInfo consult = items.get(i).consultInfo;
            if (!consultId.equals(consult.id)) {
                continue;
            }
            consult.readCount = readCount;
            consult.praiseCount = praiseCount;
            isExits = true;
            break;
        }

        if (!isExits) {
            return;
        }

        notifyDataSetChanged();
    }

    /**
     * Sets the reply count from noReadReplyCount parsed with 0 as fallback, stamps the current
     * time and stores the read flag as the string "true".
     */
    public void updateReplyCount(String openId, String noReadReplyCount) {
        ConsultInfo consult = findConsult(openId);
        if (consult == null) {
            return;
        }

        consult.replyCount = NumberUtils.parseInt(noReadReplyCount, 0);
        consult.lastReplyTime = new Date();
        consult.isRead = "true";
        notifyDataSetChanged();
    }

    /**
     * Adds one reply to the matched row and moves it to position 0, e.g. a replyCount of 2 becomes
     * 3. When openId equals consultId the read flag is left alone; otherwise a row that reads as
     * read gets "false", so the unread badge appears for types other than 1 and 3.
     */
    public void onReplyReceived(String openId, String consultId) {
        int index = indexOfConsult(openId);
        if (index == -1) {
            return;
        }

        ConsultsRes temp = items.get(index);
        ConsultInfo consult = temp.consultInfo;
        boolean singleConversation = openId.equals(consultId);

        if (consult == null) {
            ((ConsultPagerActivtity) activity).doRequest();
            return;
        }

        // Moving the item to index 0 shifts every row, so doctorReplyIndex is recomputed after
        // the move.
        consult.replyCount = NumberUtils.parseInt(String.valueOf(consult.replyCount), 0) + 1;
        consult.lastReplyTime = new Date();
        if (singleConversation) {
            items.remove(index);
            items.add(0, temp);
            updateDoctorReplyIndex();
            notifyDataSetChanged();
            return;
        }

        if (temp.isRead()) {
            consult.isRead = "false";
        }

        // remove then add(0) shifts the rows above the old index down by one, e.g. moving row 4
        // puts old rows 0 to 3 at 1 to 4.
        items.remove(index);
        items.add(0, temp);
        updateDoctorReplyIndex();
        notifyDataSetChanged();
    }

    public void removeConsult(String openId) {
        int index = indexOfConsult(openId);
        if (index == -1) {
            return;
        }
        items.remove(index);
        notifyDataSetChanged();
    }

    public void markConsultRead(String openId) {
        int index = indexOfConsult(openId);
        if (index == -1) {
            return;
        }
        ConsultsRes consult = items.get(index);
        if (consult == null) {
            return;
        }

        if (consult.isRead()) {
            return;
        }

        consult.setReadAll();
        notifyDataSetChanged();
    }

    public void markConsultClosed(String openId) {
        ConsultInfo consult = findConsult(openId);
        if (consult == null) {
            return;
        }

        consult.consultStatus = "4";
        notifyDataSetChanged();
    }


    /**
     * Linear scan returning the first matching ConsultInfo or null; openId must not be null and
     * each row's consultInfo up to the match is read.
     */
    private ConsultInfo findConsult(String openId) {
        for (int i = 0; i < items.size(); i++) {
            ConsultInfo consult = items.get(i).consultInfo;
            if (!openId.equals(consult.id)) {
                continue;
            }
            return consult;
        }

        return null;
    }


    /**
     * Same scan as findConsult but returns the row position, or -1 when nothing matches; every
     * caller checks for -1 before indexing.
     */
    private int indexOfConsult(String openId) {
        for (int i = 0; i < items.size(); i++) {
            if (!openId.equals(items.get(i).consultInfo.id)) {
                continue;
            }
            return i;
        }
        return -1;
    }

    /**
     * Type 1 only: stores the position of the first row with a non-empty handlerId, or -1 if none;
     * e.g. handlerIds null, "", "a" give 2.
     */
    private void updateDoctorReplyIndex() {
        if (consultType != 1) {
            return;
        }
        doctorReplyIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i).consultInfo.handlerId)) {
                doctorReplyIndex = i;
                break;
            }
        }
    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row reuses the holder kept in its tag,
        // so setMaxLines(2) set here stays on that view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult2, null);
            holder = new ViewHolder(convertView);
            holder.consultTextTv.setMaxLines(2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return convertView;
    }

    /**
     * Replaces the base dispatch, so the listener from setListener is never called: any click
     * opens the details screen for the row at position, and itemId is ignored.
     */
    @Override
    protected void dispatchItemClick(int position, int itemId) {
        ActivityNavigator.startActivity(ConsultDetailsActivity2.class, items.get(position).getConsultId());
    }

    /**
     * convertView may still show another row's data, so each view a branch uses is set on every
     * bind; since consultType never changes, every row takes the same branch.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        ConsultsRes temp = items.get(position);
        ConsultInfo consultInfo = temp.consultInfo;

        // 未读标记
        int noReadMsg = temp.isRead() ?
                View.GONE : View.VISIBLE;
        // Types 1 and 3 always hide the unread badge; other types show it only for rows that are
        // not read.
        noReadMsg = consultType == 1 || consultType == 3 ?
                View.GONE : noReadMsg;
        holder.consultUnreadTv.setVisibility(noReadMsg);

        String it = null;
        String it2 = null;

        //医生

        // 浏览
        String doc_zan = null;
        // 赞
        String doc_look = null;

        Doc userDocVo = temp.userDocVo;

        if (consultType != 3) {
            String illname = consultInfo.getIllnessName();
            // An empty name passes through as is, null or empty; otherwise it is wrapped, e.g. "X"
            // becomes "  [X]".
            it2 = TextUtils.isEmpty(illname) ? illname : "  [" + illname + "]";

            // 价格处理
            float originPrice = (float) consultInfo.getPayFee() / 100f;
            // payFee is divided by 100 before formatting, e.g. 1250 gives 12.5.
            holder.consultPriceTv.setText(ColorTextUtils.formatPrice(originPrice));

            it = "[" + consultInfo.consulterName + " "
                    + DefaultAvatars.getGenderText(consultInfo.consulterGender) + " "
                    + consultInfo.getConsulterAge()
                    + "]";

            holder.tag1Tv.setText(it);
            holder.tag2Tv.setText(it2);
            // 默认不显示
            holder.tag3Tv.setVisibility(View.GONE);
            holder.tag4Tv.setVisibility(View.GONE);

            int replyCount = consultInfo.getReplyCount();
            String timeText = DateFormatter.formatDateString(consultInfo.createTime);
            String replyContent = consultType == 0 ? "" : "暂无回复";
            replyContent = replyCount != 0 ? replyCount + "条回复" : replyContent;
            // E.g. three replies give the date plus "创建  |  3条回复"; with none, type 0 shows the
            // date plus "创建" and other types add "  |  暂无回复".
            timeText += "创建" + ((TextUtils.isEmpty(replyContent)) ? "" : "  |  " + replyContent);
            holder.consultTimeTv.setText(timeText);
            holder.consultTimeTv.setVisibility(View.VISIBLE);
            holder.consultZanTv.setVisibility(View.GONE);
            holder.consultSeetv.setVisibility(View.GONE);
        } else {
            // Type 3 rows hide the patient tags and show department and illness instead; userDocVo
            // must not be null here, since its deptName is read directly.
            holder.tag1Tv.setVisibility(View.GONE);
            holder.tag2Tv.setVisibility(View.GONE);

            it2 = userDocVo.deptName;
            holder.tag3Tv.setText(it2);

            String illname = consultInfo.getIllnessName();
            int visibility = !TextUtils.isEmpty(illname) ?
                    View.VISIBLE : View.GONE;
            holder.tag4Tv.setText(illname);
            holder.tag4Tv.setVisibility(visibility);

            // 收费 隐藏
            holder.consultPriceTv.setVisibility(View.GONE);

            // 浏览量
            doc_zan = consultInfo.getReadCount();
            // 赞数量
            doc_look = consultInfo.getPraiseCount();
            // doc_look holds the praise count and goes to consultZanTv; doc_zan holds the read
            // count and goes to consultSeetv.
            holder.consultZanTv.setText(doc_look);
            holder.consultSeetv.setText(doc_zan);

            holder.consultTimeTv.setVisibility(View.GONE);
            holder.consultZanTv.setVisibility(View.VISIBLE);
            holder.consultSeetv.setVisibility(View.VISIBLE);
        }

        // 内容
        String detail = consultInfo.consultContent;
        holder.consultTextTv.setText(detail);

        //图片
        ArrayList<String> picture = temp.getImageUrls();
        if (picture == null || picture.size() == 0 || consultType == 3) {
            holder.consultImsgeTv.setVisibility(View.GONE);
        } else {
            holder.consultImsgeTv.setImageUrls(activity, picture, false);
            holder.consultImsgeTv.setVisibility(View.VISIBLE);
        }


        // 类型0 不显示回复的医生
        if (consultType == 0) {
            // Only the local variable is cleared, so the doctor row hides without changing the
            // row's data.
            userDocVo = null;
        }
        if (userDocVo == null) {
            holder.docResponseHeadIv.setVisibility(View.GONE);
            holder.docResponseNameIv.setVisibility(View.GONE);
        } else {
            it2 = userDocVo.docName;
            // 显示回答
            it = "回答";
            // 文本变色
            String[] docText = new String[]{it2, it};
            // Colours pair with docText by index: the doctor's name takes the first, "回答" the
            // second.
            String[] docColor = new String[]{"#3d9bff", "#999999"};
            Spanned span = ColorTextUtils.getColorText(docColor, docText);

            ImageLoader.loadImage(activity, userDocVo.docAvatar, DefaultAvatars.getDefaultAvatar(userDocVo.docGender), holder.docResponseHeadIv);
            holder.docResponseNameIv.setText(span);

            holder.docResponseHeadIv.setVisibility(View.VISIBLE);
            holder.docResponseNameIv.setVisibility(View.VISIBLE);
        }

        // Must come after the block above: for type 1 with no doctor it shows the name view that
        // was just hidden again, with grey placeholder text.
        if (userDocVo == null && consultType == 1) {
            holder.docResponseNameIv.setText("暂无医生回答");
            holder.docResponseNameIv.setTextColor(0xff999999);
            holder.docResponseNameIv.setVisibility(View.VISIBLE);
        }


        // 存在没有人回复的 和 有人回复的两种标签组合，需要做统一处理
        // 第一：都是没有回复人的
        // 第二：都是有回复人的
        // 第三：没有回复和有回复的 混合情况
        if (consultType != 1) {
            // Only type 1 rows have the state header, so other types stop here and never touch
            // consultStateLl.
            return;
        }

        // 没有人回复
        if (doctorReplyIndex == -1) {
            if (position == 0) {
                holder.consultStateLl.setVisibility(View.VISIBLE);
                holder.consultStateTextTv.setText("无人回答");
            } else {
                holder.consultStateLl.setVisibility(View.GONE);
            }
            return;
        }
        // 第三种类型
        if (doctorReplyIndex > 0) {
            // E.g. with doctorReplyIndex 3, row 0 shows "无人回答", row 3 shows "已有医生回答" and rows 1, 2
            // and 4 onward hide the header.
            if (position == 0) {
                holder.consultStateLl.setVisibility(View.VISIBLE);
                holder.consultStateTextTv.setText("无人回答");
            }
            if (position == doctorReplyIndex) {
                holder.consultStateLl.setVisibility(View.VISIBLE);
                holder.consultStateTextTv.setText("已有医生回答");
            }
            // Rows 0 and doctorReplyIndex keep the header just set; all others hide it, which also
            // clears a header left on a recycled view.
            if (position == 0 || position == doctorReplyIndex) {
            } else {
                holder.consultStateLl.setVisibility(View.GONE);
            }
            return;
        }
        // 有第一个有人回复的，那么就显示出来
        if (doctorReplyIndex == 0 && position == 0) {
            // doctorReplyIndex 0 means row 0 already has a doctor, so only row 0 shows "已有医生回答".
            holder.consultStateLl.setVisibility(View.VISIBLE);
            holder.consultStateTextTv.setText("已有医生回答");
        } else {
            holder.consultStateLl.setVisibility(View.GONE);
        }
    }


    class ViewHolder {
        // ==========================价格
        // 价格
        @BindView(R.id.consult_price_tv)
        TextView consultPriceTv;

        @BindView(R.id.tag_1_tv)
        TextView tag1Tv;

        @BindView(R.id.tag_2_tv)
        TextView tag2Tv;

        @BindView(R.id.tag_3_tv)
        TextView tag3Tv;

        @BindView(R.id.tag_4_tv)
        TextView tag4Tv;

        // 问题
        @BindView(R.id.consult_text_tv)
        TextView consultTextTv;

        // 图片显示
        @BindView(R.id.consult_imsge_tv)
        ImagesLayout consultImsgeTv;

        // =======================================回答
        // 头像
        @BindView(R.id.doc_response_head_iv)
        ImageView docResponseHeadIv;

        // 名字
        @BindView(R.id.doc_response_name_iv)
        TextView docResponseNameIv;

        // =============================底部============
        // 创建时间 条数量
        @BindView(R.id.consult_time_tv)
        TextView consultTimeTv;
        // 赞
        @BindView(R.id.consult_zan_tv)
        TextView consultZanTv;
        // 看
        @BindView(R.id.consult_see_tv)
        TextView consultSeetv;
        // 未读
        @BindView(R.id.consult_unread_tv)
        TextView consultUnreadTv;

        // ==================有人回复 统一 状态行
        @BindView(R.id.consult_state_text_tv)
        TextView consultStateTextTv;
        @BindView(R.id.consult_state_ll)
        LinearLayout consultStateLl;

        /**
         * Throws if the row layout lacks any bound id or has a view of another type under one.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
