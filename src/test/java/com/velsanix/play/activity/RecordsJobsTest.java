/*
 * Places bets through the betting screen of 超速赛车 and checks the records, reports, follow plans and
 * omission group against what the server returns. openBetting registers a funded account, times
 * the entry against the lottery's period and opens the screen. bet adds a bet of 10 and, when
 * asked, waits until its period is drawn. The tests then read the screens with records, row and
 * text and compare them with raw JSON from call, picking single values out with regular
 * expressions instead of parsing. Tests that wait for a draw sleep in real time, so they can take
 * well over a minute.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.patch_reserve_act.PatchReserveActivityI;
import com.velsanix.play.fragment.RecordFragment;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.AppConfig;
import server.BackendServer;

/**
 * Bet records and reports (from the bottom bar and the Mine tab) after a bet in the betting screen, and the follow-order
 * plans and omission bets of its left groups, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class RecordsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /** When the period of the bet is drawn. */
    private long drawnAt;

    private static String call(String path, String form) throws Exception {
        // Opens a raw connection to the app's current base URL, so it only works once openBetting
        // has set the server.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.currentUrl + path).openConnection();
        c.setRequestProperty("xtoken", "slid");
        // The Authorization header is added only when the session holds a token.
        if (UserSession.getToken() != null) c.setRequestProperty("Authorization", UserSession.getToken());
        // A non-null form writes a body, which makes the request a POST; with null it stays a GET.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body at once; an error status makes
            // getInputStream throw before this.
            return s.useDelimiter("\\A").next();
        }
    }

    private static long number(String json, String key) {
        // The greedy .* picks the last occurrence of key followed by digits and keeps only those
        // digits, so "sysTime":1700 yields 1700 and 12.5 would yield 12. A missing key leaves the
        // JSON unchanged and parseLong throws.
        return Long.parseLong(json.replaceAll(".*\"" + key + "\":(\\d+).*", "$1"));
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(View screen, int listId, int position) {
        // Measures and lays the list out at 720x1280 so that RecyclerView binds view holders for
        // the rows that fit.
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A new account with 100 opens the betting screen of 超速赛车; with soonDrawn late in a period (20 s of selling
     * left), so that a bet's draw comes soon, else with 20 s or more left.
     */
    private void openBetting(boolean soonDrawn) throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        String name = "r" + System.nanoTime() % 100000000;
        UserSession.clear(app);
        BackendServer.settings.put("registerCaptchaOpen", true);
        // Pulls the token out of the register response's text with a regex instead of parsing the
        // JSON.
        String token = call("api/user/register", "account=" + name + "&passwd=abc123&repeatPasswd=abc123&realName=" + name)
                .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        BackendServer.settings.put("registerCaptchaOpen", false);
        // Credits 100 so that the bets below, 10 or 50 in all, can be paid.
        BackendServer.changeBalance(name, 100, "充值");
        UserSession.setToken(app, token);
        String time = call("api/lottery/time?lotteryId=1", null);
        // wait is the time until 20 s before sealing; a negative value means fewer than 20 s of
        // selling are left.
        long sys = number(time, "sysTime"), seal = number(time, "nowSealTime"), wait = seal - 20000 - sys;
        // with less than 20 s of selling left: wait for the next 20 s mark (soonDrawn) or the next period's start
        wait = soonDrawn ? Math.floorMod(wait, 75000L) : wait < 0 ? seal + 10500 - sys : 0;
        Thread.sleep(wait);
        // Set 30 s after the 20 s mark, which is 10 s after sealing; for example, wait 30000 gives
        // sys + 60000. bet reads this value only with soonDrawn.
        drawnAt = sys + wait + 30000;
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StartAppTest.idle(1500);
        // Drains startup intents so later awaitStarted calls return only intents started by taps.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        click(find(main.getWindow().getDecorView(), "超速赛车"));
        StartAppTest.idle(3000);
    }

    /** A bet of 10 on 冠亚和 大 from the betting screen; with soonDrawn, returns once its period is drawn. */
    private void bet(boolean soonDrawn) throws Exception {
        openBetting(soonDrawn);
        click(find(main.getWindow().getDecorView(), "[大]"));
        StartAppTest.idle(500);
        ((EditText) main.findViewById(R.id.game_bet_amount_input)).setText("10");
        main.findViewById(R.id.game_bet_confim).performClick();
        StartAppTest.idle(2000);
        // Sleeps until 2 s past drawnAt so the draw has been made before the records are read; max
        // keeps the sleep from going negative if that time has already passed.
        if (soonDrawn) Thread.sleep(Math.max(0, drawnAt + 2000 - System.currentTimeMillis()));
    }

    /** The bet-records page of the bottom bar's 注单 tab: 0 unsettled, 1 today's settled. */
    private View records(int tab) throws Exception {
        main.findViewById(R.id.rb_weijie).performClick();
        StartAppTest.idle(1500);
        // A RecordFragment must be among main's fragments; if several are, the last one found is
        // used.
        Fragment records = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordFragment) records = f;
        }
        ((TabLayout) records.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        StartAppTest.idle(1500);
        // Relies on the child fragments being kept in tab order, so index tab is the page just
        // selected.
        return records.getChildFragmentManager().getFragments().get(tab).getView();
    }

    /** The 冠亚和 大 result of the bet, from its period's draw as the draw history gives it: won 9.80 or lost 10. */
    private static String result(String period) throws Exception {
        String draws = call("api/lottery/history?lotteryId=1&pageSize=5", null);
        // Takes the openNum that follows the given period; that period must be among the five
        // latest draws, or the regex leaves the JSON whole and parseInt fails.
        String[] n = draws.replaceAll(".*\"period\":\"" + period + "\",\"openNum\":\"([^\"]+)\".*", "$1").split(",");
        // The sum of the first two numbers decides the result: 07 and 06 make 13, above 11, and
        // give 9.80, while 05 and 06 make 11 and give -10.00.
        return Integer.parseInt(n[0]) + Integer.parseInt(n[1]) > 11 ? "9.80" : "-10.00";
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void aPlacedBetIsListedAsUnsettled() throws Exception {
        bet(false);
        View page = records(0);
        // Exactly one bet of 10 is pending, since bet(false) leaves at least 20 s of selling and
        // so no draw comes between.
        assertEquals("1", text(page, R.id.weijie_total_num));
        assertEquals("10.00", text(page, R.id.weijie_total_amount));
        View row = row(page, R.id.weijie_recyclerview, 0);
        assertEquals("冠亚和 大\n@1.98", text(row, R.id.weijie_play));
        assertEquals("10", text(row, R.id.weijie_bet));
        // The win shown is the net gain at odds 1.98: 10 × 1.98 − 10 = 9.80.
        assertEquals("9.80", text(row, R.id.weijie_win));
    }

    @Test
    public void aDrawnBetIsSettledWithItsResultAndTheWinningsCredited() throws Exception {
        bet(true);
        View row = row(records(1), R.id.weijie_recyclerview, 0);
        // The second line of the type text holds the period; stripping everything but digits
        // leaves its number.
        String period = text(row, R.id.weijie_type).split("\n")[1].replaceAll("\\D", "");
        String result = result(period);
        assertEquals(result, text(row, R.id.weijie_win));
        // The balance was 100 minus the 10 stake, so a win pays 19.80 back for 109.8 and a loss
        // leaves 90.0.
        assertTrue(call("api/user/balance", null).contains("\"data\":" + ("9.80".equals(result) ? "109.8" : "90.0")));
        assertTrue(call("api/bet/unsettled", null).contains("\"totalCount\":0"));
    }

    @Test
    public void theReportTotalsTheDaysSettledBetsDownToEachBet() throws Exception {
        bet(true);
        // The latest draw is taken as the bet's period, because bet(true) returns 2 s after that
        // draw.
        String period = call("api/lottery/newly?lotteryId=1", null).replaceAll(".*\"period\":\"(\\d+)\".*", "$1");
        String result = result(period);
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(1000);
        click(find(main.getWindow().getDecorView(), "报表")); // Mine item 0: the report
        StartAppTest.idle(2000);
        assertEquals("1", ((TextView) main.findViewById(R.id.report_betsnumber_total)).getText().toString());
        assertEquals("10.00", ((TextView) main.findViewById(R.id.report_betsamount_total)).getText().toString());
        assertEquals(result, ((TextView) main.findViewById(R.id.report_profitandloss_total)).getText().toString());

        // The report lists the lottery by name, and tapping it opens the per-day list.
        find(main.getWindow().getDecorView(), "超速赛车").performClick();
        Activity list = Robolectric.buildActivity(ReportDetailListActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(1500);
        View day = row(list.getWindow().getDecorView(), R.id.report_recyclerview, 0);
        assertEquals(result, text(day, R.id.report_profitandloss));
        // Tapping the day's date opens that day's bets.
        day.findViewById(R.id.report_date).performClick();
        Activity detail = Robolectric.buildActivity(ReportDetailActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(1500);
        View bet = row(detail.getWindow().getDecorView(), R.id.report_recyclerview, 0);
        assertTrue(text(bet, R.id.reportdetail_type).contains("第" + period + "期"));
        assertEquals(result, text(bet, R.id.reportdetail_result));
    }

    @Test
    public void aPlanFollowedOnceBetsItsPredictedNumbers() throws Exception {
        openBetting(false);
        click(find(main.getWindow().getDecorView(), "跟单计划"));
        Activity plans = Robolectric.buildActivity(GenDanActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(2000);
        row(plans.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.tvFollow).performClick();
        StartAppTest.idle(1000);
        // Confirming in the dialog places the plan's bets.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBet).performClick();
        StartAppTest.idle(2000);
        // the first expert's plan for 冠军 (5 numbers), one bet of 10 each
        String plan = call("api/follow/list?lotteryId=1&position=1&type=5", null).replaceAll("^.*?\"predictNum\":\"([^\"]+)\".*$", "$1");
        String bets = call("api/bet/unsettled", null);
        // Five numbers at 10 each make five bets totalling 50.0, which leaves 50.0 of the 100.
        assertTrue(bets.contains("\"totalCount\":5,\"totalAmount\":50.0"));
        for (String number : plan.split(",")) assertTrue(bets.contains("\"playGroupName\":\"冠军\",\"playDetailName\":\"" + number + "\""));
        assertTrue(call("api/user/balance", null).contains("\"data\":50.0"));
    }

    @Test
    public void anOmittedNumberIsBetFromTheOmissionGroup() throws Exception {
        openBetting(false);
        click(find(main.getWindow().getDecorView(), "遗漏"));
        StartAppTest.idle(2000);
        // the number of 冠军 not drawn for the longest
        String omitted = call("api/lottery/yilou?lotteryId=1", null).replaceAll("^.*?\"betItem\":\"([^\"]+)\".*$", "$1");
        // Finds the button whose text is the number followed by " / 漏" and 9.9 on a second line.
        find(main.getWindow().getDecorView(), omitted + " / 漏\n9.9").performClick();
        ((EditText) main.findViewById(R.id.game_bet_amount_input)).setText("10");
        main.findViewById(R.id.game_bet_confim).performClick();
        StartAppTest.idle(2000);
        assertTrue(call("api/bet/unsettled", null).contains("\"playGroupName\":\"冠军\",\"playDetailName\":\"" + omitted + "\""));
    }

    @Test
    public void aPlansDetailShowsItsPastPredictionsHitOrMissed() throws Exception {
        openBetting(false);
        click(find(main.getWindow().getDecorView(), "跟单计划"));
        Activity plans = Robolectric.buildActivity(GenDanActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(2000);
        row(plans.getWindow().getDecorView(), R.id.recyclerView, 0).performClick();
        Activity detail = Robolectric.buildActivity(PatchReserveActivityI.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(2000);
        // the first expert's plan of the last drawn period, second in the list: hit when 冠军 showed one of its numbers
        View last = row(detail.getWindow().getDecorView(), R.id.recyclerView, 1);
        String period = text(last, R.id.tvPeriod);
        // \d+ stops at the first comma, so drawn is only the first number of that period's
        // openNum.
        String drawn = call("api/lottery/history?lotteryId=1&pageSize=5", null).replaceAll(".*\"period\":\"" + period + "\",\"openNum\":\"(\\d+).*", "$1");
        String predicted = call("api/follow/detail?lotteryId=1&position=1&type=5&expertId=1", null)
                .replaceAll(".*\"period\":\"" + period + "\",\"predictNum\":\"([^\"]+)\".*", "$1");
        // Commas on both sides stop partial matches: drawn 1 is not found in 10,11 but is found in
        // 1,10.
        assertEquals(("," + predicted + ",").contains("," + drawn + ",") ? "中" : "挂", text(last, R.id.tvResult));
    }
}
