package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.result.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppConfig;
import app.error.ApiException;
import server.BackendServer;
import util.ActivityStack;

/** Requests made through HttpRequests reach the server on this machine; their parsed results reach the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    private final Object[] result = new Object[1];

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void trialLoginIsParsedAndARefusalReachesOnFail() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        HttpRequests.execute(AppConfig.getInstance().tryLoginUrl, new BaseParam(), null, new BaseResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                result[0] = data;
            }

            @Override
            public void onFail(ApiException e) {
                result[0] = e;
            }
        });
        LoginResult login = (LoginResult) await();
        assertNotNull(login.token);
        assertTrue(login.account.startsWith("guest"));

        // no Authorization header: the server refuses with code 401, which is not success
        // (the refusal is also broadcast to the screens, as the app's activities do)
        ActivityStack.add(Robolectric.buildActivity(Activity.class).create().get());
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, new BaseParam(), null, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                result[0] = data;
            }

            @Override
            public void onFail(ApiException e) {
                result[0] = e;
            }
        });
        assertEquals(401, ((ApiException) await()).getCode());
    }

    /** Runs the main looper until a callback has stored its result, and takes it. */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object out = result[0];
        result[0] = null;
        assertNotNull("no callback", out);
        return out;
    }
}
