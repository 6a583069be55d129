/*
 * Receives byte progress, expected total and completion for one URL's download.
 */
package app.image;

public interface ProgressListener {
    void onProgress(String url, long progress, long total, boolean done);
}
