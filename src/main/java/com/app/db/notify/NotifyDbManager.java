package com.app.db.notify;

import android.content.Context;
import android.text.TextUtils;

import com.app.database.DaoProvider;
import com.app.db.dao.NotifyBeanDao;
import com.app.ui.notify.NotificationHelper;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.Logger;

import java.util.List;

import org.greenrobot.a.g.k;

/**
 * 通知数据库操作类
 */
public class NotifyDbManager extends DaoProvider {

    private static NotifyBeanDao notifyBeanDao;

    /**
     * Fills the static field instead of returning it, so each caller must call this before using
     * notifyBeanDao.
     */
    private static void getNotifyBeanDao() {
        if (notifyBeanDao != null) {
            return;
        }
        notifyBeanDao = getDao().getSession().getNotifyBeanDao();
    }

    public static void saveNotify(NotifyBean notifyBean) {
        getNotifyBeanDao();
        notifyBeanDao.e(notifyBean);
    }

    /**
     * Null or empty consultId returns null without querying; with duplicates, the first row
     * returned is used.
     */
    public static NotifyBean findNotify(String consultId) {
        if (TextUtils.isEmpty(consultId)) {
            return null;
        }
        getNotifyBeanDao();
        k<NotifyBean> query = notifyBeanDao.m();
        query.a(NotifyBeanDao.Properties.consultId.a(consultId));
        List<NotifyBean> list = query.g();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Reads the first row of a query ordered by notifyId through the query method named b; an
     * empty table gives 0.
     */
    public static int findMaxNotifyId() {
        getNotifyBeanDao();
        k<NotifyBean> query = notifyBeanDao.m();
        List<NotifyBean> list = query.b(NotifyBeanDao.Properties.notifyId).g();
        int maxId = 0;
        if (list != null && list.size() > 0) {
            maxId = list.get(0).getNotifyId();
        }
        Logger.log("NotifyDBManager", "最大的通知id：" + maxId);
        return maxId;
    }

    public static void dismissNotify(Context context, String consultId) {
        if (TextUtils.isEmpty(consultId)) {
            return;
        }
        // Nothing is deleted or cancelled while the app is in the background, so the row and the
        // notification stay.
        if (AppInfo.getInstance().isInBackground()) {
            return;
        }
        getNotifyBeanDao();
        NotifyBean notifyBean = (NotifyBean) notifyBeanDao.m().a(NotifyBeanDao.Properties.consultId.a(consultId)).c().g();
        if (notifyBean == null) {
            return;
        }
        // The row is deleted before the notification is cancelled, using the id kept in the
        // deleted entity.
        notifyBeanDao.i(notifyBean);
        int notifyId = notifyBean.notifyId;
        NotificationHelper.getInstance(context).cancelById(notifyId);
    }

    public static void clearNotify() {
        getNotifyBeanDao();
        notifyBeanDao.l();
    }
}
