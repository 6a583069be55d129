/*
 * Drives the login area's screens under Robolectric against a BackendServer started on a free
 * local port, and checks each outcome through the same HTTP API the app calls. Before each test,
 * startServer points AppConfig at the new server, sets the server's loginVerifyType to 0 and
 * clears the stored session, so no test starts logged in. Screens are built either through the
 * app's own start calls or by following intents recorded on the application shadow, and after each
 * test closeScreens closes them. Helpers register accounts straight through the API, read the SMS
 * and captcha codes the server keeps in its maps, and drag the slider captcha in whatever dialog
 * shows it.
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.csy.g888act.R;
import com.google.gson.JsonObject;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.login.BindAccountActivity;
import com.velsanix.play.activity.login.CreateAccountActivity;
import com.velsanix.play.activity.login.ForgotPasswordActivity;
import com.velsanix.play.activity.login.SettingAccountActivity;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import app.AppConfig;
import server.BackendServer;
import server.UserRoutes;

/** The login area's jobs from their callers against the backend stand-in: phone login, register, bind or create an account, forgotten password, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The Robolectric application; next() reads its shadow to follow each activity a screen
     * starts, whichever context started it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A five-digit number from 10000 to 99999. JUnit builds a new instance for each test, so each
     * test draws its own, which keeps names such as u12345 and phone numbers apart between tests.
     * For example, tag 12345 gives the 11-digit phone "1390" + "12345" + "04" = 13901234504.
     */
    private final String tag = Integer.toString(10000 + new Random().nextInt(90000));
    /**
     * Base URL of the running server, ending in a slash, so that paths such as api/user/login are
     * appended without one.
     */
    private String line;

    @Before
    public void startServer() throws Exception {
        // start(0) returns the port the server listens on, and the resulting URL serves both the
        // screens (through AppConfig) and the direct API calls (through line).
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        // Set before any screen is built, so every screen in these tests reads this value for
        // loginVerifyType.
        BackendServer.settings.put("loginVerifyType", 0);
        // Without this, a token saved by an earlier test would make screens act logged in, and
        // UserSession.getToken() could return a token that does not belong to this test's login.
        UserSession.clear(app);
    }

    @After
    public void closeScreens() {
        // Runs after every test, so screens opened by one test are closed before the next one
        // builds its own.
        StartAppTest.closeScreens();
    }

    /** Posts a form to the stand-in as the app does and returns the envelope. */
    private JsonObject call(String path, String form, String token) throws Exception {
        // The token goes along as given; calls made before any login pass null.
        return Steps.post(line + path, form, token);
    }

    /**
     * Returns the whole envelope rather than the token, because tests assert on its code: they
     * expect 1 when the password is accepted and 0 when it is refused.
     */
    private JsonObject login(String name, String password) throws Exception {
        return call("api/user/login", "userName=" + name + "&pwd=" + password, null);
    }

    /** The name of a new account with password abc123 and the phone, if any. */
    private String account(String phone) throws Exception {
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        // The phone goes into the form as given, so account("") registers with an empty phone
        // field, which the bind test uses to get an account that has no number.
        call("api/user/register", "account=u" + tag + "&passwd=abc123&repeatPasswd=abc123&realName=张三&phone=" + phone, null);
        // Turned off again before any screen loads its settings, so the screens under test do not
        // ask for the slider captcha at registration.
        BackendServer.settings.put("registerCaptchaOpen", false);
        // The name is built from the tag rather than read from the reply, so a failed registration
        // shows up later as a failed login or account check, not here.
        return "u" + tag;
    }

    /** demo01's invite code, which a new account enters. */
    private String inviteCode() throws Exception {
        // Logs in the demo01 account to get a token, because api/friend/share returns the code of
        // whoever the token belongs to, as its data string.
        String token = login("demo01", "demo123").getAsJsonObject("data").get("token").getAsString();
        return call("api/friend/share", "", token).get("data").getAsString();
    }

    private Activity loginScreen() throws Exception {
        // A bare host activity only gives the app's start call a context. The intent it fires is
        // recorded on the host's shadow and then used to build the real login screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginAndRegisterActivity.start(host, null, 0);
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Gives the login screen time to finish the requests it sends when it opens, before a test
        // types into it.
        StartAppTest.idle(1000);
        return login;
    }

    private <A extends Activity> A next(Class<A> type) {
        // Takes the oldest activity start the application shadow has not yet handed out. If
        // nothing was started, started is null and the next line throws.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() carries the screen through create, start and resume, so it is showing when it is
        // returned.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Drags the slider captcha of the shown dialog to its end. */
    private static void slide() throws Exception {
        SeekBar slider = null;
        // Takes the first SeekBar found among all shown dialogs, searching visible views only. If
        // no dialog holds one, slider stays null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (slider == null) slider = find(d.getWindow().getDecorView(), SeekBar.class, null);
        // Moving the slider to its maximum is the full drag the captcha wants.
        slider.setProgress(slider.getMax());
        // setProgress does not end a drag, so the listener's onStopTrackingTouch is called
        // directly to make the captcha submit.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        StartAppTest.idle(1000);
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // A view that matches is returned even when it is hidden, because visibility is checked
        // only before descending into a group. When text is given, the view must be a TextView, or
        // the cast throws.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        // Children of groups that are not VISIBLE are skipped, so text inside a hidden tab or
        // panel is not found.
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            // Depth-first in child order, so the first match in layout order wins.
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Shows the phone tab of the login screen and returns its page. */
    private static View phonePage(Activity login) throws Exception {
        // The tab switch runs through fragments, hence the short idle before the fragment managers
        // are searched.
        login.findViewById(R.id.tvPhoneLogin).performClick();
        StartAppTest.idle(300);
        View page = null;
        // The phone page is a child of a top-level fragment, so each top fragment's child manager
        // is searched. The last LoginPhoneFragment found wins, and page stays null if there is
        // none.
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof LoginPhoneFragment) page = child.getView();
            }
        }
        return page;
    }

    /** Logs in on the phone tab with the SMS code the stand-in sent for it. */
    private void phoneLogin(Activity login, String phone) throws Exception {
        View page = phonePage(login);
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone);
        // Tapping the countdown asks for an SMS code, which first opens the slider captcha dialog
        // that slide() completes.
        page.findViewById(R.id.tvCountdown).performClick();
        slide();
        ((EditText) page.findViewById(R.id.etVerifyCode)).setText(BackendServer.smsCodes.get("PHONE_LOGIN:86:" + phone));
        page.findViewById(R.id.login_button).performClick();
        // The login request is asynchronous; 1.5 s lets it finish before callers check whether the
        // screen is finishing.
        StartAppTest.idle(1500);
    }

    /** The code of the captcha image the screen shows after a tap on it. */
    private static String captcha(View image) throws Exception {
        // Emptying the map first means the only entry afterwards is the code created by this tap.
        BackendServer.captchas.clear();
        image.performClick();
        // Polls for up to 100 × 20 ms = 2 s. If no code arrives, the iterator on the next line
        // throws NoSuchElementException.
        for (int i = 0; i < 100 && BackendServer.captchas.isEmpty(); i++) StartAppTest.idle(20);
        return BackendServer.captchas.values().iterator().next();
    }

    @Test
    public void aPhoneWithItsSmsCodeLogsIntoItsAccount() throws Exception {
        // With tag 12345 this is 13901234504, and account() registers it on the new account.
        String phone = "1390" + tag + "04";
        String name = account(phone);
        Activity login = loginScreen();
        phoneLogin(login, phone);
        // The login screen finishes itself only after a successful login.
        assertTrue(login.isFinishing());
        // Reading the account behind the stored token proves the phone login logged into the
        // account that owns the number.
        JsonObject info = call("api/user/info", "", UserSession.getToken());
        assertEquals(name, info.getAsJsonObject("data").get("account").getAsString());
    }

    @Test
    public void aPhoneLoginRefusedForAMistypedNumberLogsInOnceTheNumberIsCorrected() throws Exception {
        // The first screen only requests the code; the login is done on a second login screen
        // built afterwards.
        String phone = "1380" + tag + "10", name = account(phone);
        View page = phonePage(loginScreen());
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone);
        page.findViewById(R.id.tvCountdown).performClick();
        slide();
        // back on the login screen later with the code that came, the number first typed short
        Activity login = loginScreen();
        page = phonePage(login);
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone.substring(1));
        ((EditText) page.findViewById(R.id.etVerifyCode)).setText(BackendServer.smsCodes.get("PHONE_LOGIN:86:" + phone));
        // Counting toasts before the tap lets Steps.toasted look only at toasts shown after it.
        int since = ShadowToast.shownToastCount();
        page.findViewById(R.id.login_button).performClick();
        assertTrue(Steps.toasted(since, "短信验证码错误", 3000));
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone);
        page.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(1500);
        assertTrue(login.isFinishing());
        assertEquals(name, call("api/user/info", "", UserSession.getToken()).getAsJsonObject("data").get("account").getAsString());
    }

    @Test
    public void aNewAccountRegisteredFromTheLobbyCanLogIn() throws Exception {
        String code = inviteCode();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Empties the queue of activities started while the lobby opened, so next() sees the
        // register screen and not something launched at start-up.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        find(main.getWindow().getDecorView(), TextView.class, "注册").performClick();
        Activity register = next(LoginAndRegisterActivity.class);
        StartAppTest.idle(1000);

        EditText name = register.findViewById(R.id.register_username);
        // Focus moves into the name field and then away from it, because the screen checks whether
        // the name is taken when focus leaves the field.
        name.requestFocus();
        name.setText("demo01");
        register.findViewById(R.id.register_password).requestFocus();
        StartAppTest.idle(500);
        TextView taken = register.findViewById(R.id.tv_wrong_account);
        // demo01 already exists, so the taken-name tip must be showing.
        assertEquals(View.VISIBLE, taken.getVisibility());
        name.requestFocus();
        name.setText("r" + tag);
        register.findViewById(R.id.register_password).requestFocus();
        StartAppTest.idle(500);
        // A fresh name from the tag must hide the tip again.
        assertEquals(View.GONE, taken.getVisibility());

        ((EditText) register.findViewById(R.id.register_password)).setText("abc123");
        ((EditText) register.findViewById(R.id.register_repassword)).setText("abc123");
        ((EditText) register.findViewById(R.id.register_name)).setText("王五");
        ((EditText) register.findViewById(R.id.register_invitecode)).setText(code);
        ((EditText) register.findViewById(R.id.register_verifycode)).setText(captcha(register.findViewById(R.id.register_verify_image)));
        // The form fields above are all set, the captcha field with the code the server made for
        // the image that was just tapped.
        register.findViewById(R.id.register_button).performClick();
        StartAppTest.idle(1500);
        // The register screen finishing, and then a login with the new name and password returning
        // code 1, shows the account was created.
        assertTrue(register.isFinishing());
        assertEquals(1, login("r" + tag, "abc123").get("code").getAsInt());
    }
    @Test
    public void anAccountRegistersWithoutANameWhereNoneIsAsked() throws Exception {
        // Server settings are shared by every test, so the finally block puts this back even when
        // an assertion fails.
        BackendServer.settings.put("registerNeedName", false);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Mode 1 opens the screen on its registration form, where loginScreen() passes 0.
            LoginAndRegisterActivity.start(host, null, 1);
            Activity register = next(LoginAndRegisterActivity.class);
            StartAppTest.idle(1500);
            // With registerNeedName off, the screen hides the real-name row, so no name is typed
            // below.
            assertEquals(View.GONE, register.findViewById(R.id.register_name_layout).getVisibility());
            ((EditText) register.findViewById(R.id.register_username)).setText("n" + tag);
            ((EditText) register.findViewById(R.id.register_password)).setText("abc123");
            ((EditText) register.findViewById(R.id.register_repassword)).setText("abc123");
            ((EditText) register.findViewById(R.id.register_invitecode)).setText(inviteCode());
            ((EditText) register.findViewById(R.id.register_verifycode)).setText(captcha(register.findViewById(R.id.register_verify_image)));
            register.findViewById(R.id.register_button).performClick();
            StartAppTest.idle(1500);
            // The latest toast is the failure message, so a refused registration shows the
            // server's reply.
            assertEquals(ShadowToast.getTextOfLatestToast(), 1, login("n" + tag, "abc123").get("code").getAsInt());
        } finally {
            BackendServer.settings.put("registerNeedName", true);
        }
    }

    @Test
    public void aPhoneWithNoAccountIsBoundToAnAccountWithItsPassword() throws Exception {
        // This account has no phone, while the phone number has no account, so the phone login
        // leads to the account-setting screen instead of the lobby.
        String name = account(""), phone = "1370" + tag + "07";
        phoneLogin(loginScreen(), phone);
        next(SettingAccountActivity.class).findViewById(R.id.rlBindAccount).performClick();
        BindAccountActivity bind = next(BindAccountActivity.class);
        ((EditText) bind.findViewById(R.id.login_username)).setText(name);
        ((EditText) bind.findViewById(R.id.login_password)).setText("abc999");
        int since = ShadowToast.shownToastCount();
        bind.findViewById(R.id.login_button).performClick();
        // A wrong password must be refused with a toast and leave the bind screen open for a
        // retry.
        assertTrue(Steps.toasted(since, "账号或密码错误", 3000));
        ((EditText) bind.findViewById(R.id.login_password)).setText("abc123");
        bind.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(1000);
        // A successful bind opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject info = call("api/user/info", "", UserSession.getToken()).getAsJsonObject("data");
        assertEquals(name, info.get("account").getAsString());
        // The token now belongs to the existing account, and that account carries the phone used
        // to log in.
        assertEquals(phone, info.get("phone").getAsString());
    }

    @Test
    public void aPhoneWithNoAccountGetsANewAccount() throws Exception {
        // The invite code is fetched first, because inviteCode() logs in over the API and does not
        // touch the app's session.
        String phone = "1360" + tag + "08", code = inviteCode();
        phoneLogin(loginScreen(), phone);
        next(SettingAccountActivity.class).findViewById(R.id.rlCreateAccount).performClick();
        // Cleared before the screen is built, so the only captcha code in the map is the one the
        // screen loads as it opens.
        BackendServer.captchas.clear();
        CreateAccountActivity create = next(CreateAccountActivity.class);
        StartAppTest.idle(500);
        // Waits up to 100 × 20 ms = 2 s for that captcha request to reach the server.
        for (int i = 0; i < 100 && BackendServer.captchas.isEmpty(); i++) StartAppTest.idle(20);
        // the screen opens with its form settings and captcha: the code to type is the one shown
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_tradition_captcha).getVisibility());
        ((EditText) create.findViewById(R.id.register_username)).setText("c" + tag);
        ((EditText) create.findViewById(R.id.register_password)).setText("abc123");
        ((EditText) create.findViewById(R.id.register_repassword)).setText("abc123");
        ((EditText) create.findViewById(R.id.register_name)).setText("赵六");
        ((EditText) create.findViewById(R.id.register_invitecode)).setText(code);
        ((EditText) create.findViewById(R.id.register_verifycode)).setText(BackendServer.captchas.values().iterator().next());
        create.findViewById(R.id.register_button).performClick();
        StartAppTest.idle(1500);
        // Creating the account leads into MainActivity, and the account info confirms both the new
        // name and the bound phone.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject info = call("api/user/info", "", UserSession.getToken()).getAsJsonObject("data");
        assertEquals("c" + tag, info.get("account").getAsString());
        assertEquals(phone, info.get("phone").getAsString());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        String phone = "1350" + tag + "09", name = account(phone);
        // The forgot-password link on the login screen opens ForgotPasswordActivity.
        loginScreen().findViewById(R.id.tvForgetPwd).performClick();
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.register_username)).setText(name);
        // The first step takes the account name, and the server answers with the account's phone.
        forgot.findViewById(R.id.btnNext1).performClick();
        StartAppTest.idle(1000);
        // The screen masks the middle of the number. With tag 12345 the phone is 13501234509,
        // shown as "+86 135****" + "45" + "09".
        assertEquals("+86 135****" + tag.substring(3) + "09", ((TextView) forgot.findViewById(R.id.tvPhoneNum)).getText().toString());
        forgot.findViewById(R.id.btnNext2).performClick();
        // The second step requests the SMS code behind the slider captcha, and the code is then
        // read from the server's map under the password-reset key.
        slide();
        ((EditText) forgot.findViewById(R.id.etVerifyCode)).setText(BackendServer.smsCodes.get("PHONE_GET_PWD:86:" + phone));
        ((EditText) forgot.findViewById(R.id.register_password)).setText("xyz789");
        ((EditText) forgot.findViewById(R.id.register_repassword)).setText("xyz789");
        forgot.findViewById(R.id.btnNext3).performClick();
        StartAppTest.idle(1000);
        assertTrue(forgot.isFinishing());
        // The new password must log in with code 1, and the old one must now be refused with code
        // 0.
        assertEquals(1, login(name, "xyz789").get("code").getAsInt());
        assertEquals(0, login(name, "abc123").get("code").getAsInt());
    }

    @Test
    public void loggingOutFromMineClearsTheTokenAndTheLobbyShowsLoginThenATrialItsBalance() throws Exception {
        // The token is stored directly, so the lobby opens already logged in without going through
        // the login screen.
        UserSession.setToken(app, login("demo01", "demo123").getAsJsonObject("data").get("token").getAsString());
        // An unread station message gives the lobby an unread count to show.
        UserRoutes.sendStationMessage("demo01", "通知", "未读消息。");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        View screen = main.getWindow().getDecorView();
        assertTrue(find(screen, TextView.class, "demo01") != null);
        View badge = main.findViewById(R.id.loadingOverlay); // the lobby's unread badge
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Opens the Mine tab, where the logout entry is shown.
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(1000);
        find(screen, TextView.class, "退出登录").performClick();
        // Logging out asks for confirmation, and rightButton confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        StartAppTest.idle(1000);
        // After logout the stored token must be empty, the login text must be back and the account
        // name gone.
        assertTrue(android.text.TextUtils.isEmpty(UserSession.getToken()));
        assertTrue(find(screen, TextView.class, "登录") != null);
        assertTrue(find(screen, TextView.class, "demo01") == null);
        // The unread indicator must be hidden once nobody is logged in.
        assertEquals(View.GONE, badge.getVisibility());

        find(screen, TextView.class, "试玩").performClick();
        // The trial login is asynchronous, so this polls for up to 300 × 10 ms = 3 s until the
        // balance text appears.
        for (int i = 0; i < 300 && find(screen, TextView.class, "¥ 2,000.00") == null; i++) StartAppTest.idle(10);
        assertTrue(find(screen, TextView.class, "试玩账号") != null);
        assertTrue(find(screen, TextView.class, "¥ 2,000.00") != null);
    }
}
