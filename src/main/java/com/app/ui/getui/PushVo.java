package com.app.ui.getui;

import android.text.TextUtils;

import com.app.database.ChatLastStore;
import com.app.database.NewMsgStore;
import com.app.net.consult.UnreadConsultCountTask;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.consult.ConsultPagerActivtity;
import com.app.ui.activity.me.DocEvaluatesActivity;
import com.app.ui.activity.plus.PlusDetailActivity;
import com.app.ui.activity.plus.PlusManagerActivity;
import com.app.ui.data.BusinessEvent;
import com.app.ui.data.ChatRefreshEvent;
import com.app.ui.data.DocStateEvent;
import com.app.ui.data.PlusManagerEvent;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON fields are ignored, so new server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PushVo implements Serializable {

	/**
	 * Builds a sample follow-up push and runs its plan, which changes the unread and last-message
	 * stores.
	 */
	public static void test() {
		PushVo vo = new PushVo();
		vo.followId="32441794560";
		vo.type = "FOLLOW_MESSAGE";
		vo.alertBody = "123";
		vo.followMessagePlan();
	}

	public String followId;
	public String type;

	public String userId, alertTitle, alertBody, id, consultId,consultType;
	
	public boolean isLoginOut() {
		return "USER_LOGOUT".equals(type);
	}

	/**
	 * Maps the push type to what should be refreshed and which screen opens; unknown types give
	 * null.
	 */
	public RefreshPlan getRefreshClass() {
		if("CONSULT_REPLY".equals(type)) {
			return consultReplyPlan();
		}
		if("CONSULT_ISSUE".equals(type)) {
			return consultIssuePlan();
		}
		if("CONSULT_COMPLETE".equals(type)) {
			return consultCompletePlan();
		}
		if("CONSULT_EVALUATE".equals(type)) {
			return consultEvaluatePlan();
		}
		if("FOLLOW_MESSAGE".equals(type)) {
			return followMessagePlan();
		}
		if("A1".equals(type)) {
			return plusAppointmentPlan();
		}
		return null;
	}

	private RefreshPlan consultIssuePlan() {
		RefreshPlan plan = new RefreshPlan();
		plan.activityClass = ConsultPagerActivtity.class;
		// consultId is overwritten with a fixed list key, so the event targets the issue list
		// rather than a single consultation.
		consultId = "consult.issue.list";
		// Picture consultations only bump the unread counter; other types send a list refresh
		// event.
		if("ONE2ONEPIC".equals(consultType)) {//图文问诊
			NewMsgStore.addPicIssue();
		}else{
			BusinessEvent item = new BusinessEvent();
			item.type = 2;
			item.consultId = consultId;
			item.consultType = consultType;
			item.targetClass = ConsultPagerActivtity.class;
			plan.items.add(item);
		}
		return plan;
	}

	private RefreshPlan consultReplyPlan() {
		RefreshPlan plan = new RefreshPlan();
		plan.activityClass = ConsultDetailsActivity2.class;
		
		BusinessEvent item = new BusinessEvent();
		item.type = 1;
		item.consultId = consultId;
		item.consultType = consultType;
		item.targetClass = ConsultPagerActivtity.class;
		plan.items.add(item);
		//:新医助回复，如果也在详细页显示，也应该得到通知，更新滚动条
		item = new BusinessEvent();
		item.type = 1;
		item.consultId = consultId;
		item.consultType = consultType;
		item.targetClass = ConsultDetailsActivity2.class;
		plan.items.add(item);
		//:点亮小红点
		UnreadConsultCountTask.getInstance().refresh();
		
		return plan;
	}

	private RefreshPlan consultCompletePlan() {
		RefreshPlan plan = new RefreshPlan();
		plan.activityClass = ConsultDetailsActivity2.class;
		//:结束问诊
		BusinessEvent item = new BusinessEvent();
		item.type = 3;
		item.consultId = consultId;
		item.consultType = consultType;
		item.targetClass = ConsultDetailsActivity2.class;
		plan.items.add(item);
		//结束问诊需要更新问诊列表
		item = new BusinessEvent();
		item.type = 3;
		item.consultId = consultId;
		item.consultType = consultType;
		item.targetClass = ConsultPagerActivtity.class;
		plan.items.add(item);
		
		return plan;
	}

	private RefreshPlan consultEvaluatePlan() {
		RefreshPlan plan = new RefreshPlan();
		plan.activityClass = DocEvaluatesActivity.class;
		//:病患评价
		DocStateEvent item = new DocStateEvent();
		item.type = 1;
		item.targetClass = DocEvaluatesActivity.class;
		plan.items.add(item);
		
		return plan;
	}
	
	private RefreshPlan followMessagePlan() {
		RefreshPlan plan = new RefreshPlan();
		plan.activityClass = ChatActivity.class;
		//:随访
		if(followId.equals(ChatActivity.followId)) {
			ChatRefreshEvent item = new ChatRefreshEvent();
			item.type = 1;
			item.followId = followId;
			item.targetClass = ChatActivity.class;
			plan.items.add(item);
		}else{
			String string = alertBody;
			// The preview keeps at most the first 10 characters, so a 25-character alert body
			// stores only characters 0 to 9.
			if(!TextUtils.isEmpty(string)&&string.length()>10){
				string = string.substring(0, 10);
			}
			NewMsgStore.addChatUnread(1);
			ChatLastStore.addIncomingText(followId, string);
		}
		return plan;
	}
	
	private RefreshPlan plusAppointmentPlan() {
		RefreshPlan plan = new RefreshPlan();
		plan.activityClass = PlusDetailActivity.class;
		// Appointment pushes may carry only id, which then stands in for consultId.
		if(TextUtils.isEmpty(consultId))consultId = id;
		NewMsgStore.addPlusUnread(1);
		PlusManagerEvent item = new PlusManagerEvent();
		item.addTargetClasses(new Class[]{PlusManagerActivity.class});
		item.appointment = new AppointmentOutpatientDTO();
		item.appointment.id = id;
		item.type = 3;
		plan.items.add(item);
		
		return plan;
	}
}
