/*
 * Plays one doctor's audio knowledge item and shows the doctor's details, the description, the
 * like count and the listener count. The item passed in the "bean" extra is drawn at once; a
 * detail request then refreshes it and posts its counts to the list screens. Play, pause and
 * resume all run through one click handler driven by isPlay. onPause, onResume and the seek bar
 * reuse that handler, so the state and the button icon stay in step. Like and read requests come
 * from the base class, and their results land in the overridden event, which updates the local
 * copy before broadcasting.
 */
package com.app.ui.activity.Know;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.knowledge.KnowDetailTask;
import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.activity.me.card.DocCardActivity1;
import com.app.ui.data.CardEvent;
import com.app.ui.pager.me.card.DocCardChoicenessPager;
import com.app.ui.view.CustomSeekBar;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class DocKnowActivity extends BaseKnowActivity {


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
    @BindView(R.id.doc_say_context_tv)
    TextView docSayContextTv;
    @BindView(R.id.audio_play_btn)
    ImageView audioPlayBtn;
    @BindView(R.id.audio_title_tv)
    TextView audioTitleTv;
    @BindView(R.id.doc_tag_tv)
    TextView docTagTv;
    @BindView(R.id.audio_athuor_tv)
    TextView audioAthuorTv;
    @BindView(R.id.audio_sb)
    CustomSeekBar audioSb;
    @BindView(R.id.audio_time_tv)
    TextView audioTimeTv;
    @BindView(R.id.audio_mark_tv)
    TextView audioMarkTv;
    @BindView(R.id.listener_count_tv)
    TextView listenerCountTv;
    @BindView(R.id.card_rt)
    LinearLayout cardRt;

    private KnowDetailTask knowledgeDetailsManager;

    /**
     * Changed only by click and by the completion listener, which resets it to 0.
     */
    private int  isPlay;// 0 未播放   1正在播放    2播放暂停
    /**
     * True when the last onPause itself paused playing audio, so onResume can tell that pause
     * apart from one the user made.
     */
    private boolean pausedOnLeave;
    /**
     * Local copy of the item. Like and read results increment it, and initData redraws from it.
     */
    DocKnowRes docKnowRes;
    private DocKnowDateRes snsKnowledge;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_know, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "名医知道");
        ButterKnife.bind(this);
        docKnowRes = (DocKnowRes) getObjectExtra("bean");
        // Drawn right away from the passed item, before the detail request returns.
        initData(docKnowRes);
        SoundPlayer.getInstance().addListener(new AudioPlayerListener(), true);
        knowledgeDetailsManager = new KnowDetailTask(this);
        knowledgeDetailsManager.setId(docKnowRes.snsKnowledge.id);
        doRequest();
    }

    @Override
    protected void option() {

    }


    @Override
    protected void doRequest() {
        knowledgeDetailsManager.request();
    }



    /**
     * Called again after every update, so it sets each field from the bean and also replaces
     * snsKnowledge with the bean's item. A null bean leaves the view unchanged.
     */
    private void initData(DocKnowRes bean) {
        if (bean == null) return;
        ImageLoader.loadWithPlaceholder(this,bean.docAvatar,R.mipmap.default_head_doc_man,docIv);
        docNameTv.setText(bean.docName);
        docWorkTv.setText(bean.docTitle);
        docHosTv.setText(bean.docHosName);
        docDeptTv.setText(bean.docDeptName);
        snsKnowledge = bean.snsKnowledge;
        docSayTitleTv.setText(snsKnowledge.knowTitle);
        docTagTv.setText(bean.moduleName);
        docSayContextTv.setText(snsKnowledge.description);
        audioTitleTv.setText("点击播放");
        audioAthuorTv.setText(bean.docName);
        audioTimeTv.setText(DateFormatter.formatDate(bean.snsKnowledge.modifyTime, DateFormatter.dateFormat));
        // A count of zero shows nothing; for example, readNum 3 shows "3人听过".
        String readCount = snsKnowledge.readNum == 0 ? "" : snsKnowledge.readNum + "人听过";
        listenerCountTv.setText(readCount);
        audioMarkTv.setText(snsKnowledge.likes + "");
        // The seek bar starts with the stored duration, and onStart later replaces it with the
        // player's real duration.
        audioSb.setDuration(snsKnowledge.duration);
        audioSb.setListener(new SeekBarListener());
        // The like text is drawn selected when the user has already liked the item.
        audioMarkTv.setSelected(bean.islikes);

    }




    @OnClick({R.id.doc_rl, R.id.audio_play_btn, R.id.audio_mark_tv})
    public void Onclick(View view) {
        click(view.getId());
    }

    private void click(int id) {
        switch (id) {
            case R.id.doc_rl:
                // Opening the doctor card closes this screen.
                ActivityNavigator.startActivity(DocCardActivity1.class);
                finish();
                break;
            case R.id.audio_play_btn:
                // The first press plays from the saved audioPrograss and sends the read request.
                // Later presses alternate between pause (1 to 2) and resume (2 to 1).
                if (isPlay == 0) {//未播放
                    SoundPlayer.getInstance().play(snsKnowledge.knowUrl,"",snsKnowledge.audioPrograss);
                    isPlay = 1;
                    audioPlayBtn.setImageResource(R.mipmap.audio_pause);//正在播放
                    // Completion resets the state to 0, so each full replay sends another read
                    // request.
                    setKnowReadNum(docKnowRes.snsKnowledge.id);
                } else if (1 == isPlay) {//播放中
                    SoundPlayer.getInstance().pause();
                    isPlay = 2;
                    audioPlayBtn.setImageResource(R.mipmap.audio_start);//暂停播放
                } else if (2 == isPlay) {//暂停中
                    SoundPlayer.getInstance().resume();
                    isPlay = 1;
                    audioPlayBtn.setImageResource(R.mipmap.audio_pause);//正在播放
                }
                break;
            case R.id.audio_mark_tv:
                // A second like is refused locally. The flag comes from the server data or is set
                // by event after a successful like.
                if(docKnowRes.islikes){
                    ToastUtil.showToast("你已经点过赞了");
                    return;
                }
                setKnowLike(docKnowRes.snsKnowledge.id);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Resuming after a pause in onPause presses play again, and playback resumes. A pause
        // made by the user is left as it is.
        if(isPlay!=2||!pausedOnLeave){
            return;
        }
        click(R.id.audio_play_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: if playing (1) on leaving, the flag is set and click pauses to 2; back in
        // onResume, state 2 with the flag set resumes to 1. If already paused (2), the flag stays
        // false, so onResume does nothing.
        pausedOnLeave = isPlay==1;
        if(isPlay!=1){
            return;
        }
        click(R.id.audio_play_btn);
    }

    @Override
    public void OnBack(int what, Object obj, String errorCode, String message) {
        switch (what) {
            case 908:
                // The server's item replaces the local copy and is redrawn. Its like and read
                // counts are then broadcast with type -1 to the audio list and card pager.
                docKnowRes = (DocKnowRes) obj;
                initData(docKnowRes);
                loadingSucceed();
                CardEvent cardEvent=new CardEvent();
                        cardEvent.type=-1;
                        cardEvent.id=snsKnowledge.id;
                cardEvent.likes=snsKnowledge.likes;
                cardEvent.readNum=snsKnowledge.readNum;
                cardEvent.addTargetClasses(DocAudioActivity.class,DocCardChoicenessPager.class);
                EventBus.getDefault().post(cardEvent);
                break;
            case 909:
                loadingFailed();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, errorCode, message);
    }

    @Override
    protected void event(String uuid, int type, int c_num, int be_num) {
        switch (type){
            case 0://点赞
                docKnowRes.islikes=true;
                // Example: likes 12 becomes 13, and the like text turns selected.
                docKnowRes.snsKnowledge.likes++;
                initData(docKnowRes);
                break;
            case 1://阅读
                docKnowRes.snsKnowledge.readNum++;
                initData(docKnowRes);
                break;
        }
        super.event(uuid, type, c_num, be_num);
    }

    /**
     * Receives callbacks from the shared SoundPlayer and mirrors them in the play state, button,
     * title and seek bar.
     */
    class AudioPlayerListener implements SoundPlayer.PlayerListener {

        @Override
        public void onCompletion2(MediaPlayer mp) {
            // Completion returns to state 0, so the next press starts playback again rather than
            // resuming.
            isPlay = 0;
            audioPlayBtn.setImageResource(R.mipmap.audio_start);//准备播放
            audioSb.setProgress(0);
            audioTitleTv.setText("点击播放");
        }

        @Override
        public void onError2(MediaPlayer mp, int what, int extra) {
            // An error is handled exactly like completion.
            onCompletion2(mp);
        }

        @Override
        public void onStart(MediaPlayer mp) {
            audioSb.setDuration(mp.getDuration());
            audioTitleTv.setText("正在播放");
        }
        @Override
        public void onProgress(String url,int audioTime,int dur) {
            Logger.log("进度",""+audioTime);
            audioSb.setProgress(audioTime);

            // Position and duration are kept on the item, so the next play from state 0 passes
            // this position to the player.
            snsKnowledge.audioPrograss=audioTime;
            snsKnowledge.duration=dur;
        }

        @Override
        public void onStop(String s, String cause) {
            audioTitleTv.setText("点击播放");
        }
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Only changes made by the user are handled, so progress set from code does not cause
            // a seek.
            if (!b) {
                return;
            }
            // While playing, the seek is applied directly. Otherwise the position is saved and
            // play is pressed, so a seek while paused starts or resumes playback; a resumed player
            // then seeks to it.
            if (isPlay != 0&& SoundPlayer.getInstance().isPlaying()) {
                SoundPlayer.getInstance().seek(i);
            } else {
                // Example, idle (0) and dragged to 30000: the position is saved and click plays
                // from it. Example, paused (2): click resumes, and the explicit seek then moves to
                // the new position.
                snsKnowledge.audioPrograss = i;
                boolean paused = isPlay == 2;
                click(R.id.audio_play_btn);
                if (paused) {
                    SoundPlayer.getInstance().seek(i);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player is released when this screen is destroyed, whatever state it was in.
        SoundPlayer.getInstance().release();
    }
}
