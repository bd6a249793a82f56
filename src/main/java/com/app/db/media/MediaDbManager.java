/*
 * Static helpers over the MEDIA_DATA table: listing a login number's media, matching a file by
 * path, length and size, saving, deleting, and changing the title or URL. Every method goes
 * through getMediaDataDao, which fetches the DAO from the session once and keeps it in a static
 * field. The path-based methods load the single row for a path, change its fields and write it
 * back by its id, stamping updateTime on each change.
 */
package com.app.db.media;

import android.text.TextUtils;

import com.app.database.DaoProvider;
import com.app.db.dao.MediaDataDao;
import com.app.ui.bean.MediaData;
import com.app.utiles.other.Logger;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 媒体数据库操作类
 */
public class MediaDbManager extends DaoProvider {

    /**
     * Shared by every call; null until the first getMediaDataDao call fills it.
     */
    private static MediaDataDao mediaDataDao;

    private static MediaDataDao getMediaDataDao() {
        if (mediaDataDao == null) {
            mediaDataDao = getDao().getSession().getMediaDataDao();
        }
        return mediaDataDao;
    }

    /**
     * A null or empty login number returns null rather than an empty list, so callers must check
     * for null.
     */
    public static List<MediaData> listByLoginNumber(String loginNumber) {
        if (TextUtils.isEmpty(loginNumber)) {
            return null;
        }
        QueryBuilder<MediaData> query = getMediaDataDao().queryBuilder();
        query.where(MediaDataDao.Properties.loginNumber.eq(loginNumber));
        // Rows for one login number, ordered by updateTime, newest first.
        return query.orderDesc(MediaDataDao.Properties.updateTime).list();
    }

    /**
     * Returns the first row matching all three conditions, or null if none match.
     */
    public static MediaData findMedia(String videoPath, String videoLength, String videoSize) {
        Logger.log("查","videoPath:"+videoPath + " "+videoLength + " videoSize:"+videoSize);
        List<MediaData> listMedia = getMediaDataDao().queryBuilder()
                .where(MediaDataDao.Properties.mediaPath.eq(videoPath),
                        MediaDataDao.Properties.mediaLength.eq(videoLength),
                        MediaDataDao.Properties.mediaSize.eq(videoSize))
                .list();
        if (listMedia.size() > 0){
            return listMedia.get(0);
        }else {
        return null;
        }
    }

    /**
     * createTime and updateTime get the same instant. insertOrReplace inserts when id is null and
     * otherwise replaces the row with that id, so saving again also resets createTime.
     */
    public static void saveMedia(MediaData mediaData) {
        mediaData.createTime = new Date();
        mediaData.updateTime = mediaData.createTime;
        getMediaDataDao().insertOrReplace(mediaData);
    }

    public static void deleteMedia(String videoPath) {
        QueryBuilder<MediaData> query = getMediaDataDao().queryBuilder();
        // The single matching row is taken; no match gives
        // null and nothing is deleted.
        MediaData mediaData = query.where(MediaDataDao.Properties.mediaPath.eq(videoPath)).build().unique();
        if (mediaData == null) {
            return;
        }
        getMediaDataDao().delete(mediaData);
    }

    /**
     * As in deleteMedia, a path with no row returns quietly; update writes the changed object back
     * by its id.
     */
    public static void updateMediaTitle(String videoPath, String videoTitle) {
        QueryBuilder<MediaData> query = getMediaDataDao().queryBuilder();
        MediaData mediaData = query.where(MediaDataDao.Properties.mediaPath.eq(videoPath)).build().unique();
        if (mediaData == null) {
            return;
        }
        mediaData.mediaTitle = videoTitle;
        mediaData.updateTime = new Date();
        getMediaDataDao().update(mediaData);
    }

    /**
     * Returns the updated object so the caller sees the new URL and updateTime, or null when no
     * row has that path.
     */
    public static MediaData updateMediaUrl(String videoPath, String videoUrl) {
        QueryBuilder<MediaData> query = getMediaDataDao().queryBuilder();
        MediaData mediaData = query.where(MediaDataDao.Properties.mediaPath.eq(videoPath)).build().unique();
        if (mediaData == null) {
            return null;
        }
        mediaData.mediaUrl = videoUrl;
        mediaData.updateTime = new Date();
        getMediaDataDao().update(mediaData);
        return mediaData;
    }

    /**
     * Removes rows of every login number, not only one user's.
     */
    public static void clearMedia() {
        getMediaDataDao().deleteAll();
    }
}
