/*
 * Runs the editable list of an article's content blocks: text, image, audio and video items held
 * in a single row layout, where each bind shows only the section for the item's content type. At
 * most one item counts as playing at a time, and its position is kept in payIndex, with -1 meaning
 * none. Audio plays through the shared SoundPlayer, and its progress callbacks write into the
 * views of whichever row was last bound as the playing one. Video rows report their own start and
 * stop through listeners, and a scroll listener stops a video once its row leaves the screen.
 * Deleting and dragging items adjust payIndex so it keeps pointing at the same playing item.
 */
package com.app.ui.adapter.article;

import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.net.res.article.DocArticleContentApp;
import com.app.net.res.other.loading.AttaRes;
import com.app.ui.activity.me.article.ArtAddActivity;
import com.app.ui.view.RecordSeekBar;
import com.app.ui.view.play.PlayVideo;
import com.app.ui.view.plus.CountNumImportView;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.sound.SoundPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class AddArtAdapter extends BaseQuickAdapter<DocArticleContentApp> {
    private ImageSelectManager imageSelectManager;
    private PlayVideo playView;
    /**
     * Position of the item that is playing audio or video, or -1 when nothing plays; every add,
     * delete, drag and stop path keeps it in step with the data list.
     */
    private int payIndex = -1;
    /**
     * These four views belong to the audio row being played; convert sets them and stopVoice
     * clears them, and player callbacks use them only while they are set.
     */
    private RecordSeekBar recordSeekBar;
    private TextView scheduleTv;
    private TextView timeLengthTv;
    private ImageView soundIv;
    /**
     * Current audio progress in whole seconds; it is used to restore the bar when the playing row
     * is bound again.
     */
    private int seekBar;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because the scroll listener casts
     * and keeps it at this point.
     */
    public AddArtAdapter(RecyclerView recyclerView) {
        super(R.layout.add_art_item1, new ArrayList<>());
        recyclerView.addOnScrollListener(new VideoScrollListener(recyclerView));
        SoundPlayer.getInstance().addListener(new VoicePlayListener(), true);
    }

    /**
     * The position is fixed when the row is bound; each change to the data calls
     * notifyDataSetChanged, so rows are bound again with fresh positions.
     */
    class ItemClickListener implements View.OnClickListener {
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.article_image_iv:
                    if (imageSelectManager == null) {
                        // Created on first use; the adapter's context must be an ArtAddActivity,
                        // or this cast fails.
                        imageSelectManager = new ImageSelectManager((ArtAddActivity) mContext);
                    }
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(getItem(position).getImage());
                    imageSelectManager.previewImages(urls, 0);
                    break;
                case R.id.article_detele_tv:
                    ((ArtAddActivity) mContext).showDelete(position);
                    break;
                case R.id.article_voice_iv:
                    // A tap on the row that is already playing works as a stop toggle.
                    if (position == payIndex) {
                        stopVoice();
                    } else {
                        stopVideo();
                        DocArticleContentApp item = getItem(position);
                        payIndex = position;
                        // payIndex is set before the refresh so that convert binds this row's seek
                        // bar, timer and icon as the playing views for the player callbacks.
                        notifyDataSetChanged();
                        Logger.log("播--", "mediaUrl:" + item.content + " mediaPath:" + item.localUrl);
                        // The remote URL and the local path are both passed, and the player
                        // receives the choice between them.
                        SoundPlayer.getInstance().play(item.content, item.localUrl);
                    }
                    break;
            }
        }
    }

    class VoicePlayListener implements SoundPlayer.PlayerListener {

        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            // Converts the duration from milliseconds to seconds, so 95400 ms gives 95; this value
            // is stored on the item so later binds size the bar the same way.
            int time = mediaPlayer.getDuration() / 1000;
            getItem(payIndex).voiceLength = time;
            recordSeekBar.setMax(time);
            timeLengthTv.setText(DateFormatter.formatMinutesOfDay(time));
        }

        @Override
        public void onCompletion2(MediaPlayer mediaPlayer) {
            // payIndex is cleared before stopVoice, so the finished track no longer counts as
            // playing even when no row views are bound.
            payIndex = -1;
            seekBar = 0;
            stopVoice();
            Logger.log("------", "播放完成");
        }

        @Override
        public void onStop(String url, String path) {

        }

        @Override
        public void onError2(MediaPlayer mp, int what, int extra) {

        }

        @Override
        public void onProgress(String path, int currentPosition, int percentComplete) {
            // Progress events can arrive after stopVoice has dropped the row views; in that case
            // they are ignored.
            if (scheduleTv == null) {
                return;
            }
            if (recordSeekBar == null) {
                return;
            }
            String tag = (String) recordSeekBar.getTag();
            if (!tag.equals(path)) {
                seekBar = 0;
            }
            // Rounds milliseconds to the nearest second, so 2600 ms gives 2.6 + 0.5 = 3.1,
            // truncated to 3.
            seekBar = (int) (currentPosition / 1000.0 + 0.5);
            scheduleTv.setText(DateFormatter.formatMinutesOfDay(seekBar));
            recordSeekBar.setProgress(seekBar);
        }
    }

    /**
     * Handles drags on the audio bar; only user drags seek, since the progress updates made from
     * onProgress also trigger this callback.
     */
    class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            AddArtAdapter.this.seekBar = progress;
            // Bar progress counts seconds and the player seeks in milliseconds, so 7 becomes 7000.
            SoundPlayer.getInstance().seek(progress * 1000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Each video view gets its own instance in convert, but all of them share the adapter's
     * playView and payIndex.
     */
    class VideoPlayListener implements PlayVideo.PlayVideoListener {
        @Override
        public void onStart(PlayVideo video) {
            // Starting a video stops any other video and any audio first, so only one item plays.
            if (playView != null) {
                Logger.log("PlayAdapter", "结束：tag=" + playView.getTag());
                playView.stopPlayback();
            }
            stopVoice();
            Logger.log("PlayAdapter", "playVideoStart：playView=" + (playView == null));
            playView = video;
            // The video's tag is the row position set in convert, so the parsed tag becomes the
            // playing index.
            payIndex = NumberUtils.toInt(playView.getTag());
            Logger.log("PlayAdapter", "playVideoStart：tag=" + playView.getTag());
        }

        @Override
        public void onStop() {
            Logger.log("PlayAdapter", "playVideoStop：----------");
            // Only the reference is dropped; payIndex stays as it is.
            playView = null;
        }

        @Override
        public void onResume(PlayVideo video) {

        }
    }

    /**
     * The playing media is stopped by type only when the deleted row is the one playing; other
     * rows are removed without touching the player.
     */
    public void delete(int position) {
        String type = "";
        if (payIndex == position) {
            type = getItem(position).contentType;
        }
        if ("AUDIO".equals(type)) {
            stopVoice();
            payIndex = -1;
        }
        if ("VIDEO".equals(type)) {
            stopVideo();
        }
        // When a playing item sits after the deleted row it moves up one slot, so payIndex 4 with
        // row 2 deleted becomes 3.
        if (payIndex != -1 && position < payIndex) {
            payIndex--;
        }
        getData().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only the view article_drag_tv starts a drag; the shared DragListener keeps payIndex in step
     * as rows move.
     */
    public void initDrag(ItemTouchHelper helper) {
        enableDragItem(helper, R.id.article_drag_tv, true);
        setOnItemDragListener(onItemDragListener);
    }

    com.chad.library.adapter.base.listener.OnItemDragListener onItemDragListener = new DragListener();

    // While dragging, the item shows a compact placeholder instead of its content
    class DragListener implements com.chad.library.adapter.base.listener.OnItemDragListener {
        /**
         * Kept from drag start, because the end callback gives only the target position.
         */
        private int dragPosition;

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // The content is hidden and a compact placeholder shown; onItemDragEnd reverses both
            // visibility changes.
            dragPosition = pos;
            LinearLayout content_lt = viewHolder.itemView.findViewById(R.id.content_lt);
            content_lt.setVisibility(View.GONE);
            RelativeLayout drag_lt = viewHolder.itemView.findViewById(R.id.drag_lt);
            drag_lt.setVisibility(View.VISIBLE);
            TextView drag_text_tv = viewHolder.itemView.findViewById(R.id.drag_text_tv);
            drag_text_tv.setText(getItem(pos).getDragText());
            ImageView icon_iv = viewHolder.itemView.findViewById(R.id.icon_iv);
            ImageLoader.loadWithDefault(mContext, "", getItem(pos).getDragIncn(), icon_iv);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder source, int to) {
            // If the dragged item was playing, its index follows it to the new position; an item
            // dragged across the playing one shifts it by one.
            if (dragPosition == payIndex) {
                payIndex = to;
            } else if (dragPosition < payIndex && to >= payIndex) {
                // For example, with item 3 playing, dragging row 1 to row 5 moves rows 2 to 5 up,
                // so payIndex becomes 2. When payIndex is -1 none of these branches matches, and
                // nothing plays after the drop either.
                payIndex--;
            } else if (dragPosition > payIndex && to <= payIndex) {
                // For example, with item 3 playing, dragging row 5 to row 2 moves rows 2 to 4
                // down, so payIndex becomes 4.
                payIndex++;
            }
            // The restore step uses the dragged holder, and the full refresh then rebinds every
            // row with the new positions and payIndex.
            LinearLayout content_lt = source.itemView.findViewById(R.id.content_lt);
            content_lt.setVisibility(View.VISIBLE);
            RelativeLayout drag_lt = source.itemView.findViewById(R.id.drag_lt);
            drag_lt.setVisibility(View.GONE);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end of the data without refreshing, so callers must call notifyDataSetChanged
     * afterwards.
     */
    private void addArtItem(String type, String content, String path) {
        DocArticleContentApp item = new DocArticleContentApp();
        item.contentType = type;
        // The tag is the creation time in milliseconds, turned into a string.
        item.tag = System.currentTimeMillis() + "";
        item.content = content;
        item.localUrl = path;
        getData().add(item);
    }

    public void addArtItemText(String text) {
        addArtItem("TEXT", text, "");
        notifyDataSetChanged();
    }

    /**
     * Adds all the images first and then refreshes the list once.
     */
    public void addArtItemImage(List<AttaRes> list) {
        for (AttaRes bean : list) {
            addArtItem("IMAGE", bean.getUrl(), bean.localUrl);
        }
        notifyDataSetChanged();
    }


    public void addArtItemVoice(String voiceName, String voiceUri, String voiceUrl, int voiceLength) {
        DocArticleContentApp item = new DocArticleContentApp();
        item.contentType = "AUDIO";
        item.content = voiceUrl;
        item.tag = System.currentTimeMillis() + "";
        item.voiceName = voiceName;
        item.localUrl = voiceUri;
        item.voiceLength = voiceLength;
        getData().add(item);
        notifyDataSetChanged();
    }

    /**
     * The video's duration is stored in the voiceLength field as well.
     */
    public void addArtItemVideo(String videoUri, String videoUrl, int time) {
        DocArticleContentApp item = new DocArticleContentApp();
        item.contentType = "VIDEO";
        item.content = videoUrl;
        item.tag = System.currentTimeMillis() + "";
        item.localUrl = videoUri;
        item.voiceLength = time;
        getData().add(item);
        notifyDataSetChanged();
    }


    /**
     * Stops whichever item is playing, picking the audio or video stop by its type; it does
     * nothing when payIndex is negative.
     */
    public void stopPay() {
        if (payIndex < 0) {
            return;
        }
        String type = getItem(payIndex).contentType;
        if ("AUDIO".equals(type)) {
            stopVoice();
        }
        if ("VIDEO".equals(type)) {
            stopVideo();
        }
    }

    /**
     * Does nothing unless an audio row is bound; otherwise it resets that row to the stopped look
     * and releases its views.
     */
    private void stopVoice() {
        if (recordSeekBar == null) {
            return;
        }
        SoundPlayer.getInstance().stop();
        payIndex = -1;
        seekBar = 0;
        recordSeekBar.setProgress(0);
        scheduleTv.setText("00:00");
        soundIv.setImageResource(R.mipmap.voice_stop);
        // With these views released, onProgress returns early and later stop calls do nothing
        // until another row is bound as playing.
        recordSeekBar = null;
        scheduleTv = null;
        soundIv = null;
    }

    /**
     * The index is cleared first, then the view that is playing is stopped.
     */
    private void stopVideo() {
        if (playView == null) {
            return;
        }
        payIndex = -1;
        playView.stopPlayback();
    }

    @Override
    protected void convert(BaseViewHolder helper, DocArticleContentApp item) {
        // Positions come from the holder at bind time; every listener created below captures this
        // value.
        int position = getViewHolderPosition(helper);
        ImageView article_image_iv = helper.getView(R.id.article_image_iv);
        CountNumImportView article_text_civ = helper.getView(R.id.article_text_civ);
        PlayVideo viewById = helper.getView(R.id.play_video);
        RelativeLayout voiceRl = helper.getView(R.id.article_voice_rl);
        View article_view = helper.getView(R.id.article_view);
        // The trailing view shows only on the last row, so with 3 items only position 2 shows it,
        // since 2 + 1 == 3.
        article_view.setVisibility((position + 1 == getItemCount()) ? View.VISIBLE : View.GONE);
        String contentType = item.contentType;
        if ("TEXT".equals(contentType)) {
            article_image_iv.setVisibility(View.GONE);
            voiceRl.setVisibility(View.GONE);
            viewById.setVisibility(View.GONE);
            article_text_civ.setVisibility(View.VISIBLE);
            // Text size 14 in colour 0xFF333333 (ARGB), with at most 10000 characters allowed.
            article_text_civ.setInputStyle(14, 0xFF333333);
            article_text_civ.setHintSize(14);
            article_text_civ.setMaxCount(10000);
            article_text_civ.setHintText("请输入文章内容...");
            // The listener is set before the text so that edits write straight back into this
            // item.
            article_text_civ.setListener(new ArticleTextListener(position, item));
            article_text_civ.setText(item.content);
        }
        if ("IMAGE".equals(contentType)) {
            voiceRl.setVisibility(View.GONE);
            article_text_civ.setVisibility(View.GONE);
            viewById.setVisibility(View.GONE);
            article_image_iv.setVisibility(View.VISIBLE);
            article_image_iv.setOnClickListener(new ItemClickListener(position));
            ImageLoader.loadWithDefault(mContext, item.getImage(), R.mipmap.default_image, article_image_iv);
        }
        if ("AUDIO".equals(contentType)) {
            article_text_civ.setVisibility(View.GONE);
            article_image_iv.setVisibility(View.GONE);
            viewById.setVisibility(View.GONE);
            voiceRl.setVisibility(View.VISIBLE);
            TextView article_voice_tv = helper.getView(R.id.article_voice_tv);
            article_voice_tv.setText(item.voiceName);
            RecordSeekBar article_voice_sb = helper.getView(R.id.article_voice_sb);
            int voiceLength = item.voiceLength;
            // The bar runs in seconds, from 0 to the stored length.
            article_voice_sb.setMax(voiceLength);
            Logger.log("------", "长度：" + voiceLength);
            article_voice_sb.setOnSeekBarChangeListener(new VoiceSeekListener());
            TextView article_voice_schedule_tv = helper.getView(R.id.article_voice_schedule_tv);
            TextView article_voice_time_tv = helper.getView(R.id.article_voice_time_tv);
            article_voice_time_tv.setText(DateFormatter.formatMinutesOfDay(voiceLength));
            ImageView article_voice_iv = helper.getView(R.id.article_voice_iv);
            article_voice_iv.setOnClickListener(new ItemClickListener(position));
            if (payIndex == position) {
                // Bind the playing item's views so the player callbacks can update them
                scheduleTv = article_voice_schedule_tv;
                // The previous bar's tag is read before the field is replaced, so the code can
                // tell whether the same track is only being bound again.
                String oldPath = "";
                if (recordSeekBar != null) {
                    oldPath = (String) recordSeekBar.getTag();
                }
                recordSeekBar = article_voice_sb;
                soundIv = article_voice_iv;
                timeLengthTv = article_voice_time_tv;
                // The local file is preferred and the remote URL is used when there is none; the
                // bar's tag holds this path.
                String skipPath = item.localUrl;
                if (TextUtils.isEmpty(skipPath)) {
                    skipPath = item.content;
                }
                recordSeekBar.setTag(skipPath);
                int n = 0;
                // Progress carries over from seekBar only when the old tag equals this item's
                // local path; otherwise the bar starts at 0.
                if (oldPath.equals(item.localUrl)) {
                    n = seekBar;
                }
                article_voice_iv.setImageResource(R.mipmap.voice_start);
                article_voice_sb.setProgress(n);
                // Only the bar of the playing row can be dragged, as a drag seeks the player.
                article_voice_sb.setDrag(true);
                article_voice_schedule_tv.setText(DateFormatter.formatMinutesOfDay(n));
            } else {
                article_voice_iv.setImageResource(R.mipmap.voice_stop);
                // Rows that are not playing always show the stopped icon and zero progress, which
                // resets recycled views.
                article_voice_sb.setProgress(0);
                article_voice_sb.setDrag(false);
                article_voice_schedule_tv.setText("00:00");
            }
            article_voice_sb.setPadding(10, 0, 10, 0);
        }
        if ("VIDEO".equals(contentType)) {
            article_text_civ.setVisibility(View.GONE);
            article_image_iv.setVisibility(View.GONE);
            voiceRl.setVisibility(View.GONE);
            viewById.setVisibility(View.VISIBLE);
            // Video also prefers the local file and falls back to the remote URL.
            String s = item.localUrl;
            if (TextUtils.isEmpty(s)) {
                s = item.content;
            }
            viewById.setUrl(s);
            // The position is stored as text so that VideoPlayListener.onStart can parse it into
            // payIndex.
            viewById.setTag(String.valueOf(position));
            viewById.setOnPlayVideo(new VideoPlayListener());
        }
        TextView article_detele_tv = helper.getView(R.id.article_detele_tv);
        article_detele_tv.setOnClickListener(new ItemClickListener(position));
    }

    class ArticleTextListener implements CountNumImportView.TextChangeListener {
        int position;
        DocArticleContentApp article;

        public ArticleTextListener(int position, DocArticleContentApp article) {
            this.position = position;
            this.article = article;
        }

        @Override
        public void onTextChange(String text) {
            // Writes into the data item directly, so the text survives rebinds and is read from
            // the list.
            article.content = text;
        }
    }

    // Stops the playing video once its item scrolls out of the visible range
    class VideoScrollListener extends RecyclerView.OnScrollListener {
        LinearLayoutManager layoutManager;

        public VideoScrollListener(RecyclerView recyclerView) {
            // The layout manager must be set before this point; a null value here would fail once
            // a video plays and the list scrolls.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (playView == null) {
                return;
            }
            // Scrolling stops only a video that is running; audio keeps playing when its row goes
            // off screen.
            if (payIndex == -1) {
                return;
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // For example, with visible rows 4 to 9, a video at row 2 or row 11 is stopped.
            if (payIndex < firstVisibleItemPosition || payIndex > lastVisibleItemPosition) {
                stopVideo();
            }
        }
    }

}
