/*
 * Drives four user jobs end to end under Robolectric. Each test logs a fresh account into
 * MainActivity through openMain, taps through the real screens, then reads the server's state back
 * with call and compares it with what the screens show or loaded. call reuses the base URL that
 * openMain stores in line and the token it saves in UserSession, so openMain must run first in
 * every test. open checks that the last tap started the expected activity and builds it from that
 * intent, and closeScreens tears the screens down after each test.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.JsonObject;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.SplitCountDownView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.AppConfig;
import org.greenrobot.eventbus.EventBus;
import server.BackendServer;

/** The online recharge, card unbinding, referral rules and betting-period jobs, from their callers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MoreJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String line;

    /** Posts a form to the stand-in as the logged-in app does and returns the envelope's data. */
    private JsonObject call(String path, String form) throws Exception {
        // Appends path to the base URL held in line, which ends with a slash, so paths are written
        // without a leading one.
        return Steps.post(line + path, form, UserSession.getToken());
    }

    /** Registers a new account (real name 张三), logs the app in with its token and shows the main screen. */
    private MainActivity openMain() throws Exception {
        // Starts the backend on the port BackendServer.start returns and stores the base URL
        // twice: in AppConfig for the app, and in line for call.
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        UserSession.clear(app);
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        // Up to eight digits of the nanosecond clock make a new account name per run, for example
        // o12345678.
        String name = "o" + System.nanoTime() % 100000000;
        JsonObject out = call("api/user/register", "account=" + name + "&passwd=abc123&repeatPasswd=abc123&realName=张三");
        // Switched off again right after registering, so the rest of the test runs with this
        // setting back off.
        BackendServer.settings.put("registerCaptchaOpen", false);
        // The token sits under data in the register response; saving it before MainActivity is
        // built makes the app start logged in.
        UserSession.setToken(app, out.getAsJsonObject("data").get("token").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StartAppTest.idle(1500);
        // Drains intents queued during startup, so awaitStarted in later steps sees only
        // activities started by the test's own taps.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return main;
    }

    /**
     * Waits for the next started intent and fails unless it targets type. It then builds the
     * activity from that intent so its extras reach it, and lets it load for a second.
     */
    private Activity open(Class<? extends Activity> type) throws Exception {
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(type, started).setup().get();
        StartAppTest.idle(1000);
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void anOnlineRechargeOpensThePayPageOfItsPendingOrder() throws Exception {
        MainActivity main = openMain();
        EventBus.getDefault().post(new HomeEvent(10)); // the fund hub opens on its recharge tab
        StartAppTest.idle(1500);
        RecyclerView channels = find(main.findViewById(R.id.fund_content_layout), RecyclerView.class);
        // A RecyclerView only binds view holders once it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        channels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 720, 1280);
        channels.findViewHolderForAdapterPosition(2).itemView.performClick(); // the online channel
        StartAppTest.idle(1000);
        ((EditText) main.findViewById(R.id.recharge_submit_amount_et)).setText("200");
        main.findViewById(R.id.recharge_submit_button).performClick();
        StartAppTest.idle(1500);

        // Takes the first, newest fund record as the order this recharge created.
        JsonObject record = call("api/fund/records", "").getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(200.0, record.get("transAmount").getAsDouble(), 0);
        assertEquals(1, record.get("transStatus").getAsInt()); // pending
        WebView page = find(main.findViewById(R.id.fund_content_layout), WebView.class);
        // The pay page must load from the same base URL, with the new order number in its path.
        assertEquals(line + "pay/" + record.get("orderNum").getAsString() + "?code=31", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aCardUnboundFromTheSecurityPageIsGoneFromTheServer() throws Exception {
        MainActivity main = openMain();
        // Sets a withdraw password and binds one card through the API first, so the security page
        // has a card to unbind.
        call("api/user/withdrawPassword/save", "password=1234");
        call("api/bank/add", "{\"bankId\":\"1\",\"bankCardCode\":\"6222020200001234\",\"bankAddress\":\"北京分行\"}");
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);
        ((View) main.findViewById(R.id.iv_head).getParent().getParent()).performClick(); // the personal center
        StartAppTest.idle(1000);
        main.findViewById(R.id.usercenter_security_tv).performClick();
        Activity security = open(UserSecurityActivity.class);
        ((TextView) security.findViewById(R.id.user_set_birthday_tv)).setText("1990-01-02"); // as the date picker sets it
        security.findViewById(R.id.usercenter_save_tv).performClick();
        StartAppTest.idle(1000);

        security.findViewById(R.id.user_bank_bind_btn).performClick();
        StartAppTest.idle(1000);
        // Counts toasts before the confirm tap, so Steps.toasted only looks at toasts shown after
        // it, waiting up to 3000 ms.
        int since = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.security_confirm_button).performClick();
        assertTrue(Steps.toasted(since, security.getString(R.string.unbind_success), 3000));
        // Once its only card is unbound, the user's card list on the server must be empty.
        assertEquals(0, call("api/bank/user/list", "").getAsJsonArray("data").size());
    }

    @Test
    public void theReferralRulesShowTheOperatorsInviteSettings() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(1000);
        find(main.getWindow().getDecorView(), TextView.class, "推荐好友").performClick();
        Activity referrals = open(RecommendFriendActivity.class);
        find(referrals.getWindow().getDecorView(), TextView.class, referrals.getString(R.string.learn_more)).performClick();
        Activity detail = open(RecommendFriendDetailActivity.class);

        JsonObject content = call("api/friend/content", "").getAsJsonObject("data");
        assertEquals(content.get("inviteTitle").getAsString(), text(detail.getWindow().getDecorView(), R.id.tvActivityTitle));
        WebView rules = detail.findViewById(R.id.webView);
        // The rules page loads its HTML with loadDataWithBaseURL, so the check reads the last data
        // passed there and needs the invite text only to be part of it.
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains(content.get("inviteContent").getAsString()));
    }

    @Test
    public void theBettingScreenFollowsTheServersPeriodAndLatestDraw() throws Exception {
        MainActivity main = openMain();
        JsonObject time = call("api/lottery/time?lotteryId=1", "").getAsJsonObject("data");
        long sys = time.get("sysTime").getAsLong();
        // If fewer than 8 s of selling remain, the test sleeps past the next opening. That way the
        // period cannot seal while the screen loads, and the before and after readings below
        // belong to one period.
        if (time.get("nowSealTime").getAsLong() - sys < 8000) Thread.sleep(time.get("nowOpenTime").getAsLong() - sys + 500); // sealed: at most 18 s
        time = call("api/lottery/time?lotteryId=1", "").getAsJsonObject("data");
        // Seconds left before sealing, read just before the screen opens; this value bounds the
        // countdown from above.
        long before = (time.get("nowSealTime").getAsLong() - time.get("sysTime").getAsLong()) / 1000;
        View lottery = find(main.getWindow().getDecorView(), TextView.class, "超速赛车");
        while (!lottery.hasOnClickListeners()) lottery = (View) lottery.getParent();
        lottery.performClick();
        StartAppTest.idle(3000);

        time = call("api/lottery/time?lotteryId=1", "").getAsJsonObject("data");
        JsonObject newly = call("api/lottery/newly?lotteryId=1", "").getAsJsonObject("data");
        String period = time.get("period").getAsString(), drawn = newly.get("period").getAsString();
        // The screen shows the last eight characters of each period followed by 期.
        assertEquals(period.substring(period.length() - 8) + "期", text(main.getWindow().getDecorView(), R.id.tvGamePeriod));
        assertEquals(drawn.substring(drawn.length() - 8) + "期", text(main.getWindow().getDecorView(), R.id.game_new_pireod_tv));
        ViewGroup balls = main.findViewById(R.id.game_opennumber_layout); // a numbered ball icon each
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < balls.getChildCount(); i++) {
            int icon = shadowOf(((ImageView) balls.getChildAt(i)).getDrawable()).getCreatedFromResId();
            // Each ball's drawable resource name, stripped of its icon_bjpk10_ prefix and padded
            // to two digits, gives its number. For example icon_bjpk10_3 becomes 03, so the joined
            // text can match openNum's comma list.
            numbers.append(i == 0 ? "" : ",").append(String.format("%02d", Integer.parseInt(app.getResources().getResourceEntryName(icon).replace("icon_bjpk10_", ""))));
        }
        assertEquals(newly.get("openNum").getAsString(), numbers.toString());
        // the seal countdown starts from the server's time left, then counts down
        long after = (time.get("nowSealTime").getAsLong() - time.get("sysTime").getAsLong()) / 1000;
        SplitCountDownView countdown = main.findViewById(R.id.splitTimeClose);
        long shown = countdown.getTotalLeavingTime();
        // The shown time must lie between the values read after and before opening, with one
        // second of slack below for the truncating division; for example, before 40 and after 37
        // allow 36 to 40.
        assertTrue(shown + " in " + after + ".." + before, shown >= after - 1 && shown <= before);
        // Advancing the main looper by 2 s runs the countdown's ticks, so the time left should
        // drop by 2, give or take 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown - 2, countdown.getTotalLeavingTime(), 1);
    }
}
