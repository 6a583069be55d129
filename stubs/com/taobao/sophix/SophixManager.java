// Stand-in for Sophix hot-fix's patch manager (com.taobao.sophix.SophixManager); no patch server.
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Keeps the settings the app gives and reports each patch load and query to the listener. With no
 * patch server, the installed code is what runs: loading reports success with no patch, and a
 * query reports that no newer patch exists unless one was published in {@link #publishedPatch}; that
 * one is loaded and takes effect after a relaunch.
 */
public class SophixManager {
    /** Mode of a report: a load at start, or a query for a newer patch. */
    public static final int MODE_LOAD = 0;
    public static final int MODE_QUERY = 1;
    /** The code running is the one the app needs. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** The patch server holds no newer patch. */
    public static final int CODE_NO_NEW_PATCH = 6;
    /** A newer patch was loaded; it takes effect once the app is relaunched. */
    public static final int CODE_LOAD_RELAUNCH = 12;
    /** Version of the newest patch on the patch server, 0 for none (a run or test publishes one here). */
    public static volatile int publishedPatch;

    private static final SophixManager INSTANCE = new SophixManager();
    private static final String TAG = "SophixManager";

    private Application context;
    private String appVersion;
    private boolean debug;
    private boolean fullLog;
    private PatchLoadStatusListener listener;
    private int loadedPatch;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.fullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        report(MODE_LOAD, CODE_LOAD_SUCCESS, "app " + appVersion + " runs with no patch");
    }

    public synchronized void queryAndLoadNewPatch() {
        if (publishedPatch > loadedPatch) {
            loadedPatch = publishedPatch;
            report(MODE_QUERY, CODE_LOAD_RELAUNCH, "patch " + loadedPatch + " loaded, relaunch to apply");
        } else {
            report(MODE_QUERY, CODE_NO_NEW_PATCH, "no newer patch for app " + appVersion);
        }
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }

    private void report(int mode, int code, String info) {
        if (debug || fullLog) {
            Log.d(TAG, "mode " + mode + " code " + code + ": " + info);
        }
        if (listener != null) {
            listener.onLoad(mode, code, info, loadedPatch);
        }
    }
}
