/*
 * Registers a fresh account per test and checks information screens against the server, AppConfig
 * or the app's assets. logIn starts BackendServer, registers with the captcha setting on only for
 * that call, stores the token, builds MainActivity and drains its queued starts. Tests reach
 * screens through the bottom tabs or clickMine, and some build an activity directly, relying on
 * the session logIn left in UserSession. The helpers find views by text prefix (find), reach a
 * fragment by type through nested fragment managers (fragment), and lay out a list before reading
 * one of its rows (row).
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.JsonObject;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.fragment.KaiJiangFragment;
import com.velsanix.play.fragment.PhoneSettingFragment;
import com.velsanix.play.fragment.ProblemFragment;
import com.velsanix.play.fragment.UserInformationFragment;
import com.velsanix.play.fragment.lobby.child.HomeGameLotteryFragment;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.AppConfig;
import app.BetSlip;
import app.LotteryPlayCache;
import server.BackendServer;

/** Draw results, the national lottery site, personal information, phone setting, FAQ and game rules. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    /**
     * The Robolectric application, used for its shadow's queue of started activities and its
     * latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL set in logIn; call works only after logIn has run.
     */
    private String line;

    /**
     * Sends a form-encoded request through Steps.post to the server base URL and returns the whole
     * reply.
     */
    private JsonObject call(String path, String form, String token) throws Exception {
        return Steps.post(line + path, form, token);
    }

    /** Registers an account named name (real name 李四), logs the app in with it and shows the lobby. */
    private MainActivity logIn(String name) throws Exception {
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("registerCaptchaOpen", true);
        JsonObject out = call("api/user/register", "account=" + name + "&passwd=abc123&repeatPasswd=abc123&realName=李四", null);
        // Turned back off right after the registration, so the setting stays on only for that
        // call.
        BackendServer.settings.put("registerCaptchaOpen", false);
        UserSession.setToken(app, out.getAsJsonObject("data").get("token").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // The empty loop body pops every start MainActivity queued, so a later awaitStarted sees
        // only the test's own.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return main;
    }

    /** Shows the Mine tab and clicks the row with that title. */
    private void clickMine(MainActivity main, String title) throws Exception {
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(1000);
        ((View) find(main.getWindow().getDecorView(), title).getParent().getParent()).performClick();
        StartAppTest.idle(1000);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches by prefix, not by contains, so a title finds its row even when more text follows
        // it in the same TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) return (T) f;
            Fragment child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return (T) child;
        }
        return null;
    }

    /**
     * Measures and lays the list out at exactly 720x1280 so view holders exist; a row outside that
     * area gives a null holder and throws.
     */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name() {
        // An i plus up to eight digits of System.nanoTime, e.g. 123456789012 gives i56789012, so
        // accounts differ between tests.
        return "i" + System.nanoTime() % 100000000;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void theDrawTabListsTheServersDrawsOfTheShownDayAndItsLinkOpensTheNationalSite() throws Exception {
        MainActivity main = logIn(name());
        main.findViewById(R.id.rb_kaijiang).performClick();
        StartAppTest.idle(1500);
        View kaijiang = fragment(main.getSupportFragmentManager(), KaiJiangFragment.class).getView();
        String lottery = ((TextView) kaijiang.findViewById(R.id.kaijiang_lottery)).getText().toString();
        // The shown date has slashes, which become dashes for the date parameter of the history
        // query.
        String date = ((TextView) kaijiang.findViewById(R.id.kaijiang_date)).getText().toString().replace("/", "-");
        String shown = ((TextView) row(kaijiang, R.id.kaijiang_recyclerview, 0).findViewById(R.id.item_kaijiang_saiche_time)).getText().toString();

        // Queries lotteryId 1, and the next line requires the tab to show 超速赛车, so both refer to
        // the same lottery.
        JsonObject history = call("api/lottery/history", "lotteryId=1&date=" + date, null).getAsJsonObject("data");
        assertEquals("超速赛车", lottery);
        // The period number is the text before 期 in the row's time label.
        String drawn = shown.substring(0, shown.indexOf("期"));
        assertTrue(history.toString().contains("\"period\":\"" + drawn + "\""));
        // The period must start with the shown date's digits, dashes removed.
        assertTrue(drawn.startsWith(date.replace("-", "")));

        kaijiang.findViewById(R.id.tv_actionbar_right).performClick();
        // The browser start is read from main's own shadow right after the click, not through
        // awaitStarted.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConfig.lotteryNetworkUrl, browser.getDataString());
    }

    @Test
    public void personalInformationShowsTheAccountAndTheLimitsOfALottery() throws Exception {
        String name = name();
        // Set before logIn, so the limit row must show this maximum formatted with two decimals,
        // as 8800.00.
        BackendServer.settings.put("betMaxAmount", 8800.0);
        MainActivity main = logIn(name);
        clickMine(main, "设置"); // Mine item 10
        View info = fragment(main.getSupportFragmentManager(), UserInformationFragment.class).getView();
        assertEquals(name, ((TextView) info.findViewById(R.id.userinfo_account)).getText().toString());
        assertEquals("李四", ((TextView) info.findViewById(R.id.userinfo_name)).getText().toString());
        assertEquals("超速赛车", ((TextView) info.findViewById(R.id.userinfo_lottery_name)).getText().toString());
        View limit = row(info, R.id.userinfo_recyclerview, 0);
        assertEquals("冠军", ((TextView) limit.findViewById(R.id.item_limit_playname)).getText().toString());
        assertEquals("8800.00", ((TextView) limit.findViewById(R.id.item_limit_maxamount_value)).getText().toString());
    }

    @Test
    public void personalInformationOnItsOwnScreenShowsTheVipBadge() throws Exception {
        logIn(name());
        // Built directly rather than through Mine; it relies on the token logIn stored.
        Activity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        StartAppTest.idle(1000);
        ImageView badge = info.findViewById(R.id.ivVipLevel);
        assertNotNull(badge.getDrawable());
        // A new account's badge must come from the ic_user_center_vip0 resource.
        assertEquals(R.mipmap.ic_user_center_vip0, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void thePhoneSettingPutsTheLobbysOtherListFirst() throws Exception {
        MainActivity main = logIn(name());
        ViewGroup lobby = (ViewGroup) fragment(main.getSupportFragmentManager(), HomeGameLotteryFragment.class).getView().findViewById(R.id.container);
        // Before the setting is changed, the game list is the container's first child.
        assertEquals(R.id.gameList, lobby.getChildAt(0).getId());
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(1000);
        // The header is the parent of the 我的 text, and its child 1 is the setting entry clicked
        // next.
        ViewGroup header = (ViewGroup) find(main.getWindow().getDecorView(), "我的").getParent();
        header.getChildAt(1).performClick(); // Mine item 13
        StartAppTest.idle(500);
        fragment(main.getSupportFragmentManager(), PhoneSettingFragment.class).getView().findViewById(R.id.rlCheckRight).performClick();
        StartAppTest.idle(500);
        // The same lobby container, kept from before the toggle, must now have topList first.
        assertEquals(R.id.topList, lobby.getChildAt(0).getId());
    }

    @Test
    public void theFaqLoadsTheProblemPage() throws Exception {
        MainActivity main = logIn(name());
        clickMine(main, "帮助中心"); // Mine item 9
        WebView web = fragment(main.getSupportFragmentManager(), ProblemFragment.class).getView().findViewById(R.id.webView);
        // The FAQ WebView's last loaded URL must be the problemUrl from AppConfig.getConfig().
        assertEquals(AppConfig.getConfig().problemUrl, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aGameRuleOpensFromTheRuleList() throws Exception {
        MainActivity main = logIn(name());
        clickMine(main, "玩法规则"); // Mine item 6
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(GameRuleListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(GameRuleListActivity.class, started).setup().get();
        StartAppTest.idle(500);
        // Reads the row at position 1, which must be 168幸运飞艇.
        View first = row(list.getWindow().getDecorView(), R.id.recyclerview, 1);
        assertEquals("168幸运飞艇", ((TextView) first.findViewById(R.id.tv_game_name)).getText().toString());
        first.performClick();

        started = StartAppTest.awaitStarted(app);
        assertEquals(GameRuleNewActivity.class.getName(), started.getComponent().getClassName());
        Activity rule = Robolectric.buildActivity(GameRuleNewActivity.class, started).setup().get();
        StartAppTest.idle(500);
        assertEquals("168幸运飞艇", ((TextView) rule.findViewById(R.id.tv_game_name)).getText().toString());
        // The rule page is a local asset URL for this lottery.
        assertEquals("file:///android_asset/rule/R_xyft.html", shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theGameRuleScreensLotteryPickerClosesFromItsTitle() throws Exception {
        logIn(name());
        Activity rule = Robolectric.buildActivity(GameRuleActivity.class).setup().get();
        StartAppTest.idle(1000);
        TextView title = find(rule.findViewById(R.id.toolbar), "超速赛车");
        BetSlip.getInstance().parentInfo = LotteryPlayCache.getInstance().getEnabledPlays().get(0); // a lottery played before
        // The finally block resets parentInfo on the BetSlip singleton even when an assertion
        // fails, so the played lottery does not carry into other tests.
        try {
            title.performClick();
            // The picker is the latest popup after the first title click; the second click must
            // close that same window.
            PopupWindow picker = shadowOf(app).getLatestPopupWindow();
            assertTrue(picker.isShowing());
            title.performClick();
            StartAppTest.idle(1000);
            assertFalse(picker.isShowing());
        } finally {
            BetSlip.getInstance().parentInfo = null;
        }
    }
}
