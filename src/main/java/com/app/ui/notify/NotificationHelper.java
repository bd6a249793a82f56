/*
 * Builds and posts local notifications through one shared NotificationCompat.Builder and the last
 * Notification built from it. The show methods replace the builder, the build methods turn its
 * current state into the notification field, and notifyNow posts that field and vibrates unless
 * silent. showPush ties these together for incoming PushVo data. It maps each order id to a stable
 * notification id stored with NotifyDbManager, then posts refresh events through EventBus.
 */
package com.app.ui.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.app.db.notify.NotifyBean;
import com.app.db.notify.NotifyDbManager;
import com.app.ui.getui.PushVo;
import com.app.ui.getui.RefreshPlan;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地通知辅助类。
 *
 */

public class NotificationHelper {
    /**
     * Process-wide singleton, so all instance state, including builder and notification, is shared
     * by every caller.
     */
    private static NotificationHelper instance = null;
    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public static NotificationHelper getInstance(
            Context context) {
        if (instance == null) {
            instance = new NotificationHelper();
        }

        // Context and manager are taken only on the first call, while the manager is still null;
        // contexts passed later are ignored.
        if (instance.notificationManager == null) {
            instance.context = context;
            instance.notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return instance;
    }

    public void showNotification(String contentTitle, String content, String tickerText,
                                 Intent intent) {
        // Not auto-cancel, so the notification stays after being tapped until it is cancelled.
        showNotificationCancelable(contentTitle, content, tickerText, intent, false);
    }

    public void showNotificationCancelable(String contentTitle, String content, String tickerText,
                                           Intent intent, boolean autoCancel) {
        // Replaces any builder from an earlier call. The intent is attached before the icons, so
        // the build in buildIconNotification includes it.
        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(contentTitle).setContentText(content)
                .setTicker(tickerText);
        if (intent != null)
            setClickIntent(intent);
        buildIconNotification(R.mipmap.push,
                R.mipmap.icon_small, autoCancel);
    }

    /**
     * 创建带数字的通知构建器
     */
    public void showCountNotification(String contentTitle, String content, String tickerText,
                                      int number) {
        // Only prepares the builder and builds nothing. A build method such as
        // buildIconNotification or setDefaults must run before notifyNow, or the previous
        // notification is posted.
        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(contentTitle).setContentText(content)
                .setNumber(number).setTicker(tickerText);
    }

    /**
     * 创建自定义布局通知
     */
    public void showCustomNotification(RemoteViews contentView, int icon, String tickerText) {
        builder = new NotificationCompat.Builder(context);
        builder.setContent(contentView);
        builder.setSmallIcon(icon);
        builder.setTicker(tickerText);
        // Sets no large icon or click intent; the result is ready for notifyNow.
        notification = builder.build();
    }

    /**
     * 创建带图标的通知
     */
    public void showIconNotification(int notificationIconId, int largeIcon) {
        buildIconNotification(notificationIconId, largeIcon, false);
    }

    /**
     * 根据具体配置创建通知
     *
     * @param notificationIconId 大图标资源
     * @param largeIcon          小图标资源
     * @param autoCancel         是否自动已读取消
     */
    public void buildIconNotification(int notificationIconId, int largeIcon, boolean autoCancel) {
        // The second argument becomes the small icon, with icon level 2 on the second call, and
        // the first argument is decoded as the large icon bitmap. Both calls need a builder from
        // one of the show methods.
        builder.setSmallIcon(largeIcon);
        builder.setSmallIcon(largeIcon, 2);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                notificationIconId);
        builder.setLargeIcon(bitmap);
        builder.setAutoCancel(autoCancel);
        notification = builder.build();
        // Set after building, so the time shown is the moment of building.
        notification.when = System.currentTimeMillis();
    }

    public void setClickIntent(Intent intent) {
        // SINGLE_TOP lets an instance of the target activity already on top receive the intent
        // instead of a new one starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A time-based request code gives each push its own PendingIntent, so each notification
        // keeps the extras of its own intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // Builds right away, so the notification field includes the intent even if no later build
        // happens.
        notification = builder.build();
    }

    public Notification getNotification() {
        return notification;
    }

    public void setDefaults() {
        notification = builder.build();
        // Assigning replaces every flag set by the builder, such as auto cancel, with only the
        // ongoing flag, so the notification cannot be swiped away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.when = System.currentTimeMillis();
    }

    public void updateProgress(int progress, int maxProgress,
                               boolean indeterminate) {
        // Rebuilds after every progress change. notifyNow must still be called with the same id to
        // update the shown notification.
        builder.setProgress(progress, maxProgress, indeterminate);
        notification = builder.build();
    }

    public void notifyById(int notificationId) {
        notifyNow(notificationId, false);
    }

    public void notifyNow(int notificationId, boolean silent) {
        // Posting with an id already in use replaces that notification.
        notificationManager.notify(notificationId, notification);
        if (silent)
            return;
        VibratorHelper.getInstance().vibrate();
    }

    public void cancelByTag(String tag, int id) {
        notificationManager.cancel(tag, id);
    }

    public void cancelById(int id) {
        notificationManager.cancel(id);
    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * 显示推送通知
     *
     * @param pushVo 推送数据
     */
    public void showPush(PushVo pushVo) {
        // Null data or an undefined refresh plan only logs and shows nothing.
        if (pushVo == null) {
            Logger.log("推送数据", "null");
            return;
        }

        RefreshPlan refreshClass = pushVo.getRefreshClass();
        if (refreshClass == null) {
            Logger.log("推送数据", "推送类型未定义");
            return;
        }
        Intent intent = new Intent(context, refreshClass.activityClass);
        intent.putExtra("push", "true");
        intent.putExtra("consultId", pushVo.consultId);
        intent.putExtra("followId", pushVo.followId);
        intent.putExtra("consultType", pushVo.consultType);
        showNotification(pushVo.alertTitle, pushVo.alertBody, "晴光视界", intent);

        // The consult id is preferred, and the follow id is used when it is empty. Repeated pushes
        // for one order reuse the stored notification id and replace the earlier notification. A
        // new order gets the highest stored id plus 1, for example 4 gives 5.
        String orderId = pushVo.consultId;
        if (TextUtils.isEmpty(orderId)) {
            orderId = pushVo.followId;
        }
        NotifyBean bean = NotifyDbManager.findNotify(orderId);
        if (bean == null) {
            int nid = NotifyDbManager.findMaxNotifyId();
            bean = new NotifyBean();
            bean.consultId = orderId;
            bean.notifyId = nid + 1;
            NotifyDbManager.saveNotify(bean);
        }
        notifyById(bean.notifyId);

        // Each refresh item is posted in list order after the notification is shown.
        for (int i = 0; i < refreshClass.items.size(); i++) {
            EventBus.getDefault().post(refreshClass.items.get(i));
        }
    }

}
