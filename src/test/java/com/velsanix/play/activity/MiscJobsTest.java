/*
 * Drives the app under Robolectric against a local BackendServer, with one test per feature
 * reached from the screen that leads to it. Each test first registers a fresh account through the
 * server's HTTP API. Most then store its token in UserSession and start MainActivity; the login
 * test instead clears the session and logs in through the lobby. From there the tests click views
 * found by id, by text or by list position. Results are checked on screen (dialogs, toasts,
 * started intents) and by asking the server again through call with the same token. The fields
 * line, token and account are set by register and read by later steps of the same test, so
 * register has to run before anything else.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.fragment.GameListChildNewFragment2;
import com.velsanix.play.fragment.lobby.HomeGameLobby1Fragment;
import com.velsanix.play.fragment.mine.MineFragment;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.NoticeDialog;
import com.velsanix.play.widget.UserMessageDialog;
import com.zhangke.websocket.WebSocketHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import app.AppConfig;
import server.BackendServer;
import server.UserRoutes;

/** Game entry, pop-up notices, customer service, Mine's outside pages, withdrawal set-up and the USDT tutorial, each from its caller. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * line is the server's base URL ending in a slash, so paths such as "api/user/register" are
     * appended to it directly; token authorises call; account is the generated login name.
     */
    private String line, token, account;

    /**
     * Sends form to the path on the current server with the registered account's token and returns
     * the parsed JSON reply; it only works after register has set line and token.
     */
    private JsonObject call(String path, String form) throws Exception {
        return Steps.post(line + path, form, token);
    }

    /** Registers a new account (real name 张三, password abc123) holding balance. */
    private void register(double balance) throws Exception {
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        // The remainder keeps at most eight digits of the clock, so a nanoTime ending in
        // ...89012345 gives "x89012345", which keeps accounts apart across tests.
        account = "x" + System.nanoTime() % 100000000;
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        token = call("api/user/register", "account=" + account + "&passwd=abc123&repeatPasswd=abc123&realName=张三")
                .getAsJsonObject("data").get("token").getAsString();
        // The captcha setting is turned back off once the account exists, so later requests in the
        // test run with the server's usual setting.
        BackendServer.settings.put("registerCaptchaOpen", false);
        // Only a positive balance is credited, so register(0) leaves the account with no recharge
        // at all.
        if (balance > 0) BackendServer.changeBalance(account, balance, "充值");
    }

    /** Registers a new account holding balance, logs the app in with it and opens the main screen. */
    private MainActivity openMain(double balance) throws Exception {
        register(balance);
        UserSession.setToken(app, token);
        // setup() runs the activity through create, start and resume, so its first screen and
        // fragments exist when this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Empties Robolectric's queue of started intents, so anything the start-up launched is not
        // taken for an activity the test starts later.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return main;
    }

    /**
     * Searches depth first: each fragment is tested before its children, and the first match in
     * list order wins. Child managers are only searched for fragments that are added; if nothing
     * matches anywhere, the result is null.
     */
    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The first shown list under view (or view itself), or null. */
    private static RecyclerView list(View view) {
        // A hidden view that is not a list ends the search down that branch. A RecyclerView is
        // returned as soon as it is reached, whatever its own visibility.
        if (view.getVisibility() != View.VISIBLE || view instanceof RecyclerView) return view instanceof RecyclerView ? (RecyclerView) view : null;
        RecyclerView found = null;
        // Children are tried in order, and the loop stops at the first list found in any of them;
        // a view that is not a ViewGroup has no children and yields null.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found = list(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** Lays out the first list under view and returns its row at position. */
    private static View row(View view, int position) {
        RecyclerView list = list(view);
        // Robolectric does not lay views out on its own, so the list is measured and laid out at
        // 720×1280 to make its adapter bind rows; only rows that fit in that height get a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Idles in 10 ms steps, up to 300 times, until the newest dialog is of type and is not other.
     * It then returns the newest dialog even if the wait ran out.
     */
    private static Dialog awaitDialog(Class<? extends Dialog> type, Dialog other) throws InterruptedException {
        // Passing the earlier dialog as other makes the loop wait for a new dialog of the same
        // class rather than stopping on the one already shown.
        for (int i = 0; i < 300 && !(type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != other); i++) StartAppTest.idle(10);
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void aGameEnteredFromItsLobbyCategoryWithATransferOpensItsPageWithTheMoneyInItsWallet() throws Exception {
        MainActivity main = openMain(500);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Every tab whose text is "体育" gets selected; when more than one matches, the last one
        // stays selected.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("体育".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        StartAppTest.idle(1000);
        View games = fragment(main.getSupportFragmentManager(), GameListChildNewFragment2.class).getView();
        // The category list's first row holds a list of its own, and the click goes to the first
        // row of that inner list, which is the first game.
        row(row(games.findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView), 0).performClick();
        // The game's join dialog is taken right after the click; the idle that follows lets it
        // load before its fields are filled.
        Dialog join = ShadowDialog.getLatestDialog();
        StartAppTest.idle(1000);

        ((EditText) join.findViewById(R.id.etvPwd1)).setText("1234"); // no transfer password yet: set one
        ((EditText) join.findViewById(R.id.etvPwd2)).setText("1234");
        join.findViewById(R.id.btnSetPwd).performClick();
        StartAppTest.idle(1000);
        ((EditText) join.findViewById(R.id.etPwd)).setText("200");
        join.findViewById(R.id.btnTrans).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.pwdInput)).setText("1234");
        // The transfer password set a moment ago is what this confirmation pop-up checks.
        password.findViewById(R.id.confirmButton).performClick();

        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(BrowserWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(line + "game/IMSB", started.getStringExtra("extra_url"));
        // The 500 credited at registration is split by the 200 transfer: group 6 holds 200.00 and
        // group 0 keeps 300.00.
        assertEquals("200.00", call("api/wallet/balance", "groupId=6").get("data").getAsString());
        assertEquals("300.00", call("api/wallet/balance", "groupId=0").get("data").getAsString());
    }

    @Test
    public void afterALoginInTheLobbyItShowsTheAccountTheNoticesPopUpAndPushedAndUnreadMessagesShow() throws Exception {
        register(500);
        // The login-verification setting is set to 0 on the server before the app logs in.
        BackendServer.settings.put("loginVerifyType", 0);
        // Clearing the session starts the app logged out, so the lobby offers its login entry
        // instead of the account.
        UserSession.clear(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        View lobby = fragment(main.getSupportFragmentManager(), HomeGameLobby1Fragment.class).getView();
        ((View) find(lobby, "登录").getParent()).performClick(); // lobby click 0
        // The login screen is built from the intent the lobby started, because Robolectric records
        // started activities rather than launching them.
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(1000);
        ((EditText) login.findViewById(R.id.login_username)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(1500);
        // the lobby shows the account, its balance and the shortcuts at once
        for (int i = 0; i < 300 && find(lobby, account) == null; i++) StartAppTest.idle(10);
        assertNotNull(find(lobby, account));
        assertEquals("¥ 500.00", ((TextView) lobby.findViewById(R.id.textAmount)).getText().toString());
        assertNotNull(find(lobby, "额度转换"));

        // The notice pop-up is expected to be the newest dialog right after login, before any
        // message is pushed.
        Dialog notices = ShadowDialog.getLatestDialog();
        assertTrue(notices instanceof NoticeDialog);
        assertEquals("系统公告", text(notices, R.id.noti_title_tv));
        notices.findViewById(R.id.notice_close_iv).performClick();
        // Waits up to 500 idles for the push socket to connect, because the station message below
        // only reaches the app through that connection.
        for (int i = 0; i < 500 && (WebSocketHandler.getDefault() == null || !WebSocketHandler.getDefault().isConnect()); i++) StartAppTest.idle(10);

        UserRoutes.sendStationMessage(account, "充值到账", "您的充值已到账。");
        Dialog messages = awaitDialog(UserMessageDialog.class, null);
        assertEquals("充值到账", text(messages, R.id.noti_title_tv));
        StartAppTest.idle(500);
        // The first record of the message list is checked, which is the message just sent.
        JsonObject shown = call("api/message/list", "currentPage=1&pageSize=20").getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("充值到账", shown.get("title").getAsString());
        assertEquals(1, shown.get("status").getAsInt()); // read once shown
        // the welcome message is still unread: the lobby's badge shows once the pop-up closes, and its tap shows it
        messages.findViewById(R.id.notice_close_iv).performClick();
        // The unread badge in the lobby has the id loadingOverlay.
        View badge = lobby.findViewById(R.id.loadingOverlay);
        for (int i = 0; i < 300 && badge.getVisibility() != View.VISIBLE; i++) StartAppTest.idle(10);
        assertEquals(View.VISIBLE, badge.getVisibility());
        ((View) badge.getParent()).performClick(); // lobby click 7
        StartAppTest.idle(1000);
        // The same dialog object is shown again, now with the welcome message that was still
        // unread.
        assertTrue(messages.isShowing());
        assertEquals("欢迎", text(messages, R.id.noti_title_tv));

        UserRoutes.publishNotice("维护通知", "今晚维护。");
        // notices is passed as the dialog to skip, so only a new NoticeDialog counts, here the one
        // carrying the notice just published.
        assertEquals("维护通知", text(awaitDialog(NoticeDialog.class, notices), R.id.noti_title_tv));
    }

    @Test
    public void theWeChatQrIsSavedAndTheOnlineServiceLinePickedOpensItsPageInTheBrowser() throws Exception {
        MainActivity main = openMain(0);
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);
        View mine = fragment(main.getSupportFragmentManager(), MineFragment.class).getView();
        ((ViewGroup) find(mine, "我的").getParent()).getChildAt(3).performClick(); // Mine item 14: customer service
        StartAppTest.idle(500);
        // Saving the QR image needs storage permission and an existing camera folder under
        // external storage, so both are prepared before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs(); // the phone's camera folder
        main.findViewById(R.id.service_wechat_tv).performClick();
        StartAppTest.idle(500);
        Dialog qr = ShadowDialog.getLatestDialog();
        // The toast count is taken before the tap and handed to Steps.toasted as its starting
        // point.
        int since = ShadowToast.shownToastCount();
        qr.findViewById(R.id.tv_save_qr_code).performClick();
        assertTrue(Steps.toasted(since, "图片保存成功！", 3000));
        qr.findViewById(R.id.dialog_close_iv).performClick();
        main.findViewById(R.id.service_online_tv).performClick();
        StartAppTest.idle(1000);
        // The second online service line is picked by its text inside the list dialog, and its
        // page address ends in kefu/2.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "在线客服二").performClick();

        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(BrowserWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(line + "kefu/2", started.getStringExtra("extra_url"));
    }

    @Test
    public void mineOpensTheWebsiteAndTheRobotPageWithItsTrialAccount() throws Exception {
        MainActivity main = openMain(0);
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);
        View mine = fragment(main.getSupportFragmentManager(), MineFragment.class).getView();
        ((View) find(mine, "官方网站").getParent().getParent()).performClick(); // item 8
        // The website item opens an intent whose data is exactly AppConfig.webUrl.
        assertEquals(Uri.parse(AppConfig.webUrl), StartAppTest.awaitStarted(app).getData());

        ((View) find(mine, main.getString(R.string.open_group_robot)).getParent().getParent()).performClick(); // item 5
        String robot = StartAppTest.awaitStarted(app).getData().toString();
        assertTrue(robot, robot.startsWith(line + "robot/#/auth?data="));
        // Everything after "data=" (five characters) is URL-decoded and parsed as JSON, which
        // carries the trial account's username and sign.
        JsonObject data = JsonParser.parseString(Uri.decode(robot.substring(robot.indexOf("data=") + 5))).getAsJsonObject();
        BackendServer.settings.put("loginVerifyType", 0);
        // The login goes out with a null token rather than the registered account's, so it rests
        // on the trial credentials alone.
        token = null;
        JsonObject login = call("api/user/login", "userName=" + data.get("username").getAsString() + "&pwd=" + data.get("sign").getAsString());
        // A code of 1 from the login shows that the username and sign taken from the robot link
        // are accepted by the server.
        assertEquals(1, login.get("code").getAsInt());
    }

    @Test
    public void theWithdrawTabSetsTheWithdrawalPasswordThenAddsABankCardToWithdrawTo() throws Exception {
        MainActivity main = openMain(500);
        find(main.getWindow().getDecorView(), "提现").performClick(); // lobby click 4: the fund hub
        StartAppTest.idle(500);
        // Switches the fund hub to its withdraw tab, which first asks for a withdrawal password
        // because none has been set yet.
        main.findViewById(R.id.fund_withdraw_tv).performClick();
        StartAppTest.idle(1000);
        ((EditText) main.findViewById(R.id.withdraw_password)).setText("1234");
        ((EditText) main.findViewById(R.id.withdraw_repassword)).setText("1234");
        main.findViewById(R.id.withdraw_password_save_button).performClick();
        StartAppTest.idle(1500);
        // The server's withdraw check confirms that the password form reached the server.
        assertTrue(call("api/withdraw/check", "").getAsJsonObject("data").get("withDrawPwd").getAsBoolean());

        ((EditText) main.findViewById(R.id.withdraw_cardnumber_tv)).setText("6222020200005678"); // nothing bound: the add page
        ((EditText) main.findViewById(R.id.withdraw_recardnumber_tv)).setText("6222020200005678");
        ((EditText) main.findViewById(R.id.withdraw_address_tv)).setText("上海分行");
        main.findViewById(R.id.withdraw_addbank_button).performClick();
        StartAppTest.idle(1000);
        // Closes the success dialog shown after the card is added; the page then moves on.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_tv).performClick();
        StartAppTest.idle(1000);
        // The server lists the bound card with the bank name 中国工商银行.
        assertEquals("中国工商银行", call("api/bank/user/list", "").getAsJsonArray("data").get(0).getAsJsonObject().get("bankName").getAsString());
        assertNotNull(main.findViewById(R.id.withdraw_submit_amount_tv)); // bound and enough balance: the withdrawal form
    }

    @Test
    public void theUsdtTutorialOpensFromTheUsdtRechargePage() throws Exception {
        MainActivity main = openMain(0);
        find(main.getWindow().getDecorView(), "充值").performClick(); // lobby click 3: the fund hub on its recharge tab
        StartAppTest.idle(1500);
        // The second channel row on the recharge tab is the USDT channel.
        row(main.findViewById(R.id.fund_content_layout), 1).performClick(); // the USDT channel: its sub-channels pop up
        // The first sub-channel in the popup is taken, which opens the USDT recharge page that
        // carries the tutorial button.
        row(shadowOf(app).getLatestPopupWindow().getContentView(), 0).performClick();
        StartAppTest.idle(1000);
        main.findViewById(R.id.recharge_submit_usdt_study_button).performClick();

        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(USDTDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The tutorial screen is built from the started intent so its views can be checked.
        Activity tutorial = Robolectric.buildActivity(USDTDetailsActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tv_huo_bi_web).getVisibility());
    }
}
