// Stand-in for the app maker's cache key names.
package com.android.business.cache.model;

public final class CacheKeys {

    public static final String FILE_CACHE_KEY = "file_cache";

    private CacheKeys() {
    }
}
