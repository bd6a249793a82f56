/*
 * Maps MediaData objects to rows of the MEDIA_DATA SQLite table for the greenDAO base DAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind indices (ordinal plus
 * one) and the cursor offsets (offset plus ordinal) all describe the same ten columns, so a column
 * change must be made in all four places together. The base class calls the untyped overrides,
 * which cast and forward to the typed methods: binding on insert or update, readEntity or readInto
 * when loading, and assignId after an insert. Dates are written as epoch milliseconds and read
 * back as new Date objects.
 */
package com.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.ui.bean.MediaData;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class MediaDataDao extends org.greenrobot.greendao.AbstractDao {
    public static final String TABLENAME = "MEDIA_DATA";

    /**
     * Column descriptors for building queries: the first argument is the column position, the
     * boolean marks the primary key, and the last is the column name as written in createTable.
     */
    public static class Properties {
        /**
         * Long rather than long, so an unsaved entity can carry null; the id is then left unbound
         * and SQLite assigns the key on insert.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property loginNumber = new Property(1, String.class, "loginNumber", false, "LOGIN_NUMBER");
        public static final Property mediaTitle = new Property(2, String.class, "mediaTitle", false, "MEDIA_TITLE");
        public static final Property mediaPath = new Property(3, String.class, "mediaPath", false, "MEDIA_PATH");
        public static final Property mediaUrl = new Property(4, String.class, "mediaUrl", false, "MEDIA_URL");
        /**
         * Declared int, so this column, like mediaType, is always bound and is NOT NULL in the
         * table.
         */
        public static final Property mediaLength = new Property(5, int.class, "mediaLength", false, "MEDIA_LENGTH");
        public static final Property createTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
        public static final Property updateTime = new Property(7, Date.class, "updateTime", false, "UPDATE_TIME");
        public static final Property mediaType = new Property(8, int.class, "mediaType", false, "MEDIA_TYPE");
        public static final Property mediaSize = new Property(9, String.class, "mediaSize", false, "MEDIA_SIZE");
    }

    // Untyped entry points of the base DAO, forwarded to the typed methods below
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // rowId is the id SQLite gave the new row; writing it back lets a later update or delete
        // of the same object find its row.
        return assignId((MediaData) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readInto(cursor, (MediaData) entity, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementEntity(stmt, (MediaData) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntity(stmt, (MediaData) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasId((MediaData) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return idOf((MediaData) entity);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    public MediaDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MediaDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists the statement does nothing for an existing table, and without it a second
     * call fails. AUTOINCREMENT on _id keeps ids of deleted rows from being handed out again.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MEDIA_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOGIN_NUMBER\" TEXT," +
                "\"MEDIA_TITLE\" TEXT," +
                "\"MEDIA_PATH\" TEXT," +
                "\"MEDIA_URL\" TEXT," +
                "\"MEDIA_LENGTH\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"MEDIA_TYPE\" INTEGER NOT NULL ," +
                "\"MEDIA_SIZE\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_DATA\"");
    }

    /**
     * clearBindings first resets every parameter to NULL, so a null field is written as NULL
     * instead of keeping a value bound for an earlier entity on a reused statement.
     */
    protected final void bindEntity(DatabaseStatement stmt, MediaData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert gets a fresh _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String loginNumber = entity.getLoginNumber();
        if (loginNumber != null) {
            stmt.bindString(2, loginNumber);
        }

        String mediaTitle = entity.getMediaTitle();
        if (mediaTitle != null) {
            stmt.bindString(3, mediaTitle);
        }

        String mediaPath = entity.getMediaPath();
        if (mediaPath != null) {
            stmt.bindString(4, mediaPath);
        }

        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(5, mediaUrl);
        }
        // Primitive int, so bound without a null check; 0 is stored as a real value, not as a
        // missing one.
        stmt.bindLong(6, entity.getMediaLength());

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as milliseconds since the epoch: a Date whose getTime() is 1500 goes in as
            // 1500 and readEntity turns it back into new Date(1500).
            stmt.bindLong(7, createTime.getTime());
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime.getTime());
        }
        stmt.bindLong(9, entity.getMediaType());

        String mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindString(10, mediaSize);
        }
    }

    /**
     * Same binding as bindEntity but for an Android SQLiteStatement; the two bodies must stay
     * identical or rows written through the two paths would differ.
     */
    protected final void bindStatementEntity(android.database.sqlite.SQLiteStatement stmt, MediaData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String loginNumber = entity.getLoginNumber();
        if (loginNumber != null) {
            stmt.bindString(2, loginNumber);
        }

        String mediaTitle = entity.getMediaTitle();
        if (mediaTitle != null) {
            stmt.bindString(3, mediaTitle);
        }

        String mediaPath = entity.getMediaPath();
        if (mediaPath != null) {
            stmt.bindString(4, mediaPath);
        }

        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(5, mediaUrl);
        }
        stmt.bindLong(6, entity.getMediaLength());

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime.getTime());
        }
        stmt.bindLong(9, entity.getMediaType());

        String mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindString(10, mediaSize);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so the key sits at offset + 0.
     */
    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from ten columns starting at offset; with offset 3, mediaTitle comes
     * from cursor column 5. NULL in a nullable column becomes null, while the two int columns use
     * getInt directly because the table forbids NULL there.
     */
    public MediaData readEntity(Cursor cursor, int offset) {
        MediaData entity = new MediaData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)),
                cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)),
                cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        return entity;
    }

    /**
     * Unlike readEntity(Cursor, int), overwrites every field of an object the caller already
     * holds, in the same column order.
     */
    public void readInto(Cursor cursor, MediaData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMediaPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaLength(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setMediaType(cursor.getInt(offset + 8));
        entity.setMediaSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    protected final Long assignId(MediaData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null rather than an exception.
     */
    public Long idOf(MediaData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Unlike idOf, the entity must not be null; a non-null id means the object already carries a
     * row key.
     */
    public boolean hasId(MediaData entity) {
        return entity.getId() != null;
    }
}
