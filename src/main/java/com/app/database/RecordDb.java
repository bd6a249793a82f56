package com.app.database;

import com.app.db.media.MediaDbManager;

/** The recorded voice/video table. */
public class RecordDb {
    public static void clear() {
        MediaDbManager.clearMedia();
    }
}
