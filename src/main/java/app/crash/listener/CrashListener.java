package app.crash.listener;

import java.io.File;

/**
 * Told of an uncaught exception: first with the crash file written for it, then to close the app.
 */
public interface CrashListener {

    void sendFile(File file, Throwable ex);

    void closeApp(Thread thread, Throwable ex);
}
