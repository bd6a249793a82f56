/*
 * Shows the logged-in doctor's own articles in a list and keeps that list in step with changes
 * made on other screens. onCreate binds views, builds the adapter, sets the doctor id on the list
 * request and loads it, and the answer comes back through OnBack. Changes from the editor and
 * detail screens arrive as BusMessage events through EventBus, which is registered in onCreate and
 * unregistered in onDestroy. The "arg0" extra picks a mode: "1", "2" or "3" give the adapter a
 * listener that turns a chosen article into a ChatEvent for a chat or consult screen and then
 * closes this one.
 */
package com.app.ui.activity.me.article;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.utiles.other.ActivityNavigator;
import com.app.net.article.ArticleListRequest;
import com.app.net.res.article.ArticleBean;
import com.app.net.res.me.article.DocArticle;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.chat.ChatGroupActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity1;
import com.app.ui.adapter.me.ArticleAdapter;
import com.app.ui.event.BusMessage;
import com.app.ui.data.ChatEvent;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleActivity extends NormalActionBar {

	@BindView(R.id.lv)
	RecyclerView lv;
    /**
     * Mode from the "arg0" extra, read again by SendArticleListener when an article is picked.
     */
    private String type;
    private ArticleAdapter adapter;
    private ArticleListRequest manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article, true);
        ButterKnife.bind(this);
        setBarTvText(1, "我的文章");
        setBarBack();
        setBarColor();

        type = getStringExtra("arg0");

        //适配器
        adapter = new ArticleAdapter();
        adapter.setDocName(baseApplication.getDocUser().docName);
        adapter.setOnSendArticleData(getArticleDataListener());
        adapter.setOnItemClickListener(true);
        adapter.setRecyclerViewType(this, lv, 1);
        lv.setAdapter(adapter);

        manager = new ArticleListRequest(this);
		manager.setDocId(baseApplication.getDocUser().id);

		doRequest();

		EventBus.getDefault().register(this);
	}

	/**
	 * Returns a new listener only for modes "1", "2" and "3"; any other mode, including a missing
	 * extra, yields null.
	 */
	private SendArticleListener getArticleDataListener() {
		SendArticleListener sendArticleListener = null;
		if (sendArticleListener == null && "1".equals(type)) {
			sendArticleListener = new SendArticleListener();
		}
		if (sendArticleListener == null && "2".equals(type)) {
			sendArticleListener = new SendArticleListener();
		}
		if (sendArticleListener == null && "3".equals(type)) {
			sendArticleListener = new SendArticleListener();
		}
		return sendArticleListener;
	}

	@Override
	protected void doRequest() {
		manager.load();
	}


	@OnClick(R.id.article_write_fab)
	public void onClick() {
		// Mode "1" makes the editor title itself for writing and post its result as message type
		// 1, which the subscriber below adds to the list.
		ActivityNavigator.startActivity(ArticleEditActivity.class, "1");
	}

	@Override
	protected void loadingClick(int reason) {
		// A click on the loading view opens the editor in write mode, the same as the floating
		// button.
		onClick();
	}

	@Override
	public void OnBack(int what, Object data, String message, String type) {
		switch (what) {
		case 300:
			// For what 300 the data is the article list; any other code shows the failure view.
			List<DocArticle> list = (List<DocArticle>) data;

			adapter.setData(list);

			// The first argument is true when the list came back empty, so the prompt text shows
			// instead of the list.
			loadingSucceed(adapter.getItemCount() == 0, "去添加文章吧", 2);
			break;

		default:
			loadingFailed();
			break;
		}
		super.OnBack(what, data, message, type);
	}

	/**
	 * 删除文章
	 * 发布文章
	 * 更新文章阅读数量
	 * 更新文章标题、内容
	 * 推荐文章
	 * @param busEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBack(BusMessage busEvent) {
		// Messages not aimed at this class are ignored. Types 1 and 3 come from
		// ArticleEditActivity, whose mode "1" or "3" becomes the type, and types 2, 4 and 5 come
		// from ArticleDetailsActivity.
		if (busEvent.acceptsObject(this)) {
			switch (busEvent.type) {
			case 1:
				adapter.articleAdd(busEvent.data);
				// After an add, plain success is shown without the empty check.
				loadingSucceed();
				break;
			case 2:
				adapter.articleDelete();
				// A delete may empty the list, so the empty check runs again.
				loadingSucceed(adapter.getItemCount() == 0, "去添加文章吧", 2);
				break;
			case 3:
				adapter.articleUpdeta(busEvent.data);
				break;
			case 4:
				adapter.articlerecommend(busEvent.data);
				break;
			case 5:
				adapter.updataRaedCount(busEvent.count);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so a closed screen gets no more bus messages.
		EventBus.getDefault().unregister(this);
	}
	
	class SendArticleListener implements ArticleAdapter.OnSendArticleListener {

		@Override
		public void onArticleSelected(DocArticle article){
			// The chat payload takes its id and title from the picked article and its author name
			// from the logged-in doctor.
			ArticleBean chatArticle = new ArticleBean();
			chatArticle.articleId = article.id;
			chatArticle.title = article.title;
			chatArticle.author = baseApplication.getDocUser().docName;

			// Mode "3" goes to the consult screen with ChatEvent type 11; the other modes go
			// through a ChatEvent type 3 aimed at the single or group chat screen.
			if ("3".equals(type)) {
				ChatEvent chatEvent = new ChatEvent();
				chatEvent.type = 11;
				chatEvent.article = chatArticle;
				chatEvent.addTargetClasses(ConsultDetailsActivity1.class);
				EventBus.getDefault().post(chatEvent);
				finish();
			}else{
                ChatEvent event = new ChatEvent();
                event.type = 3;
                event.article = chatArticle;
                // Mode "1" targets the single chat screen and mode "2" the group screen, and
                // finish then closes the list.
                if ("1".equals(type)) {
                    event.addTargetClasses(ChatActivity.class);
                }
                if ("2".equals(type)) {
                    event.addTargetClasses(ChatGroupActivity.class);
                }
                EventBus.getDefault().post(event);
                finish();
            }
		}
		
	}
	
}
