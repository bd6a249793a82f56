package com.app.db.local;

import com.app.database.DaoProvider;

/** The local notification table (the one NotifyDbManager keeps). */
public class LocalDataDb extends DaoProvider {
    public static void clear() {
        getDao().getDaoSession().getNotifyBeanDao().deleteAll();
    }
}
