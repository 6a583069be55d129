package com.velsanix.play.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.widget.ConfirmDialog;
import com.zhangke.websocket.WebSocketHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;
import server.BackendServer;

/** The websocket the lobby opens for a session: the server's pushes reach the app's handling. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    private static boolean connected(String token) {
        return WebSocketHandler.getDefault() != null && WebSocketHandler.getDefault().isConnect()
                && WebSocketHandler.getDefault().getSetting().getConnectUrl().contains(token);
    }

    /** The text of the app's ConfirmDialogs shown so far (notice pop-ups may come after them). */
    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog) StartAppTest.collectText(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void anOperatorBalanceChangeIsPushedShownAndRefreshesTheBalance() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        Application application = RuntimeEnvironment.getApplication();
        LoginResult[] login = new LoginResult[1];
        HttpRequests.execute(AppConfig.getInstance().tryLoginUrl, new BaseParam(), null, new BaseResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                login[0] = data;
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
        for (int i = 0; i < 300 && login[0] == null; i++) StartAppTest.idle(10);
        com.velsanix.play.utils.UserSession.setToken(application, login[0].token);
        Robolectric.buildActivity(MainActivity.class).setup();
        // the lobby connects with this session's token (an earlier test's socket may still be open)
        for (int i = 0; i < 1500 && !connected(login[0].token); i++) StartAppTest.idle(10);
        double before = UserSession.getInstance().getUserInfo().balance;

        BackendServer.changeBalance(login[0].account, 100, "活动奖励");
        for (int i = 0; i < 1000 && !dialogText().contains("活动奖励 100.00"); i++) StartAppTest.idle(10);
        assertTrue(dialogText(), dialogText().contains("活动奖励 100.00"));
        for (int i = 0; i < 300 && UserSession.getInstance().getUserInfo().balance == before; i++) StartAppTest.idle(10);
        assertEquals(before + 100, UserSession.getInstance().getUserInfo().balance, 0.001);
    }
}
