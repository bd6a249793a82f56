/*
 * Records which notification id belongs to each consult id, finds that record again, reports the
 * largest stored notification id, and removes records. Each public method first calls
 * getNotifyBeanDao, which fills the static notifyBeanDao field once from the session; using the
 * field before that call would hit null.
 */
package com.app.db.notify;

import android.content.Context;
import android.text.TextUtils;

import com.app.database.DaoProvider;
import com.app.db.dao.NotifyBeanDao;
import com.app.ui.notify.NotificationHelper;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.Logger;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 通知数据库操作类
 */
public class NotifyDbManager extends DaoProvider {

    private static NotifyBeanDao notifyBeanDao;

    /**
     * Returns nothing; its only effect is to set notifyBeanDao the first time it runs.
     */
    private static void getNotifyBeanDao() {
        if (notifyBeanDao != null) {
            return;
        }
        notifyBeanDao = getDao().getSession().getNotifyBeanDao();
    }

    public static void saveNotify(NotifyBean notifyBean) {
        getNotifyBeanDao();
        notifyBeanDao.insertOrReplace(notifyBean);
    }

    /**
     * Several rows may share a consult id; only the first one returned is used.
     */
    public static NotifyBean findNotify(String consultId) {
        if (TextUtils.isEmpty(consultId)) {
            return null;
        }
        getNotifyBeanDao();
        QueryBuilder<NotifyBean> query = notifyBeanDao.queryBuilder();
        query.where(NotifyBeanDao.Properties.consultId.eq(consultId));
        List<NotifyBean> list = query.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Reads the first row of a query ordered by notifyId, highest first; an
     * empty table gives 0.
     */
    public static int findMaxNotifyId() {
        getNotifyBeanDao();
        QueryBuilder<NotifyBean> query = notifyBeanDao.queryBuilder();
        List<NotifyBean> list = query.orderDesc(NotifyBeanDao.Properties.notifyId).list();
        int maxId = 0;
        if (list != null && list.size() > 0) {
            // Rows with notifyId 3, 7 and 5 come back as 7, 5, 3, so 7 is returned.
            maxId = list.get(0).getNotifyId();
        }
        Logger.log("NotifyDBManager", "最大的通知id：" + maxId);
        return maxId;
    }

    /**
     * Does nothing while the app is in the background; otherwise it deletes the row first and then
     * cancels the notification by the id that row held.
     */
    public static void dismissNotify(Context context, String consultId) {
        if (TextUtils.isEmpty(consultId)) {
            return;
        }
        if (AppInfo.getInstance().isInBackground()) {
            return;
        }
        getNotifyBeanDao();
        NotifyBean notifyBean = findNotify(consultId);
        if (notifyBean == null) {
            return;
        }
        notifyBeanDao.delete(notifyBean);
        int notifyId = notifyBean.notifyId;
        NotificationHelper.getInstance(context).cancelById(notifyId);
    }

    public static void clearNotify() {
        getNotifyBeanDao();
        notifyBeanDao.deleteAll();
    }
}
