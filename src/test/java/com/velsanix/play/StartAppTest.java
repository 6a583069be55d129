/*
 * Robolectric tests that launch the app's first screen against a local backend, follow it to the
 * main screen, and check which server address was chosen. Each test gives AppConfig.setServer a
 * "|"-separated list of addresses, starts WelcomeActivity, and calls awaitStarted, which drains
 * the main looper until a started intent appears. The first test also renders every screen through
 * show, which prints the text collectText finds and saves a 720×1280 PNG. closeScreens runs after
 * each test and is public, so other test classes use it too to end sessions and destroy leftover
 * activities.
 */
package com.velsanix.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.activity.WelcomeActivity;
import com.velsanix.play.im.IMManager;
import com.velsanix.play.utils.WebSocketClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.AppConfig;
import util.ActivityStack;
import server.BackendServer;

/**
 * The start (README): the backend stand-in, then the app from the manifest's launcher intent; each
 * activity the app starts is started in turn, its visible text printed and a PNG of it saved under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @After
    public void close() {
        closeScreens();
    }

    @Test
    public void theFastestAnsweringLineIsTakenAndTheLobbyOpens() throws Exception {
        // The port returned by BackendServer.start(0) is built into the address the app is
        // expected to choose.
        String line = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        // a line that answers nothing comes first: the one that answers is chosen
        AppConfig.setServer("http://127.0.0.1:9/|" + line);
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that the app's storage permission checks succeed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry really is WelcomeActivity, not only that the
        // class can be started.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        show(activity);
        Intent next = awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // currentUrl holds the chosen address: the second entry, which answers, must win over the
        // first.
        assertEquals(line, AppConfig.currentUrl);
        // Endpoint URLs are derived from the chosen address by appending their paths.
        assertEquals(line + "api/user/login", AppConfig.getInstance().loginUrl);

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets posted work and replies run on the main looper before the screen is drawn.
        idle(2000);
        show(main);
        // and each activity the app starts from there
        for (Intent more; (more = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Each queued start is rebuilt from its class name, so screens reached only through
            // intents are rendered too.
            Class<? extends Activity> type = Class.forName(more.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(type, more).setup().get());
        }
    }

    @Test
    public void withNoLineAnsweringTheFirstLineIsTaken() throws Exception {
        AppConfig.setServer("http://127.0.0.1:9/|http://127.0.0.1:10/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Built without the launcher intent; only the started activity and the chosen address are
        // checked.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), awaitStarted(app).getComponent().getClassName());
        // With no address answering, the first in the list is kept.
        assertEquals("http://127.0.0.1:9/", AppConfig.currentUrl);
    }

    public static Intent awaitStarted(Application app) throws InterruptedException {
        // 600 rounds of at least 10 ms each allow about six seconds before the test fails.
        for (int i = 0; i < 600; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            idle(10);
        }
        throw new AssertionError("no activity started");
    }

    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs the looper at least once, even when millis is 0.
        do {
            Thread.sleep(10);
            // idle runs the tasks queued on the main looper, where replies posted from background
            // threads land.
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    /** Destroys the screens a test left alive, and its websocket and IM sessions, so that none of their timers, requests or pushes runs into the next test. */
    public static void closeScreens() {
        WebSocketClient.getInstance().disconnect();
        IMManager.Companion.getInstance().logout();
        // Takes the top activity each time and removes it after destroying it, so the loop ends
        // even if onDestroy leaves it in ActivityStack.
        for (Activity a; (a = ActivityStack.currentActivity()) != null; ActivityStack.remove(a)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
    }

    /** Prints the screen's visible text and saves a PNG of it under target/screens. */
    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + text.toString().trim());
        // Measured and laid out at exactly 720×1280, so drawing gets a fixed size with no real
        // display behind it.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; that result is ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void collectText(View view, StringBuilder text) {
        // Hidden or gone subtrees are skipped whole, so only visible text is collected, each piece
        // followed by " | ".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), text);
        }
    }
}
