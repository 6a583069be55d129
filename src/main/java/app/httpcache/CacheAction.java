/*
 * Single-method callback that receives one String through setCache.
 */
package app.httpcache;

@FunctionalInterface
public interface CacheAction {
    void setCache(String  isRead);
}
