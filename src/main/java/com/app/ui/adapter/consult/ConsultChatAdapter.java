/*
 * Binds a consultation's replies to chat rows, where each row is inflated once with a left bubble,
 * a right bubble and a system-prompt bubble, and only one of them is shown per message.
 * getItemView picks the bubble from the sender and message type, fills the content view for that
 * type (text, article, picture, voice or examination), then shows the send state. Messages the
 * doctor composes come from buildMessage with a time-based sendId; updateSendType, markSendFailed
 * and findMessage find them by that id, change their send state and redraw. ItemClickListener
 * resends, opens articles, hands images to the ConsultActionListener or plays voice through the
 * shared SoundPlayer, whose callbacks animate the icon of the last clicked voice row.
 */
package com.app.ui.adapter.consult;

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
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.me.article.ArtDetailActivity;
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
import java.util.List;

/**
 * 咨询列表适配器
 */
public class ConsultChatAdapter extends BaseListAdapter<ConsultReplyRes> {
	/**
	 * Set through setConsultId and read only in the click handler for the left avatar.
	 */
	private String consultId;//咨询ID
	/**
	 * Rows drawn on the current doctor's side read doc.id in resolveField, so setDoc must run
	 * before such rows are bound.
	 */
	private Doc doc;//当前医生信息
	/**
	 * Icon of the most recently clicked voice row; the SoundPlayer callbacks start and stop the
	 * animation on this single view.
	 */
	private ImageView currentVoiceView;
	/**
	 * Context for image loading and for getting the clipboard service.
	 */
	private ConsultDetailsActivity2 activity;
	
	/**
	 * Each adapter instance adds its own AudioPlayCallback to the SoundPlayer singleton when it is
	 * built.
	 */
	public ConsultChatAdapter(ConsultDetailsActivity2 context) {
		this.activity = context;
		
		/* 添加语音监听 */
		SoundPlayer.getInstance().addListener(new AudioPlayCallback());
	}
	
	/**
	 * 批量插入数据
	 * @param index
	 * @param items
	 */
	@Override
	public void insertItems(int index, List<ConsultReplyRes> items) {
		// A null list is ignored, but an empty list still triggers a redraw.
		if(items == null){
			return;
		}
		// index must lie between 0 and the current size, or List.addAll throws
		// IndexOutOfBoundsException.
		this.items.addAll(index, items);
		notifyDataSetChanged();
	}
	
	public void setDoc(Doc doc) {
		this.doc = doc;
	}
	
	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}
	
	
	/**
	 * contentPath goes to replyContent for TEXT and ARTICLE and to localityPath for PIC and AUDIO,
	 * and length is kept only for AUDIO as a string. Any other type gets only the common fields.
	 * The caller adds the result to the list and later reports its outcome by sendId.
	 */
	public ConsultMessage buildMessage(String contentType,String contentPath,int length) {
		ConsultMessage consultMessage = new ConsultMessage();
		if ("TEXT".equals(contentType)) {
			consultMessage.replyContent = contentPath;
		}
		if ("ARTICLE".equals(contentType)) {
			consultMessage.replyContent = contentPath;
		}
		if ("PIC".equals(contentType)) {
			consultMessage.localityPath = contentPath;
		}
		if ("AUDIO".equals(contentType)) {
			consultMessage .localityPath = contentPath;
			consultMessage.duration = String.valueOf(length);
		}
		consultMessage.replyContentType = contentType;
		consultMessage.replyTime = new Date();
		// DOC makes isSingleDocReply count this message, and USER makes getItemView draw a name,
		// avatar and time for it.
		consultMessage.replierType = "DOC";
		consultMessage.msgLevel = "USER";
		/* 发送中 */
		consultMessage.sendType = 1;
		// The id is the send time in milliseconds, so a message built at 1700000000123 ms gets
		// sendId "1700000000123". Two messages built in the same millisecond share an id:
		// updateSendType then changes both, and findMessage returns the later one in the list.
		consultMessage.sendId = String.valueOf(consultMessage.replyTime.getTime());
		
		return consultMessage;
	}
	
	/**
	 * 更新消息的发送状态
	 * @param sendId 消息发送ID
	 * @param sendType 发送状态
	 */
	public void updateSendType(String sendId, int sendType) {
		// An empty list returns without a redraw.
		if (items.size() == 0) {
			return;
		}
		
		// Scans from the end and updates every message whose sendId matches, not just the first
		// one found. sendId must be non-null because equals is called on it.
		for (int i = items.size() - 1; i >= 0; i--) {
			ConsultMessage cm = items.get(i).consultMessage;
			if (sendId.equals(cm.sendId)) {
				cm.sendType = sendType;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 咨询的消息只有一个且该消息的来源为医生，则返回true
	 * @return
	 */
	public boolean isSingleDocReply() {
		// Returns true only when the list holds exactly one item and that item's replierType is
		// DOC.
		if (items.size() == 0) {
			return false;
		}
		
		if (items.size() == 1 && 
				items.get(0).consultMessage.replierType.equals("DOC")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 消息发送失败需要时调用
	 * @param sendId
	 */
	public void markSendFailed(String sendId) {
		// Does nothing when no message has this id. Otherwise state 2 makes getItemView show the
		// tappable fail text in place of the spinner.
		ConsultMessage cm = findMessage(sendId);
		if (cm == null) {
			return;
		}
		
		cm.is7NError = true;
		/* 发送失败 */
		cm.sendType = 2;
		
		notifyDataSetChanged();
	}
	
	/**
	 * 查找消息
	 * @param sendId
	 * @return
	 */
	public ConsultMessage findMessage(String sendId) {
		// Walks backwards from the newest item and returns the last matching message in the list,
		// or null when none matches. sendId must be non-null.
		for (int i = items.size() - 1; i >= 0; i--) {
			ConsultMessage cm = items.get(i).consultMessage;
			if (sendId.equals(cm.sendId)) {
				return cm;
			}
		}
		return null;
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a new view fills a ViewHolder once, and a reused view gets its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_consult, null);
			/* 消息左侧 */
			holder.bubbleLayouts[0] = convertView.findViewById(R.id.item_chat_msg_left_il);
			// Index 0 of every holder array is the left bubble.
			holder.timeViews[0] = (TextView) convertView.findViewById(R.id.item_left_send_time_tv);
			holder.avatarViews[0] = (ImageView) convertView.findViewById(R.id.item_left_hend_iv);
			holder.nameViews[0] = (TextView) convertView.findViewById(R.id.item_left_name_tv);
			holder.msgViews[0] = (TextView) convertView.findViewById(R.id.item_left_msg_tv);
			holder.articleLayouts[0] = (LinearLayout) convertView.findViewById(R.id.item_left_article_ll);
			holder.articleViews[0] = (TextView) convertView.findViewById(R.id.item_left_article_tv);
			holder.msgImages[0] = (ImageView) convertView.findViewById(R.id.item_left_msg_iv);
			holder.voiceLayouts[0] = (RelativeLayout) convertView.findViewById(R.id.item_left_voice_rl);
			holder.voiceLengthViews[0] = (TextView) convertView.findViewById(R.id.item_left_voice_length_tv);
			holder.voiceImages[0] = (ImageView) convertView.findViewById(R.id.item_left_voice_tv);

			/* 消息右侧 */
			holder.bubbleLayouts[1] = convertView.findViewById(R.id.item_chat_msg_right_il);
			// Only the right bubble has progress and fail views, so send state is shown only for
			// messages on the doctor's own side.
			holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.item_right_progress_rl);
			holder.sendFailView = (TextView) convertView.findViewById(R.id.item_right_send_fail_tv);
			holder.sendProgress = (ProgressBar) convertView.findViewById(R.id.item_send_pb);
			holder.timeViews[1] = (TextView) convertView.findViewById(R.id.item_right_send_time_tv);
			holder.avatarViews[1] = (ImageView) convertView.findViewById(R.id.item_right_hend_iv);
			holder.nameViews[1] = (TextView) convertView.findViewById(R.id.item_right_name_tv);
			holder.msgViews[1] = (TextView) convertView.findViewById(R.id.item_right_msg_tv);
			holder.articleLayouts[1] = (LinearLayout) convertView.findViewById(R.id.item_right_article_ll);
			holder.articleViews[1] = (TextView) convertView.findViewById(R.id.item_right_article_tv);
			holder.msgImages[1] = (ImageView) convertView.findViewById(R.id.item_right_msg_iv);
			holder.voiceLayouts[1] = (RelativeLayout) convertView.findViewById(R.id.item_right_voice_rl);
			holder.voiceLengthViews[1] = (TextView) convertView.findViewById(R.id.item_right_voice_length_tv);
			holder.voiceImages[1] = (ImageView) convertView.findViewById(R.id.item_right_voice_tv);

			/* 检测 */
			holder.examineLayout = (LinearLayout) convertView.findViewById(R.id.examine_ll);
			holder.examineTypeView = (TextView) convertView.findViewById(R.id.examine_type_tv);
			holder.examineNameView = (TextView) convertView.findViewById(R.id.examine_name_tv);
			holder.examineProjectView = (TextView) convertView.findViewById(R.id.examine_project_tv);
			
			/* 系统 */
			holder.bubbleLayouts[2] = convertView.findViewById(R.id.item_chat_msg_head_il);
			// The system bubble has only this prompt view and uses slot 2 of bubbleLayouts.
			holder.promptView = (TextView) convertView.findViewById(R.id.msg_prompt_tv);

			// Stores the holder so that later calls with this convertView skip the findViewById
			// calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ConsultReplyRes chatMsg = items.get(position);
		chatMsg.isMeSender();
		// The bubble type is 3 for SYS messages; otherwise it is 1 when this flag is true and 2
		// when it is false. setViewType turns these into array indexes 2, 1 and 0, which every
		// holder getter then uses.
		boolean isMeSender = chatMsg.getMsgSenderType();
		
		/* 设置气泡类型 */
		holder.setViewType(chatMsg.consultMessage.getMsgType().equals("SYS")?3:(isMeSender?1:2));

		ConsultMessage cm = chatMsg.consultMessage;
		
		/* 处理用户消息特有逻辑 */
		if (chatMsg.consultMessage.msgLevel.equals("USER")) {
			/* 用户名称 */
			holder.getNameView().setText((Spanned) resolveField(chatMsg, isMeSender, 1, chatMsg.userDocVo));

			/* 用户头像 */
			ImageLoader.loadWithPlaceholder(activity, (String) resolveField(chatMsg, isMeSender, 2, chatMsg.userDocVo),
					(Integer) resolveField(chatMsg, isMeSender, 3, chatMsg.userDocVo),
					holder.getAvatarView());
			/* 点击响应 */
			View.OnClickListener listener = new ItemClickListener(position);
			// The same listener is reused for the avatar; onClick branches on the clicked view's
			// id.
			holder.getAvatarView().setOnClickListener(listener);
			
			/* 显示消息时间 */
			TextView time = holder.getTimeView();
			// Only USER-level rows set the time label.
			time.setText(DateFormatter.formatDayLabel(cm.replyTime));
			if (position == 0) {
				time.setVisibility(View.VISIBLE);
			}
			// Hides the label when this row is less than five minutes after the row above it. A
			// row at 10:04:59 after one at 10:00:00 differs by 299,000 ms, below 300,000, so the
			// label is GONE. At 10:05:00 the difference is 300,000 and the label is shown.
			if (position > 0) {
				Date lastTime = items.get(position - 1).consultMessage.getReplyTime();
				int visibility = (cm.getReplyTime().getTime() - lastTime.getTime() < 5 * 60 * 1000)? View.GONE:View.VISIBLE;
				time.setVisibility(visibility);
			}
		}
		
		/* 处理消息 */
		String msgType = cm.getMsgType();
		String msgContent = cm.replyContent;
		
		if ("SYS".equals(msgType)) {
			if (TextUtils.isEmpty(msgContent)) {
				holder.promptView.setText("系统消息错误");
			} else {
				// Splits at the first '[' and the first ']'. For "Rejected[Missing data]Please
				// resend", the head is "Rejected", the highlight is "Missing data" and the tail is
				// "Please resend", colored white, blue and white.
				if (msgContent.contains("[") && msgContent.contains("]")) {
					/* 颜色 */
					String[] colors = new String[] {"#ffffff", "#0083ff", "#ffffff"};
					String[] texts = new String[3];

					/* 标题 */
					String head = msgContent.substring(0, msgContent.indexOf("["));
					// Puts a <br> tag before every 原因 in the head, so that text starts on a new
					// line once the result is rendered as HTML.
					if (head.contains("原因")) {
						head = head.replace("原因", "<br>原因");
					}
					texts[0] = head;

					/* 高亮显示内容 */
					String prompt = msgContent.substring(msgContent.indexOf("[") + 1, msgContent.indexOf("]"));
					texts[1] = prompt;

					/* 原因 */
					String reason = msgContent.substring(msgContent.indexOf("]") + 1, msgContent.length());
					texts[2] = reason;
					Spanned content = ColorTextUtils.buildColoredText(colors, texts);

					holder.promptView.setText(content);
				} else {
					holder.promptView.setText(msgContent);
				}
			}
		}
		
		// Text bodies are parsed as HTML, so tags in replyContent are rendered and not shown as
		// plain text.
		if ("TEXT".equals(msgType)) {
			/* 消息内容 */
			Spanned msgHtml = Html.fromHtml(msgContent);
			TextView msgView = holder.getMsgView();
			msgView.setText(msgHtml);
			// A long press copies the raw replyContent, not the rendered HTML.
			msgView.setOnLongClickListener(new ItemClickListener(position));
			msgView.setVisibility(View.VISIBLE);
			
			/* 隐藏其他布局 */
			holder.getArticleLayout().setVisibility(View.GONE);
			// A recycled row may have shown another type before, so each type branch hides the
			// other content views on the active side.
			holder.getVoiceLayout().setVisibility(View.GONE);
			holder.getMsgImageView().setVisibility(View.GONE);
			holder.examineLayout.setVisibility(View.GONE);
		}
		
		if ("ARTICLE".equals(msgType)) {
			/* 文章标题 */
			ArticleBean article = cm.getArticle();
			Spanned articleTitle = ColorTextUtils.formatArticleTitle(article.title, article.author);
			TextView articleView = holder.getArticleView();
			articleView.setText(articleTitle);
			// Clicking opens the article page. The long-press handler only acts on the text
			// message ids, so a long press here copies nothing.
			articleView.setOnClickListener(new ItemClickListener(position));
			articleView.setOnLongClickListener(new ItemClickListener(position));
			holder.getArticleLayout().setVisibility(View.VISIBLE);
			
			/* 隐藏其他布局 */
			holder.getVoiceLayout().setVisibility(View.GONE);
			holder.getMsgImageView().setVisibility(View.GONE);
			holder.getMsgView().setVisibility(View.GONE);
			holder.examineLayout.setVisibility(View.GONE);
		}
		
		if ("PIC".equals(msgType)) {
			/* 消息图片 */
			ImageView msgImage = holder.getMsgImageView();
			
			String uri;
			// A message still being sent shows its local file; a message from the server uses the
			// URL held in replyContent.
			if (!TextUtils.isEmpty(cm.localityPath)) {
				uri = cm.localityPath;
			} else {
				uri = msgContent;
			}
			ImageLoader.loadAvatar(activity, uri, R.mipmap.default_image, msgImage);
			msgImage.setOnClickListener(new ItemClickListener(position));
			msgImage.setVisibility(View.VISIBLE);
			
			/* 隐藏其他布局 */
			holder.getVoiceLayout().setVisibility(View.GONE);
			holder.getMsgView().setVisibility(View.GONE);
			holder.getArticleLayout().setVisibility(View.GONE);
			holder.examineLayout.setVisibility(View.GONE);
		}
		
		if ("AUDIO".equals(msgType)) {
			/* 播放图标 */
			ImageView replyVoice = holder.getVoiceImage();
			/* 点击区域 */
			RelativeLayout replyVoiceLayout = holder.getVoiceLayout();
			// This listener carries the row's icon, so onClick can switch it to the playing
			// animation.
			View.OnClickListener listener = new ItemClickListener(position, replyVoice);
			replyVoiceLayout.setOnClickListener(listener);
			replyVoiceLayout.setVisibility(View.VISIBLE);
			
			/* 音频长度 */
			TextView replyVoiceDuration = holder.getVoiceLengthView();
			// The duration string is shown exactly as stored; buildMessage fills it from the
			// length argument.
			replyVoiceDuration.setText(cm.getDuration());
			
			/* 隐藏其他布局 */
			holder.getMsgView().setVisibility(View.GONE);
			holder.getMsgImageView().setVisibility(View.GONE);
			holder.getArticleLayout().setVisibility(View.GONE);
			holder.examineLayout.setVisibility(View.GONE);
		}
		
		/* 检测 */
		if ("INSPECT".equals(msgType) 
				|| "CHECK".equals(msgType)) {
			// One examination layout serves both sides, so the INSPECT and CHECK branches set it
			// directly and not through a per-side getter.
			ChatExamine examine = cm.getExamine();
			/* 检测类型 */
			holder.examineTypeView.setText(examine.getType());
			/* 检测名称 */
			holder.examineNameView.setText(examine.inspectionTypeName);
			/* 建议检测项目 */
			holder.examineProjectView.setText(examine.inspectionItemName);
			/* 显示检测布局 */
			holder.examineLayout.setVisibility(View.VISIBLE);
			View.OnClickListener listener = new ItemClickListener(position);
			holder.examineLayout.setOnClickListener(listener);
			
			/* 隐藏其他布局 */
			holder.getMsgView().setVisibility(View.GONE);
			holder.getMsgImageView().setVisibility(View.GONE);
			holder.getArticleLayout().setVisibility(View.GONE);
			holder.getVoiceLayout().setVisibility(View.GONE);
		}
		
		/* 默认 */
		if (cm.sendType == 0) {
			// State 0 uses INVISIBLE and not GONE, so the progress area keeps its space in the
			// layout.
			holder.progressLayout.setVisibility(View.INVISIBLE);
		}
		
		/* 发送中 */
		if (cm.sendType == 1) {
			// State 1 (sending) shows the spinner and hides the fail text.
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.sendProgress.setVisibility(View.VISIBLE);
			holder.sendFailView.setVisibility(View.GONE);
		}
		
		/* 发送失败 */
		if (cm.sendType == 2) {
			// State 2 (failed) shows the fail text, and clicking it resends through onClick.
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.sendProgress.setVisibility(View.GONE);
			holder.sendFailView.setVisibility(View.VISIBLE);
			holder.sendFailView.setOnClickListener(new ItemClickListener(position));
		}

		return convertView;
	}
	
	/**
	 * fieldFlag 1 returns the name as a Spanned, 2 the avatar URL as a String and 3 the
	 * placeholder resource as an Integer; callers cast the result. Any other flag returns null.
	 * For rows not on the doctor's side, all three values come from the reply itself.
	 */
	private Object resolveField(ConsultReplyRes chatMsg, boolean isMeSender, int fieldFlag, Doc docInfo) {
		Object result = null;
		
		// A reply without userDocVo falls back to the current doctor, so the id check below then
		// picks doc.
		if (docInfo == null) {
			docInfo = doc;
		}
		
		switch(fieldFlag) {
		/* 用户名(标题) */
		case 1:
			Doc docInfo1 = doc;
			if (isMeSender) {//我发出的消息
				// The doctor's side shows the reply's own doctor when its id differs from the
				// logged-in doctor's. For example, doc.id "7" and userDocVo.id "9" gives that
				// other doctor's name.
				if (!doc.id.equals(docInfo.id)) {//但不是以现在登陆的用户发送
					docInfo1 = docInfo;
				}
			}
			result = (isMeSender)?
					ColorTextUtils.formatDocInfo(docInfo1.docName, docInfo1.docTitle, docInfo1.deptName):
						chatMsg.getReplyName();
			break;
		/* 头像URL */
		case 2:
			Doc docInfo2 = doc;
			if (isMeSender) {
				if (!doc.id.equals(docInfo.id)) {
					docInfo2 = docInfo;
				}
			}
			result = (isMeSender)?docInfo2.docAvatar:chatMsg.getReplyHead();
			break;
		/* 头像默认资源 */
		case 3:
			Doc docInfo3 = doc;
			if (isMeSender) {
				if (!doc.id.equals(docInfo.id)) {
					docInfo3 = docInfo;
				}
			}
			result = (isMeSender)?DefaultAvatars.getDoctorAvatarRes(docInfo3.docGender)
					:chatMsg.getIcon();
			break;
		}
		
		return result;
	}
	
	
	/**
	 * 视图对象
	 */
	class ViewHolder {
		/* 0：左侧 1：右侧 2：系统 */
		public View[] bubbleLayouts = new View[3];

		/* 姓名 */
		public TextView[] nameViews = new TextView[2];

		/* 发送时间 */
		public TextView[] timeViews = new TextView[2];

		/* 消息内容 */
		public TextView[] msgViews = new TextView[2];

		/* 文章布局 */
		public LinearLayout[] articleLayouts = new LinearLayout[2];

		/* 文章标题 */
		public TextView[] articleViews = new TextView[2];

		/* 音频布局 */
		public RelativeLayout[] voiceLayouts = new RelativeLayout[2];

		/* 音频图标 */
		public ImageView[] voiceImages = new ImageView[2];

		/* 音频长度 */
		public TextView[] voiceLengthViews = new TextView[2];

		/* 头像 */
		public ImageView[] avatarViews = new ImageView[2];

		/* 图片 */
		public ImageView[] msgImages = new ImageView[2];

		/* 进度布局 */
		public RelativeLayout progressLayout;

		/* 发送失败 */
		public TextView sendFailView;

		/* 进度条 */
		public ProgressBar sendProgress;

		/* 检测布局 */
		public LinearLayout examineLayout;

		/* 检测类型 */
		public TextView examineTypeView;

		/* 检测名称 */
		public TextView examineNameView;

		/* 检测项目 */
		public TextView examineProjectView;
		
		/* ------------------------系统----------------------------------*/
		
		/* 系统提示 */
		public TextView promptView;
		
		/**
		 * 0：左侧
		 * 1：右侧
		 * 2：系统
		 */
		private int viewType;
		
		/**
		 * 设置视图类型
		 * @param type
		 */
		public void setViewType(int type) {
			// Type 1 maps to index 1 (right), 2 to 0 (left) and 3 to 2 (system). Any other value
			// leaves viewType and all visibilities as they were.
			switch(type) {
			/* 右侧 */
			case 1:
				viewType = 1;
				bubbleLayouts[0].setVisibility(View.GONE);
				bubbleLayouts[1].setVisibility(View.VISIBLE);
				bubbleLayouts[2].setVisibility(View.GONE);
				break;
			/* 左侧 */
			case 2:
				viewType = 0;
				bubbleLayouts[0].setVisibility(View.VISIBLE);
				bubbleLayouts[1].setVisibility(View.GONE);
				bubbleLayouts[2].setVisibility(View.GONE);
				break;
			/* 系统 */
			case 3:
				viewType = 2;
				bubbleLayouts[0].setVisibility(View.GONE);
				bubbleLayouts[1].setVisibility(View.GONE);
				bubbleLayouts[2].setVisibility(View.VISIBLE);
				break;
			}
		}
		
		public int getViewType() {
			return viewType;
		}
		
		public TextView getTimeView() {
			// The per-side arrays hold only two slots, so these getters need viewType to be 0 or
			// 1. At 2 they index past the end.
			return timeViews[viewType];
		}
		
		public TextView getNameView() {
			return nameViews[viewType];
		}
		
		public TextView getMsgView() {
			return msgViews[viewType];
		}
		
		public TextView getArticleView() {
			return articleViews[viewType];
		}
		
		public View getArticleLayout() {
			return articleLayouts[viewType];
		}
		
		public ImageView getVoiceImage() {
			return voiceImages[viewType];
		}
		
		public RelativeLayout getVoiceLayout() {
			return voiceLayouts[viewType];
		}
		
		public TextView getVoiceLengthView() {
			return voiceLengthViews[viewType];
		}
		
		public ImageView getAvatarView() {
			return avatarViews[viewType];
		}
		
		public ImageView getMsgImageView() {
			return msgImages[viewType];
		}
	}
	
	/**
	 * 监听器
	 */
	class ItemClickListener implements View.OnClickListener, View.OnLongClickListener{
		/**
		 * The position captured at bind time is used to look up the message when the click
		 * happens.
		 */
		private int position;
		private ImageView voiceView;//语音播放 图标
		
		public ItemClickListener(int position) {
			this.position = position;
		}
		
		public ItemClickListener(int position, ImageView voiceView) {
			this.position = position;
			this.voiceView = voiceView;
		}

		@Override
		public void onClick(View v) {
			final ConsultMessage cm = items.get(position).consultMessage;
			
			int id = v.getId();
			
			// The message is marked as sending and redrawn before onResend runs. listener2 is
			// called without a null check, so setListener must have been called first.
			if (id == R.id.item_right_send_fail_tv) {
				cm.sendType = 1;
				notifyDataSetChanged();
				listener2.onResend(cm);
			}
			
			/* 点击文章 */
			if (id == R.id.item_left_article_tv
					|| id == R.id.item_right_article_tv) {
				// The type is checked again here because the article views can belong to recycled
				// rows.
				if ("ARTICLE".equals(cm.replyContentType)) {
					ActivityNavigator.startActivity(ArtDetailActivity.class, cm.getArticle().articleId);
				}
			}
			
			/* 图片消息 */
			if (id == R.id.item_left_msg_iv
					|| id == R.id.item_right_msg_iv) {
				// The viewer gets a one-element list holding the replyContent URL.
				ArrayList<String> imgList = new ArrayList<String>(); 
				imgList.add(cm.replyContent);
				if (listener2 != null) {
					listener2.onShowImages(imgList);
				}
			}
			
			/* 播放语音 */
			if (id == R.id.item_right_voice_rl) {
				// The first stop halts the previous row's animation. The icon is then replaced
				// with a fresh AnimationDrawable and made current. The second stop finds that new
				// drawable not yet running and returns, and onStart starts it once playback
				// begins.
				stopVoiceAnimation();
				voiceView.setImageResource(R.drawable.play_voice_right);
				currentVoiceView = voiceView;
				stopVoiceAnimation();
				// Both the remote address and the local path are passed, and SoundPlayer chooses
				// between them.
				SoundPlayer.getInstance().play(cm.replyContent, cm.localityPath);
			} else if (id == R.id.item_left_voice_rl) {
				stopVoiceAnimation();
				voiceView.setImageResource(R.drawable.play_voice_left);
				currentVoiceView = voiceView;
				stopVoiceAnimation();
				SoundPlayer.getInstance().play(cm.replyContent, cm.localityPath);
			}
			
			if (id == R.id.item_left_hend_iv) {
				if (TextUtils.isEmpty(consultId)) {
					return;
				}
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Copies the trimmed text of a text message. Returning false leaves the event
			// unconsumed.
			int id = v.getId();
			if (id == R.id.item_left_msg_tv
					|| id == R.id.item_right_msg_tv) {
				String text = items.get(position).consultMessage.replyContent.trim();
				if (TextUtils.isEmpty(text)) {
					return false;
				}
				
				/* 复制到剪贴板 */
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);  
	            // This is the plain-text setText of ClipboardManager.
	            clipboard.setText(text);
	            ToastUtil.show("已经复制到剪贴板");
			}
			return false;
		}
	}

	/**
	 * 停止语音动画
	 */
	private void stopVoiceAnimation() {
		// Nothing happens when no voice row has been clicked or when the animation is already
		// stopped. The icon's drawable must be an AnimationDrawable, or the cast throws.
		if (currentVoiceView == null) {
			return;
		}
		
		AnimationDrawable drawable = (AnimationDrawable)currentVoiceView.getDrawable();
		if (!drawable.isRunning()) {
			return;
		}
		
		drawable.stop();
		// Leaves the icon on frame index 2 as its resting image.
		drawable.selectDrawable(2);
	}
	
	/**
	 * 开始播放语音动画
	 */
	private void startVoiceAnimation() {
		// Nothing to animate until a voice row has been clicked, which sets currentVoiceView.
		if (currentVoiceView == null) return;
		// Started from the onStart callback, so the icon animates only once SoundPlayer reports
		// that playback has begun.
		AnimationDrawable drawable = (AnimationDrawable)currentVoiceView.getDrawable();
		drawable.start();
	}
	
	/**
	 * Set through setListener. Image clicks check it for null; resend clicks do not.
	 */
	private ConsultActionListener listener2;

	public void setListener(ConsultActionListener listener2) {
		this.listener2 = listener2;
	}
	
	/**
	 * Implemented by the screen hosting the list: onResend receives the message already switched
	 * back to sending, and onShowImages receives the image URLs to display.
	 */
	public interface ConsultActionListener{
		void onResend(ConsultMessage consultMessage);
		
		void onShowImages(ArrayList<String> imgList);
	}
	
	/**
	 * 音频监听
	 *
	 */
	class AudioPlayCallback implements SoundPlayer.PlayerListener {

		/**
		 * Completion, error and stop all end the animation on currentVoiceView.
		 */
		@Override
		public void onCompletion2(MediaPlayer mp) {
			stopVoiceAnimation();
			Logger.log("监听", "onCompletion");
		}

		@Override
		public void onError2(MediaPlayer mp, int what, int extra) {
			stopVoiceAnimation();
			Logger.log("监听", "onError");
		}

		/**
		 * Progress updates are ignored, so the icon only toggles between animating and stopped.
		 */
		@Override
		public void onProgress(String title, int duration, int status) {
			
		}

		@Override
		public void onStart(MediaPlayer mp) {
			startVoiceAnimation();
			Logger.log("监听", "onPrepared");
		}

		@Override
		public void onStop(String title, String key) {
			stopVoiceAnimation();
		}
		
	}
}
