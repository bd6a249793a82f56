/*
 * Maps NotifyBean objects to the three-column NOTIFY_BEAN table: _id, CONSULT_ID and NOTIFY_ID.
 * Property ordinals, the column order in createTable, bind indices (ordinal plus one) and cursor
 * offsets (offset plus ordinal) must all agree. The greenDAO base class calls the untyped
 * overrides, which cast and forward to the typed bind, read and key methods.
 */
package com.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.db.notify.NotifyBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class NotifyBeanDao extends org.greenrobot.greendao.AbstractDao {
    public static final String TABLENAME = "NOTIFY_BEAN";

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property consultId = new Property(1, String.class, "consultId", false, "CONSULT_ID");
        public static final Property notifyId = new Property(2, int.class, "notifyId", false, "NOTIFY_ID");
    }

    // Untyped entry points of the base DAO, forwarded to the typed methods below
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Writes the new row's id back into the object, so a later delete of that same object
        // matches its row.
        return assignId((NotifyBean) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readInto(cursor, (NotifyBean) entity, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementEntity(stmt, (NotifyBean) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntity(stmt, (NotifyBean) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasId((NotifyBean) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return idOf((NotifyBean) entity);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    public NotifyBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public NotifyBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * CONSULT_ID may be NULL, while NOTIFY_ID is NOT NULL because it holds a primitive int that is
     * always bound.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"NOTIFY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONSULT_ID\" TEXT," +
                "\"NOTIFY_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_BEAN\"");
    }

    protected final void bindEntity(DatabaseStatement stmt, NotifyBean entity) {
        // Resets all parameters to NULL, so a null consultId is written as NULL and a null id lets
        // SQLite assign a new _id on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindString(2, consultId);
        }
        // No null check: a primitive int notifyId is always bound, 0 included.
        stmt.bindLong(3, entity.getNotifyId());
    }

    /**
     * Mirrors bindEntity for Android's SQLiteStatement; both bodies must be kept the same.
     */
    protected final void bindStatementEntity(android.database.sqlite.SQLiteStatement stmt, NotifyBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindString(2, consultId);
        }
        stmt.bindLong(3, entity.getNotifyId());
    }

    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads three columns starting at offset; with offset 0, consultId comes from column 1 and
     * notifyId from column 2, and a NULL CONSULT_ID becomes null.
     */
    public NotifyBean readEntity(Cursor cursor, int offset) {
        NotifyBean entity = new NotifyBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2));
        return entity;
    }

    /**
     * Overwrites an existing object's fields in the same column order as readEntity.
     */
    public void readInto(Cursor cursor, NotifyBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConsultId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotifyId(cursor.getInt(offset + 2));
    }

    protected final Long assignId(NotifyBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null; hasId below instead requires a non-null entity.
     */
    public Long idOf(NotifyBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public boolean hasId(NotifyBean entity) {
        return entity.getId() != null;
    }
}
