package com.app.database;

/** The chat stores: the unread counters. */
public class SessionDb {
    public static void clear() {
        NewMsgStore.clear();
    }
}
