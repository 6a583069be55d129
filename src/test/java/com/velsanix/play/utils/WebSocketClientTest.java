/*
 * Runs the lobby's websocket against a local BackendServer under Robolectric. openLobbyLoggedIn
 * logs the trial account in through HttpRequests, stores its token and starts MainActivity. It
 * then idles the main looper until WebSocketHandler's default socket is connected with that token.
 * One test has the server change the balance, then waits for the ConfirmDialog text and the new
 * balance. The other drops the sockets, posts a LogoutEvent and checks that no socket with the old
 * token returns.
 */
package com.velsanix.play.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.widget.ConfirmDialog;
import com.zhangke.websocket.WebSocketHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;
import server.BackendServer;

/** The websocket the lobby opens for a session: the server's pushes reach the app's handling. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    /**
     * True only for a connected default socket whose connect URL contains the token, so a socket
     * left open by an earlier test with another token does not count.
     */
    private static boolean connected(String token) {
        return WebSocketHandler.getDefault() != null && WebSocketHandler.getDefault().isConnect()
                && WebSocketHandler.getDefault().getSetting().getConnectUrl().contains(token);
    }

    /** The text of the app's ConfirmDialogs shown so far (notice pop-ups may come after them). */
    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        // Each ConfirmDialog in the shown list adds its text in order and other dialogs are
        // skipped, so callers match with contains rather than equality.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog) StartAppTest.collectText(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    /** Logs in the trial account as the app does and opens the lobby, which connects the websocket with its token. */
    private static LoginResult openLobbyLoggedIn() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        Application application = RuntimeEnvironment.getApplication();
        // A one-element array, because the anonymous callback may only capture effectively final
        // locals yet must hand back the result.
        LoginResult[] login = new LoginResult[1];
        HttpRequests.execute(AppConfig.getInstance().tryLoginUrl, new BaseParam(), null, new BaseResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                login[0] = data;
            }

            // onFail does nothing, so a failed login leaves login[0] null and the token read below
            // throws NullPointerException.
            @Override
            public void onFail(ApiException e) {
            }
        });
        for (int i = 0; i < 300 && login[0] == null; i++) StartAppTest.idle(10);
        // The fully qualified utils UserSession stores the token; it is not the imported
        // app.UserSession that is read for the balance later.
        com.velsanix.play.utils.UserSession.setToken(application, login[0].token);
        Robolectric.buildActivity(MainActivity.class).setup();
        // the lobby connects with this session's token (an earlier test's socket may still be open)
        for (int i = 0; i < 1500 && !connected(login[0].token); i++) StartAppTest.idle(10);
        return login[0];
    }

    @Test
    public void anOperatorBalanceChangeIsPushedShownAndRefreshesTheBalance() throws Exception {
        LoginResult login = openLobbyLoggedIn();
        double before = UserSession.getInstance().getUserInfo().balance;

        // The dialog is expected to show the reason, a space and the amount with two decimals: 100
        // appears as 100.00.
        BackendServer.changeBalance(login.account, 100, "活动奖励");
        for (int i = 0; i < 1000 && !dialogText().contains("活动奖励 100.00"); i++) StartAppTest.idle(10);
        assertTrue(dialogText(), dialogText().contains("活动奖励 100.00"));
        // Waits for any change, then asserts exactly 100 more within 0.001, since balance is a
        // double: 250.5 before must become 350.5.
        for (int i = 0; i < 300 && UserSession.getInstance().getUserInfo().balance == before; i++) StartAppTest.idle(10);
        assertEquals(before + 100, UserSession.getInstance().getUserInfo().balance, 0.001);
    }

    @Test
    public void aLogoutWhileTheSocketIsDownStopsItsReconnectsWithTheOldToken() throws Exception {
        LoginResult login = openLobbyLoggedIn();
        assertTrue(connected(login.token));
        BackendServer.dropSockets(login.account);
        // At most 300 rounds for the client to notice the dropped socket.
        for (int i = 0; i < 300 && WebSocketHandler.getDefault().isConnect(); i++) StartAppTest.idle(10);

        EventBus.getDefault().post(new LogoutEvent());
        // past the socket's reconnect delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Gives a reconnect up to 200 more rounds to appear; a socket opened with a new token
        // would still pass the assertion.
        for (int i = 0; i < 200 && !connected(login.token); i++) StartAppTest.idle(10);
        assertFalse(connected(login.token));
    }
}
