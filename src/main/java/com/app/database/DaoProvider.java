package com.app.database;

import android.content.Context;

import com.app.db.dao.DaoSession;
import com.app.ui.activity.base.BaseApplication;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Base of the local stores: one database and one session for the whole app.
 */
public class DaoProvider {
    private static DaoProvider provider;
    private DaoSession session;

    protected static synchronized DaoProvider getDao() {
        if (provider == null) {
            provider = new DaoProvider();
            provider.session = new DaoSession(new StandardDatabase(
                    BaseApplication.context.openOrCreateDatabase("eye_doctor.db", Context.MODE_PRIVATE, null)));
        }
        return provider;
    }

    public DaoSession getDaoSession() {
        return session;
    }

    public DaoSession getSession() {
        return session;
    }
}
