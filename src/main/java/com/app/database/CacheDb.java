package com.app.database;

import com.app.utiles.other.CacheStore;

/** The key-value cache, cleared through CacheStore.clear(). */
public class CacheDb extends CacheStore {
}
