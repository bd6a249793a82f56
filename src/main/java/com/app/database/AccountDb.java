package com.app.database;

/** The account's patients and patient groups (the PatDBManager and PatGroupDBManager tables). */
public class AccountDb extends DaoProvider {
    public static void clear() {
        getDao().getDaoSession().getTablePatDetailsDao().deleteAll();
        getDao().getDaoSession().getTabPatGroupDao().deleteAll();
    }
}
