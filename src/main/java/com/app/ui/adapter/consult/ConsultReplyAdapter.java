/*
 * Renders a consultation chat list in which each ConsultReplyRes becomes one row, shown as a
 * right-side bubble, a left-side bubble or a centered system tip, and tracks the send state of
 * outgoing messages. createMessage builds an outgoing message whose sendId is its creation time in
 * milliseconds. updateSendType, markSendFailed and findMessageBySendId later use that id to find
 * the message and change sendType, where 1 means sending, 2 means failed and 0 means sent.
 * getItemView binds a reused ViewHolder whose role picks the left or right copy of each view, and
 * attaches ItemClickListener instances that dispatch on the clicked view's id. Voice playback goes
 * through the shared SoundPlayer singleton: a click stores the row's icon in playingView and
 * starts playback, and the AudioPlayerCallback registered in the constructor starts or stops that
 * icon's animation. setDoc must be called before sender-side user messages are bound, and image
 * preview and resending are handed to the OnItemActionListener.
 */
package com.app.ui.adapter.consult;

import android.app.Activity;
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
import com.app.net.res.consult1.ConsultMessage;
import com.app.net.res.consult1.ConsultReplyRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.me.article.ArtDetailActivity;
import com.app.ui.activity.me.examine.ExamineDetailsActivity;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Description ：聊天Adapter
 */
public class ConsultReplyAdapter extends BaseListAdapter<ConsultReplyRes> {
    /**
     * Used for image loading and for reaching the clipboard service when text is copied on long
     * press.
     */
    private Activity activity;
    /**
     * The current doctor. Sender-side rows fall back to it for name, avatar and gender-based
     * default avatar, so it must be set before those rows are bound.
     */
    private Doc currentDoc;
    /**
     * Patient id opened when the left avatar is clicked; while it is empty, that click does
     * nothing.
     */
    private String patId;
    /**
     * Voice icon of the message being played, shared between the click handler that sets it and
     * the player callback that animates it; it is null until the first voice click.
     */
    private ImageView playingView;
    /**
     * Receives image-preview and resend requests; when it is null, the image click does nothing
     * and the resend click only resets local state.
     */
    private OnItemActionListener itemActionListener;

    public ConsultReplyAdapter(Activity activity) {
        this.activity = activity;
        // The listener is added to the process-wide SoundPlayer once per adapter instance, so each
        // adapter created adds another callback that reacts to playback events.
        SoundPlayer.getInstance().addListener(new AudioPlayerCallback());
    }

    public void setDoc(Doc doc) {
        this.currentDoc = doc;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    /**
     * Builds a local outgoing message before it is uploaded. TEXT and ARTICLE content go into
     * replyContent, PIC and AUDIO content is stored as a local path in localityPath, and any other
     * type stores no content. For example, createMessage("AUDIO", "/tmp/v.amr", 7) gives
     * localityPath "/tmp/v.amr" and duration "7".
     */
    public ConsultMessage createMessage(String replyContentType, String replyContent, int replyDuration) {
        ConsultMessage message = new ConsultMessage();
        if ("TEXT".equals(replyContentType)) message.replyContent = replyContent;   //文字
        if ("ARTICLE".equals(replyContentType)) message.replyContent = replyContent;  //文章
        if ("PIC".equals(replyContentType)) message.localityPath = replyContent;  //图片
        if ("AUDIO".equals(replyContentType)) {                          //语音
            message.localityPath = replyContent;
            message.duration = String.valueOf(replyDuration);
        }
        message.replyContentType = replyContentType;
        // replyTime is also the source of sendId below, so two messages created within the same
        // millisecond get the same sendId.
        message.replyTime = new Date();
        // The USER level makes getItemView fill in name, avatar and time for this row.
        message.replierType = "PAT";
        message.msgLevel = "USER";
        // sendType 1 makes getItemView show the progress spinner until updateSendType or
        // markSendFailed changes it.
        message.sendType = 1;  //正在发送
        message.sendId = String.valueOf(message.replyTime.getTime());
        return message;
    }

    /**
     * Sets sendType on every item whose sendId matches, scanning from the newest end, then
     * redraws; an empty list returns before redrawing. getItemView reads the value: 0 hides the
     * status area, 1 shows the spinner and 2 shows the resend view.
     */
    public void updateSendType(String sendId, int type) {
        if (items.size() == 0) return;
        for (int i = items.size() - 1; i >= 0; i--) {
            ConsultMessage consultMessage = items.get(i).consultMessage;
            if (sendId.equals(consultMessage.sendId)) {
                consultMessage.sendType = type;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 发送失败
     */
    public void markSendFailed(String sendId) {
        // Unlike updateSendType, this changes only the newest matching message and also sets
        // is7NError. An unknown sendId leaves the list untouched and does not redraw.
        ConsultMessage messageBySendId = findMessageBySendId(sendId);
        if (messageBySendId == null) return;
        messageBySendId.is7NError = true;
        messageBySendId.sendType = 2;  //发送失败
        notifyDataSetChanged();
    }

    /**
     * Searches from the last item backwards, so when several messages share a sendId the most
     * recently added one is returned; returns null when none match.
     */
    public ConsultMessage findMessageBySendId(String sendId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ConsultMessage consultMessage = items.get(i).consultMessage;
            if (sendId.equals(consultMessage.sendId)) return consultMessage;
        }
        return null;
    }

    /**
     * Binds one row in stages. It chooses the role, fills name, avatar and time for USER-level
     * messages, shows the content view for the message type while hiding the others, and finally
     * sets the send status area.
     */
    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout_ attributes on the layout's root element are
            // not applied.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_consult, null);
            holder.bodyViews[ViewHolder.LEFT] = view.findViewById(R.id.item_chat_msg_left_il); //左视图
            holder.timeViews[ViewHolder.LEFT] = (TextView) view.findViewById(R.id.item_left_send_time_tv);
            holder.avatarViews[ViewHolder.LEFT] = (ImageView) view.findViewById(R.id.item_left_hend_iv);
            holder.nameViews[ViewHolder.LEFT] = (TextView) view.findViewById(R.id.item_left_name_tv);
            holder.msgViews[ViewHolder.LEFT] = (TextView) view.findViewById(R.id.item_left_msg_tv);
            holder.articleLayouts[ViewHolder.LEFT] = (LinearLayout) view.findViewById(R.id.item_left_article_ll);
            holder.articleViews[ViewHolder.LEFT] = (TextView) view.findViewById(R.id.item_left_article_tv);
            holder.msgImageViews[ViewHolder.LEFT] = (ImageView) view.findViewById(R.id.item_left_msg_iv);
            holder.voiceLayouts[ViewHolder.LEFT] = (RelativeLayout) view.findViewById(R.id.item_left_voice_rl);
            holder.voiceLengthViews[ViewHolder.LEFT] = (TextView) view.findViewById(R.id.item_left_voice_length_tv);
            holder.voiceIconViews[ViewHolder.LEFT] = (ImageView) view.findViewById(R.id.item_left_voice_tv);
            holder.bodyViews[ViewHolder.RIGHT] = view.findViewById(R.id.item_chat_msg_right_il); //右视图
            holder.progressLayout = (RelativeLayout) view.findViewById(R.id.item_right_progress_rl);
            holder.sendFailView = (TextView) view.findViewById(R.id.item_right_send_fail_tv);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.item_send_pb);
            holder.timeViews[ViewHolder.RIGHT] = (TextView) view.findViewById(R.id.item_right_send_time_tv);
            holder.avatarViews[ViewHolder.RIGHT] = (ImageView) view.findViewById(R.id.item_right_hend_iv);
            holder.nameViews[ViewHolder.RIGHT] = (TextView) view.findViewById(R.id.item_right_name_tv);
            holder.msgViews[ViewHolder.RIGHT] = (TextView) view.findViewById(R.id.item_right_msg_tv);
            holder.articleLayouts[ViewHolder.RIGHT] = (LinearLayout) view.findViewById(R.id.item_right_article_ll);
            holder.articleViews[ViewHolder.RIGHT] = (TextView) view.findViewById(R.id.item_right_article_tv);
            holder.msgImageViews[ViewHolder.RIGHT] = (ImageView) view.findViewById(R.id.item_right_msg_iv);
            holder.voiceLayouts[ViewHolder.RIGHT] = (RelativeLayout) view.findViewById(R.id.item_right_voice_rl);
            holder.voiceLengthViews[ViewHolder.RIGHT] = (TextView) view.findViewById(R.id.item_right_voice_length_tv);
            holder.voiceIconViews[ViewHolder.RIGHT] = (ImageView) view.findViewById(R.id.item_right_voice_tv);
            holder.examineLayout = (LinearLayout) view.findViewById(R.id.examine_ll);       // 检查类型
            holder.examineTypeView = (TextView) view.findViewById(R.id.examine_type_tv);
            holder.examineNameView = (TextView) view.findViewById(R.id.examine_name_tv);
            holder.examineProjectView = (TextView) view.findViewById(R.id.examine_project_tv);
            holder.bodyViews[ViewHolder.TIPS] = view.findViewById(R.id.item_chat_msg_head_il); //提示
            holder.promptView = (TextView) view.findViewById(R.id.msg_prompt_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ConsultReplyRes consultReplyRes = items.get(position);
        boolean replyType = consultReplyRes.getMsgSenderType();
        // System messages take role 3 whatever the sender is. Otherwise getMsgSenderType true
        // gives role 1 (right side) and false gives role 2 (left side).
        int role = consultReplyRes.consultMessage.getMsgType().equals("SYS") ?  //系统消息
                3 : replyType ? 1 : 2;
        // setRole must run before any holder getter, because the getters index their arrays by the
        // role it stores. The per-side arrays have two slots, so the getters apply only to the
        // LEFT and RIGHT roles.
        holder.setRole(role);
        ConsultMessage consultMessage = consultReplyRes.consultMessage;
        if (consultReplyRes.consultMessage.msgLevel.equals("USER")) {  //userMsg
            // resolveReplyField returns an Object whose real type depends on fieldType, which is
            // why each result is cast. Field 1 gives a Spanned name, 2 gives an avatar URL string
            // and 3 gives an int default-avatar resource.
            holder.getNameView().setText((Spanned) (resolveReplyField(consultReplyRes, replyType, 1, consultReplyRes.userDocVo)));
            String replyHead = (String) (resolveReplyField(consultReplyRes, replyType, 2, consultReplyRes.userDocVo));
            int replyIcon = (int) resolveReplyField(consultReplyRes, replyType, 3, consultReplyRes.userDocVo);
            ImageLoader.loadWithPlaceholder(activity, replyHead, replyIcon, holder.getAvatarView());
            // onClick handles only the left avatar id, so a tap on the right avatar matches no
            // case.
            holder.getAvatarView().setOnClickListener(new ItemClickListener(position));      //头像点击
            holder.getTimeView().setText(DateFormatter.formatDayLabel(consultMessage.replyTime));  //时间
            // The first row has no predecessor to compare against, so its time is always shown.
            if (position == 0) {  //第一个数据时间可见
                holder.getTimeView().setVisibility(View.VISIBLE);
            }
            if (position > 0) {  //比较一条数据和当前数据时间差（5分钟内不显示时间）
                Date one = items.get(position - 1).consultMessage.getReplyTime();
                Date two = consultMessage.getReplyTime();
                // Previous message at 10:00:00 and this one at 10:04:59 differ by 299000 ms, which
                // is under 300000, so the time is hidden; at 10:05:00 the gap reaches 300000 and
                // the time shows. Only the previous item is compared, so messages a few minutes
                // apart can hide the time over a long stretch.
                int visibility = two.getTime() - one.getTime() < 300000L ? View.GONE : View.VISIBLE;
                holder.getTimeView().setVisibility(visibility);
            }
        }
        String replyType1 = consultMessage.getMsgType(); //消息类型
        String replyContent = consultMessage.replyContent;  //消息内容
        if ("SYS".equals(replyType1)) {   //提示消息
            if (TextUtils.isEmpty(replyContent)) {
                holder.promptView.setText("系统消息错误");
            } else {
                // Content holding both brackets is split into three coloured parts: the text
                // before the first "[" in white, the text between the first "[" and the first "]"
                // in blue, and the rest in white. For "A原因B[C]D" the parts are "A<br>原因B", "C" and
                // "D", and the <br> puts the reason on its own line.
                if (replyContent.contains("[") && replyContent.contains("]")) {  //是否包含关键字
                    String string = replyContent.substring(0, replyContent.indexOf("["));
                    String string1 = null;
                    if (string.contains("原因")) { //是否包好原因
                        string1 = string.replace("原因", "<br>原因");
                    } else {
                        string1 = string;
                    }
                    String one = replyContent.substring(replyContent.indexOf("[") + 1, replyContent.indexOf("]"));
                    String two = replyContent.substring(replyContent.indexOf("]") + 1, replyContent.length());
                    Spanned spanned = ColorTextUtils.buildColorText(new String[]{"#ffffff", "#0083ff", "#ffffff"}, new String[]{string1, one, two});
                    holder.promptView.setText(spanned);
                } else {
                    holder.promptView.setText(replyContent);
                }
            }
        }
        if ("TEXT".equals(replyType1)) {  // 文本消息
            // Text is parsed as HTML, so markup in replyContent is rendered rather than shown. The
            // long-press copy takes the raw replyContent, tags included.
            Spanned sp = Html.fromHtml(replyContent);
            TextView msgView = holder.getMsgView();
            msgView.setText(sp);
            msgView.setOnLongClickListener(new ItemClickListener(position));  //长按复制
            msgView.setVisibility(View.VISIBLE);
            holder.getArticleLayout().setVisibility(View.GONE);
            holder.getVoiceIconView().setVisibility(View.GONE);
            holder.getVoiceLayout().setVisibility(View.GONE);
            holder.examineLayout.setVisibility(View.GONE);
        }
        // Shows the article's title and author. The click opens ArtDetailActivity by articleId,
        // while the long-click listener matches no case in onLongClick and copies nothing.
        if ("ARTICLE".equals(replyType1)) {   //  文章消息
            ArticleBean article = consultMessage.getArticle();
            Spanned spanned = ColorTextUtils.buildArticleText(article.title, article.author);
            TextView articleView = holder.getArticleView();
            articleView.setText(spanned);
            articleView.setOnClickListener(new ItemClickListener(position));  //点击打开文章
            articleView.setOnLongClickListener(new ItemClickListener(position));
            holder.getArticleLayout().setVisibility(View.VISIBLE);
            holder.getVoiceLayout().setVisibility(View.GONE);
            holder.getVoiceIconView().setVisibility(View.GONE);
            holder.getMsgView().setVisibility(View.GONE);
            holder.examineLayout.setVisibility(View.GONE);
        }
        // getVoiceIconView returns the msgImageViews entry (the item_*_msg_iv view). That is why
        // the picture goes there and why its click reaches the image-preview case in onClick.
        if ("PIC".equals(replyType1)) {  //   图片消息
            ImageView imgeView = holder.getVoiceIconView();
            // A picture created by createMessage is shown from its local path; otherwise the image
            // loads from replyContent.
            String imageUrl = TextUtils.isEmpty(consultMessage.localityPath) ? replyContent :
                    consultMessage.localityPath;
            ImageLoader.loadAvatar(activity, imageUrl, R.mipmap.default_image,  //加载图片
                    imgeView);
            // The preview sends only replyContent, never localityPath.
            imgeView.setOnClickListener(new ItemClickListener(position));  //预览当前图片
            imgeView.setVisibility(View.VISIBLE);
            holder.getArticleLayout().setVisibility(View.GONE);
            holder.getMsgView().setVisibility(View.GONE);
            holder.getVoiceLayout().setVisibility(View.GONE);
            holder.examineLayout.setVisibility(View.GONE);
        }
        if ("AUDIO".equals(replyType1)) {  //音频消息
            // getMsgImageView returns the voiceIconViews entry, the speaker icon that the click
            // handler swaps for the play animation.
            ImageView msgView = holder.getMsgImageView();   //语言背景
            RelativeLayout voiceLayout = holder.getVoiceLayout();
            // The icon travels inside the listener, so onClick animates this row's icon.
            voiceLayout.setOnClickListener(new ItemClickListener(position, msgView)); //点击播放语音
            voiceLayout.setVisibility(View.VISIBLE);
            holder.getVoiceLengthView().setText(consultMessage.getDuration());    //显示语言时间
            holder.getMsgView().setVisibility(View.GONE);
            holder.getVoiceIconView().setVisibility(View.GONE);
            holder.getArticleLayout().setVisibility(View.GONE);
            holder.examineLayout.setVisibility(View.GONE);
        }
        // INSPECT and CHECK share one layout. The click opens ExamineDetailsActivity with the
        // examine record's type and id.
        if ("INSPECT".equals(replyType1) || "CHECK".equals(replyType1)) {   //检查类型消息
            ChatExamine ce = consultMessage.getExamine();
            holder.examineTypeView.setText(ce.getType());  //检查类型
            holder.examineNameView.setText(ce.inspectionTypeName);  //检查名字
            holder.examineProjectView.setText(ce.inspectionItemName);  //检查项目
            holder.examineLayout.setVisibility(View.VISIBLE);
            holder.examineLayout.setOnClickListener(new ItemClickListener(position));   //点击打开检查
            holder.getMsgView().setVisibility(View.GONE);
            holder.getVoiceIconView().setVisibility(View.GONE);
            holder.getArticleLayout().setVisibility(View.GONE);
            holder.getVoiceLayout().setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the status area's space for sent messages.
        if (consultMessage.sendType == 0) { //消息发送
            holder.progressLayout.setVisibility(View.INVISIBLE);
        }
        if (consultMessage.sendType == 1) {  //消息正在发送
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.sendFailView.setVisibility(View.GONE);
        }
        if (consultMessage.sendType == 2) {  //消息发送失败
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailView.setVisibility(View.VISIBLE);
            // Tapping the failure view puts the message back into the sending state and asks the
            // listener to resend; see onClick.
            holder.sendFailView.setOnClickListener(new ItemClickListener(position));  //点击重发
        }
        return view;
    }

    /**
     * 获取发送者的名字、头像或默认头像资源
     */
    private Object resolveReplyField(ConsultReplyRes consultReplyRes, boolean replyType, int fieldType, Doc docVo) {
        Object object = null;
        // When the reply carries no doctor, the current doctor is used instead, so the id
        // comparisons below then pick currentDoc.
        if (docVo == null) docVo = currentDoc;
        switch (fieldType) {
            case 1://名字
                Doc doc1 = currentDoc;
                // For sender-side rows, a reply from another doctor shows that doctor's details
                // and a reply from the current doctor uses currentDoc. Other-side rows take name,
                // head and icon from the reply itself and do not dereference currentDoc.
                if (replyType && !currentDoc.id.equals(docVo.id)) doc1 = docVo;
                object = replyType ? ColorTextUtils.buildDocName(doc1.docName, doc1.docTitle, doc1.deptName) :
                        consultReplyRes.getReplyName();
                break;
            case 2://头像
                Doc doc2 = currentDoc;
                if (replyType && !currentDoc.id.equals(docVo.id)) doc2 = docVo;
                object = replyType ? doc2.docAvatar : consultReplyRes.getReplyHead();
                break;
            case 3://资源Id
                Doc doc3 = currentDoc;
                if (replyType && !currentDoc.id.equals(docVo.id)) doc3 = docVo;
                // For doctors, the default avatar resource is chosen by the doctor's gender.
                object = replyType ? DefaultAvatars.getDoctorAvatarRes((doc3.docGender))
                        : consultReplyRes.getIcon();
                break;
        }
        return object;
    }

    /**
     * 停止播放语言动画
     */
    private void stopPlayingAnimation() {
        if (playingView == null) return;
        AnimationDrawable animDraw = (AnimationDrawable) playingView.getDrawable();
        // Only a running animation is stopped, so two calls in a row, as onClick makes, leave an
        // idle icon unchanged.
        if (!animDraw.isRunning()) return;
        animDraw.stop();
        animDraw.selectDrawable(2);//显示的静态图
    }

    /**
     * 语言播放动画
     */
    private void startPlayingAnimation() {
        // playingView is assigned in the voice click just before play is called. Until then there
        // is nothing to animate.
        if (playingView == null) return;
        // This runs from AudioPlayerCallback.onStart, so the animation begins when the player
        // reports playback rather than at the click.
        AnimationDrawable animDraw = (AnimationDrawable) playingView.getDrawable();
        animDraw.start();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Connects player events to the icon animation. onStart starts the animation on playingView;
     * stop, completion and error all stop it; progress is ignored.
     */
    class AudioPlayerCallback implements SoundPlayer.PlayerListener {
        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            startPlayingAnimation();
            Logger.log("监听", "onPrepared");
        }

        @Override
        public void onProgress(String uri, int progress, int total) {

        }

        @Override
        public void onStop(String uri, String msg) {
            stopPlayingAnimation();
        }

        @Override
        public void onCompletion2(MediaPlayer mediaPlayer) {
            stopPlayingAnimation();
            Logger.log("监听", "onCompletion");
        }

        @Override
        public void onError2(MediaPlayer mediaPlayer, int what, int extra) {
            stopPlayingAnimation();
            Logger.log("监听", "onError");
        }

    }

    /**
     * position is captured at bind time and looked up in items only when the event fires, so the
     * listener acts on whatever item then sits at that index. voiceView is set only by the
     * two-argument constructor used for voice rows.
     */
    class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {
        private ImageView voiceView;
        private int position;

        public ItemClickListener(int position, ImageView voiceView) {
            this.position = position;
            this.voiceView = voiceView;
        }

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dispatch is by the clicked view's id, so one listener type serves avatar, article,
            // voice, examine, image and resend clicks.
            ConsultMessage msg = items.get(position).consultMessage;
            switch (v.getId()) {
                case R.id.item_left_hend_iv:   //头像点击事件
                    if (TextUtils.isEmpty(patId)) return;
                    ActivityNavigator.startActivity(PatDetailsActivity.class, "1", patId);
                    break;
                case R.id.item_left_article_tv:    //文章  -》 打开详情
                case R.id.item_right_article_tv:
                    // The article is opened only when the item at this position is still an
                    // article.
                    if (!"ARTICLE".equals(msg.replyContentType))
                        break;
                    ActivityNavigator.startActivity(ArtDetailActivity.class, msg.getArticle().articleId);
                    break;
                case R.id.item_left_voice_rl:   //播放语言
                    // The first stop freezes the previously playing icon. After the swap, the
                    // second stop makes sure the new icon is idle before onStart starts it.
                    stopPlayingAnimation();
                    voiceView.setImageResource(R.drawable.play_voice_left);
                    playingView = voiceView;
                    stopPlayingAnimation();
                    SoundPlayer.getInstance().play(msg.replyContent, msg.localityPath);
                    break;
                // Same steps as the left case, but with the right-side animation drawable.
                case R.id.item_right_voice_rl:   //播放语言
                    stopPlayingAnimation();
                    voiceView.setImageResource(R.drawable.play_voice_right);
                    playingView = voiceView;
                    stopPlayingAnimation();
                    SoundPlayer.getInstance().play(msg.replyContent, msg.localityPath);
                    break;
                case R.id.examine_ll:     //跳转检查详情
                    ChatExamine ce = msg.getExamine();
                    ActivityNavigator.startActivity(ExamineDetailsActivity.class, ce.getType(), ce.id);
                    break;
                case R.id.item_left_msg_iv:   //放大查看图片
                case R.id.item_right_msg_iv:
                    ArrayList<String> urlList = new ArrayList<String>();
                    urlList.add(msg.replyContent);
                    // urlList holds a single entry, the message's replyContent.
                    if (itemActionListener == null) break;
                    itemActionListener.onImagesClick(urlList);
                    break;
                case R.id.item_right_send_fail_tv:   //重新发送
                    // sendType is set to 1 and the list redrawn before the listener is checked, so
                    // the spinner shows even when no listener is set to resend.
                    msg.sendType = 1;
                    notifyDataSetChanged();
                    if (itemActionListener == null) return;
                    itemActionListener.onMessageSendRetry(msg);
                    break;
            }
        }

        /**
         * Copying happens only from the two text bubbles. Content is trimmed first, so a blank
         * message copies nothing and shows no toast.
         */
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) { //复制文字
                case R.id.item_left_msg_tv:
                case R.id.item_right_msg_tv:
                    String content = items.get(position).consultMessage.replyContent.trim();
                    if (!TextUtils.isEmpty(content)) {
                        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(content);
                        ToastUtil.showToast("已经复制到剪贴板");
                    }
                    break;
            }
            // Returning false leaves the long press unconsumed, so other long-click handling for
            // the view can still run.
            return false;
        }
    }

    /**
     * ListView复用
     */
    public class ViewHolder {
        /**
         * Indexes into the per-side arrays. TIPS is valid only for bodyViews, whose third slot
         * holds the system tip panel.
         */
        public static final int LEFT = 0;
        public static final int RIGHT = 1;
        public static final int TIPS = 2;

        public View[] bodyViews = new View[3];         //消息与内容布局

        public TextView[] nameViews = new TextView[2];           //姓名
        public TextView[] timeViews = new TextView[2];           //时间
        public TextView[] msgViews = new TextView[2];            //消息
        public TextView promptView;            //提示

        public LinearLayout[] articleLayouts = new LinearLayout[2];     //文章布局
        public TextView[] articleViews = new TextView[2];        //文章视图
        public RelativeLayout[] voiceLayouts = new RelativeLayout[2];     //语言布局
        public ImageView[] voiceIconViews = new ImageView[2];
        public TextView[] voiceLengthViews = new TextView[2];

        public ImageView[] avatarViews = new ImageView[2];       //头像
        public ImageView[] msgImageViews = new ImageView[2];     //图片

        public RelativeLayout progressLayout;     //发送状态布局
        public TextView sendFailView;            //发送失败视图
        public ProgressBar progressBar;          //发送中

        // 检查类型视图
        public LinearLayout examineLayout;
        public TextView examineTypeView;      // 检查类型
        public TextView examineNameView;      // 检查名字
        public TextView examineProjectView;   //检查项目

        /**
         * Holds the array index LEFT, RIGHT or TIPS, not the 1/2/3 code passed to setRole.
         */
        private int role;

        // 1: 右侧消息  2: 左侧消息  3: 提示消息
        public void setRole(int role) {
            // Shows exactly one of the three panels; a code outside 1 to 3 changes nothing and
            // keeps the previous role.
            switch (role) {
                case 1:
                    this.role = RIGHT;
                    bodyViews[LEFT].setVisibility(View.GONE);
                    bodyViews[RIGHT].setVisibility(View.VISIBLE);
                    bodyViews[TIPS].setVisibility(View.GONE);
                    break;
                case 2:
                    this.role = LEFT;
                    bodyViews[LEFT].setVisibility(View.VISIBLE);
                    bodyViews[RIGHT].setVisibility(View.GONE);
                    bodyViews[TIPS].setVisibility(View.GONE);
                    break;
                case 3:
                    this.role = TIPS;
                    bodyViews[LEFT].setVisibility(View.GONE);
                    bodyViews[RIGHT].setVisibility(View.GONE);
                    bodyViews[TIPS].setVisibility(View.VISIBLE);
                    break;
            }
        }

        public int getRole() {
            return role;
        }

        public TextView getTimeView() {
            return timeViews[role];
        }

        public TextView getNameView() {
            return nameViews[role];
        }

        public TextView getMsgView() {
            return msgViews[role];
        }

        public TextView getArticleView() {
            return articleViews[role];
        }

        public View getArticleLayout() {
            return articleLayouts[role];
        }

        /**
         * Returns the voiceIconViews entry, while getVoiceIconView below returns the msgImageViews
         * entry.
         */
        public ImageView getMsgImageView() {
            return voiceIconViews[role];
        }

        public RelativeLayout getVoiceLayout() {
            return voiceLayouts[role];
        }

        public TextView getVoiceLengthView() {
            return voiceLengthViews[role];
        }

        public ImageView getAvatarView() {
            return avatarViews[role];
        }

        public ImageView getVoiceIconView() {
            return msgImageViews[role];
        }
    }

    /**
     * Callbacks for actions the adapter cannot finish itself.
     */
    public interface OnItemActionListener {

        /**
         * Called with a one-element list holding the tapped message's replyContent.
         */
        void onImagesClick(ArrayList<String> urlList);

        /**
         * Called after the message's sendType is already back to 1 and the list has been redrawn.
         */
        void onMessageSendRetry(ConsultMessage msg);
    }
}
