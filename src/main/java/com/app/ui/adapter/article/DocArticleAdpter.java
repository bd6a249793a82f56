/*
 * Binds doctor article records into list rows and reports delete taps to a registered listener.
 * The tpye value picks the row variant: 1 shows the read count, 2 shows the delete button, and 3
 * hides the avatar and drops the author name from the date line. convert fills each row and
 * attaches a DeleteClickListener that holds the row's position and passes the matching article to
 * ondeleteListenr when tapped.
 */
package com.app.ui.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.net.res.article.DocArticleVo;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

/**
 * 医生端 文章管理list adpter
 */

public class DocArticleAdpter extends BaseQuickAdapter<DocArticleVo> {

    /**
     * Fixed for each adapter at construction. Besides the documented 1 and 2, the value 3 is also
     * handled in convert.
     */
    int tpye  ;  //1 精品文章 2 草稿箱  ；
    public DocArticleAdpter(int layoutResId, int tpye) {
        // Starts with an empty list, and data is supplied later through the base adapter.
        super(layoutResId, new ArrayList<DocArticleVo>());
        this.tpye = tpye;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DocArticleVo item) {
        final int postion = getViewHolderPosition(holder);
        {
            //标题
            holder.setText(R.id.article_title, item.docArticle.title);

            // 时间-姓名
            holder.setText(R.id.article_timeandname,tpye ==3?DateFormatter.formatDate(item.docArticle.createTime,DateFormatter.slashDateFormat): item.userDocVO.docName + "  " + DateFormatter.formatDate(item.docArticle.createTime,DateFormatter.slashDateFormat));

            //医生头像
            ImageView writerLIv = (ImageView) holder.getView(R.id.art_writer_iv);
            // With tpye 3 the avatar is hidden but still loaded below, with a gender-based default
            // image as placeholder.
            writerLIv.setVisibility(tpye ==3?View.GONE:View.VISIBLE);
            ImageLoader.loadWithPlaceholder(mContext, item.userDocVO.docAvatar, DefaultAvatars.getDoctorAvatarRes(item.userDocVO.docGender),
                    writerLIv);

            //阅读数量
            holder.setText(R.id.read_num_tv, item.docArticle.readTimes + "阅读");

            //是否显示精品
            holder.setVisible(R.id.is_remmond_iv, tpye == 1);

            //是否显示阅读
            holder.setVisible(R.id.read_num_tv, tpye == 1);

            //是否显示删除功能
            holder.setVisible(R.id.is_detele_tv, tpye == 2);

            //显示精品
            holder.setVisible(R.id.is_remmond_iv, item.docArticle.isGrade);

            // The featured badge ends up following isGrade, because that setVisible call runs
            // after the tpye check.
            TextView deteleTv = (TextView) holder.getView(R.id.is_detele_tv);

            deteleTv.setOnClickListener(new DeleteClickListener(postion));
        }

    }

    public interface DeleteListener {

        public void onDelete(DocArticleVo vo);
    }

    class DeleteClickListener implements View.OnClickListener {

        public int position = 0;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.is_detele_tv) {

                // Without a registered listener, a tap does nothing.
                if (ondeleteListenr != null) {

                    ondeleteListenr.onDelete(getItem(this.position));
                }
            }
        }
    }

    public DeleteListener ondeleteListenr ;

    public void setOndeleteListenr(DeleteListener ondeleteListenr) {
        this.ondeleteListenr = ondeleteListenr;
    }
}
