/*
 * Renders a chat list in which each FollowMessage row becomes a left or right bubble, and tracks
 * the doctor's outgoing messages through the sending, sent and failed states. getItemView inflates
 * one row layout and caches its views in ChatViewHolder. It picks the side from the sender flag,
 * then shows the content block that matches the message type. createMessage builds an outgoing
 * message and setSendingMessage appends it. updateSendType, markSendFailed and
 * updateMessageContent later find that message by sendId and refresh the list. Taps and long
 * presses go to MessageClickListener by view id, and a SoundPlayer listener registered in the
 * constructor drives the voice icon animation through the shared playingImageView field.
 */
package com.app.ui.adapter.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.net.res.article.ArticleBean;
import com.app.net.res.chat.ChatExamine;
import com.app.net.res.chat.FollowMessage;
import com.app.net.res.consult1.ConsultBean;
import com.app.ui.activity.chat.ChatBaseActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.me.article.ArtDetailActivity;
import com.app.ui.activity.me.examine.ExamineDetailsActivity;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.ui.view.ConsultContentLayout;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 聊天适配器[已注册长按监听器]
 */
public class ChatMessageAdapter extends BaseListAdapter<FollowMessage> {


    /**
     * Caches the views of one recycled row. Each two-slot array uses index 0 for the left bubble
     * and index 1 for the right one, and each getter returns the slot chosen by the last setSide
     * call, so setSide must run before any getter on every bind. The examine and consult views are
     * single fields that both sides share.
     */
    public class ChatViewHolder {
        public View[] bubbleLayouts = new View[2];

        public TextView[] timeViews = new TextView[2];

        public TextView[] contentViews = new TextView[2];

        public LinearLayout[] articleLayouts = new LinearLayout[2];
        public TextView[] articleTextViews = new TextView[2];
        public TextView[] articleTitleViews = new TextView[2];

        public RelativeLayout[] voiceLayouts = new RelativeLayout[2];
        public ImageView[] voiceImages = new ImageView[2];
        public TextView[] voiceLengthViews = new TextView[2];
        public ImageView[] avatarViews = new ImageView[2];
        //发送中图片布局
        public RelativeLayout progressLayout;
        //信息发送失败文本框
        public TextView sendFailView;
        //发送中
        public ProgressBar sendProgressBar;
        public ImageView[] pictureViews = new ImageView[2];

        public LinearLayout examineLayout;
        public TextView examineTypeView;
        public TextView examineNameView;
        public TextView examineProjectView;

        /**
         * Defaults to 0 when the holder is created, so getters called before setSide return the
         * left-side views.
         */
        private int currentSide;//0表示左边，1表示右边

        public RelativeLayout consultLayout;
        public TextView consultTypeView;
        public TextView consultFeeView;
        public ConsultContentLayout consultContentView;

        /**
         * Turns a side code into an array index. Code 1 selects index 1 and shows the right
         * bubble; code 2 selects index 0 and shows the left bubble. Any other value changes
         * neither the index nor the visibility, so the row keeps whatever side it had last.
         */
        public void setSide(int side) {
            switch (side) {
                case 1:
                    currentSide = 1;
                    bubbleLayouts[0].setVisibility(View.GONE);
                    bubbleLayouts[1].setVisibility(View.VISIBLE);
                    break;
                case 2:
                    currentSide = 0;
                    bubbleLayouts[0].setVisibility(View.VISIBLE);
                    bubbleLayouts[1].setVisibility(View.GONE);
                    break;
            }
        }

        public int getCurrentSide() {
            return currentSide;
        }

        public TextView getTimeView() {
            return timeViews[currentSide];
        }

        public TextView getContentView() {
            return contentViews[currentSide];
        }

        public View getArticleLayout() {
            return articleLayouts[currentSide];
        }

        public TextView getArticleTextView() {
            return articleTextViews[currentSide];
        }

        public TextView getArticleTitleView() {
            return articleTitleViews[currentSide];
        }

        public ImageView getVoiceImage() {
            return voiceImages[currentSide];
        }

        public RelativeLayout getVoiceLayout() {
            return voiceLayouts[currentSide];
        }

        public TextView getVoiceLengthView() {
            return voiceLengthViews[currentSide];
        }

        public ImageView getAvatarView() {
            return avatarViews[currentSide];
        }

        public ImageView getPictureView() {
            return pictureViews[currentSide];
        }

        /**
         * Unlike the array getters, these return the one shared view whatever the current side is.
         */
        public RelativeLayout getConsultLayout() {
            return consultLayout;
        }

        public TextView getConsultTypeView() {
            return consultTypeView;
        }

        public TextView getConsultFeeView() {
            return consultFeeView;
        }

        public ConsultContentLayout getConsultContentView() {
            return consultContentView;
        }
    }

    /**
     * Supplies the context for image loading and the clipboard service, and is the target of
     * sedMsg when a failed message is sent again.
     */
    private ChatBaseActivity chatActivity;

    /**
     * Drawable resource ids handed to ImageLoader with the matching side's avatar url on every
     * bind.
     */
    private int leftAvatarPlaceholder; // 头像占位图片
    private int rightAvatarPlaceholder; // 头像占位图片
    private String leftAvatarUrl;
    private String rightAvatarUrl;
    /**
     * Passed to the patient details screen when the left avatar is tapped; it stays null until
     * setPatientId is called.
     */
    private String patientId;//患者id

    private ImageSelectManager imagePreviewHelper;
    /**
     * The latest message handed to setSendingMessage or marked as sent (sendType 0) in
     * updateSendType.
     */
    private FollowMessage sendingMessage;

    public ChatMessageAdapter(ChatBaseActivity chatActivity,
                              ImageSelectManager imagePreviewHelper) {
        this.chatActivity = chatActivity;

        this.imagePreviewHelper = imagePreviewHelper;
        // Each adapter instance adds its own listener to the shared SoundPlayer, and nothing in
        // this class removes it.
        SoundPlayer.getInstance().addListener(new AudioPlayerListener());
    }


    /**
     * The right side is used when the sender flag marks the message as self, and the left side
     * otherwise. The values are only read during binding, so rows already on screen keep their old
     * avatars until they are bound again.
     */
    public void setAvatars(String leftAvatarUrl,
                           int leftAvatarPlaceholder, String rightAvatarUrl, int rightAvatarPlaceholder) {
        this.leftAvatarUrl = leftAvatarUrl;
        this.leftAvatarPlaceholder = leftAvatarPlaceholder;
        this.rightAvatarUrl = rightAvatarUrl;
        this.rightAvatarPlaceholder = rightAvatarPlaceholder;
    }

    public void setPatientId(String patientid) {
        this.patientId = patientid;
    }

    public FollowMessage getSendingMessage() {
        // Falls back to the last item in the list and caches it. With an empty list and nothing
        // set, it returns null. Once cached, the value stays even if the list changes.
        if (sendingMessage == null && items.size() > 0) {
            sendingMessage = items.get(items.size() - 1);
        }
        return sendingMessage;

    }

    public void setSendingMessage(FollowMessage sendingMessage) {
        // Appends the new message to the end of items, which is why the sendId lookups scan from
        // the end.
        this.sendingMessage = sendingMessage;
        addItem(sendingMessage);
    }

    // 创建一条医生端发出的待发送消息
    public FollowMessage createMessage(String type, String val, int duration) {
        // TEXT and ARTICLE keep val in msgContent, while PIC and AUDIO keep it in localityPath.
        // Any other type stores val nowhere, but still gets its type, sender, time, duration and
        // status.
        FollowMessage message = new FollowMessage();
        if ("TEXT".equals(type)) {
            message.msgContent = val;
        }
        if ("ARTICLE".equals(type)) {
            message.msgContent = val;
        }
        if ("PIC".equals(type)) {
            message.localityPath = val;
        }
        if ("AUDIO".equals(type)) {
            message.localityPath = val;
        }

        message.msgType = type;
        message.msgSenderType = "DOC";
        // createTime also feeds sendId: a creation instant of 1234567 ms gives sendId "1234567".
        // Two messages created in the same millisecond would share a sendId, and the lookups below
        // would then always match the later one.
        message.createTime = new Date();
        // Stored as text for every type, so a duration of 7 becomes "7" and non-audio callers
        // usually get "0".
        message.duration = String.valueOf(duration);
        // 1 0 2 正在发送，成功，失败
        message.sendType = 1;

        // 发送Id
        message.sendId =  String.valueOf(message.createTime.getTime());
        return message;
    }

    /**
     * 更新消息的发送类型
     *
     * @param sendId:消息的sendId值
     * @param sendType:新的发送状态
     */
    public void updateSendType(String sendId, int sendType) {
        // An empty list returns without refreshing the list.
        if (items.size() == 0) {
            return;
        }

        FollowMessage message = null;
        // Scans from the newest item, because pending messages are appended at the end, and stops
        // at the first match. If the sendId is not found, nothing changes but the list is still
        // refreshed.
        for (int i = items.size() - 1; i >= 0; i--) {
            message = items.get(i);
            if (!sendId.equals(message.sendId)) {
                continue;
            }
            message.sendType = sendType;
            // Only the sent status (0) replaces sendingMessage; the sending and failed statuses
            // leave it unchanged.
            if (sendType == 0) {
                // 发送成功
                sendingMessage = message;
            }
            break;
        }

        // 更新消息的发送类型
        notifyDataSetChanged();
    }

    /**
     * Status 2 makes getItemView show the failure view with its resend click handler. An unknown
     * sendId changes nothing and does not refresh.
     */
    public void markSendFailed(String sendId) {
        FollowMessage message = findMessageBySendId(sendId);
        if (message == null) return;

        message.is7NError = true;
        message.sendType = 2;

        notifyDataSetChanged();
    }

    /**
     * getItemView prefers localityPath for PIC rows, so a picture message with a local path keeps
     * showing that path after its content is replaced here.
     */
    public void updateMessageContent(String sendId, String content) {
        FollowMessage message = findMessageBySendId(sendId);
        if (message == null) return;

        message.msgContent = content;
        notifyDataSetChanged();
    }

    /**
     * sendId must not be null, because equals is called on it. Scanning newest first returns the
     * latest message with that id, or null.
     */
    public FollowMessage findMessageBySendId(String sendId) {
        FollowMessage message;
        for (int i = items.size() - 1; i >= 0; i--) {
            message = items.get(i);
            if (sendId.equals(message.sendId)) {
                return message;
            }
        }
        return null;
    }

    @Override
    public View getItemView(final int position, View convertView,
                            ViewGroup parent) {
        ChatViewHolder viewHolder = null;
        // A new row inflates the layout once and looks up both bubbles' views. A recycled row
        // reuses the holder stored in its tag, so every bind below must reset each view it cares
        // about.
        if (convertView == null) {
            viewHolder = new ChatViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_chat, null);
            viewHolder.bubbleLayouts[0] = convertView
                    .findViewById(R.id.item_chat_msg_left_il);
            viewHolder.timeViews[0] = (TextView) convertView
                    .findViewById(R.id.item_left_send_time_tv);
            viewHolder.avatarViews[0] = (ImageView) convertView
                    .findViewById(R.id.item_left_hend_iv);
            viewHolder.contentViews[0] = (TextView) convertView
                    .findViewById(R.id.item_left_msg_tv);
            viewHolder.pictureViews[0] = (ImageView) convertView
                    .findViewById(R.id.item_left_msg_iv);
            viewHolder.articleLayouts[0] = (LinearLayout) convertView
                    .findViewById(R.id.item_left_article_ll);
            viewHolder.articleTextViews[0] = (TextView) convertView
                    .findViewById(R.id.item_left_article_tv);
            viewHolder.articleTitleViews[0] = (TextView) convertView
                    .findViewById(R.id.item_left_article_title_tv);
            viewHolder.voiceLayouts[0] = (RelativeLayout) convertView
                    .findViewById(R.id.item_left_voice_rl);
            viewHolder.voiceLengthViews[0] = (TextView) convertView
                    .findViewById(R.id.item_left_voice_length_tv);
            viewHolder.voiceImages[0] = (ImageView) convertView
                    .findViewById(R.id.item_left_voice_tv);

            viewHolder.bubbleLayouts[1] = convertView
                    .findViewById(R.id.item_chat_msg_right_il);
            viewHolder.progressLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_right_progress_rl);
            viewHolder.sendFailView = (TextView) convertView
                    .findViewById(R.id.item_right_send_fail_tv);
            viewHolder.sendProgressBar = (ProgressBar) convertView
                    .findViewById(R.id.item_send_pb);
            viewHolder.timeViews[1] = (TextView) convertView
                    .findViewById(R.id.item_right_send_time_tv);
            viewHolder.avatarViews[1] = (ImageView) convertView
                    .findViewById(R.id.item_right_hend_iv);
            viewHolder.contentViews[1] = (TextView) convertView
                    .findViewById(R.id.item_right_msg_tv);
            viewHolder.pictureViews[1] = (ImageView) convertView
                    .findViewById(R.id.item_right_msg_iv);
            viewHolder.articleLayouts[1] = (LinearLayout) convertView
                    .findViewById(R.id.item_right_article_ll);
            viewHolder.articleTextViews[1] = (TextView) convertView
                    .findViewById(R.id.item_right_article_title_tv);
            viewHolder.articleTitleViews[1] = (TextView) convertView
                    .findViewById(R.id.item_right_article_name_tv);
            viewHolder.voiceLayouts[1] = (RelativeLayout) convertView
                    .findViewById(R.id.item_right_voice_rl);
            viewHolder.voiceLengthViews[1] = (TextView) convertView
                    .findViewById(R.id.item_right_voice_length_tv);
            viewHolder.voiceImages[1] = (ImageView) convertView
                    .findViewById(R.id.item_right_voice_tv);
            viewHolder.examineLayout = (LinearLayout) convertView.findViewById(R.id.examine_ll);
            viewHolder.examineTypeView = (TextView) convertView.findViewById(R.id.examine_type_tv);
            viewHolder.examineNameView = (TextView) convertView.findViewById(R.id.examine_name_tv);
            viewHolder.examineProjectView = (TextView) convertView.findViewById(R.id.examine_project_tv);
            viewHolder.consultLayout = (RelativeLayout) convertView.findViewById(R.id.consult_rl);
            viewHolder.consultTypeView = (TextView) convertView.findViewById(R.id.consult_type_tv);
            viewHolder.consultFeeView = (TextView) convertView.findViewById(R.id.consult_fee_tv);
            viewHolder.consultContentView = (ConsultContentLayout) convertView.findViewById(R.id.consult_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        FollowMessage message = items.get(position);
        // 设置显示方向
        boolean isSelf = message.getMsgSenderType();
        // For example, a self message gets side code 1 and so uses index 1, the right bubble; any
        // other message gets code 2 and uses index 0, the left bubble.
        int side = isSelf ? 1 : 2;
        viewHolder.setSide(side);
        // 设置显示的头像图片
        int avatarPlaceholder = isSelf ? rightAvatarPlaceholder
                : leftAvatarPlaceholder;
        String avatarPath = isSelf ? rightAvatarUrl : leftAvatarUrl;

        ImageLoader.loadImage(chatActivity, avatarPath,
                avatarPlaceholder, viewHolder.getAvatarView());

        // onClick only has a case for the left avatar id, so a tap on the right avatar matches
        // nothing and does nothing.
        viewHolder.getAvatarView().setOnClickListener(
                new MessageClickListener(position));

        // 时间和时间间隔
        viewHolder.getTimeView().setText(
                DateFormatter.formatDayLabel(message.createTime));
        // The first row always shows its time. A later row shows it only when at least 300000 ms
        // have passed since the previous item. A gap of 299000 ms hides it, 300000 ms shows it,
        // and a negative gap also hides it.
        if (0 == position) {
            // 第一条消息，直接显示时间
            viewHolder.getTimeView().setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            // Both this message and the one before it need a non-null createTime, because getTime
            // is called on each.
            Date previousDate = items.get(position - 1).createTime;
            long timeSpacing = message.createTime.getTime()
                    - previousDate.getTime();
            // 与上一条间隔不足5分钟时隐藏时间
            int timeVisible = timeSpacing < 5 * 60 * 1000 ? View.GONE
                    : View.VISIBLE;
            viewHolder.getTimeView().setVisibility(timeVisible);
        }

        // 显示的内容,类型：TEXT、ARTICLE、PIC、AUDIO、INSPECT、CHECK、CONSULT
        String msgType = message.getMsgType();
        // Each type branch shows its own block and hides every other block, because rows are
        // recycled. A new type needs its own branch plus a hide call in every existing branch. An
        // unknown type runs no branch and leaves the recycled row's blocks as they were.
        if ("TEXT".equals(msgType)) {
            // The content is parsed as HTML, so tags become formatting and entities are decoded
            // before display.
            Spanned temp = Html.fromHtml(message.msgContent);
            TextView textView = viewHolder.getContentView();
            textView.setText(temp);
            // Only text rows get a long-press handler, which copies the trimmed content to the
            // clipboard.
            textView.setOnLongClickListener(new MessageClickListener(position));
            textView.setVisibility(View.VISIBLE);
            viewHolder.getVoiceLayout().setVisibility(View.GONE);
            viewHolder.getPictureView().setVisibility(View.GONE);
			viewHolder.getArticleLayout().setVisibility(View.GONE);

            viewHolder.examineLayout.setVisibility(View.GONE);
            viewHolder.getConsultLayout().setVisibility(View.GONE);
        }

        if ("ARTICLE".equals(msgType)) {
            ArticleBean article = message.getArticle();
            viewHolder.getArticleTextView().setText(article.title);
            // The title goes to the first view and the author, with a label in front, to the
            // second.
            viewHolder.getArticleTitleView().setText("作者："+article.author);
            viewHolder.getArticleLayout().setOnClickListener(
                    new MessageClickListener(position));

            viewHolder.getArticleLayout().setVisibility(View.VISIBLE);
            viewHolder.getVoiceLayout().setVisibility(View.GONE);
            viewHolder.getPictureView().setVisibility(View.GONE);
            viewHolder.getContentView().setVisibility(View.GONE);

            viewHolder.examineLayout.setVisibility(View.GONE);
            viewHolder.getConsultLayout().setVisibility(View.GONE);
        }

        if ("PIC".equals(msgType)) {
            ImageView pictureView = viewHolder.getPictureView();
            // 本地或者远程的图片
            String path = TextUtils.isEmpty(message.localityPath) ? message.msgContent
                    : message.localityPath;
            // A non-empty localityPath wins over msgContent, so a picture sent from this device
            // loads from its local file. The side index (0 left, 1 right) is passed along to the
            // loader.
            ImageLoader.loadRoundedBitmap(chatActivity, path,
                    R.mipmap.default_image, pictureView,
                    viewHolder.getCurrentSide());
            pictureView.setOnClickListener(new MessageClickListener(position));
            pictureView.setVisibility(View.VISIBLE);

            viewHolder.getVoiceLayout().setVisibility(View.GONE);
            viewHolder.getContentView().setVisibility(View.GONE);
            viewHolder.getArticleLayout().setVisibility(View.GONE);

            viewHolder.examineLayout.setVisibility(View.GONE);
            viewHolder.getConsultLayout().setVisibility(View.GONE);
        }

        if ("AUDIO".equals(msgType)) {
            ImageView voiceImage = viewHolder.getVoiceImage();
            // This constructor also hands over the icon itself, so onClick can swap in the playing
            // animation on that exact view.
            voiceImage
                    .setOnClickListener(new MessageClickListener(position,
                            voiceImage));
            viewHolder.getVoiceLayout().setVisibility(View.VISIBLE);
            viewHolder.getVoiceLengthView().setText(message.getDuration());

            viewHolder.getContentView().setVisibility(View.GONE);
            viewHolder.getPictureView().setVisibility(View.GONE);
            viewHolder.getArticleLayout().setVisibility(View.GONE);

            viewHolder.examineLayout.setVisibility(View.GONE);
            viewHolder.getConsultLayout().setVisibility(View.GONE);
        }


        // INSPECT and CHECK share the single examine block. getType supplies the label, and a tap
        // opens the details screen with that type and the examine id.
        if ("INSPECT".equals(msgType) || "CHECK".equals(msgType)) {
            ChatExamine chatExamine = message.getExamine();
            viewHolder.examineTypeView.setText(chatExamine.getType());
            viewHolder.examineNameView.setText(chatExamine.inspectionTypeName);
            viewHolder.examineProjectView.setText(chatExamine.inspectionItemName);
            viewHolder.examineLayout.setVisibility(View.VISIBLE);
            viewHolder.examineLayout.setOnClickListener(new MessageClickListener(position));

            // 检查、检验
            viewHolder.getContentView().setVisibility(View.GONE);
            viewHolder.getPictureView().setVisibility(View.GONE);
            viewHolder.getArticleLayout().setVisibility(View.GONE);
            viewHolder.getVoiceLayout().setVisibility(View.GONE);
            viewHolder.getConsultLayout().setVisibility(View.GONE);
        }

        if ("CONSULT".equals(msgType)) {
            ConsultBean consultBean = message.getConsultMsg();
            viewHolder.getConsultLayout().setOnClickListener(new MessageClickListener(position));
            viewHolder.getConsultTypeView().setText(consultBean.getConsultType());
            // The fee text is parsed with 0 as the fallback and divided by 100, so "2550" shows as
            // "¥25.5", "500" as "¥5.0", and text that cannot be parsed as "¥0.0".
            double payFee = NumberUtils.toDouble(consultBean.payFee, 0d) / 100;
            viewHolder.getConsultFeeView().setText("¥" + payFee);
            viewHolder.getConsultContentView().setTextContent(consultBean.consultContent);

            viewHolder.getConsultLayout().setVisibility(View.VISIBLE);
            viewHolder.getVoiceLayout().setVisibility(View.GONE);
            viewHolder.getVoiceLengthView().setText(message.getDuration());

            viewHolder.getContentView().setVisibility(View.GONE);
            viewHolder.getPictureView().setVisibility(View.GONE);
            viewHolder.getArticleLayout().setVisibility(View.GONE);

            viewHolder.examineLayout.setVisibility(View.GONE);
        }
        // 1 0 2 正在发送，成功，失败
        if (message.sendType == 0) {// 发送成功
            // INVISIBLE rather than GONE keeps the area's space in the layout while hiding it.
            viewHolder.progressLayout.setVisibility(View.INVISIBLE);
        }
        if (message.sendType == 1) {// 正在发送
            // While sending, the spinner shows and the failure view is hidden.
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.sendProgressBar.setVisibility(View.VISIBLE);
            viewHolder.sendFailView.setVisibility(View.GONE);
        }
        if (message.sendType == 2) {// 发送失败
            // On failure, the spinner is replaced by the failure view, whose click listener sends
            // the message again. A sendType other than 0, 1 or 2 leaves the recycled row's status
            // views unchanged.
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.sendProgressBar.setVisibility(View.GONE);
            viewHolder.sendFailView.setVisibility(View.VISIBLE);
            viewHolder.sendFailView.setOnClickListener(new MessageClickListener(
                    position));
        }

        return convertView;
    }

    /**
     * The voice icon that the player callbacks animate. It is set only by a voice tap in onClick
     * and read by both animation helpers.
     */
    private ImageView playingImageView;

    /**
     * Assumes the icon's drawable is an AnimationDrawable, which a voice tap sets. If the
     * animation is running, it stops it and resets it to frame index 2; if it is idle, it returns
     * without changing anything.
     */
    private void stopPlayingAnimation() {
        // 停止播放动画
        if (playingImageView == null) return;

        AnimationDrawable animationDrawable = (AnimationDrawable) playingImageView.getDrawable();
        if (!animationDrawable.isRunning()) return;

        animationDrawable.stop();
        animationDrawable.selectDrawable(2);
    }

    /**
     * Does nothing until a voice click has set playingImageView.
     */
    private void startPlayingAnimation() {
        // 播放声音动画
        if (playingImageView == null) return;
        // Relies on onClick having already set the side's animation drawable on the icon before
        // the player reports its start.
        AnimationDrawable animationDrawable = (AnimationDrawable) playingImageView.getDrawable();
        animationDrawable.start();// 开启动画
    }

    /**
     * The start callback begins the icon animation, while the stop, completion and error callbacks
     * end it. Progress updates are ignored.
     */
    class AudioPlayerListener implements SoundPlayer.PlayerListener {

        @Override
        public void onStart(MediaPlayer mp) {
            startPlayingAnimation();
            Logger.log("监听", "onPrepared");
        }

        @Override
        public void onStop(String path, String url) {
            stopPlayingAnimation();
        }

        @Override
        public void onCompletion2(MediaPlayer mp) {
            stopPlayingAnimation();
            Logger.log("监听", "onCompletion");
        }

        @Override
        public void onError2(MediaPlayer mp, int what, int extra) {
            stopPlayingAnimation();
            Logger.log("监听", "onError");
        }

        @Override
        public void onProgress(String path, int position, int duration) {
        }
    }


    /**
     * Captures the row position at bind time and reads items.get(position) when the event fires,
     * so it acts on whatever message is at that index at that moment.
     */
    class MessageClickListener implements
            android.view.View.OnClickListener, View.OnLongClickListener {

        private int position;
        private ImageView imageView;

        public MessageClickListener(int position) {
            this.position = position;
        }

        public MessageClickListener(int position, ImageView imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            final FollowMessage message = items.get(position);
            switch (v.getId()) {
                // Stops any running animation on the previous icon, puts this side's animation
                // drawable on the tapped icon and records it as the playing icon. It then asks the
                // player to play, passing both the remote content and the local path; the
                // animation itself starts only when the player calls onStart.
                case R.id.item_left_voice_tv:
                    stopPlayingAnimation();
                    imageView.setImageResource(R.drawable.play_voice_left);
                    playingImageView = imageView;

                    stopPlayingAnimation();
                    SoundPlayer.getInstance().play(message.msgContent, message.localityPath);
                    break;
                case R.id.item_right_voice_tv:
                    stopPlayingAnimation();
                    imageView.setImageResource(R.drawable.play_voice_right);
                    playingImageView = imageView;

                    stopPlayingAnimation();
                    SoundPlayer.getInstance().play(message.msgContent, message.localityPath);
                    break;
                case R.id.item_left_article_ll:
                    // Opens the article screen only if the message at this position is really an
                    // article, passing its articleId.
                    if (!"ARTICLE".equals(message.getMsgType())) return;
                    Class<ArtDetailActivity> cls = ArtDetailActivity.class;
                    ActivityNavigator.startActivity(cls, message.getArticle().articleId);
                    break;
                case R.id.item_right_article_ll:
                    if (!"ARTICLE".equals(message.getMsgType())) return;
                    Class<ArtDetailActivity> cls2 = ArtDetailActivity.class;
                    ActivityNavigator.startActivity(cls2, message.getArticle().articleId);
                    break;
                case R.id.examine_ll:
                    Class<ExamineDetailsActivity> cls3 = ExamineDetailsActivity.class;
                    ChatExamine chatExamine = message.getExamine();
                    ActivityNavigator.startActivity(cls3, chatExamine.getType(), chatExamine.id);
                    break;
                case R.id.item_left_msg_iv:
                case R.id.item_right_msg_iv:
                    // Opens the preview at index 0 of the message's url list, and only for picture
                    // messages.
                    if (!"PIC".equals(message.getMsgType()))
                        return;

                    ArrayList<String> urls = message.getUrls();
                    imagePreviewHelper.previewImages(urls, 0);
                    break;
                case R.id.item_left_hend_iv:
                    // Passes "1" and the patient id set through setPatientId.
                    ActivityNavigator.startActivity(PatDetailsActivity.class, "1", patientId);
                    break;
                case R.id.item_right_send_fail_tv:
                    // 需要更新的实际数据
                    message.sendType = 1;
                    // Puts the message back into the sending state and redraws, so the spinner
                    // replaces the failure view before the resend starts. Its sendId is unchanged,
                    // so later status updates still find it.
                    notifyDataSetChanged();
                    // 重新发送
                    chatActivity.sedMsg(message);
                    break;
                case R.id.consult_rl:
                    // Passes the consult id followed by "1" to the consult details screen.
                    ActivityNavigator.startActivity(ConsultDetailsActivity2.class, message.getConsultMsg().consultId, "1");
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only the two text ids are handled. Empty or whitespace-only content is not copied.
            // The method always returns false, reporting the long press as not consumed.
            int viewId = v.getId();
            switch (viewId) {
                case R.id.item_left_msg_tv:
                case R.id.item_right_msg_tv:
                    FollowMessage message = items.get(position);
                    String text = message.msgContent.trim();
                    if (!TextUtils.isEmpty(text)) {
                        ClipboardManager clip = (ClipboardManager) chatActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(text);
                        ToastUtil.showToast("已经复制到剪贴板");
                    }
                    break;
            }
            return false;
        }
    }

}
