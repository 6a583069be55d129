/*
 * Checks what MainActivity does at start-up and on resume, depending on the settings the local
 * BackendServer serves: version, patch number, maintenance and the forced-update flag. startMain
 * writes those settings, restarts the server on a new port, closes any MainActivity left from
 * before and builds a fresh one, so one test can compare several server states in turn. Dialogs
 * are found by polling Robolectric's list of shown dialogs with a predicate, and started
 * activities by reading the application shadow.
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.taobao.sophix.SophixManager;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.fragment.ActivityListFragment;
import com.velsanix.play.widget.DialogRestartAppConfirmView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import app.AppConfig;
import app.PathConfig;
import server.BackendServer;

/** MainActivity's start-up checks against the backend stand-in: app update, hot patch, maintenance. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChecksTest {

    /**
     * The MainActivity under test. startMain replaces it, and closeMain takes it down after each
     * test.
     */
    private ActivityController<MainActivity> main;
    /**
     * Base URL of the current server, used to check the service and navigation links opened from
     * the maintenance screen.
     */
    private String line;

    @After
    public void closeMain() {
        main.pause().stop().destroy();
        StartAppTest.closeScreens();
    }

    private void startMain(String version, int patch, boolean maintenance) throws Exception {
        BackendServer.settings.put("version", version);
        BackendServer.settings.put("versionPatch", patch);
        BackendServer.settings.put("maintenance", maintenance);
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        // Stops the previous MainActivity before building the next one, so its start-up checks do
        // not add dialogs or activity starts to the new run.
        if (main != null) closeMain();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Waits up to 3 s for a dialog that matches to have been shown. */
    private static Dialog awaitDialog(Predicate<Dialog> match) throws InterruptedException {
        // Polls for up to 300 × 10 ms = 3 s, then checks one last time, returning null if nothing
        // matched.
        for (int i = 0; i < 300 && shown(match) == null; i++) StartAppTest.idle(10);
        return shown(match);
    }

    private static Dialog shown(Predicate<Dialog> match) {
        return ShadowDialog.getShownDialogs().stream().filter(match).findFirst().orElse(null);
    }

    private static boolean isUpdate(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return dialog instanceof AlertDialog && message != null && message.getText().toString().startsWith("v");
    }

    @Test
    public void backOnAnotherTabShowsTheLobbyAndBackOnTheLobbyLeaves() throws Exception {
        startMain("1.6.0.2", 0, false);
        StartAppTest.idle(1500);
        MainActivity activity = main.get();
        activity.findViewById(R.id.rb_kefu).performClick();
        StartAppTest.idle(500);
        Fragment promotions = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().get();
        assertFalse(promotions.isHidden());
        // Back on another tab returns to the lobby and hides the promotions fragment instead of
        // leaving the app.
        activity.onBackPressed();
        StartAppTest.idle(500);
        assertTrue(promotions.isHidden());
        // From the lobby, two more presses are needed before the activity finishes.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndTheSameVersionNothing() throws Exception {
        startMain("1.6.0.2", 0, false);
        StartAppTest.idle(1500);
        // Same version: no update dialog may have been shown.
        assertNull(shown(MainActivityChecksTest::isUpdate));

        startMain("1.6.1.0", 0, false);
        Dialog update = awaitDialog(MainActivityChecksTest::isUpdate);
        assertEquals("v1.6.1.0\n发现新版本 1.6.1.0", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(update).isCancelable());

        BackendServer.settings.put("lostVersionLevelUp", 1); // the operator forces the update
        startMain("1.6.1.0", 0, false);
        // The first update dialog is still in the shown list, so the forced one is told apart from
        // it by identity.
        Dialog forced = awaitDialog(d -> isUpdate(d) && d != update);
        // Reset before the assertion, so a failing check cannot leave forced updates on for later
        // tests.
        BackendServer.settings.put("lostVersionLevelUp", 0);
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void aPatchThatNeedsARelaunchAsksToRestart() throws Exception {
        // Raising publishedPatch above the patch the app holds makes a newer patch available; the
        // restart dialog is found by its content view type.
        PathConfig.enabled = true;
        SophixManager.publishedPatch++; // a newer patch on the patch server
        startMain("1.6.0.2", 1, false);
        assertNotNull(awaitDialog(d -> ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof DialogRestartAppConfirmView));
    }

    @Test
    public void maintenanceOpensTheNoticeAndNoMaintenanceDoesNot() throws Exception {
        startMain("1.6.0.2", 0, false);
        StartAppTest.idle(1500);
        // Empties every start recorded so far and asserts that none of them was the maintenance
        // screen.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(MaintainsActivity.class.getName(), started.getComponent().getClassName());
        }

        // back from the background, the application asks MainActivity to check again
        BackendServer.settings.put("maintenance", true);
        main.pause().resume();
        // Resuming the activity makes it check again, and now it opens MaintainsActivity.
        Intent started = StartAppTest.awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals(MaintainsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MaintainsActivity> page = Robolectric.buildActivity(MaintainsActivity.class, started).setup();
        page.get().findViewById(R.id.tvOnlineService).performClick();
        // The online-service link opens a web screen whose extra_url is kefu/1 under the server's
        // base URL.
        assertEquals(line + "kefu/1", StartAppTest.awaitStarted(RuntimeEnvironment.getApplication()).getStringExtra("extra_url"));
        page.get().findViewById(R.id.tvNavigationWeb).performClick();
        // The navigation link opens an intent whose data is the server's nav/ page.
        assertEquals(line + "nav/", String.valueOf(StartAppTest.awaitStarted(RuntimeEnvironment.getApplication()).getData()));
        page.pause().stop().destroy();
    }
}
