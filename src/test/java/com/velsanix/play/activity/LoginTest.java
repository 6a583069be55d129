/*
 * Checks password login on the login screen against a local BackendServer under Robolectric: a
 * wrong password brings up an error dialog with the server's message and keeps the screen open,
 * then the right password finishes the screen and stores a session token.
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.csy.g888act.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.AppConfig;
import server.BackendServer;

import com.velsanix.play.StartAppTest;

/** Logging in through the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void closeScreens() {
        // Closes the screens opened by this test before any other test runs.
        StartAppTest.closeScreens();
    }

    @Test
    public void theRightPasswordLogsInAndAWrongOneIsRefused() throws Exception {
        // start(0) returns the port the server listens on, and AppConfig points the app at it.
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("loginVerifyType", 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bare host only fires the start intent, which the real login screen is then built
        // from.
        LoginAndRegisterActivity.start(host, null, 0);
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        StartAppTest.idle(1000);

        ((EditText) login.findViewById(R.id.login_username)).setText("demo01");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(1500);
        // A refused login is shown as a dialog, not a toast, so its message view is read.
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("账号或密码错误", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.login_password)).setText("demo123");
        // The retry uses the same screen and the same name, with the password the demo01 account
        // is registered with.
        login.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(1500);
        assertTrue(login.isFinishing());
        // Success is seen two ways: the screen finishes and a token has been stored.
        assertFalse(android.text.TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken()));
    }
}
