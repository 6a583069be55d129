/*
 * Single-method callback that receives one String through getString.
 */
package app.httpcache;

@FunctionalInterface
public interface CacheListener {
    void getString(String s);
}
