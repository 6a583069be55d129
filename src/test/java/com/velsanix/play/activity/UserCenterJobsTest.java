/*
 * Drives the personal center's bank card, phone binding and conversion record screens under
 * Robolectric against a local BackendServer. openCenter registers an account with a raw HTTP
 * request while the captcha switch is on, stores the token, and clicks into the center inside
 * MainActivity. openSecurity saves a birthday and returns the UserSecurityActivity controller, so
 * tests can pause and resume it after a child screen closes. started checks that the next recorded
 * intent names the expected activity before that intent is used to build it. The account is kept
 * in a field because the conversion test credits and converts for it on the server directly.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.csy.g888act.R;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.AppConfig;
import server.BackendServer;
import server.UserRoutes;

/** The personal center's jobs, from the Mine tab, against the backend stand-in: bank card, phone, conversion records. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

    /**
     * The Robolectric application, whose shadow yields the intents that the clicks start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openCenter; the conversion test passes it to BackendServer and UserRoutes.
     */
    private String account;

    /** Registers and logs in a new account (real name 张三), then opens the personal center from the Mine tab's header. */
    private MainActivity openCenter() throws Exception {
        // Worked example: a nanoTime remainder of 89012345 gives account u89012345.
        String line = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        AppConfig.setServer(line);
        account = "u" + System.nanoTime() % 100000000;
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        HttpURLConnection register = (HttpURLConnection) new URL(line + "api/user/register").openConnection();
        register.setDoOutput(true);
        register.setRequestProperty("xtoken", "slid");
        // The form carries no phone, so the phone test binds its own number later.
        register.getOutputStream().write(("account=" + account + "&passwd=abc123&repeatPasswd=abc123&realName=张三").getBytes(StandardCharsets.UTF_8));
        // The token is stored before MainActivity is built. UserSession is not cleared first here.
        UserSession.setToken(app, JsonParser.parseReader(new InputStreamReader(register.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        BackendServer.settings.put("registerCaptchaOpen", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Empties the queue of launch-time activity starts, so that started() returns the one
        // caused by the next click.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);
        ((View) main.findViewById(R.id.iv_head).getParent().getParent()).performClick(); // Mine item 15
        StartAppTest.idle(1000);
        return main;
    }

    /** Opens the security page from the center and saves the birthday, which every binding asks for first. */
    private ActivityController<UserSecurityActivity> openSecurity(MainActivity main) throws Exception {
        main.findViewById(R.id.usercenter_security_tv).performClick();
        // The controller is kept instead of only the activity, so that callers can pause and
        // resume the page.
        ActivityController<UserSecurityActivity> security = Robolectric.buildActivity(UserSecurityActivity.class,
                started(UserSecurityActivity.class)).setup();
        StartAppTest.idle(1000);
        ((TextView) security.get().findViewById(R.id.user_set_birthday_tv)).setText("1990-01-02"); // as the date picker sets it
        security.get().findViewById(R.id.usercenter_save_tv).performClick();
        StartAppTest.idle(1000);
        return security;
    }

    /**
     * Fails the test when the next started intent names another class; otherwise returns that
     * intent for buildActivity.
     */
    private Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void aBankCardAddedFromTheSecurityPageIsListedForUnbinding() throws Exception {
        ActivityController<UserSecurityActivity> security = openSecurity(openCenter());
        Activity page = security.get();
        ((EditText) page.findViewById(R.id.user_set_withdraw_et)).setText("1234");
        page.findViewById(R.id.user_set_withdraw_bind_btn).performClick();
        StartAppTest.idle(1000);

        page.findViewById(R.id.user_bank_bind_btn).performClick();
        Activity add = Robolectric.buildActivity(AddBankActivity.class, started(AddBankActivity.class)).setup().get();
        StartAppTest.idle(1000);
        ((EditText) add.findViewById(R.id.withdraw_cardnumber_tv)).setText("6222020200001234");
        ((EditText) add.findViewById(R.id.withdraw_recardnumber_tv)).setText("6222020200001234");
        ((EditText) add.findViewById(R.id.withdraw_address_tv)).setText("北京分行");
        add.findViewById(R.id.withdraw_addbank_button).performClick();
        StartAppTest.idle(1000);
        // The title of the latest dialog must read add_success. Its close button then finishes
        // AddBankActivity.
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv);
        assertEquals(add.getString(R.string.add_success), done.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_tv).performClick();
        assertTrue(add.isFinishing());

        security.pause().resume(); // back from the add screen
        StartAppTest.idle(1000);
        // After the resume, the page shows have_bound_bank_card. Clicking the bind button again
        // opens a dialog whose spinner lists the card.
        assertEquals(page.getString(R.string.have_bound_bank_card), ((TextView) page.findViewById(R.id.user_bind_bank_tv)).getText().toString());
        page.findViewById(R.id.user_bank_bind_btn).performClick();
        StartAppTest.idle(1000);
        Spinner cards = ShadowDialog.getLatestDialog().findViewById(R.id.security_que_spinner);
        // Card 6222020200001234 is listed after a bank name, masked down to its last four digits,
        // 1234.
        assertEquals("中国工商银行[****1234]", cards.getSelectedItem().toString());
    }

    @Test
    public void aPhoneBoundWithTheSmsCodeShowsOnTheSecurityPage() throws Exception {
        ActivityController<UserSecurityActivity> security = openSecurity(openCenter());
        security.get().findViewById(R.id.user_set_mobile_bind_btn).performClick();
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, started(BindPhoneActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.etPhone)).setText("13800138000");
        bind.findViewById(R.id.tvCountdown).performClick();
        SeekBar slider = null;
        // The first dialog holding a SeekBar is taken whether or not it is still showing.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (slider == null) slider = find(d.getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // A fixed one-second idle, not a poll, is all the time the code gets to appear under
        // PHONE_BIND:86:13800138000.
        StartAppTest.idle(1000);
        ((EditText) bind.findViewById(R.id.etVerifyCode)).setText(BackendServer.smsCodes.get("PHONE_BIND:86:13800138000"));
        bind.findViewById(R.id.btnConfirm).performClick();
        StartAppTest.idle(1000);
        assertTrue(bind.isFinishing());

        security.pause().resume();
        StartAppTest.idle(1000);
        // The page shows +86 and the number with its middle four digits masked, so 13800138000
        // becomes 138****8000.
        assertEquals("+86 138****8000", ((TextView) security.get().findViewById(R.id.user_set_mobile_et)).getText().toString());
    }

    @Test
    public void theConversionRecordLinkListsTheAccountsConversions() throws Exception {
        MainActivity main = openCenter();
        // The server credits 500 to the account, and then 200 is converted directly. A null return
        // from convert is what the test expects.
        BackendServer.changeBalance(account, 500, "充值");
        assertNull(UserRoutes.convert(account, 0, 6, 200));
        main.findViewById(R.id.usercenter_conversion_tv).performClick();
        Activity records = Robolectric.buildActivity(ConversionRecordActivity.class, started(ConversionRecordActivity.class)).setup().get();
        StartAppTest.idle(1000);
        View root = records.getWindow().getDecorView();
        // The decor view is measured and laid out at 720 by 1280 by hand, so the screen has a size
        // and its list can build rows before find walks the views.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // The row is reached through the parent of its IM体育 label. Inside that parent the out
        // wallet is checked, and the amount with two decimals, 200 shown as 200.00.
        TextView in = find(root, TextView.class, "IM体育");
        ViewGroup row = (ViewGroup) in.getParent();
        assertEquals("中心钱包", ((TextView) row.findViewById(R.id.tvOutAmount)).getText().toString());
        assertEquals("200.00", ((TextView) row.findViewById(R.id.tvTransAmount)).getText().toString());
    }
}
