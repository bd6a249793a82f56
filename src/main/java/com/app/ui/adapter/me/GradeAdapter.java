/*
 * Fills the rows of an evaluation list from EvaluateRes items, each of which carries a SysComment
 * and a Pat. Rows are reused through the ViewHolder stored in the view's tag. Each call shows the
 * score both as stars and as text, along with the comment's module label, text and
 * minute-precision time. It also shows the patient's name hint and avatar.
 */
package com.app.ui.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.me.evaluate.EvaluateRes;
import com.app.net.res.me.evaluate.SysComment;
import com.app.net.res.pat.Pat;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

public class GradeAdapter extends BaseListAdapter<EvaluateRes> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EvaluateRes evaluateRes = items.get(position);
        // sysComment and userPat must be non-null for every item; a null one throws a
        // NullPointerException at its first field read below.
        SysComment sysComment = evaluateRes.sysComment;
        Pat userPat = evaluateRes.userPat;
        float score = NumberUtils.parseFloatOrDefault(sysComment.score,0.0F);
        // The rating bar gets half the parsed score while the text shows the full value. For
        // example, "8" gives 4 stars and "8.0", and "7" gives 3.5 stars and "7.0". A score that
        // falls back to 0.0F gives 0 stars and "0.0".
        holder.gradeRb.setRating(score/2f);
        holder.gradeTv.setText(String.valueOf(score));
        holder.gradeSourceTv.setText(sysComment.getModuleDiyStr());
        holder.gradeContextTv.setText(sysComment.content);
        holder.gradeTimeTv.setText(DateFormatter.formatDate(sysComment.createTime, DateFormatter.dateMinuteFormat));
        holder.patNameIv.setText(userPat.getPatNameHint());
        // The avatar loads with default_head_pat passed as the placeholder image.
        ImageLoader.loadWithPlaceholder(parent.getContext(),userPat.patAvatar,R.mipmap.default_head_pat,holder.patHeadIv);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.grade_rb)
        RatingBar gradeRb;
        @BindView(R.id.grade_tv)
        TextView gradeTv;
        @BindView(R.id.grade_source_tv)
        TextView gradeSourceTv;
        @BindView(R.id.grade_context_tv)
        TextView gradeContextTv;
        @BindView(R.id.grade_time_tv)
        TextView gradeTimeTv;
        @BindView(R.id.pat_head_iv)
        ImageView patHeadIv;
        @BindView(R.id.pat_name_iv)
        TextView patNameIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
