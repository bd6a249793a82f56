package com.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.app.ui.bean.TablePatDetails;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 患者表: one row per patient; the group lists are stored one item per line.
 */
public class TablePatDetailsDao extends org.greenrobot.greendao.AbstractDao {
    public static final String TABLENAME = "TABLE_PAT_DETAILS";

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property openid = new Property(1, String.class, "patId", false, "OPENID");
        public static final Property patName = new Property(2, String.class, "patName", false, "PAT_NAME");
        public static final Property patNickname = new Property(3, String.class, "patNickname", false, "PAT_NICKNAME");
        public static final Property patAvatar = new Property(4, String.class, "patAvatar", false, "PAT_AVATAR");
        public static final Property patGender = new Property(5, String.class, "patGender", false, "PAT_GENDER");
        public static final Property patAge = new Property(6, String.class, "patAge", false, "PAT_AGE");
        public static final Property isVip = new Property(7, boolean.class, "isVip", false, "IS_VIP");
        public static final Property followId = new Property(8, String.class, "followDocpatId", false, "FOLLOW_ID");
        public static final Property nameLetter = new Property(9, String.class, "nameLetter", false, "NAME_LETTER");
        public static final Property groupIndexs = new Property(10, String.class, "groupIndexs", false, "GROUP_INDEXS");
        public static final Property groupNames = new Property(11, String.class, "groupNames", false, "GROUP_NAMES");
        public static final Property groupIds = new Property(12, String.class, "groupIds", false, "GROUP_IDS");
    }

    public TablePatDetailsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TablePatDetailsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TABLE_PAT_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"OPENID\" TEXT,\"PAT_NAME\" TEXT," +
                "\"PAT_NICKNAME\" TEXT,\"PAT_AVATAR\" TEXT,\"PAT_GENDER\" TEXT,\"PAT_AGE\" TEXT," +
                "\"IS_VIP\" INTEGER NOT NULL ,\"FOLLOW_ID\" TEXT,\"NAME_LETTER\" TEXT," +
                "\"GROUP_INDEXS\" TEXT,\"GROUP_NAMES\" TEXT,\"GROUP_IDS\" TEXT);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_PAT_DETAILS\"");
    }

    private static Object[] values(TablePatDetails e) {
        return new Object[]{e.getId(), e.getPatId(), e.getPatName(), e.getPatNickname(), e.getPatAvatar(),
                e.getPatGender(), e.getPatAge(), e.getIsVip() ? 1L : 0L, e.getFollowDocpatId(), e.getNameLetter(),
                join(e.getGroupIndexs()), join(e.getGroupNames()), join(e.getGroupIds())};
    }

    private static String join(List<String> list) {
        return list == null ? null : TextUtils.join("\n", list);
    }

    private static List<String> split(Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        String s = cursor.getString(index);
        return s.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split("\n", -1)));
    }

    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        stmt.clearBindings();
        Object[] v = values((TablePatDetails) entity);
        for (int i = 0; i < v.length; i++) {
            if (v[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) v[i]);
            } else if (v[i] != null) {
                stmt.bindString(i + 1, (String) v[i]);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public TablePatDetails readEntity(Cursor cursor, int offset) {
        TablePatDetails entity = new TablePatDetails();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        TablePatDetails e = (TablePatDetails) entity;
        e.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        e.setPatId(str(cursor, offset + 1));
        e.setPatName(str(cursor, offset + 2));
        e.setPatNickname(str(cursor, offset + 3));
        e.setPatAvatar(str(cursor, offset + 4));
        e.setPatGender(str(cursor, offset + 5));
        e.setPatAge(str(cursor, offset + 6));
        e.setIsVip(cursor.getShort(offset + 7) != 0);
        e.setFollowDocpatId(str(cursor, offset + 8));
        e.setNameLetter(str(cursor, offset + 9));
        e.setGroupIndexs(split(cursor, offset + 10));
        e.setGroupNames(split(cursor, offset + 11));
        e.setGroupIds(split(cursor, offset + 12));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Long updateKeyAfterInsert(Object entity, long rowId) {
        ((TablePatDetails) entity).setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Object entity) {
        return entity != null ? ((TablePatDetails) entity).getId() : null;
    }

    @Override
    public boolean hasKey(Object entity) {
        return ((TablePatDetails) entity).getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
