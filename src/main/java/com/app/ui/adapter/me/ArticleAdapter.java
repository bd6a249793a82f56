/*
 * Shows a doctor's articles in a recycler list, with graded (recommended) articles ahead of
 * ungraded ones, and keeps the list in step with edits made on the detail screen. A row click
 * either hands the article to a selection listener or remembers its position in index and opens
 * the detail screen. The update, recommend and delete calls all act on the row at index, so they
 * only hit the right article after such a click has set it. Every change redraws the whole list
 * with notifyDataSetChanged.
 */
package com.app.ui.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.date.DateFormatter;
import com.app.net.res.me.article.DocArticle;
import com.app.ui.activity.me.article.ArticleDetailsActivity;
import com.app.ui.adapter.base.BaseRecyclerViewAdapter;
import com.gj.eye.doctor.R;

public class ArticleAdapter extends BaseRecyclerViewAdapter<DocArticle, ArticleAdapter.ViewHolder> {

    /**
     * Shown as the author on every row, because rows don't carry their own author name.
     */
    private String docName;

    public void setDocName(String docName) {
        this.docName = docName;
    }


    /**
     * Position of the article last opened from this list. It is set on click and moved by
     * articlerecommend when that article changes place.
     */
    private int index;

    /**
     * Inserts the new article in front of the first ungraded one. For example, with [graded,
     * ungraded] it lands at position 1. If no ungraded article exists, the size is unchanged after
     * the loop and the article is appended.
     */
    public void articleAdd(DocArticle article) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DocArticle oldArticle = list.get(i);
            if (!oldArticle.isGrade()) {
                list.add(i, article);
                break;
            }
        }
        if (list.size() == size) {
            list.add(article);
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the new count into the article at index as text, since rows build their label from a
     * string.
     */
    public void updataRaedCount(int readCount) {
        DocArticle article = list.get(index);
        article.readCount = String.valueOf(readCount);
        notifyDataSetChanged();
    }

    /**
     * Takes the article at index out and puts the new version back in order: graded before
     * ungraded, and newer createTime first within each group.
     */
    public void articlerecommend(DocArticle article) {
        // With a single row there is nothing to reorder, so that row is replaced in place.
        if (list.size() == 1) {
            list.set(0, article);
            notifyDataSetChanged();
            return;
        }

        list.remove(index);

        int size = list.size();
        boolean isGrade = article.isGrade();
        long createTime = article.createTime.getTime();
        for (int i = 0; i < size; i++) {
            DocArticle oldArticle = list.get(i);
            // A graded article goes in before the first ungraded one even if it is older.
            if (isGrade && !oldArticle.isGrade()) {
                list.add(i, article);
                index = i;
                break;
            }

            long oldCreateTime = oldArticle.createTime.getTime();
            if (isGrade && oldArticle.isGrade()) {
                if (createTime > oldCreateTime) {
                    list.add(i, article);
                    index = i;
                    break;
                }
            }

            // An ungraded article never lands among the graded ones. It skips past them and
            // compares times only with other ungraded articles. For example, with graded rows at
            // times 5 and 3 and an ungraded row at time 4, an ungraded article at time 6 goes to
            // position 2.
            if (!isGrade && !oldArticle.isGrade()) {
                if (createTime > oldCreateTime) {
                    list.add(i, article);
                    index = i;
                    break;
                }
            }

            // No earlier slot matched, so the article goes after the last element and index points
            // there.
            if ((i + 1) == size) {
                list.add(article);
                index = i + 1;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces the article at index without reordering, so the grading order is not rechecked.
     */
    public void articleUpdeta(DocArticle article) {
        list.set(index, article);
        notifyDataSetChanged();
    }

    /**
     * Removes the article at index. index is not changed, so the next update or delete needs a
     * fresh click first.
     */
    public void articleDelete() {
        list.remove(index);
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseRecycler {
        @BindView(R.id.article_recommend_iv)
        ImageView articleRecommendIv;
        @BindView(R.id.article_title_tv)
        TextView articleTitleTv;
        @BindView(R.id.article_author_tv)
        TextView articleAuthorTv;
        @BindView(R.id.article_red_tv)
        TextView articleRedTv;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onCreateData(ViewHolder holder, int position) {
        DocArticle article = list.get(position);
        holder.articleTitleTv.setText(article.title);
        holder.articleAuthorTv.setText(docName);
        holder.articleRedTv.setText(article.title);
        // Combines the formatted creation date and the read count into one label.
        holder.articleRedTv.setText(DateFormatter.formatDate(article.createTime, DateFormatter.dateFormat) + "    " + article.readCount + "  阅读");
        // INVISIBLE keeps the badge's space, so titles line up whether or not an article is
        // graded.
        holder.articleRecommendIv.setVisibility(article.isGrade() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onViewClick(View view, int position, int viewId) {
        DocArticle article = list.get(position);
        // When a listener is set the list acts as a picker: it neither opens the detail screen nor
        // changes index.
        if (onSendArticleData != null) {
            onSendArticleData.onArticleSelected(article);
        } else {
            index = position;
            ActivityNavigator.startActivity(ArticleDetailsActivity.class, article.id);
        }
    }


    private OnSendArticleListener onSendArticleData;

    public void setOnSendArticleData(OnSendArticleListener onSendArticleData) {
        this.onSendArticleData = onSendArticleData;
    }

    /**
     * Receives the clicked article when the list is used for picking.
     */
    public interface OnSendArticleListener {
        void onArticleSelected(DocArticle docArticle);
    }

}
