/*
 * Drives the security-center screens of the app under Robolectric against a local BackendServer,
 * and checks each result by asking that server directly over HTTP. Each test starts with
 * openCenter, which registers a new account on the server, stores its token in UserSession and
 * clicks from MainActivity into the personal center. openSecurity then saves a birthday before any
 * binding. open takes the intent a click started and builds that screen, and smsCode passes the
 * slider captcha and types the code the server recorded. openCenter sets line, account, phone and
 * token, which call and the tests read, so it runs first in every test.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.csy.g888act.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.phone.ModifyPhoneActivity;
import com.velsanix.play.activity.retrieve.RetrieveSecureQuestionActivity;
import com.velsanix.play.activity.retrieve.RetrieveWithdrawPwdActivity;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.AppConfig;
import server.BackendServer;

/** The security center's jobs, from the personal center, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {

    /**
     * The Robolectric application: its shadow records started activities, and UserSession writes
     * the token into it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All four are filled by openCenter: the server's base URL, the generated account, its phone
     * and its login token. call builds its URL from line and sends token whenever it is set.
     */
    private String line, account, phone, token;

    /** Registers and logs in a new account (real name 张三, a bound phone), then opens the personal center from the Mine tab. */
    private MainActivity openCenter() throws Exception {
        // The port that BackendServer.start returns gives one base URL, shared by the app through
        // AppConfig and by call.
        line = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        AppConfig.setServer(line);
        // Worked example: a nanoTime remainder of 89012345 gives account s89012345 and phone
        // 13989012345. The modulo keeps the account to at most nine characters and the phone to at
        // most eleven digits.
        account = "s" + System.nanoTime() % 100000000;
        phone = "139" + account.substring(1);
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        // On a new test instance token is still null, so registration goes without an
        // Authorization header. The token in the answer's data becomes the session for the rest of
        // the test.
        token = call("api/user/register", "account=" + account + "&passwd=abc123&repeatPasswd=abc123&realName=张三&phone=" + phone, "slid")
                .getAsJsonObject("data").get("token").getAsString();
        // Switched off again right after registering, so the captcha setting does not carry over
        // to later requests on the same server.
        BackendServer.settings.put("registerCaptchaOpen", false);
        UserSession.clear(app); // a new login: nothing kept of an earlier test's user
        UserSession.setToken(app, token);
        // MainActivity is built only after the token is in UserSession.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Empties the queue of activities started during launch, so the awaitStarted in open sees
        // only the start caused by the test's own click.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // The personal center's views end up inside MainActivity itself, which is why main is
        // returned and later clicks are made on it.
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);
        ((View) main.findViewById(R.id.iv_head).getParent().getParent()).performClick(); // Mine item 15
        StartAppTest.idle(1000);
        return main;
    }

    /** Opens the security page from the center and saves the birthday, which every binding asks for first. */
    private Activity openSecurity(MainActivity main) throws Exception {
        // The birthday is typed straight into the TextView and saved, without driving the date
        // picker. The same UserSecurityActivity is returned for the bindings.
        Activity page = open(main, R.id.usercenter_security_tv, UserSecurityActivity.class);
        ((TextView) page.findViewById(R.id.user_set_birthday_tv)).setText("1990-01-02"); // as the date picker sets it
        page.findViewById(R.id.usercenter_save_tv).performClick();
        StartAppTest.idle(1000);
        return page;
    }

    /** Clicks the view on the caller and builds the screen that the click starts. */
    private <A extends Activity> A open(Activity caller, int view, Class<A> type) throws Exception {
        // The click must start exactly the expected screen. The same intent is passed to
        // buildActivity so that any extras it carries reach the new screen.
        caller.findViewById(view).performClick();
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(type.getName(), started.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, started).setup().get();
        StartAppTest.idle(1000);
        return screen;
    }

    /** Asks for the SMS code with the screen's countdown (through the slider captcha) and types the code sent for the scene. */
    private void smsCode(Activity screen, String scene, String to) throws Exception {
        // Clicking the countdown shows the slider dialog. The first still-showing dialog that
        // holds a SeekBar is used, and setProgress throws a NullPointerException if none does.
        screen.findViewById(R.id.tvCountdown).performClick();
        SeekBar slider = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && slider == null) slider = find(d.getWindow().getDecorView(), SeekBar.class);
        // setProgress alone does not call onStopTrackingTouch, so the release of the drag is
        // called by hand with the thumb at its maximum.
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Polls up to 100 times with 50 ms idles, about five seconds, for a code under the key
        // scene:86:number, for example PHONE_UPDATE_PWD:86:13989012345. If none arrives, get
        // returns null and null is typed.
        for (int i = 0; i < 100 && !BackendServer.smsCodes.containsKey(scene + ":86:" + to); i++) StartAppTest.idle(50);
        ((EditText) screen.findViewById(R.id.etVerifyCode)).setText(BackendServer.smsCodes.get(scene + ":86:" + to));
        StartAppTest.idle(200);
    }

    /**
     * Sets the text without idling. The click that follows gives the app its time.
     */
    private static void type(Activity screen, int view, String text) {
        ((EditText) screen.findViewById(view)).setText(text);
    }

    /**
     * Idles for 1000 ms after each click, so that the request the screen sends and its answer are
     * handled before the next step.
     */
    private void click(Activity screen, int view) throws InterruptedException {
        screen.findViewById(view).performClick();
        StartAppTest.idle(1000);
    }

    /** Posts the form to the stand-in as the logged-in account and returns the envelope. */
    private JsonObject call(String path, String form, String... xtoken) throws Exception {
        // A new connection is opened for each call. setDoOutput makes it a POST, with the form as
        // its body.
        HttpURLConnection c = (HttpURLConnection) new URL(line + path).openConnection();
        c.setDoOutput(true);
        // A Bearer prefix is added here. This is left out only while token is still null, during
        // registration.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The first extra argument, when given, goes out as the xtoken header; registration passes
        // the slider captcha's token this way.
        if (xtoken.length > 0) c.setRequestProperty("xtoken", xtoken[0]);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so only a readable answer is parsed. The
        // whole envelope is returned so that tests can read code, msg or data.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The data of the member info answer, from which the tests read email, weChat, qq, phone and
     * securityAnswer.
     */
    private JsonObject member() throws Exception {
        return call("api/member/info", "").getAsJsonObject("data");
    }

    /**
     * Runs after every test, success or failure.
     */
    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void eMailWeChatAndQqBoundOnTheSecurityPageAreStored() throws Exception {
        Activity page = openSecurity(openCenter());
        type(page, R.id.user_set_email_et, "Zhang@Example.com");
        click(page, R.id.user_set_email_bind_btn);
        type(page, R.id.user_set_wechat_et, "zhang_1990");
        click(page, R.id.user_set_wechat_bind_btn);
        type(page, R.id.user_set_qq_et, "12345678");
        click(page, R.id.user_set_qq_bind_btn);
        // All shown dialogs are searched, since each of the three binds may show one. The test
        // passes if any dialog still showing holds the set_success text.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), page.getString(R.string.set_success)) != null));
        JsonObject m = member();
        assertEquals("Zhang@Example.com", m.get("email").getAsString());
        assertEquals("zhang_1990", m.get("weChat").getAsString());
        assertEquals("12345678", m.get("qq").getAsString());
        // After a successful bind, the QQ button's label turns to the modify string.
        assertEquals(page.getString(R.string.modify), ((TextView) page.findViewById(R.id.user_set_qq_bind_btn)).getText().toString());
    }

    /**
     * Both steps happen on one ModifyPhoneActivity: first the old phone is checked under
     * PHONE_CHANGE_ONE, then after btnNext the new number is checked under PHONE_CHANGE_TWO.
     */
    @Test
    public void theBoundPhoneIsChangedAfterTheOldNumbersSmsCheck() throws Exception {
        Activity page = openSecurity(openCenter());
        ModifyPhoneActivity modify = open(page, R.id.user_set_mobile_bind_btn, ModifyPhoneActivity.class);
        smsCode(modify, "PHONE_CHANGE_ONE", phone);
        click(modify, R.id.btnNext);
        // Example: account s89012345 gives 13789012345, which differs from the bound phone only in
        // its prefix.
        String newPhone = "137" + account.substring(1);
        type(modify, R.id.etPhone, newPhone); // the second step's field
        smsCode(modify, "PHONE_CHANGE_TWO", newPhone);
        click(modify, R.id.btnConfirm);
        // isFinishing shows that the screen closed itself after the confirm.
        assertTrue(modify.isFinishing());
        assertEquals(newPhone, member().get("phone").getAsString());
    }

    @Test
    public void theChangedLoginPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        Activity screen = open(openCenter(), R.id.usercenter_pwd_tv, UserPasswordActivity.class);
        type(screen, R.id.user_set_old_password_et, "abc123");
        type(screen, R.id.user_set_new_password_et, "xyz789");
        type(screen, R.id.user_set_confirm_password_et, "xyz789");
        smsCode(screen, "PHONE_UPDATE_PWD", phone);
        click(screen, R.id.user_password_save_btn);
        // loginVerifyType is 0 only for the two direct logins. finally puts it back to 2 even when
        // an assertion fails.
        BackendServer.settings.put("loginVerifyType", 0);
        try {
            // The new password gets code 1. The old one gets the server's error msg instead.
            assertEquals(1, call("api/user/login", "userName=" + account + "&pwd=xyz789").get("code").getAsInt());
            assertEquals("账号或密码错误", call("api/user/login", "userName=" + account + "&pwd=abc123").get("msg").getAsString());
        } finally {
            BackendServer.settings.put("loginVerifyType", 2);
        }
    }

    @Test
    public void aForgottenWithdrawalPasswordIsResetWithTheSmsCode() throws Exception {
        Activity page = openSecurity(openCenter());
        // Once 1234 is bound, the same withdraw button leads to RetrieveWithdrawPwdActivity on its
        // next click.
        type(page, R.id.user_set_withdraw_et, "1234");
        click(page, R.id.user_set_withdraw_bind_btn);
        RetrieveWithdrawPwdActivity reset = open(page, R.id.user_set_withdraw_bind_btn, RetrieveWithdrawPwdActivity.class); // now "reset"
        // The real name given at registration in openCenter is typed here.
        type(reset, R.id.etName, "张三");
        type(reset, R.id.etPassword, "5678");
        type(reset, R.id.etRepassword, "5678");
        smsCode(reset, "PHONE_GET_WITHDRAW_PWD", phone);
        click(reset, R.id.btnSubmit);
        assertTrue(reset.isFinishing());
        // api/wallet/recycle is used here only to test the withdrawal password: the old 1234 is
        // refused, and 5678 gets code 1.
        assertEquals("取款密码错误", call("api/wallet/recycle", "transInPwd=1234").get("msg").getAsString());
        assertEquals(1, call("api/wallet/recycle", "transInPwd=5678").get("code").getAsInt());
    }

    @Test
    public void theSecurityQuestionIsSetThenAnsweredThenResetBySms() throws Exception {
        MainActivity main = openCenter();
        // securityQuestionOpen is on only inside try; finally turns it off again.
        BackendServer.settings.put("securityQuestionOpen", true);
        try {
            open(main, R.id.usercenter_security_tv, UserSecurityActivity.class); // no question yet: asked to set one
            // Opening the page with no question set shows a dialog, which is the latest one; its
            // fields are read through the decor view.
            View set = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((Spinner) set.findViewById(R.id.security_que_spinner)).setSelection(1);
            ((EditText) set.findViewById(R.id.security_que_et)).setText("上海");
            set.findViewById(R.id.security_confirm_button).performClick();
            StartAppTest.idle(1000);
            // The stored answer starts with a number and a bar. Spinner index 1 gives 2| here, and
            // index 2 gives 3| below, so the number is the index plus one.
            assertTrue(member().get("securityAnswer").getAsString().startsWith("2|"));

            // A second security page is opened from main now that a question exists.
            Activity page = open(main, R.id.usercenter_security_tv, UserSecurityActivity.class);
            click(page, R.id.user_forget_security_qus_btn); // "reset" asks the question first
            View check = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The check dialog shows the question chosen at index 1. Typing the same answer passes
            // the check.
            assertEquals("您出生的城市是？", ((TextView) check.findViewById(R.id.security_question)).getText().toString());
            ((EditText) check.findViewById(R.id.security_que_et)).setText("上海");
            check.findViewById(R.id.security_confirm_button).performClick();
            StartAppTest.idle(1000);
            // After the answer is accepted, clicking the same button again starts
            // RetrieveSecureQuestionActivity.
            RetrieveSecureQuestionActivity reset = open(page, R.id.user_forget_security_qus_btn, RetrieveSecureQuestionActivity.class);
            ((Spinner) reset.findViewById(R.id.security_que_spinner)).setSelection(2);
            type(reset, R.id.security_que_et, "阳光小学");
            smsCode(reset, "PHONE_GET_SECURITY", phone);
            click(reset, R.id.btnSubmit);
            assertTrue(reset.isFinishing());
            assertTrue(member().get("securityAnswer").getAsString().startsWith("3|"));
        } finally {
            BackendServer.settings.put("securityQuestionOpen", false);
        }
    }

    @Test
    public void theShippingAddressSavedFromTheCenterIsShownAgain() throws Exception {
        MainActivity main = openCenter();
        Activity screen = open(main, R.id.usercenter_account_tv, UserAccountActivity.class);
        type(screen, R.id.user_set_province_et, "广东省深圳市南山区");
        type(screen, R.id.user_set_street_et, "科技园路1号");
        type(screen, R.id.user_set_receiver_et, "张三");
        type(screen, R.id.user_set_receiver_mobile_et, phone);
        click(screen, R.id.user_account_save_btn);
        // The street is checked on the server through api/user/address. A new UserAccountActivity
        // opened from the same center must then show the province again, loaded back from the
        // server.
        assertEquals("科技园路1号", call("api/user/address", "").getAsJsonObject("data").get("street").getAsString());
        Activity again = open(main, R.id.usercenter_account_tv, UserAccountActivity.class);
        assertEquals("广东省深圳市南山区", ((TextView) again.findViewById(R.id.user_set_province_et)).getText().toString());
    }
}
