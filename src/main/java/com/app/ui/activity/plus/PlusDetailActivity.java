/*
 * Shows one appointment request (AppointmentOutpatientDTO) to the doctor and lets them open the
 * refuse or agree screen. Each intent, including the launching one, picks the request id from
 * either the normal or the push extras and then requests the detail. OnBack fills the views from
 * the returned object and, for an unread request, lowers the unread count and notifies
 * PlusManagerActivity over EventBus. Later decisions arrive as PlusManagerEvent posts, which only
 * refresh the state-dependent parts through refreshUi.
 */
package com.app.ui.activity.plus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.db.notify.NotifyDbManager;
import com.app.database.NewMsgStore;
import com.app.net.plus.AppointmentDetailTask;
import com.app.net.res.doc.SysAttachment;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.plus.PlusPicAdapter;
import com.app.ui.data.PlusManagerEvent;
import com.app.ui.view.plus.PlusTopView;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusDetailActivity extends NormalActionBar implements BaseQuickAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.plus_remark_tv)
    TextView plusRemarkTv;
    @BindView(R.id.plus_user_name_tv)
    TextView plusUserNameTv;
    @BindView(R.id.plus_user_gender_tv)
    TextView plusUserGenderTv;
    @BindView(R.id.plus_user_age_tv)
    TextView plusUserAgeTv;
    @BindView(R.id.plus_user_card_tv)
    TextView plusUserCardTv;
    @BindView(R.id.plus_user_phone_tv)
    TextView plusUserPhoneTv;
    @BindView(R.id.plus_message_tv)
    TextView plusMessageTv;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.btns_il)
    LinearLayout bottomLt;

    @BindView(R.id.remark_lt)
    LinearLayout plusRemarkLt;

    @BindView(R.id.plus_detail_top_view)
    PlusTopView plusDetailTopView;

    private String plusId;
    private AppointmentDetailTask plusDetailManager;
    private AppointmentOutpatientDTO pat;
    private PlusPicAdapter adapter;
    private ImageSelectManager imageSelectManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_detail, true);
        ButterKnife.bind(this);
        setBarColor();
        setBarTvText(1, "加号管理");
        setBarBack();
        // Created before onNewIntent runs below, since that call reaches doRequest, which uses
        // this task.
        plusDetailManager = new AppointmentDetailTask(this);
        imageSelectManager = new ImageSelectManager(this);
        // The launching intent goes through the same path as later ones, so the id and the read
        // flag are set in one place.
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        // A non-empty push extra means the id sits in consultId and the request counts as unread.
        // Otherwise arg1 equal to "true" marks it read, and any other value, including a missing
        // one, marks it unread.
        if (TextUtils.isEmpty(getStringExtra("push"))) {
            plusId = getStringExtra("arg0");
            isread = "true".equals(getStringExtra("arg1"));
        } else {
            plusId = getStringExtra("consultId");
            isread = false;
        }
        loadingViewShow();
        doRequest();
    }

    @Override
    protected void doRequest() {
        plusDetailManager.setId(plusId);
        plusDetailManager.request();
    }

    /**
     * Runs on each successful detail response and needs pat to be set first. It fills the patient
     * fields, builds a four-column grid of attachment pictures from attaList and then applies
     * refreshUi.
     */
    private void initview() {

        plusUserPhoneTv.setText(pat.compatMobile);
        plusUserNameTv.setText(pat.compatName);
        plusUserGenderTv.setText(pat.getSex());
        // Appending an empty string passes the age to setText as text, whatever its type.
        plusUserAgeTv.setText(pat.compatAge +"");
        plusUserCardTv.setText(pat.compatIdcard);
        plusMessageTv.setText(pat.description);

        picRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PlusPicAdapter(R.layout.plus_pic_item, pat.attaList);
        adapter.setOnRecyclerViewItemClickListener(this);
        picRv.setAdapter(adapter);
        refreshUi();
    }

    /**
     * Updates only the parts that change with the request's state, so the event handler can call
     * it without rebuilding the picture list.
     */
    private void refreshUi() {
        plusDetailTopView.setContent(pat);

        // The remark row is hidden when the remark is null or empty.
        int visibility = TextUtils.isEmpty(pat.remark) ? View.GONE : View.VISIBLE;
        plusRemarkLt.setVisibility(visibility);
        plusRemarkTv.setText(pat.remark);

        // Refuse and agree buttons show only while numStatus is exactly APPLYING; numStatus must
        // not be null here, or equals throws.
        visibility = pat.numStatus.equals("APPLYING") ? View.VISIBLE : View.GONE;
        bottomLt.setVisibility(visibility);
    }


    /**
     * Whether the opened request was already read; onNewIntent overwrites this default before any
     * response arrives.
     */
    boolean isread = true;

    @Override
    @OnClick({R.id.refuse_plus_tv, R.id.agree_plus_tv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.refuse_plus_tv://拒绝
                ActivityNavigator.startActivity(PlusOptionRefuseActivity.class, pat);
                break;
            case R.id.agree_plus_tv://同意
                ActivityNavigator.startActivity(PlusOptionAgreeActivity.class, pat);
                break;
        }
    }

    @Override
    public void OnBack(int beginId, Object o, String message, String from) {
        // Only id 57441 is handled as success, with o cast to AppointmentOutpatientDTO; every
        // other id shows the failure state.
        switch (beginId) {
            case 57441:
                // The system notification for this id is dismissed once the detail arrives.
                NotifyDbManager.dismissNotify(this, plusId);
                pat = (AppointmentOutpatientDTO) o;
                initview();
                // For an unread request, the unread counter drops by one and a type 4 event
                // carrying the id goes only to PlusManagerActivity.
                if (!isread) {
                    NewMsgStore.addPlusUnread(-1);
                    PlusManagerEvent event = new PlusManagerEvent();
                    event.addTargetClasses(PlusManagerActivity.class);
                    event.type = 4;
                    event.id = plusId;
                    EventBus.getDefault().post(event);
                }
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        // The base class is called after the local handling, for every id.
        super.OnBack(beginId, o, message, from);
    }

    @Override
    public void onItemClick(View view, int i) {
        // The preview gets every attachment URL in list order, and i selects the starting image;
        // for example, tapping the third of five pictures opens the preview at index 2.
        ArrayList<String> data = new ArrayList<>();
        for (SysAttachment file : (List<SysAttachment>) adapter.getData()) {
            data.add(file.attaFileUrl);
        }
        imageSelectManager.previewImages(data, i);
    }


    //位于任务栈底时回到主页
    @Override
    public void onBackPressed() {
        // With nothing below this screen in the task, back opens MainActivity before finishing, so
        // the user reaches the main screen instead of leaving the app.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(MainActivity.class);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PlusManagerEvent work) {
        // Events name their target classes, and anything not addressed to this screen is ignored.
        if (!work.acceptsObject(this)) return;
        // The event's appointment replaces pat, so the remark and the status buttons follow the
        // latest decision.
        pat = work.appointment;
        refreshUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
