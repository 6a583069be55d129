package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.TongjiPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import app.AppConfig;
import server.BackendServer;

/** The bet and the long-dragon and road-bead screens, from the lobby's lottery tap against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BettingJobsTest {

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static String get(String path) throws Exception {
        URLConnection c = new URL(AppConfig.currentUrl + path).openConnection();
        c.setRequestProperty("Authorization", UserSession.getToken());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Logs demo01 in and opens the betting screen of 超速赛车 as its tap in the lobby does. */
    private MainActivity openBetting() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("loginVerifyType", 0);
        Application app = RuntimeEnvironment.getApplication();
        UserSession.clear(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StartAppTest.idle(1500);
        main.findViewById(R.id.rb_menu).performClick();
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(1000);
        ((EditText) login.findViewById(R.id.login_username)).setText("demo01");
        ((EditText) login.findViewById(R.id.login_password)).setText("demo123");
        login.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(2000);
        // a sealed period takes no bets, and a draw changes the streaks: start with 20 s of selling left
        String time = get("api/lottery/time?lotteryId=1");
        long sys = Long.parseLong(time.replaceAll(".*\"sysTime\":(\\d+).*", "$1"));
        if (Long.parseLong(time.replaceAll(".*\"nowSealTime\":(\\d+).*", "$1")) - sys < 20000) {
            Thread.sleep(Long.parseLong(time.replaceAll(".*\"nowOpenTime\":(\\d+).*", "$1")) - sys + 1000);
        }
        click(find(main.getWindow().getDecorView(), "超速赛车"));
        StartAppTest.idle(3000);
        return main;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    /** Taps the bet item (by its text) on the betting screen and bets the amount on what is picked. */
    private static void bet(MainActivity main, String amount, String item) throws Exception {
        click(find(main.getWindow().getDecorView(), item));
        StartAppTest.idle(500);
        ((EditText) main.findViewById(R.id.game_bet_amount_input)).setText(amount);
        main.findViewById(R.id.game_bet_confim).performClick();
        StartAppTest.idle(2000);
    }

    @Test
    public void aBetLowersTheBalanceByItsAmountAndABetAboveTheBalanceIsRefused() throws Exception {
        MainActivity main = openBetting();
        double before = Double.parseDouble(get("api/user/balance").replaceAll(".*\"data\":([0-9.]+).*", "$1"));

        bet(main, "10", "[大]");
        assertTrue(get("api/user/balance").contains("\"data\":" + (before - 10)));
        main.findViewById(R.id.iv_refresh_money).performClick();
        StartAppTest.idle(1500);
        assertEquals("¥" + String.format("%.2f", before - 10), ((TextView) main.findViewById(R.id.tv_money)).getText().toString());

        bet(main, String.valueOf((int) before + 1), "[小]");
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bet_success_message);
        assertEquals("余额不足", message.getText().toString());
        assertTrue(get("api/user/balance").contains("\"data\":" + (before - 10)));
    }

    @Test
    public void aPositionAndANumberPickedInTheFastGroupStayPickedAndAreBet() throws Exception {
        MainActivity main = openBetting();
        double before = Double.parseDouble(get("api/user/balance").replaceAll(".*\"data\":([0-9.]+).*", "$1"));
        click(find(main.getWindow().getDecorView(), "快捷"));
        StartAppTest.idle(1500);
        // the position (亚军) and the number stay picked: the bet names both
        click(((ViewGroup) main.findViewById(R.id.rv_title)).getChildAt(1).findViewById(R.id.tv_title));
        bet(main, "10", "[03]");
        assertTrue(get("api/user/balance").contains("\"data\":" + (before - 10)));
        assertTrue(get("api/bet/unsettled").contains("\"playGroupName\":\"亚军\",\"playDetailName\":\"03\""));
    }

    /** Whether the screen's first long-dragon row is the server's first streak: its position and bet item. */
    private static boolean showsFirstStreak(Activity screen) throws Exception {
        String[] first = get("api/changlong/list?lotteryId=1")
                .replaceAll("^.*?\"position\":\"([^\"]+)\",\"betItem\":\"([^\"]+)\".*$", "$1|$2").split("\\|");
        View row = ((ViewGroup) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        return first[0].equals(((TextView) row.findViewById(R.id.item_changlong_name)).getText().toString())
                && first[1].equals(((TextView) row.findViewById(R.id.item_changlong_bet_item)).getText().toString());
    }

    @Test
    public void theLongDragonAndRoadBeadScreensOpenFromTheirCallersWithTheServersData() throws Exception {
        MainActivity main = openBetting();
        main.findViewById(R.id.tv_count).performClick();
        Intent started = StartAppTest.awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals(ChanglongLuzhuActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ChanglongLuzhuActivity.class, started).setup().get();
        StartAppTest.idle(2000);
        assertTrue(showsFirstStreak(screen));
        // the road bead of the first ball: its draws, oldest first, in the first row's cells
        String[] beads = get("api/lottery/luzhu?lotteryId=1&ballNum=1").replaceAll(".*\"hm\":\"([^\"]+)\".*", "$1").split(",");
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.luzhu_rank_layout)).getChildAt(0);
        assertEquals(beads[0], ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(beads[9], ((TextView) ((ViewGroup) row.getChildAt(9)).getChildAt(0)).getText().toString());

        // the statistics popup's long-dragon entry (the popup is built by the betting screen, never shown there)
        new TongjiPopup(main).findViewById(R.id.tongji_changlong).performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChanglongActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(ChanglongActivity.class, started).setup().get();
        StartAppTest.idle(2000);
        assertTrue(showsFirstStreak(screen));
    }
}
