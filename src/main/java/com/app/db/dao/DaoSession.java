package com.app.db.dao;

import com.app.db.notify.NotifyBean;
import com.app.ui.bean.MediaData;
import com.app.ui.bean.TabPatGroup;
import com.app.ui.bean.TablePatDetails;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app's local tables and their DAOs over one database.
 */
public class DaoSession extends AbstractDaoSession {
    private final TablePatDetailsDao tablePatDetailsDao;
    private final TabPatGroupDao tabPatGroupDao;
    private final MediaDataDao mediaDataDao;
    private final NotifyBeanDao notifyBeanDao;

    public DaoSession(Database db) {
        super(db);
        TablePatDetailsDao.createTable(db, true);
        TabPatGroupDao.createTable(db, true);
        MediaDataDao.createTable(db, true);
        NotifyBeanDao.createTable(db, true);
        tablePatDetailsDao = new TablePatDetailsDao(config(db, TablePatDetailsDao.class), this);
        tabPatGroupDao = new TabPatGroupDao(config(db, TabPatGroupDao.class), this);
        mediaDataDao = new MediaDataDao(config(db, MediaDataDao.class), this);
        notifyBeanDao = new NotifyBeanDao(config(db, NotifyBeanDao.class), this);
        registerDao(TablePatDetails.class, tablePatDetailsDao);
        registerDao(TabPatGroup.class, tabPatGroupDao);
        registerDao(MediaData.class, mediaDataDao);
        registerDao(NotifyBean.class, notifyBeanDao);
    }

    private static DaoConfig config(Database db, Class daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        config.initIdentityScope(IdentityScopeType.None);
        return config;
    }

    public TablePatDetailsDao getTablePatDetailsDao() {
        return tablePatDetailsDao;
    }

    public TabPatGroupDao getTabPatGroupDao() {
        return tabPatGroupDao;
    }

    public MediaDataDao getMediaDataDao() {
        return mediaDataDao;
    }

    public NotifyBeanDao getNotifyBeanDao() {
        return notifyBeanDao;
    }
}
