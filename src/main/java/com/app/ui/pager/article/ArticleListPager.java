/*
 * Shows a doctor's articles in a pull-to-refresh list loaded by DocArticleTask, and turns a row
 * tap into either opening the article or sharing it to a consult or chat, depending on selectType.
 * onViewCreated binds the views, builds the tasks and adapter in initRv, then starts the first
 * load. Every network answer comes back through OnBack, which fills the adapter and stops the
 * spinners. A delete goes from the row's delete callback to a confirmation dialog, then
 * DeleteArticleTask, then a reload.
 */
package com.app.ui.pager.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.api.article.DeleteArticleTask;
import com.app.net.api.article.DocArticleTask;
import com.app.net.res.article.ArticleBean;
import com.app.net.res.article.DocArticleVo;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.chat.ChatGroupActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.me.article.ArtAddActivity;
import com.app.ui.activity.me.article.ArtDetailActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.adapter.article.DocArticleAdpter;
import com.app.ui.data.ChatEvent;
import com.app.ui.data.ConsultEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.pager.BasePager2;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleListPager extends BasePager2 implements SwipeRefreshLayout.OnRefreshListener,DocArticleAdpter.DeleteListener,BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.myArticle_rv)
    RecyclerView myArticleRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    DocArticleTask docArticleManager;
    DocArticleAdpter docArticleAdpter;
    DeleteArticleTask deteleArticleManager;
    /**
     * Sent to the task as its publish filter and also given to the adapter; the value 2 makes
     * OnBack write the article count into the host's tab.
     */
    int pagerType;
    /**
     * Picks what onItemClick does: 0 opens the article, 3 sends it to a consult, and any other
     * value sends it to a chat.
     */
    int selectType;
    /**
     * Row waiting for confirmation; onDelete sets it and onDialogLeftOption reads it.
     */
    private DocArticleVo wantDeteleItem;

    public ArticleListPager(BaseActivity baseActivity, int pagerType, int selectType) {
        super(baseActivity, true);
        this.pagerType = pagerType;
        this.selectType = selectType;

    }

    @Override
    protected View onViewCreated() {
        View root = View.inflate(baseActivity, R.layout.art_pager_layout, null);
        ButterKnife.bind(this, root);
        initRv();
        doRequest();
        return root;
    }

    @Override
    public void doRequest() {
        // Does nothing until initRv has built the task, so calls that arrive before the view
        // exists are dropped, not queued.
        if (docArticleManager != null) {
            docArticleManager.reset();
            docArticleManager.load();
        }
    }

    private void initRv() {
        docArticleManager = new DocArticleTask(this);
        docArticleManager.setPublish(pagerType);
        // The page size is sent as the string "2147483647", the largest int, so one page asks for
        // the whole list; OnBack therefore always replaces the data and never appends.
        docArticleManager.request.setPageSize(Integer.MAX_VALUE + "");
        deteleArticleManager = new DeleteArticleTask(this);
        myArticleRv.setLayoutManager(new LinearLayoutManager(baseActivity));
        docArticleAdpter = new DocArticleAdpter(R.layout.myarticle_item, pagerType);
        refreshLayout.setColorSchemeColors(0xFF28B28E);
        refreshLayout.setOnRefreshListener(this);
        myArticleRv.setAdapter(docArticleAdpter);
        docArticleAdpter.setOnRecyclerViewItemClickListener(this);
        docArticleAdpter.setOndeleteListenr(this);
        // Full-size empty view (-1 is MATCH_PARENT for both sides) showing the no-articles image
        // with its text hidden; the adapter shows it while it holds no rows.
        View noDataView=View.inflate(baseActivity,R.layout.empty_layout,null);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        ImageView iv= (ImageView) (noDataView.findViewById(R.id.iv));
        iv.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.no_arts));
        noDataView.findViewById(R.id.empty_tv).setVisibility(View.GONE);
        docArticleAdpter.setEmptyView(noDataView);
    }


    /**
     * Code 2010 carries the article list, 2011 is a failed list load, 10005 reloads the list and
     * 10006 only closes the dialog. After any code, the dialog is closed and the spinner stopped
     * before the base class sees the answer.
     */
    @Override
    public void OnBack(int requestCode, Object data, String errCode, String error) {
        switch (requestCode) {
            case 2010:
                loadingSucceed();
                List<DocArticleVo> docArticleVos = (List<DocArticleVo>) data;
                // When pagerType is 2 the host must be an ArticlePagerActivity or the cast fails.
                // Tab index 1 gets the count: 3 items give "草稿箱(3)", and a null or empty list
                // gives 0.
                if(docArticleVos==null||docArticleVos.size()==0){
                    //如果没有草稿箱 那就把 草稿箱 置为 0
                    if(pagerType==2){
                        ((ArticlePagerActivity)baseActivity).setTabText(1,"草稿箱(0)");
                    }
                }else{
                    if(pagerType==2){
                        ((ArticlePagerActivity) baseActivity).setTabText(1, "草稿箱("+docArticleVos.size()+")");
                    }
                }
                docArticleAdpter.setNewData(docArticleVos);
                break;
            case 2011:
                loadingFailed();
                break;

            case 10005:
                doRequest();
                dialogDismiss();
                break;
            case 10006:
                dialogDismiss();
                break;
        }
        dialogDismiss();
        // Stops the pull-to-refresh spinner started by onRefresh, whatever the request code was.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        super.OnBack(requestCode, data, errCode, error);
    }

    @Override
    public void onRefresh() {
        docArticleManager.reset();
        docArticleManager.load();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every branch reads docArticle.id, and the share branches also read userDocVO.docName and
        // the title, so these parts of the row must be non-null.
        DocArticleVo docArticleVo = docArticleAdpter.getItem(position);
        switch (selectType) {
            case 0:
                String id = docArticleVo.docArticle.id;
                // Published articles open in ArtDetailActivity with the id; others open in
                // ArtAddActivity with "1" and the id.
                if (docArticleVo.docArticle.publish) {
                    ActivityNavigator.startActivity(ArtDetailActivity.class, id);
                } else {
                    ActivityNavigator.startActivity(ArtAddActivity.class, "1", id);
                }
                break;
            case 3:
                // An event of type 11 carrying the article id, author name and title is posted to
                // ConsultDetailsActivity2, and then the host activity finishes.
                ConsultEvent msg=new ConsultEvent();
                msg.type=11;
                msg.article=new ArticleBean();
                msg.article.articleId=docArticleVo.docArticle.id;
                msg.article.author=docArticleVo.userDocVO.docName;
                msg.article.title=docArticleVo.docArticle.title;
                msg.addTargetClasses(ConsultDetailsActivity2.class);
                EventBus.getDefault().post(msg);
                baseActivity.finish();
                break;
            default:
                ChatEvent msg2=new ChatEvent();
                msg2.type=3;
                ArticleBean article=new ArticleBean();
                article.articleId=docArticleVo.docArticle.id;
                article.author=docArticleVo.userDocVO.docName;
                article.title=docArticleVo.docArticle.title;
                msg2.article=article;
                // selectType 1 targets ChatActivity and 2 targets ChatGroupActivity; any other
                // value except 0 and 3 posts the event with no target class added.
                if(selectType==1){
                    msg2.addTargetClasses(ChatActivity.class);
                }
                if(selectType==2){
                    msg2.addTargetClasses(ChatGroupActivity.class);
                }
                EventBus.getDefault().post(msg2);
                baseActivity.finish();
                break;
        }

    }


    @Override
    public void onDelete(DocArticleVo docArticleVo) {
        wantDeteleItem = docArticleVo;
        // Built once and then reused, so later calls only store the new row and show the dialog
        // again.
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(baseActivity);
            dialogFunctionSelect.setGravity(Gravity.CENTER);
            dialogFunctionSelect.setListener(new ConfirmListener());
            dialogFunctionSelect.setColors(0xFFFF0101, 0xFF333333);
            dialogFunctionSelect.setTexts("删除文章", "文章删除后将无法找回", "删除", "取消");
        }
        dialogFunctionSelect.show();
    }

    @Override
    public void onDialogLeftOption(String... data) {
        // Sends the delete for the stored row's id and shows the progress dialog, which OnBack
        // closes when the answer arrives.
        if (wantDeteleItem != null) {
            deteleArticleManager.setDeleteId(wantDeteleItem.docArticle.id);
            deteleArticleManager.execute();
            dialogShow();
        }
        super.onDialogLeftOption(data);
    }
}
