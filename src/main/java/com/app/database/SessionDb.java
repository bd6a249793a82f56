package com.app.database;

/** The chat stores: last message per patient and the unread counters. */
public class SessionDb {
    public static void clear() {
        ChatLastStore.clear();
        NewMsgStore.clear();
    }
}
