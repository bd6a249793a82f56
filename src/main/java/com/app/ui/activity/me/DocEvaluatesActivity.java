/*
 * Shows the logged-in doctor's evaluations in a paged list, under a header with the doctor's name,
 * avatar and overall grade. onCreate binds the views, attaches a GradeAdapter to the list, scopes
 * an EvaluateRequest to the doctor's id and starts the first fetch. Each response arrives in
 * OnBack. Code 300 fills or extends the list, and any other code marks loading as failed.
 * Pull-to-refresh, load-more and a matching DocStateEvent all go back through doRequest. The
 * EventBus registration made in onCreate is removed in onDestroy.
 */
package com.app.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.evaluate.EvaluateRequest;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.action.BaseBarActivity;
import com.app.ui.adapter.me.GradeAdapter;
import com.app.ui.data.DocStateEvent;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocEvaluatesActivity extends BaseBarActivity implements View.OnClickListener {

    @BindView(R.id.doc_head_iv)
    ImageView docHeadIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_grade_rb)
    RatingBar docGradeRb;
    @BindView(R.id.doc_grade_tv)
    TextView docGradeTv;

    private RefreshMoreList refreshList;
    private GradeAdapter adapter;
    /**
     * Holds the commentee id and the paging position; resetPage and isFirstPage decide whether a
     * response replaces or extends the list.
     */
    private EvaluateRequest manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusTransparent();
        setContentView(R.layout.activity_doc_evaluates, true);
        ButterKnife.bind(this);
        findViewById(R.id.bar_back_iv).setOnClickListener(this);
        refreshList = (RefreshMoreList) findViewById(R.id.lv);
        refreshList.setOnLoadingListener(new LoadMoreListener());
        adapter = new GradeAdapter();
        refreshList.setAdapter(adapter);

        manager = new EvaluateRequest(this);
        manager.setCommenteeId(baseApplication.getDocUser().id);
        doRequest();

        EventBus.getDefault().register(this);
    }


    @Override
    protected void doRequest() {
        manager.request();
    }

    class LoadMoreListener implements RefreshMoreList.OnLoadingListener {

        @Override
        public void onLoading(boolean isRef) {
            // A pull-to-refresh starts over from the first page, while a load-more keeps the
            // current position so the next page is fetched.
            if (isRef) {
                manager.resetPage();
            }
            doRequest();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private void setDoc(float grade) {
        Doc doctor = baseApplication.getDocUser();
        docNameTv.setText(doctor.docName);
        // The grade is on a scale twice the bar's. A grade of 9 shows 4.5 stars and the text
        // "9.0", since a float is appended to the empty string.
        docGradeRb.setRating(grade / 2f);
        docGradeTv.setText(grade + "");

        ImageLoader.loadWithPlaceholder(this, doctor.docAvatar,
                DefaultAvatars.getDoctorAvatarRes(doctor.docGender),
                docHeadIv);
    }

    @Override
    public void OnBack(int what, Object object, String response, String tag) {
        if (what == 300) {
            List items = (List) object;
            // Only the first page replaces the list and refreshes the header, so the header
            // changes once per reload. A tag that does not parse shows a grade of 0.
            if (manager.isFirstPage()) {
                adapter.setItems(items);
                // the tag carries the doctor's overall grade
                setDoc(NumberUtils.parseFloat(tag, 0f));
            } else {
                adapter.addItems(items);
            }

            // Load-more stays enabled only while the request reports another page.
            refreshList.setLoadMore(manager.hasNextPage());
            loadingSucceed();
        } else {
            loadingFailed();
        }
        super.OnBack(what, object, response, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(DocStateEvent event) {
        // Events meant for other receivers are ignored, and only type 1 reloads from the first
        // page.
        if (!event.acceptsObject(this)) return;

        if (event.type == 1) {
            manager.resetPage();
            doRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
