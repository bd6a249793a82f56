/*
 * Lists an article's voice recordings and lets one of them play at a time through the shared
 * SoundPlayer, showing its progress in the row and letting the user seek it. Play state lives in
 * the adapter: playingPosition marks the playing row, getItemView rebinds that row's seek bar and
 * progress text into currentSeekBar and currentScheduleTv, and PlaybackListener writes progress
 * into those views. While the playing flag set by setPlaying is on, the delete, rename and send
 * actions turn grey and all clicks are ignored. Delete, rename and send are handed to
 * LodingVoiceActivity by row position.
 */
package com.app.ui.adapter.article;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ui.activity.uploading.LodingVoiceActivity;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.ui.bean.MediaData;
import com.app.ui.view.RecordSeekBar;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.other.Logger;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

/**
 * 文章录音列表：播放、删除、重命名、上传/发布
 */

public class AddArtRecordAdapter extends BaseListAdapter<MediaData> {

    /**
     * Used only to find which rows are on screen before progress updates touch row views.
     */
    private ListView listView;
    /**
     * Row index of the playing recording, or -1 when nothing plays.
     */
    private int playingPosition = -1;
    private TextView currentScheduleTv;  // 正在播放时显示进度的TextView
    /**
     * Counted in whole seconds, the same unit as the seek bar's max.
     */
    private int currentProgress;         // 保存播放进度
    /**
     * Set from outside through setPlaying. While it is true, rows are drawn grey and clicks are
     * dropped.
     */
    private boolean playing;             // 是否正在播放
    private RecordSeekBar currentSeekBar;
    /**
     * Chooses the send button label: "1" means upload to the article and "2" means publish. Any
     * other value leaves the text the row already shows.
     */
    private String operateType;
    private LodingVoiceActivity activity;

    public AddArtRecordAdapter(LodingVoiceActivity activity, ListView listView, String operateType) {
        this.activity = activity;
        this.listView = listView;
        this.operateType = operateType;
        Logger.log("AddArtRecordAdapter", operateType + "");
        // The listener is registered on the shared player instance, so progress and completion
        // events from that player reach this adapter.
        SoundPlayer.getInstance().addListener(new PlaybackListener(), true);
    }

    public void setPlaying(boolean playing) {
        // Refreshes only when the flag actually changes. Switching it on first stops playback, so
        // audio does not keep going while the controls are disabled.
        if (this.playing != playing) {
            if (playing) {
                stopPlayback();
            }
            this.playing = playing;
            notifyDataSetChanged();
        }
    }

    // 更新某一条的标题
    public void updateMediaTitle(int index, String newTitle) {
        // index must be a valid position in items, otherwise the list throws.
        items.get(index).mediaTitle = newTitle;
        notifyDataSetChanged();
    }

    //（上传到文章后）移除某一条
    public void removeItem2(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * （上传完毕获得url后）更新url
     */
    public void updateMediaUrl(String mediaPath, String mediaUrl) {
        // Only the first item whose local path matches is updated. mediaPath must not be null,
        // because equals is called on it. The list is refreshed even when nothing matched.
        for (int i = 0; i < items.size(); i++) {
            MediaData data = items.get(i);
            if (mediaPath.equals(data.mediaPath)) {
                data.mediaUrl = mediaUrl;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Only clears state. Callers must call notifyDataSetChanged themselves to redraw the rows,
        // as setPlaying and dispatchItemClick do.
        SoundPlayer.getInstance().stop();

        this.playingPosition = -1;
        this.currentProgress = 0;
        // Dropping the view references makes onProgress return early until a row is bound as
        // playing again.
        this.currentSeekBar = null;
        this.currentScheduleTv = null;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Reuses the holder stored in the recycled view's tag instead of looking up the views
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ("1".equals(operateType)) {
            holder.voiceSendTv.setText("上传到文章");
        }
        if ("2".equals(operateType)) {
            holder.voiceSendTv.setText("发布");
        }

        MediaData data = items.get(position);
        holder.articleVoiceTv.setText(data.mediaTitle);
        holder.articleVoiceSb.setPadding(10, 0, 10, 0);
        int voiceSecond = data.mediaLength; // 秒数
        // The bar works in seconds: a 95-second recording gets max 95, and the progress values set
        // below are seconds too.
        holder.articleVoiceSb.setMax(data.mediaLength);
        holder.articleVoiceSb.setOnSeekBarChangeListener(new SeekChangeListener());
        holder.articleVoiceTimeTv.setText(DateFormatter.formatMinutesOfDay(voiceSecond));

        //删除/改名/上传/发布，三个textView改变颜色，不可以点击
        int usingTextColor;
        // Grey 0xff999999 while the playing flag is set, dark 0xff333333 otherwise.
        if (playing) {
            usingTextColor = 0xff999999;
        } else {
            usingTextColor = 0xff333333;
        }
        // 显示播放进度(当前位置为正在播放的item时)
        if (playingPosition == position) {
            // This is the path the previous seek bar was bound to, read before the references move
            // to this row's views.
            String playingPath;
            if (currentSeekBar != null)
                playingPath = (String) currentSeekBar.getTag();
            else
                playingPath = "";  // 当暂停后刷新数据
            currentScheduleTv = holder.articleVoiceScheduleTv;
            currentSeekBar = holder.articleVoiceSb;
            currentSeekBar.setTag(data.mediaPath); // seekBar永远绑定最近播放音频的路径
            holder.articleVoiceIv.setImageResource(R.mipmap.voice_start);
            // Only the playing row can be dragged, as any drag seeks the shared player.
            holder.articleVoiceSb.setDrag(true); // 播放中的item设置成可拖动
            // 路径与之前绑定的路径相同时沿用保存的进度，否则从0开始
            int tempProgress = playingPath.equals(data.mediaPath) ? currentProgress : 0; // 被保存的item
            // Example: a recording is at 15 seconds when the list refreshes. The tag still holds
            // its path, so progress 15 is restored. When another row starts playing, the tag holds
            // the old row's path, so the new row starts at 0.
            holder.articleVoiceSb.setProgress(tempProgress);
            holder.articleVoiceScheduleTv.setText(DateFormatter.formatMinutesOfDay(tempProgress));

        } else {
            holder.articleVoiceIv.setImageResource(R.mipmap.voice_stop);
            holder.articleVoiceSb.setProgress(0);
            holder.articleVoiceSb.setDrag(false);//不是当前播放的item一律设置成不可拖动
            holder.articleVoiceScheduleTv.setText("00:00");
        }
        // Each listener carries its row position, so the click can be handled for that row.
        holder.articleVoiceIv.setOnClickListener(new PositionClickListener(position));
        // The extra view is shown only under the last row.
        holder.view.setVisibility(position + 1 == items.size() ? View.VISIBLE : View.GONE);

        //设置三个textView颜色，并添加可点的事件
        holder.voiceDeleteTv.setTextColor(usingTextColor);
        holder.voiceNameRestTv.setTextColor(usingTextColor);
        holder.voiceSendTv.setTextColor(usingTextColor);

        holder.voiceNameRestTv.setOnClickListener(new PositionClickListener(position));//重命名
        holder.voiceDeleteTv.setOnClickListener(new PositionClickListener(position));//删除
        holder.voiceSendTv.setOnClickListener(new PositionClickListener(position));//发布

        return convertView;
    }

    @Override
    protected void dispatchItemClick(int position, int viewId) {
        // Nothing is dispatched while the playing flag is set, matching the greyed controls.
        if (playing) {
            return; //若有一个录音正在录入，不触发点击事件
        }

        switch (viewId) {
            case R.id.article_voice_iv: // 播放或者停止播放
                if (position == playingPosition) { // 如果点击的item就在播放
                    // Clicking the row that is already playing stops it.
                    stopPlayback();
                    notifyDataSetChanged();
                } else {
                    MediaData data = items.get(position);
                    // playingPosition is set and the list refreshed before play starts, so the
                    // next layout binds this row's seek bar and progress text for onProgress to
                    // update.
                    playingPosition = position;
                    notifyDataSetChanged();
                    Logger.log("播--", "mediaUrl:" + data.mediaUrl + " mediaPath:" + data.mediaPath);
                    SoundPlayer.getInstance().play(data.mediaUrl, data.mediaPath);
                }
                break;

            /**
             *  ListView三个TextView控件被点击事件（删除/改名/发布）
             */
            case R.id.voice_delete_tv:  //删除录音
                activity.recordDelete(position);
                break;

            case R.id.voice_name_rest_tv: //重命名
                activity.recordRestName(position);
                break;

            case R.id.voice_send_tv: //上传(到文章)/发布
                activity.recordSend(position);
                break;
        }
    }

    // seekBar手动拖动监听事件
    class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calls to setProgress made from onProgress arrive with fromUser false and are
            // ignored, so they do not seek the player onto its own position.
            if (!fromUser)
                return;

            currentProgress = progress;
            // Converts seek bar seconds to player milliseconds: 12 becomes 12000.
            int msc = progress * 1000;
            Logger.log("设置播放进度", "---" + msc + " fromUser:" + fromUser);
            SoundPlayer.getInstance().seek(msc);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * 播放监听事件
     */
    class PlaybackListener implements SoundPlayer.PlayerListener {

        @Override
        public void onStart(MediaPlayer mp) {

        }

        @Override
        public void onProgress(String path, int msc, int max) {
            int lastVisPosition = listView.getLastVisiblePosition(); // 最后一个可见的item
            int firstVisPosition = listView.getFirstVisiblePosition(); // 第一个可见的item

            // A playing row scrolled off screen may have its views reused by another row, so
            // updates are skipped until it is visible again.
            if (playingPosition < firstVisPosition) { // 播放的item不在当前可见区
                return;
            }
            if (playingPosition > lastVisPosition) { // 播放的item不在当前可见区
                return;
            }
            if (currentScheduleTv == null) {
                return; // 当listView滑动播放的时候，currentScheduleTv有可能为null
            }
            if (currentSeekBar == null) {  // 当播放停止时 currentSeekBar 变成了null
                return;
            }

            if (!((String) currentSeekBar.getTag()).equals(path)) { // seekBar绑定的路径与正在播放的不同
                currentProgress = 0; // 不是被保存的item
            }
            // Rounds to the nearest second: 2600 ms gives 2.6 + 0.5 = 3.1, which the cast turns
            // into 3.
            currentProgress = (int) (msc / 1000.0 + 0.5); // 记录当前进度
            currentScheduleTv.setText(DateFormatter.formatMinutesOfDay(currentProgress));
            currentSeekBar.setProgress(currentProgress);
        }

        @Override
        public void onCompletion2(MediaPlayer mediaPlayer) {
            // Clears the playing row when playback completes. The refresh redraws it with the stop
            // icon and zero progress.
            playingPosition = -1;
            currentProgress = 0; // 必须每一个item播放都需要从头开始，所以进度初始化为0
            Logger.log("------", "播放完成");
            notifyDataSetChanged();
        }

        @Override
        public void onError2(MediaPlayer mediaPlayer, int i, int i1) {

        }

        @Override
        public void onStop(String path, String url) {

        }
    }

    /**
     * ButterKnife.bind fills these fields through AddArtRecordAdapter$ViewHolder_ViewBinding,
     * which requires each id to exist in the inflated row.
     */
    class ViewHolder {
        @BindView(R.id.article_voice_iv)
        ImageView articleVoiceIv;
        @BindView(R.id.article_voice_tv)
        TextView articleVoiceTv;
        @BindView(R.id.article_voice_sb)
        RecordSeekBar articleVoiceSb;
        @BindView(R.id.article_voice_schedule_tv)
        TextView articleVoiceScheduleTv;
        @BindView(R.id.article_voice_time_tv)
        TextView articleVoiceTimeTv;
        @BindView(R.id.voice_delete_tv)
        TextView voiceDeleteTv;
        @BindView(R.id.voice_name_rest_tv)
        TextView voiceNameRestTv;
        @BindView(R.id.voice_send_tv)
        TextView voiceSendTv;
        @BindView(R.id.article_voice_rl)
        RelativeLayout articleVoiceRl;
        @BindView(R.id.view)
        View view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
