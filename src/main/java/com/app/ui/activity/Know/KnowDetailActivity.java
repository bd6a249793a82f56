/*
 * Shows one audio knowledge post, loaded by id, and lets the user play, pause and resume its
 * audio, like it, share it through a popup with two share targets, or open its editor. onCreate
 * builds three network tasks, adds a PlaybackCallback to the shared SoundPlayer, registers with
 * EventBus and requests the detail. Replies arrive in OnBack, which caches the detail in
 * docKnowRes and snsKnowledge and fills the views through initData. Likes and loads are broadcast
 * to other screens as CardEvent posts. BackEvent posts can update or close this screen.
 */
package com.app.ui.activity.Know;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.base.ApiConfig;
import com.app.net.knowledge.KnowDetailTask;
import com.app.net.knowledge.KnowMarkTask;
import com.app.net.knowledge.KnowReadNumTask;
import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.activity.action.BaseBarActivity;
import com.app.ui.activity.me.card.DocCardActivity1;
import com.app.ui.data.BackEvent;
import com.app.ui.data.CardEvent;
import com.app.ui.pager.me.card.DocCardChoicenessPager;
import com.app.ui.popupview.SharePopupWindow;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ShareUtils;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowDetailActivity extends BaseBarActivity implements View.OnClickListener {
    @BindView(R.id.doc_iv)
    ImageView docIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_work_tv)
    TextView docWorkTv;
    @BindView(R.id.doc_hos_tv)
    TextView docHosTv;
    @BindView(R.id.doc_dept_tv)
    TextView docDeptTv;
    @BindView(R.id.doc_rl)
    RelativeLayout docRl;
    @BindView(R.id.doc_say_title_tv)
    TextView docSayTitleTv;
    @BindView(R.id.doc_tag_tv)
    TextView docTagTv;
    @BindView(R.id.doc_say_context_tv)
    TextView docSayContextTv;
    @BindView(R.id.voice_play_iv)
    ImageView voicePlayIv;
    @BindView(R.id.voice_play_msg_tv)
    TextView voicePlayMsgTv;
    @BindView(R.id.voice_play_length_tv)
    TextView voicePlayLengthTv;
    @BindView(R.id.mag_voice_il)
    RelativeLayout magVoiceIl;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.msg_time_tv)
    TextView msgTimeTv;
    @BindView(R.id.msg_praise_tv)
    TextView msgPraiseTv;
    @BindView(R.id.msg_sees_tv)
    TextView msgSeesTv;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Post id taken from the launching extra arg0; it is sent in the detail request and compared
     * with the knowId of incoming BackEvents.
     */
    private String knowId;
    /**
     * Created on the first share tap and reused afterwards; its buttons use this activity as their
     * click listener.
     */
    private SharePopupWindow popupWindows;
    DocKnowRes docKnowRes;
    private KnowDetailTask knowledgeDetailsManager;
    private KnowMarkTask knowledgeLikeManager;
    private KnowReadNumTask knowledgeReadManager;
    /**
     * Inner post record taken from docKnowRes in initData; a successful like does not change its
     * likes value, so the shown count is computed from it.
     */
    private DocKnowDateRes snsKnowledge;
    /**
     * Playback state: 0 idle, 1 playing, 2 paused. Voice row taps move it 0 to 1, 1 to 2 and 2 to
     * 1, and PlaybackCallback sets it back to 0 when the player reports completion, stop or error.
     */
    private int isPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_detail, true);
        // Binding must happen before any bound view field is used; it also connects the @OnClick
        // ids to onClick.
        ButterKnife.bind(this);
        knowId = this.getStringExtra("arg0");
        knowledgeDetailsManager = new KnowDetailTask(this);
        knowledgeLikeManager = new KnowMarkTask(this);
        knowledgeReadManager = new KnowReadNumTask(this);
        // SoundPlayer is a single shared instance, and the listener added here updates this
        // screen's label, animation and isPlay.
        final SoundPlayer player = SoundPlayer.getInstance();
        player.addListener(new PlaybackCallback());
        // Needed for onBack to receive BackEvents; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        doRequest();
    }

    /**
     * Sends the detail request for knowId; OnBack receives the reply, and code 908 carries the
     * detail.
     */
    @Override
    protected void doRequest() {
        knowledgeDetailsManager.setId(knowId);
        knowledgeDetailsManager.execute();
    }

    /**
     * Shows a progress dialog while the like request runs; the 544545 branch of OnBack dismisses
     * it.
     */
    public void setKnowLike(String knowledgeId) {
        knowledgeLikeManager.setKnowledgeId(knowledgeId);
        knowledgeLikeManager.execute();
        dialogShow();
    }

    /**
     * Called each time playback starts from the idle state, so playing again after completion
     * reports another listen.
     */
    public void setKnowReadNum(String knowId) {
        knowledgeReadManager.setId(knowId);
        knowledgeReadManager.execute();
    }

    /**
     * A null response leaves the views unchanged, but a non-null one must carry snsKnowledge,
     * because its fields are read directly.
     */
    private void initData(DocKnowRes knowRes) {
        if (knowRes == null) {
            return;
        }
        ImageLoader.loadWithPlaceholder(this, knowRes.docAvatar,
                R.mipmap.default_head_doc_man, docIv);
        docNameTv.setText(knowRes.docName);
        docWorkTv.setText(knowRes.docTitle);
        docHosTv.setText(knowRes.docHosName);
        docDeptTv.setText(knowRes.docDeptName);
        snsKnowledge = knowRes.snsKnowledge;
        docSayTitleTv.setText(snsKnowledge.knowTitle);
        docTagTv.setText(knowRes.moduleName);
        docSayContextTv.setText(snsKnowledge.description);
        msgTimeTv.setText(DateFormatter.formatDate(snsKnowledge.createTime, DateFormatter.dateFormat));
        msgPraiseTv.setText(snsKnowledge.likes + "");
        msgPraiseTv.setSelected(knowRes.islikes);
        // A read count of 0 leaves the text empty, and a count of 12 shows as "12人听过".
        String numText = snsKnowledge.readNum == 0 ? "" : (snsKnowledge.readNum + "人听过");
        msgSeesTv.setText(numText);
        voicePlayMsgTv.setText("点击播放");
        voicePlayLengthTv.setText(snsKnowledge.getDurationString());
    }

    /**
     * Serves both the ButterKnife-bound ids and the popup buttons registered in showShareView, so
     * the switch covers both sets of ids.
     */
    @Override
    @OnClick({R.id.doc_rl, R.id.msg_praise_tv, R.id.back_iv, R.id.share_tv, R.id.edit_tv, R.id.mag_voice_il})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.share_tv:
                if (docKnowRes == null) {
                    break;
                }
                showShareView();
                break;
            case R.id.edit_tv:
                if (docKnowRes == null) {
                    break;
                }
                ActivityNavigator.startActivity(KnowUpdateActivity.class, docKnowRes);
                break;
            case R.id.mag_voice_il: {
                if (docKnowRes == null) {
                    break;
                }
                // Idle starts knowUrl with audioPrograss passed as the third argument, playing
                // pauses, and paused resumes; each branch also switches the animation.
                if (isPlay == 0) {
                    SoundPlayer player = SoundPlayer.getInstance();
                    player.play(snsKnowledge.knowUrl, "", snsKnowledge.audioPrograss);
                    startPlay();
                    isPlay = 1;
                    // Taps before the detail has loaded are ignored here and in the like,
                    // share and edit branches.
                    setKnowReadNum(docKnowRes.snsKnowledge.id);
                } else if (1 == isPlay) {
                    SoundPlayer.getInstance().pause();
                    stopPlay();
                    isPlay = 2;
                } else if (2 == isPlay) {
                    SoundPlayer.getInstance().resume();
                    startPlay();
                    isPlay = 1;
                }
            }
            break;
            case R.id.doc_rl:
                ActivityNavigator.startActivity(DocCardActivity1.class);
                break;
            case R.id.msg_praise_tv:
                if (docKnowRes == null) {
                    break;
                }
                // islikes becomes true after a successful like, so later taps only show a toast
                // and send no new request for this load.
                if (docKnowRes.islikes) {
                    ToastUtil.show("您已点赞");
                } else {
                    setKnowLike(docKnowRes.snsKnowledge.id);
                }
                break;
            // These ids exist only in the share popup, and the popup is only created after a share
            // tap with a loaded detail.
            case R.id.share_cnacel_tv:
            case R.id.share_view:
                popupWindows.dismiss();
                break;
            case R.id.wx_friends_tv:
                // The link is the configured prefix followed by the post id; the 1 passed here and
                // the 2 in the next branch select the two share targets.
                String shareUrl = ApiConfig.shareUrlPrefix + docKnowRes.snsKnowledge.id;
                ShareUtils.getInstance().share(this, shareUrl, docKnowRes.docAvatar,
                        docKnowRes.snsKnowledge.knowTitle, docKnowRes.snsKnowledge.getDescription(),
                        1, docKnowRes.getShareDocIcon());
                popupWindows.dismiss();
                break;
            case R.id.wx_circle_tv:
                String shareUrl2 = ApiConfig.shareUrlPrefix + docKnowRes.snsKnowledge.id;
                ShareUtils.getInstance().share(this, shareUrl2, docKnowRes.docAvatar,
                        docKnowRes.snsKnowledge.knowTitle, docKnowRes.snsKnowledge.getDescription(),
                        2, docKnowRes.getShareDocIcon());
                popupWindows.dismiss();
                break;
        }
    }

    private void showShareView() {
        if (popupWindows == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.share_doc_qr, null);
            contentView.findViewById(R.id.wx_friends_tv).setOnClickListener(this);
            contentView.findViewById(R.id.wx_circle_tv).setOnClickListener(this);
            contentView.findViewById(R.id.share_cnacel_tv).setOnClickListener(this);
            contentView.findViewById(R.id.share_view).setOnClickListener(this);
            popupWindows = new SharePopupWindow(contentView);
        }
        // Shown at the bottom of the ll layout with a dimmed background, whether newly built or
        // reused.
        popupWindows.showDimmedAt(this, ll, Gravity.BOTTOM);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In the idle state the player is left alone; playing or paused audio is stopped whenever
        // this screen is paused.
        if (isPlay == 0) {
            return;
        }
        SoundPlayer.getInstance().stop();
    }

    @Override
    public void OnBack(int what, Object object, String errType, String responseString) {
        // Routes task replies by result code; after every branch, the base class receives the call
        // with an empty response string.
        switch (what) {
            // 点赞成功
            case 544545:
                // Broadcasts a type 0 CardEvent whose id is the response string. The shown count
                // is the loaded likes plus one, so 7 shows as 8.
                event(responseString, 0, 0, 0);
                int likes = snsKnowledge.likes + 1;
                docKnowRes.islikes = true;
                msgPraiseTv.setText(likes + "");
                msgPraiseTv.setSelected(true);
                dialogDismiss();
                break;
            // 详情加载成功
            case 908:
                // The detail is cached for the edit, like and share actions. The CardEvent below
                // reads snsKnowledge, so it is posted only for a non-null detail.
                docKnowRes = (DocKnowRes) object;
                initData(docKnowRes);
                if (docKnowRes != null) {
                    docKnowRes.setDocName();
                }
                loadingSucceed();
                if (docKnowRes != null) {
                    // Type -1 carries the freshly loaded id, likes and readNum to DocAudioActivity
                    // and DocCardChoicenessPager.
                    CardEvent event = new CardEvent();
                    event.type = -1;
                    event.id = snsKnowledge.id;
                    event.likes = snsKnowledge.likes;
                    event.readNum = snsKnowledge.readNum;
                    event.addTargetClasses(DocAudioActivity.class, DocCardChoicenessPager.class);
                    EventBus.getDefault().post(event);
                }
                break;
            // 详情加载失败
            case 909:
                loadingFailed();
                break;
            case 65774:
                // Broadcasts a type 1 CardEvent with the response string as its id and zero
                // counts.
                event(responseString, 1, 0, 0);
                break;
            default:
                // Any code not matched above is handled as a load failure.
                loadingFailed();
                break;
        }
        super.OnBack(what, object, errType, "");
    }

    public void startPlay() {
        // Sets the animated image on every call; the cast below requires play_know_left to be an
        // AnimationDrawable.
        voicePlayIv.setImageResource(R.drawable.play_know_left);
        AnimationDrawable drawable = (AnimationDrawable) voicePlayIv.getDrawable();
        if (drawable.isRunning()) {
            return;
        }
        drawable.start();
    }

    public void stopPlay() {
        AnimationDrawable drawable = (AnimationDrawable) voicePlayIv.getDrawable();
        // A drawable that is not running is left as it is; a running one is stopped and reset to
        // its first frame.
        if (!drawable.isRunning()) {
            return;
        }
        drawable.stop();
        drawable.selectDrawable(0);
    }

    /**
     * Posts a CardEvent to three target screens, with what as the type, number as readNum and id
     * taken unchanged from the caller.
     */
    protected void event(String id, int what, int number, int likes) {
        CardEvent event = new CardEvent();
        event.type = what;
        event.id = id;
        event.readNum = number;
        event.likes = likes;
        event.addTargetClasses(DocCardChoicenessPager.class, DocAudioActivity.class, KnowsActivity.class);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackEvent event) {
        // Runs on the main thread and ignores events that are not addressed to this object or that
        // carry another post id.
        if (!event.acceptsObject(this)) {
            return;
        }
        if (!event.knowId.equals(knowId)) {
            return;
        }
        // Type 1 shows the edited tag, title and text without reloading the detail, and type 2
        // closes the screen.
        if (event.type == 1) {
            docTagTv.setText(event.moduleName);
            docSayTitleTv.setText(event.title);
            docSayContextTv.setText(event.content);
        }
        if (event.type == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player and stops receiving events before the base class tears down.
        SoundPlayer.getInstance().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 播放状态回调
     */
    class PlaybackCallback implements SoundPlayer.PlayerListener {
        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            voicePlayMsgTv.setText("正在播放");
        }

        @Override
        public void onStop(String url, String text) {
            // A reported stop takes the same reset path as completion and errors.
            onCompletion2(null);
        }

        @Override
        public void onError2(MediaPlayer mediaPlayer, int what, int extra) {
            onCompletion2(mediaPlayer);
        }

        @Override
        public void onCompletion2(MediaPlayer mediaPlayer) {
            // Returning to idle makes the next voice tap start a new play and report another
            // listen, rather than resume.
            isPlay = 0;
            voicePlayMsgTv.setText("点击播放");
            stopPlay();
        }

        @Override
        public void onProgress(String url, int length, int duration) {
        }
    }
}
