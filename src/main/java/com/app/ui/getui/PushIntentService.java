package com.app.ui.getui;

import android.content.Context;

import com.app.net.res.me.account.Doc;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.notify.NotificationHelper;
import com.app.ui.notify.VibratorHelper;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.JsonUtil;
import com.app.utiles.other.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 推送服务器下发消息到本地处理
 * 
 */
public class PushIntentService extends GTIntentService {
	
	@Override
	public void onReceiveClientId(Context context, String clientId){
		BaseApplication app = (BaseApplication) context.getApplicationContext();
		// Without the application object the client id cannot be handed on, so it is only logged.
		if(app==null) {
			Logger.log("PushService","application:null");
			return;
		}
		Logger.log("PushService","推送id获取成功:"+clientId);
		app.pushHandler(clientId);
	}
	
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage message){
		Logger.log("PushService","推送透传数据 眼科二期");
		if(message==null) return;
		final byte[] payload = message.getPayload();
		if (payload == null || payload.length==0) return;
		// The payload is decoded with the platform default charset and must hold JSON for a
		// PushVo.
		String str = new String(payload);
		Logger.log("PushService：测试-眼科二期医生","推送透传数据/n" + str);
		PushVo vo = (PushVo) JsonUtil.fromJson(str, PushVo.class);
		if(vo==null) return;
		BaseApplication app = (BaseApplication) context.getApplicationContext();
		Doc user = app.getDocUser();
		// Pushes arriving while no one is logged in are ignored, since there is no user to match
		// them against.
		if(user==null||!user.isLogin) {
			Logger.log("PushService：测试-眼科二期医生","推送透传数据(未登录)");
			return;
		}
		// Only pushes addressed to the logged-in doctor are handled; a missing user id in the
		// payload also fails this check and the push is dropped.
		if(!user.id.equals(vo.userId)) {
			Logger.log("PushService：测试-眼科二期医生","推送透传数据(非本用户的推送)");
			return;//只处理本用户的推送
		}
		// A logout push bypasses the notification and jumps straight to the main screen with mode
		// "3" and the alert text, vibrating as a cue.
		if(vo.isLoginOut()) {
			ActivityNavigator.startActivityClearTop(MainActivity.class, "3",vo.alertBody);
			VibratorHelper.getInstance().vibrate();
		} else {
			NotificationHelper.getInstance(context).showPush(vo);
		}
		
	}
		
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage){
	}
	
	@Override
	public void onReceiveOnlineState(Context context, boolean online){
	}

	@Override
	public void onReceiveServicePid(Context context, int pid){
	}
		
}
