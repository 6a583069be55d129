/*
 * Runs the app under Robolectric against a local BackendServer. Each test first registers a fresh
 * account with a balance, opens the plan screen from the betting screen and confirms an
 * auto-follow. It then checks the outcome through the screens and by calling the server's HTTP API
 * directly with the same session token. autoFollow must run first in every test, because it starts
 * the server and sets the AppConfig address and the UserSession token that call reads. value pulls
 * single fields out of the JSON replies, and row lays out a screen's list so its rows exist.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.patch_reserve_act.PatchReserveActivityH;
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

/** Automatic follow-betting of an expert plan from the plan screen, and the management of the order, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class AutoFollowJobsTest {

    /**
     * The Robolectric application, used to clear and set the session and to collect the intents of
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The order of the first expert's plan for 冠军, 5 numbers. */
    private static final String ORDER = "lotteryId=1&ballNum=1&expertId=1&type=5";

    /**
     * Sends a GET, or a POST when form is non-null (setDoOutput switches the method), to the
     * configured server, and returns the whole body. The Authorization header is added only once a
     * token is held; an error status makes getInputStream throw an IOException, which fails the
     * test.
     */
    private static String call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.currentUrl + path).openConnection();
        c.setRequestProperty("xtoken", "slid");
        if (UserSession.getToken() != null) c.setRequestProperty("Authorization", UserSession.getToken());
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter (start of input) makes next() return the whole stream as one token;
            // an empty body makes it throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Reads a field from JSON text by regex: the lazy prefix finds the key's first occurrence,
     * group 2 takes a quoted value and group 3 an unquoted one up to the next comma or brace, so
     * $2$3 yields whichever matched. E.g. {"n":5,"token":"xy"} gives xy for token and 5 for n; an
     * absent key, or text with newlines, leaves the whole JSON unchanged.
     */
    private static String value(String json, String key) {
        return json.replaceAll("^.*?\"" + key + "\":(\"([^\"]*)\"|([^,}]*)).*$", "$2$3");
    }

    /**
     * A found text is usually inside a clickable row, so this climbs to the nearest ancestor that
     * has a click listener and clicks that; such an ancestor must exist.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Laying out at 720x1280 makes the RecyclerView bind its view holders; for a position not
        // laid out, findViewHolderForAdapterPosition returns null and the next call throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A new account with 100 opens the plan screen from the betting screen of 超速赛车 (with 20 s or more of
     * selling left) and sets up an auto-follow of the first plan for 2 periods at 10 a number; returns the plan screen.
     */
    private Activity autoFollow() throws Exception {
        // Port 0 is passed to start, and the port it returns forms the app's base URL.
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        // Unique name per run: nanoTime modulo 10^8 leaves at most eight digits after the f.
        String name = "f" + System.nanoTime() % 100000000;
        // With no session, call sends no Authorization header during registration.
        UserSession.clear(app);
        BackendServer.settings.put("registerCaptchaOpen", true);
        String token = value(call("api/user/register", "account=" + name + "&passwd=abc123&repeatPasswd=abc123&realName=" + name), "token");
        BackendServer.settings.put("registerCaptchaOpen", false);
        // 100 of balance; one period at 10 a number over ORDER's 5 numbers costs 50, the balance
        // the first test expects.
        BackendServer.changeBalance(name, 100, "充值");
        UserSession.setToken(app, token);
        String time = call("api/lottery/time?lotteryId=1", null);
        long sys = Long.parseLong(value(time, "sysTime")), seal = Long.parseLong(value(time, "nowSealTime"));
        // With under 20 s left before sealing, sleeps until 10.5 s after the seal time; e.g.
        // sysTime 1000 and nowSealTime 15000 sleep 24500 ms.
        if (seal - sys < 20000) Thread.sleep(seal + 10500 - sys);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StartAppTest.idle(1500);
        // Drains the intents MainActivity fired at launch, so awaitStarted later yields the plan
        // screen's intent.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        click(find(main.getWindow().getDecorView(), "超速赛车"));
        StartAppTest.idle(3000);
        click(find(main.getWindow().getDecorView(), "跟单计划"));
        // Robolectric does not start activities by itself, so the plan screen is built from the
        // intent the tap fired.
        Activity plans = Robolectric.buildActivity(GenDanActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(2000);
        row(plans, 0).findViewById(R.id.tvAutoFollow).performClick();
        StartAppTest.idle(1000);
        // The dialog the auto-follow tap opened: 2 periods go in etPeriod, and tvBet confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.etPeriod)).setText("2");
        confirm.findViewById(R.id.tvBet).performClick();
        StartAppTest.idle(2000);
        return plans;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void anAutoFollowBetsThePlanOfThePeriodOnSale() throws Exception {
        autoFollow();
        // The server must show the balance at 50, the order's current period with the plan list's
        // predicted numbers, and a bet of 10 a number.
        String period = value(call("api/lottery/time?lotteryId=1", null), "period");
        String plan = value(call("api/follow/list?lotteryId=1&position=1&type=5", null), "predictNum");
        assertTrue(call("api/user/balance", null).contains("\"data\":50.0"));
        assertTrue(call("api/follow/detail?" + ORDER, null).contains("\"period\":\"" + period + "\",\"predictNum\":\"" + plan + "\""));
        assertTrue(call("api/follow/predict/list?" + ORDER, null).contains("\"betAmount\":\"10\""));
    }

    @Test
    public void anAutoFollowIsListedAndStoppedFromItsDetail() throws Exception {
        Activity plans = autoFollow();
        // Switches the plan screen to its 自动跟单 list, where the new order is row 0; 1/2 reads as
        // one period followed of the two.
        find(plans.getWindow().getDecorView(), "自动跟单").performClick();
        StartAppTest.idle(1500);
        View order = row(plans, 0);
        assertEquals("1/2", ((TextView) order.findViewById(R.id.tvFollowCount)).getText().toString());
        order.performClick();
        // Tapping the order fires the detail screen's intent, and the screen is built from it; its
        // first row must carry the period now on sale.
        Activity detail = Robolectric.buildActivity(PatchReserveActivityH.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(1500);
        String period = value(call("api/lottery/time?lotteryId=1", null), "period");
        assertEquals(period, ((TextView) row(detail, 0).findViewById(R.id.tvPeriod)).getText().toString());
        // Stopping from the detail must leave the order with no pending predictions.
        detail.findViewById(R.id.tvStopFollow).performClick();
        StartAppTest.idle(1000);
        // stopped: no period left to follow
        assertTrue(call("api/follow/list?lotteryId=1", null).contains("\"status\":1"));
        assertTrue(call("api/follow/predict/list?" + ORDER, null).contains("\"data\":[]"));
    }
}
