/*
 * Checks two screen paths under Robolectric. The first is a Mine tap that sends a logged-out user
 * to login and, once logged in, shows MineFragment; the second is the maintenance screen's service
 * link opening BrowserWebActivity. Each test points AppConfig at a freshly started BackendServer,
 * builds the first activity directly, then follows the intent its tap started, and shows decides
 * which fragment is visible.
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.csy.g888act.R;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.fragment.BrowserWebFragment;
import com.velsanix.play.fragment.lobby.HomeGameLobby1Fragment;
import com.velsanix.play.fragment.mine.MineFragment;
import com.velsanix.play.model.MaintainsInfo;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppConfig;
import server.BackendServer;

/** Screens opened from their callers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Whether a fragment of that type is added to the activity and not hidden. */
    private static boolean shows(FragmentActivity activity, Class<? extends Fragment> type) {
        // Scans every fragment the support manager holds; a hidden or detached instance does not
        // count, so hiding the lobby on a tab switch makes it false.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) return true;
        }
        return false;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void theLobbyOpensLoginForALoggedOutMineTapAndAfterLoginTheTapShowsMine() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("loginVerifyType", 0);
        Application app = RuntimeEnvironment.getApplication();
        // Clears any token left by an earlier test so that the app starts logged out.
        UserSession.clear(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        assertTrue(shows(main, HomeGameLobby1Fragment.class));
        // Drains intents started during startup so awaitStarted below returns the one started by
        // the Mine tap.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        main.findViewById(R.id.rb_menu).performClick(); // posts LoginAndRegisterEvent; the lobby handles it
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(LoginAndRegisterActivity.class.getName(), started.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, started).setup().get();
        StartAppTest.idle(1000);
        ((EditText) login.findViewById(R.id.login_username)).setText("demo01");
        ((EditText) login.findViewById(R.id.login_password)).setText("demo123");
        login.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(1500);
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());

        // With a session in place, the same tap now switches to the Mine tab instead of starting
        // login.
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);
        assertTrue(shows(main, MineFragment.class));
        assertFalse(shows(main, HomeGameLobby1Fragment.class));
    }

    @Test
    public void theMaintenanceOnlineServiceLinkOpensTheBrowserWithItsUrlAndTitle() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        MaintainsInfo info = new MaintainsInfo();
        // The URL is set directly on the info passed to the screen as the MAINTAINS_INFO extra.
        info.onlineService = "http://127.0.0.1:9/service";
        Activity maintains = Robolectric.buildActivity(MaintainsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaintainsActivity.class).putExtra("MAINTAINS_INFO", info)).setup().get();
        maintains.findViewById(R.id.tvOnlineService).performClick();

        // No idling is needed here, because the intent is read straight from the maintenance
        // activity's shadow after the tap.
        Intent started = shadowOf(maintains).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), started.getComponent().getClassName());
        BrowserWebActivity browser = Robolectric.buildActivity(BrowserWebActivity.class, started).setup().get();
        Fragment shown = browser.getSupportFragmentManager().findFragmentById(R.id.main_content_layout);
        assertTrue(shown instanceof BrowserWebFragment);
        // The URL and the title 在线客服 reach the fragment as its arguments under extra_url and
        // extra_title.
        assertEquals(info.onlineService, shown.getArguments().getString("extra_url"));
        assertEquals("在线客服", shown.getArguments().getString("extra_title"));
    }
}
