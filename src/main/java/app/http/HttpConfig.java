package app.http;

import java.util.HashMap;

import app.cache.CacheConfig;

/**
 * The settings HttpRequests was set up with.
 */
public class HttpConfig {

    private static CacheConfig cacheConfig = new CacheConfig(CacheConfig.CacheMode.CACHE_NONE);
    private static final HashMap<String, String> headers = new HashMap<>();

    static void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    public static CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    /** Headers sent with every request. */
    public static HashMap<String, String> getHeaders() {
        return headers;
    }
}
