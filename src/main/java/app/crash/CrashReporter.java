/*
 * Installs itself through init as the default uncaught-exception handler, keeping the handler it
 * replaced; setLogDir and setCrashListener configure what uncaughtException reads when a crash
 * arrives. On a crash it writes the device line and stack trace to a timestamped file, calls the
 * listener's sendFile and then closeApp, and finally passes the exception to the replaced handler.
 */
package app.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.crash.listener.CrashListener;
import app.device.DeviceInfo;

/**
 * Catches uncaught exceptions: writes each one with the device description to a file in the log
 * directory, hands the file to the listener, then lets the previous handler end the app.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter instance = new CrashReporter();

    private String logDir;
    private CrashListener listener;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashReporter getInstance() {
        return instance;
    }

    public CrashReporter setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public CrashReporter setCrashListener(CrashListener listener) {
        this.listener = listener;
        return this;
    }

    public void init(Context context) {
        this.context = context;
        // Skips when already installed, so a second init cannot record this reporter as its own
        // previous handler and loop.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure in writing or in the listener is swallowed, so the previous handler still
        // runs.
        try {
            // Named crash_ plus the local time as yyyyMMdd_HHmmss, with .txt.
            File file = new File(logDir, "crash_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt");
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                out.println(DeviceInfo.describe(context));
                ex.printStackTrace(out);
            }
            if (listener != null) {
                listener.sendFile(file, ex);
                listener.closeApp(thread, ex);
            }
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
