/*
 * Shows doctors' knowledge posts with a voice clip, like count and listen count, and tracks the
 * one item marked as playing through dataIndex. Tapping a row's voice area starts or stops the
 * shared SoundPlayer and sets the item's isPlay flag. The PlayerCallback registered in the
 * constructor clears that flag when playback stops or completes. Like taps and plays are passed on
 * to the hosting BaseKnowActivity, while setLikesAdd and setReadAdd bump the matching item's
 * counters by knowledge id.
 */
package com.app.ui.adapter.know;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.activity.Know.BaseKnowActivity;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.List;

public class DocCardAdapter extends BaseQuickAdapter<DocKnowRes> {

    /**
     * Position of the item flagged as playing, or -1 when none. It is written by the voice click
     * handler and read by the start and stop updates.
     */
    private int dataIndex = -1;//当前播放的位置

    public DocCardAdapter() {
        super(R.layout.item_doc_say, null);

        // Registers with the player singleton, so stop and completion events from any playback
        // reach this adapter.
        SoundPlayer.getInstance().addListener(new PlayerCallback(), true);
    }

    /**
     * 点赞加一
     */
    public void setLikesAdd(String knowId) {
        // Matches on the knowledge id and updates only the first match. The whole list is redrawn
        // even when no id matched.
        for (DocKnowRes s : (List<DocKnowRes>) getData()) {
            if (s.snsKnowledge.id.equals(knowId)) {
                s.islikes = true;
                s.snsKnowledge.likes = s.snsKnowledge.likes + 1;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 阅读数量加一
     */
    public void setReadAdd(String knowId) {
        // Same matching as setLikesAdd; for example, readNum 7 becomes 8 for the matching item
        // only.
        for (DocKnowRes s : (List<DocKnowRes>) getData()) {
            if (s.snsKnowledge.id.equals(knowId)) {
                s.snsKnowledge.readNum = s.snsKnowledge.readNum + 1;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setUpdatePlayStop() {
        // Returns early when nothing is playing, or the played item is gone from a reloaded list,
        // so a stop event with no selection leaves the list alone.
        if (dataIndex < 0 || dataIndex >= mData.size()) {
            return;
        }
        DocKnowRes docKnowRes = mData.get(dataIndex);
        docKnowRes.snsKnowledge.isPlay = false;
        notifyDataSetChanged();
    }

    /**
     * Only the lower bound is checked here, so dataIndex must still point inside mData when this
     * runs.
     */
    private void setUpdatePlayStart() {
        if (dataIndex < 0) {
            return;
        }
        DocKnowRes docKnowRes = mData.get(dataIndex);
        docKnowRes.snsKnowledge.isPlay = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DocKnowRes docKnowRes) {

        DocKnowDateRes item = docKnowRes.snsKnowledge;

        // Taken at bind time and stored in the click listeners below, so each click acts on the
        // position the row had when it was last bound.
        int postion = getViewHolderPosition(baseViewHolder);

        ImageView docHeadPicIv = (ImageView) baseViewHolder.getView(R.id.doc_head_pic_iv);

        ImageLoader.loadWithPlaceholder(mContext, docKnowRes.docAvatar, R.mipmap.default_head_doc_man, docHeadPicIv);

        baseViewHolder.setText(R.id.doc_name_tv, docKnowRes.docName);
        baseViewHolder.setText(R.id.doc_say_content_tv, item.knowTitle);

        //时间
        baseViewHolder.setText(R.id.say_date_tv, DateFormatter.formatDate(docKnowRes.snsKnowledge.modifyTime, DateFormatter.dateFormat));

        //听过几个人
        String numStr = "";
        // A zero count shows nothing; a count of 12 shows "12人听过".
        if (item.readNum == 0) {
            numStr = "";
        } else {
            numStr = item.readNum +
                    "人听过";
        }
        baseViewHolder.setText(R.id.listen_num_tv, numStr);
        //多少个赞
        TextView sayZanTv = (TextView) baseViewHolder.getView(R.id.say_zan_tv);

        sayZanTv.setText("" + item.likes);

        sayZanTv.setSelected(docKnowRes.islikes);

        // Action code 4 is the like action in ItemActionListener.
        sayZanTv.setOnClickListener(new ItemActionListener(4, postion));

        //语音时长
        baseViewHolder.setText(R.id.voice_file_long_tv, item.getDurationString());

        //语音播放图像
        ImageView voiceRunIv = (ImageView) baseViewHolder.getView(R.id.doc_say_run_iv);
        if (!item.isPlay) {
            voiceRunIv.setImageResource(R.mipmap.voice_run);
        } else {
            voiceRunIv.setImageResource(R.mipmap.voice_run_now);
        }

        RelativeLayout voiceRl = (RelativeLayout) baseViewHolder.getView(R.id.doc_say_rl);

        // Action code 3 toggles voice playback for this row.
        voiceRl.setOnClickListener(new ItemActionListener(3, postion));

        // With an empty knowUrl the voice area is hidden, so no play tap can be made for that row.
        baseViewHolder.getView(R.id.doc_say_rl).setVisibility(TextUtils.isEmpty(item.knowUrl) ? View.GONE : View.VISIBLE);

    }

    /**
     * 语音播放回调
     */
    class PlayerCallback implements SoundPlayer.PlayerListener {
        @Override
        public void onStart(MediaPlayer mediaPlayer) {

        }

        /**
         * Both an explicit stop and a natural completion clear the playing flag. Start, error and
         * progress events leave the list unchanged.
         */
        @Override
        public void onStop(String cause, String error) {
            setUpdatePlayStop();
        }

        @Override
        public void onError2(MediaPlayer mediaPlayer, int i, int i1) {

        }

        @Override
        public void onCompletion2(MediaPlayer mediaPlayer) {
            setUpdatePlayStop();
        }

        @Override
        public void onProgress(String s, int i, int i1) {

        }
    }

    /**
     * Holds a fixed action code and the row position captured at bind time: 4 handles likes, 3
     * handles voice playback, and any other code does nothing.
     */
    class ItemActionListener implements View.OnClickListener {
        private int position;
        private int action;

        public ItemActionListener(int action, int position) {
            this.position = position;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            DocKnowRes docKnowItem = getItem(position);
            switch (action) {
                case 4:
                    if (docKnowItem.islikes) {//点赞了直接返回
                        ToastUtil.show("你已经点过赞了");
                        return;
                    }
                    ((BaseKnowActivity) mContext).setKnowLike(docKnowItem.snsKnowledge.id);
                    break;

                case 3:
                    DocKnowDateRes item = docKnowItem.snsKnowledge;
                    //当前正在播放，点击暂停
                    if (item.isPlay) {
                        // dataIndex is reset first, so if the player reports this stop,
                        // setUpdatePlayStop finds no selection and returns. The flag is therefore
                        // cleared here directly.
                        dataIndex = -1;
                        SoundPlayer.getInstance().stop();
                        item.isPlay = false;
                        notifyDataSetChanged();
                        return;
                    }
                    SoundPlayer.getInstance().play(item.knowUrl, "");

                    // Unflags the earlier item if its index is still in range. For example, with
                    // row 2 playing, a tap on row 5 clears row 2's isPlay and sets dataIndex to 5.
                    if (dataIndex > -1 && dataIndex < mData.size()) {
                        DocKnowRes knowRes = getItem(dataIndex);
                        knowRes.snsKnowledge.isPlay = false;
                    }
                    dataIndex = position;
                    item.isPlay = true;


                    notifyDataSetChanged();

                    //添加播放次数
                    ((BaseKnowActivity) mContext).setKnowReadNum(item.id);
                    break;
            }

        }
    }

}
