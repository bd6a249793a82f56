/*
 * Maps TabPatGroup objects to the five-column table named pat_group, written in lowercase and
 * quoted in the SQL so the name is used exactly as spelled. Property ordinals, the column order in
 * createTable, 1-based bind indices (ordinal plus one) and cursor offsets (offset plus ordinal)
 * must agree. The greenDAO base class calls the untyped overrides, which cast to TabPatGroup and
 * forward to the typed bind, read and key methods.
 */
package com.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.ui.bean.TabPatGroup;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class TabPatGroupDao extends org.greenrobot.greendao.AbstractDao {
    /**
     * Kept equal to the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "pat_group";

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property groupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public static final Property groupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        /**
         * groupPatCounts and groupIndex are primitive ints, so both are always bound and their
         * columns are NOT NULL.
         */
        public static final Property groupPatCounts = new Property(3, int.class, "groupPatCounts", false, "GROUP_PAT_COUNTS");
        public static final Property groupIndex = new Property(4, int.class, "groupIndex", false, "GROUP_INDEX");
    }

    // Untyped entry points of the base DAO, forwarded to the typed methods below
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Stores the row id SQLite assigned on insert into the object, so later updates and
        // deletes address that row.
        return assignId((TabPatGroup) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readInto(cursor, (TabPatGroup) entity, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementEntity(stmt, (TabPatGroup) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntity(stmt, (TabPatGroup) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasId((TabPatGroup) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return idOf((TabPatGroup) entity);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    public TabPatGroupDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TabPatGroupDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is skipped for an existing table; _id is an
        // AUTOINCREMENT key, so ids of deleted groups are not reused.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"pat_group\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GROUP_NAME\" TEXT," +
                "\"GROUP_ID\" TEXT," +
                "\"GROUP_PAT_COUNTS\" INTEGER NOT NULL ," +
                "\"GROUP_INDEX\" INTEGER NOT NULL );");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pat_group\"");
    }

    protected final void bindEntity(DatabaseStatement stmt, TabPatGroup entity) {
        // Clearing first makes a null groupName or groupId go in as NULL instead of a value left
        // from an earlier bind on the same statement; a null id lets SQLite choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        // Bound unconditionally: an entity with default counts and index writes 0 and 0.
        stmt.bindLong(4, entity.getGroupPatCounts());
        stmt.bindLong(5, entity.getGroupIndex());
    }

    /**
     * Same as bindEntity for Android's SQLiteStatement; a change to one must be made to the other.
     */
    protected final void bindStatementEntity(android.database.sqlite.SQLiteStatement stmt, TabPatGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        stmt.bindLong(4, entity.getGroupPatCounts());
        stmt.bindLong(5, entity.getGroupIndex());
    }

    public Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads five columns from offset on; with offset 2, groupName is at cursor column 3 and
     * groupIndex at column 6.
     */
    public TabPatGroup readEntity(Cursor cursor, int offset) {
        TabPatGroup entity = new TabPatGroup(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4));
        return entity;
    }

    /**
     * Fills an existing object in place from the same columns as readEntity.
     */
    public void readInto(Cursor cursor, TabPatGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupPatCounts(cursor.getInt(offset + 3));
        entity.setGroupIndex(cursor.getInt(offset + 4));
    }

    protected final Long assignId(TabPatGroup entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long idOf(TabPatGroup entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The entity must not be null; a set id marks it as already having a row.
     */
    public boolean hasId(TabPatGroup entity) {
        return entity.getId() != null;
    }
}
