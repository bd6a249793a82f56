/*
 * Shows a list of knowledge items in place. Each row has the author's avatar, name, title and
 * module, a headline, like and listen counts, and an optional voice clip. Playback state is shared
 * across rows through playingPosition, playingIv and playingMsgTv. A click on a voice area starts
 * the singleton SoundPlayer and records these fields. The listener added in the constructor then
 * sets the clip length, animates the icon, and resets it on stop, completion or error. Clicks also
 * ask the activity to record a listen or a like, and the results come back through updateCounts,
 * markLiked and incrementReadNum, which edit the matching item and redraw the list.
 */
package com.app.ui.adapter.know;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.activity.Know.KnowsActivity;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

public class KnowsAdapter extends BaseListAdapter<DocKnowRes> {
    /**
     * 当前正在播放的控件
     */
    private ImageView playingIv;
    /**
     * 当前正在播放的文本显示
     */
    private TextView playingMsgTv;
    /**
     * 记录当前正在播放的item的position
     */
    private int playingPosition = -1;
    /**
     * Receives the listen and like requests made by the row click listeners.
     */
    private KnowsActivity activity;

    public KnowsAdapter(KnowsActivity activity) {
        // Registering here routes every player event to this adapter's playback fields, whichever
        // row started the clip.
        SoundPlayer.getInstance().addListener(new PlayerCallback());
        this.activity=activity;
    }

    /**
     * 更新喜欢和阅读数量
     */
    public void updateCounts(String knowledgeId,int likes, int readNum){
        // Items are matched by knowledge id. Only the first match is changed, and the list is
        // redrawn only when a match is found.
        for (DocKnowRes itemRes: getItems()) {
            if (itemRes.snsKnowledge.id.equals(knowledgeId)){
                itemRes.snsKnowledge.likes = likes;
                itemRes.snsKnowledge.readNum = readNum;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 标记已经喜欢过
     */
    public void markLiked(String knowledgeId,int likes){
        for (DocKnowRes itemRes: getItems()) {
            if (itemRes.snsKnowledge.id.equals(knowledgeId)){
                itemRes.islikes = true;
                // A likes value of 0 means the count is bumped locally: for example, a stored 5
                // becomes 6, while a passed 7 is taken as is.
                itemRes.snsKnowledge.likes = likes==0?itemRes.snsKnowledge.likes+1:likes;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 增加阅文
     */
    public void incrementReadNum(String knowledgeId,int readNum){
        for (DocKnowRes itemRes: getItems()) {
            if (itemRes.snsKnowledge.id.equals(knowledgeId)){
                // Same rule as for likes: 0 adds one to the stored count, and any other value
                // replaces it.
                itemRes.snsKnowledge.readNum = readNum==0?itemRes.snsKnowledge.readNum+1:readNum;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are reused. A new row is inflated and its holder kept as the view tag, while a
        // recycled row just fetches that holder back, so every field below must be set again for
        // this position.
        if(convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_know,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        DocKnowRes docKnow=items.get(position);
        ImageLoader.loadWithPlaceholder(parent.getContext(), docKnow.docAvatar, R.mipmap.default_head_doc_man, viewHolder.docHeadIv);
        viewHolder.docNameTv.setText(docKnow.docName);
        viewHolder.docWorkTv.setText(docKnow.docTitle);
        viewHolder.docTagTv.setText(docKnow.moduleName);
        DocKnowDateRes knowledge=docKnow.snsKnowledge;
        viewHolder.msgContentTv.setText(knowledge.knowTitle);
        viewHolder.msgPraiseTv.setText(knowledge.likes+"");
        viewHolder.msgPraiseTv.setSelected(docKnow.islikes);
        // The like button needs no playback views, so both are passed as null.
        viewHolder.msgPraiseTv.setOnClickListener(new KnowClickListener(position,null,null));
        // A count of 0 shows nothing; for example, 12 shows the listen label followed by 12.
        String sees=knowledge.readNum==0?"":"收听 "+knowledge.readNum;
        viewHolder.msgSeesTv.setText(sees);
        int visible=TextUtils.isEmpty(knowledge.knowUrl)?View.GONE:View.VISIBLE;
        viewHolder.magVoiceIl.setVisibility(visible);
        viewHolder.voicePlayLengthTv.setText(knowledge.getDurationString());
        // The icon is tagged with its position as text, so the player callbacks can tell whether a
        // recycled icon still belongs to the playing row.
        viewHolder.voicePlayIv.setTag(String.valueOf(position));
        viewHolder.magVoiceIl.setOnClickListener(new KnowClickListener(position,viewHolder.voicePlayIv, viewHolder.voicePlayMsgTv));
        // Because views are recycled, the playing look is set or cleared on every bind rather than
        // kept from an earlier row.
        if (playingPosition==position) {
            showPlayingState(viewHolder.voicePlayMsgTv, viewHolder.voicePlayIv);
        } else {
            resetPlayState(viewHolder.voicePlayMsgTv,viewHolder.voicePlayIv);
        }
        // The last row hides its divider; with 5 items, only position 4 does.
        int visible2=position==items.size()-1?View.GONE:View.VISIBLE;
        viewHolder.lineView.setVisibility(visible2);
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.doc_head_iv)
        ImageView docHeadIv;
        @BindView(R.id.doc_name_tv)
        TextView docNameTv;
        @BindView(R.id.doc_work_tv)
        TextView docWorkTv;
        @BindView(R.id.doc_tag_tv)
        TextView docTagTv;
        @BindView(R.id.msg_content_tv)
        TextView msgContentTv;
        @BindView(R.id.voice_play_iv)
        ImageView voicePlayIv;
        @BindView(R.id.mag_voice_il)
        RelativeLayout magVoiceIl;
        @BindView(R.id.voice_play_length_tv)
        TextView voicePlayLengthTv;
        @BindView(R.id.voice_play_msg_tv)
        TextView voicePlayMsgTv;
        @BindView(R.id.msg_praise_tv)
        TextView msgPraiseTv;
        @BindView(R.id.msg_sees_tv)
        TextView msgSeesTv;
        @BindView(R.id.line_view)
        View lineView;

        ViewHolder(View view){ButterKnife.bind(this,view); }
    }


    /**
     * 更新当前播放项的时长
     */
    public void updateDuration(int time) {
        // Stops at the playing index. When nothing is playing (-1), no item changes, but the list
        // is still redrawn.
        for (int i=0;i<getItems().size();i++){
            DocKnowRes docKnowRes=(DocKnowRes) getItem(i);
            if (i==playingPosition){
                docKnowRes.snsKnowledge.duration=time;
                break;
            }
        }

        // The redraw rebinds the playing row, whose getItemView call shows the new length and the
        // playing state.
        notifyDataSetChanged();
    }

    public class PlayerCallback implements SoundPlayer.PlayerListener{
        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            //界面没有被销毁 并且播放的位置能够对应上
            updateDuration(mediaPlayer.getDuration());//重新设置时间长度
            if(playingIv==null) return;
            // The icon must still carry the playing position's tag. For example, if position 3 is
            // playing but the icon now shows row 7 (tag "7"), it is not animated here.
            if(!((String)playingIv.getTag()).equals(String.valueOf(playingPosition))) return;
            showPlayingState(playingMsgTv,playingIv);//改变播放界面
        }

        @Override
        public void onProgress(String filePath, int progress, int total) {
        }

        @Override
        public void onStop(String filePath, String source) {
            onCompletion2(null);
        }

        @Override
        public void onCompletion2(MediaPlayer mp) {
            if(playingIv==null) return;
            // This uses the same tag check as onStart. A recycled icon now showing another row is
            // left alone, and playingPosition is cleared either way.
            if(((String)playingIv.getTag()).equals(String.valueOf(playingPosition))) resetPlayState(playingMsgTv,playingIv);
            playingPosition=-1;
        }

        @Override
        public void onError2(MediaPlayer mp, int what, int extra) {
            onCompletion2(mp);
        }
    }


    /**停止播放*/
    public void stopPlaying() {
        // Does nothing when no clip has been started. This method never changes playingPosition;
        // that field is cleared only in onCompletion2.
        if(playingPosition==-1) return;
        SoundPlayer.getInstance().stop();
    }

    /**重置播放状态*/
    private void resetPlayState(TextView msgTv,ImageView playIv) {
        // Both views may be null, as the like listener passes them, so the call is then a no-op.
        if(playIv==null||msgTv==null) return;
        msgTv.setText("点击播放");
        Drawable drawable=playIv.getDrawable();
        // With no image, or a static one, the idle frame is set directly.
        if(drawable==null){
            playIv.setImageResource(R.mipmap.play_know_3);
            return;
        }

        if(!(drawable instanceof AnimationDrawable)){
            playIv.setImageResource(R.mipmap.play_know_3);
            return;
        }

        AnimationDrawable loadingAnimation=(AnimationDrawable)drawable;
        // A stopped animation is left on whatever frame it shows; only the label was changed.
        if(!loadingAnimation.isRunning()) return;

        loadingAnimation.stop();
        loadingAnimation.selectDrawable(0);
    }

    /**显示播放状态*/
    private void showPlayingState(TextView playMsg, ImageView playIv) {
        // Resets the previously tracked row first, so at most one row animates at a time.
        if(this.playingIv!=playIv) resetPlayState(this.playingMsgTv,this.playingIv);

        // The new views are recorded even when null, so later resets and tag checks use them.
        this.playingMsgTv=playMsg;
        this.playingIv=playIv;
        if(playIv==null||playMsg==null) return;

        playIv.setImageResource(R.drawable.play_know_left);
        playMsg.setText("正在播放");
        // The cast relies on the resource set just above loading as an AnimationDrawable.
        AnimationDrawable loadingAnimation=(AnimationDrawable)this.playingIv.getDrawable();
        if(loadingAnimation.isRunning()) return;
        loadingAnimation.start();
    }

    /**
     * Captures the row position at bind time, plus that row's views for the voice area. One
     * listener type serves both clickable views, which are told apart by view id.
     */
    class KnowClickListener implements View.OnClickListener{
        private int position;
        private ImageView playIv;
        private TextView msgTv;
        public KnowClickListener(int position,ImageView playIv,TextView msgTv){
            this.position=position;
            this.playIv=playIv;
            this.msgTv=msgTv;
        }

        @Override
        public void onClick(View v) {
            DocKnowRes docKnow=items.get(position);
            DocKnowDateRes knowledge=docKnow.snsKnowledge;
            switch (v.getId()) {
                case R.id.mag_voice_il:
                    // Clicking the playing row only requests a stop; the playback fields are not
                    // changed here.
                    if (playingPosition==position) {
                        SoundPlayer.getInstance().stop();
                    }else{
                        SoundPlayer.getInstance().play(knowledge.knowUrl,"");
                        // The playback fields are set right after play is requested, and the
                        // activity is asked to count one more listen.
                        playingPosition=position;
                        playingIv=playIv;
                        playingMsgTv=msgTv;
                        activity.setKnowReadNum(knowledge.id);//阅读量+1
                    }
                    break;
                case R.id.msg_praise_tv:
                    // An item already liked only shows a toast; otherwise the activity is asked to
                    // send the like.
                    if (docKnow.islikes){
                        ToastUtil.showToast("你已经点过赞了");
                    }else{
                        activity.setKnowLike(knowledge.id);
                    }
                    break;
            }
        }
    }
}
