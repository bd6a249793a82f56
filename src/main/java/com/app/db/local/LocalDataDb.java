package com.app.db.local;

import com.app.db.notify.NotifyDbManager;

/** The local notification table. */
public class LocalDataDb {
    public static void clear() {
        NotifyDbManager.clearNotify();
    }
}
