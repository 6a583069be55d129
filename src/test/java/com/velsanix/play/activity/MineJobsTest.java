/*
 * Exercises the Mine tab's entries under Robolectric against a local BackendServer: notices,
 * station messages, daily sign-in, referrals and the share link. Each test registers fresh
 * accounts through the API (the first registration starts the server and points AppConfig at it),
 * stores the token so MainActivity opens logged in, switches to Mine, and follows each started
 * activity with open(). Results are checked on the screens and again through the API with the same
 * token, so server state and display must agree.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.JsonObject;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.AppConfig;
import server.BackendServer;

/** The Mine tab's jobs against the backend stand-in: notices, station messages, daily sign-in, referral. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String line;

    /** Posts a form to the stand-in as the app does, with the session token when given, and returns the envelope. */
    private JsonObject call(String path, String form, String token) throws Exception {
        // Builds the URL from line, so a test must have called register() first, since that call
        // is what starts the server.
        return Steps.post(line + path, form, token);
    }

    /** Registers a new account (real name 张三, the invite code if any) and returns its token. */
    private String register(String name, String inviteCode) throws Exception {
        // The server is started only on a test's first registration, and later registrations in
        // the same test reuse it.
        if (line == null) AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        // An empty inviteCode sends an empty invitationCode field.
        JsonObject out = call("api/user/register", "account=" + name + "&passwd=abc123&repeatPasswd=abc123&realName=张三"
                + "&invitationCode=" + inviteCode, null);
        BackendServer.settings.put("registerCaptchaOpen", false);
        // The registration reply carries a token, so the new account can be used without logging
        // in.
        return out.getAsJsonObject("data").get("token").getAsString();
    }

    /** Logs the app in with the token and shows the Mine tab. */
    private MainActivity openMine(String token) throws Exception {
        UserSession.setToken(app, token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Empties the starts made while the lobby opened, so open() sees only the screen a test
        // then taps open.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(1000);
        return main;
    }

    private Activity open(Class<? extends Activity> type) throws Exception {
        // Waits for the next started activity, checks its class and builds it from that intent,
        // then idles so its list requests can finish.
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(type, started).setup().get();
        StartAppTest.idle(1000);
        return shown;
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measures and lays the list out at a fixed 720 × 1280 so that it creates view holders;
        // without a layout, findViewHolderForAdapterPosition returns null and .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name() {
        // "m" plus the nanosecond clock modulo 100000000, so up to eight digits, for example
        // m12345678.
        return "m" + System.nanoTime() % 100000000;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void aNoticeListedFromMineOpensItsDetail() throws Exception {
        MainActivity main = openMine(register(name(), ""));
        ((View) find(main.getWindow().getDecorView(), "网站公告").getParent().getParent()).performClick(); // Mine item 7
        row(open(UserNoticeActivity.class), R.id.recyclerview, 0).performClick();

        Activity detail = open(UserNotiDetailActivity.class);
        // The notice detail shows the notice's type text in the date view and its body in the
        // content view.
        assertEquals("系统公告", ((TextView) detail.findViewById(R.id.noti_detail_date)).getText().toString());
        assertEquals("本地服务已启动，欢迎使用。", ((TextView) detail.findViewById(R.id.noti_detail_content)).getText().toString());
    }

    @Test
    public void aMessageOpenedFromTheListIsReadOnTheServer() throws Exception {
        String token = register(name(), "");
        MainActivity main = openMine(token);
        ((View) main.findViewById(R.id.iv_head).getParent().getParent()).performClick(); // Mine item 15: personal center
        StartAppTest.idle(1000);
        main.findViewById(R.id.usercenter_message_tv).performClick();
        Activity messages = open(UserMessageActivity.class);
        View first = row(messages, R.id.recyclerview, 0);
        assertEquals("欢迎", ((TextView) first.findViewById(R.id.noti_title)).getText().toString());
        first.performClick();

        Activity detail = open(UserMessageDetailActivity.class);
        assertEquals("欢迎注册，祝您游戏愉快。", ((TextView) detail.findViewById(R.id.message_detail_content)).getText().toString());
        // The list is read again from the server with the same token; status 1 on the first
        // message shows that opening its detail marked it read.
        JsonObject read = call("api/message/list", "currentPage=1&pageSize=20", token).getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(1, read.get("status").getAsInt());
    }

    @Test
    public void signingInIsRecordedShownAndRefusedASecondTimeThatDay() throws Exception {
        String token = register(name(), "");
        BackendServer.settings.put("inviteOpen", false); // with both activities open, Mine shows the combined entry row
        MainActivity main = openMine(token);
        BackendServer.settings.put("inviteOpen", true);
        // The sign-in entry is the first child of the row that holds viewSignInTip.
        View signIn = ((ViewGroup) main.findViewById(R.id.viewSignInTip).getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        signIn.performClick(); // Mine item 1
        StartAppTest.idle(1000);
        TextView button = main.findViewById(R.id.tvSignIn);
        assertEquals("立即签到", button.getText().toString());

        main.findViewById(R.id.llSignInBtn).performClick();
        StartAppTest.idle(1000);
        // Confirmation of the sign-in appears in a dialog, not a toast.
        assertTrue(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到成功") != null);
        JsonObject info = call("api/activity/signIn/info", "", token).getAsJsonObject("data");
        assertTrue(info.get("signIn").getAsBoolean());
        // One sign-in gives one signed day, and the button then shows the signed text and is
        // disabled.
        assertEquals(1, info.get("signedDays").getAsInt());
        assertEquals("今日已签到", button.getText().toString());
        assertFalse(main.findViewById(R.id.llSignInBtn).isEnabled());

        int since = ShadowToast.shownToastCount();
        main.findViewById(R.id.llSignInBtn).performClick(); // the listener runs even on the disabled button
        assertTrue(Steps.toasted(since, "今日已签到", 3000));
        // The second tap must leave the count at 1 on the server.
        assertEquals(1, call("api/activity/signIn/info", "", token).getAsJsonObject("data").get("signedDays").getAsInt());
    }

    /** Registers an inviter and a friend with the inviter's code, then opens the referral screen from Mine as the inviter. */
    private Activity openReferrals(String friend) throws Exception {
        String token = register(name(), "");
        // The inviter's code comes from api/friend/share, and the friend registers with it, so the
        // friend becomes the inviter's referral.
        String code = call("api/friend/share", "", token).get("data").getAsString();
        register(friend, code);
        MainActivity main = openMine(token);
        find(main.getWindow().getDecorView(), "推荐好友").performClick(); // Mine item 3
        return open(RecommendFriendActivity.class);
    }

    @Test
    public void theReferralListShowsAnAccountRegisteredWithTheUsersCode() throws Exception {
        String friend = name();
        Activity referrals = openReferrals(friend);
        View first = row(referrals, R.id.recyclerView, 0);
        // Both names are masked: the real name keeps its first character, and the account keeps
        // its first three characters with a star for each remaining one, so m12345678 shows as
        // m12******.
        assertEquals("张*\n" + friend.substring(0, 3) + friend.substring(3).replaceAll(".", "*"),
                ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        // The registration count shows 1, the single friend.
        assertEquals("1", ((TextView) referrals.findViewById(R.id.tv_register_num)).getText().toString());
    }

    @Test
    public void theShareScreenGivesTheUsersInviteLink() throws Exception {
        Activity referrals = openReferrals(name());
        referrals.findViewById(R.id.btn_recommend).performClick();
        Activity share = open(RecommendFriendShareActivity.class);
        share.findViewById(R.id.tv_copy_link).performClick();
        // Copy-link puts the link on the clipboard, and its first item is read back.
        String link = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        String code = call("api/friend/share", "", UserSession.getToken()).get("data").getAsString();
        // The link is the server base, then share/#/register with the inviter's own code as
        // userInvitationCode.
        assertEquals(line + "share/#/register?userInvitationCode=" + code, link);
    }
}
