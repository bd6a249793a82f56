package com.app.database;

/**
 * The chat stores: the unread counters of NewMsgStore (the recent chats of ChatLastStore are read
 * from CacheStore each time and go with CacheDb).
 */
public class SessionDb {
    public static void clear() {
        NewMsgStore.clear();
    }
}
