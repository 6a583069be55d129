/*
 * Checks the application's log setup against a local BackendServer. After initLogConfig, an info
 * line must reach the file for today's date (yyyyMMdd.txt) in the log directory. An exception
 * thrown on a new thread must leave a crash_ file holding its message, and that file must then be
 * uploaded to the server and deleted.
 */
package com.velsanix.play.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsanix.play.utils.DateUtils;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import app.AppConfig;
import app.PathConfig;
import server.BackendServer;

/** initLogConfig: the daily log file is written; a crash is written to a file that is uploaded, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class LogConfigTest {

    @Test
    public void theDailyLogIsWrittenAndACrashFileIsUploadedThenDeleted() throws Exception {
        // The server is set first, so the crash upload has a server to reach.
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        File dir = new File(PathConfig.getLogDir());
        ShishiApplication.getInstance().initLogConfig(PathConfig.getLogDir());
        Logger.getLogger(LogConfigTest.class).info("daily log line");
        // The expected name is today's date formatted yyyyMMdd plus .txt.
        File daily = new File(dir, DateUtils.formatDate(new Date(), "yyyyMMdd") + ".txt");
        assertTrue(read(daily).contains("daily log line"));

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash under test");
        });
        crashing.start();
        crashing.join();
        File crash = null;
        // Several crash_ files may be in the directory, so the one holding this test's message is
        // chosen.
        for (File file : dir.listFiles((d, name) -> name.startsWith("crash_"))) {
            if (read(file).contains("crash under test")) crash = file;
        }
        assertNotNull(crash);
        // Waits up to 1000 rounds of 10 ms, about ten seconds, and idles the main looper each
        // round so that work queued on it can run.
        for (int i = 0; i < 1000 && crash.exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(crash.exists());
        String name = crash.getName();
        // The server's list of uploaded logs must hold an entry that contains :error: followed by
        // the crash file's name.
        assertTrue(BackendServer.uploadedLogs.stream().anyMatch(s -> s.contains(":error:" + name)));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
