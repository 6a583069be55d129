/*
 * Drives the lobby, betting, long-dragon and road-bead screens under Robolectric with a local
 * BackendServer, checking each screen against the server's own API answers fetched with Steps.get.
 * openBetting sets the server, logs demo01 in through the login screen, waits for a selling window
 * and opens 超速赛车; most tests start with it. The adapter and popup tests build their views on a
 * bare Activity instead. After each test, two @After methods clear the shared BetSlip lottery and
 * close the screens.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static com.velsanix.play.activity.Steps.get;
import static com.velsanix.play.activity.Steps.kept;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.adapter.ChangLongBetListAdapter;
import com.velsanix.play.fragment.GameFragment;
import com.velsanix.play.fragment.KaiJiangFragment;
import com.velsanix.play.fragment.RecordFragment;
import com.velsanix.play.model.ChanglongBetInfo;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.OddsBetTimeOutView;
import com.velsanix.play.widget.TongjiPopup;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.AppConfig;
import app.BetSlip;
import item.ListItem;
import lottery.LotteryType2;
import server.BackendServer;

/** The bet and the long-dragon and road-bead screens, from the lobby's lottery tap against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BettingJobsTest {

    /**
     * Climbs from the found view to the nearest ancestor with a click listener and clicks it; such
     * an ancestor must exist.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The app's bet slip outlives a test: no lottery chosen, as at a start. */
    @After
    public void forgetTheLottery() {
        BetSlip.getInstance().parentInfo = null;
    }

    /** Logs demo01 in and opens the betting screen of 超速赛车 as its tap in the lobby does. */
    private MainActivity openBetting() throws Exception {
        AppConfig.setServer("http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("loginVerifyType", 0);
        Application app = RuntimeEnvironment.getApplication();
        UserSession.clear(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StartAppTest.idle(1500);
        // rb_menu, tapped while signed out, fires the login screen's intent, which awaitStarted
        // collects.
        main.findViewById(R.id.rb_menu).performClick();
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class, StartAppTest.awaitStarted(app)).setup().get();
        StartAppTest.idle(1000);
        ((EditText) login.findViewById(R.id.login_username)).setText("demo01");
        ((EditText) login.findViewById(R.id.login_password)).setText("demo123");
        login.findViewById(R.id.login_button).performClick();
        StartAppTest.idle(2000);
        // Waits for selling before the lottery is opened, so the tests' bets land in an open
        // period.
        awaitSelling(1);
        click(find(main.getWindow().getDecorView(), "超速赛车"));
        StartAppTest.idle(3000);
        return main;
    }

    /** A sealed period takes no bets, and a draw changes the streaks: waits until the lottery has 20 s of selling left. */
    private static void awaitSelling(int lotteryId) throws Exception {
        String time = get("api/lottery/time?lotteryId=" + lotteryId);
        // Each field is pulled with a greedy regex, so with several occurrences the last one wins;
        // a missing field leaves the whole text, which parseLong rejects.
        long sys = Long.parseLong(time.replaceAll(".*\"sysTime\":(\\d+).*", "$1"));
        if (Long.parseLong(time.replaceAll(".*\"nowSealTime\":(\\d+).*", "$1")) - sys < 20000) {
            // With under 20 s to the seal, sleeps until 1 s after nowOpenTime; e.g. sysTime 1000,
            // nowSealTime 12000 and nowOpenTime 30000 sleep 30000 ms.
            Thread.sleep(Long.parseLong(time.replaceAll(".*\"nowOpenTime\":(\\d+).*", "$1")) - sys + 1000);
        }
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    /** Taps the bet item (by its text) on the betting screen and bets the amount on what is picked. */
    private static void bet(MainActivity main, String amount, String item) throws Exception {
        // The item's text (such as [大]) is found and its clickable ancestor tapped to pick it; the
        // amount then goes in the input, and game_bet_confim submits.
        click(find(main.getWindow().getDecorView(), item));
        StartAppTest.idle(500);
        ((EditText) main.findViewById(R.id.game_bet_amount_input)).setText(amount);
        main.findViewById(R.id.game_bet_confim).performClick();
        StartAppTest.idle(2000);
    }

    @Test
    public void aBetLowersTheBalanceByItsAmountAndABetAboveTheBalanceIsRefused() throws Exception {
        MainActivity main = openBetting();
        // The server balance before any bet, read through Steps.kept.
        double before = kept(Steps::balance);

        bet(main, "10", "[大]");
        assertEquals(before - 10, kept(Steps::balance), 0.001);
        // Both the server balance and the balance the screen shows after its refresh must drop by
        // exactly 10.
        assertEquals(before - 10, kept(() -> shownBalance(main.findViewById(android.R.id.content))), 0.001);

        bet(main, String.valueOf((int) Steps.balance() + 1000), "[小]"); // more than any bet settling meanwhile pays back
        // The refusal appears in the latest dialog's bet_success_message, and the balance must
        // stay at before minus 10.
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bet_success_message);
        assertEquals("余额不足", message.getText().toString());
        assertEquals(before - 10, kept(Steps::balance), 0.001);
    }

    @Test
    public void aPositionAndANumberPickedInTheFastGroupStayPickedAndAreBet() throws Exception {
        MainActivity main = openBetting();
        double before = kept(Steps::balance);
        // 快捷 switches to the fast group, whose rv_title row lists positions; child 1 is picked
        // before the number.
        click(find(main.getWindow().getDecorView(), "快捷"));
        StartAppTest.idle(1500);
        // the position (亚军) and the number stay picked: the bet names both
        click(((ViewGroup) main.findViewById(R.id.rv_title)).getChildAt(1).findViewById(R.id.tv_title));
        bet(main, "10", "[03]");
        assertEquals(before - 10, kept(Steps::balance), 0.001);
        // The unsettled bet must name the position 亚军 with the number 03.
        assertTrue(get("api/bet/unsettled").contains("\"playGroupName\":\"亚军\",\"playDetailName\":\"03\""));
    }

    /** The betting screen's play fragment sets the tabs with its listener: the first tab, selected as it is added, goes to that listener. */
    @Test
    public void theListenerGivenWithTheTabsHearsTheFirstTab() throws Exception {
        MainActivity main = openBetting();
        List<String> heard = new ArrayList<>();
        // TabTextListener is a nested type, looked up by name and reached by reflection. It is
        // implemented by a dynamic Proxy that records each call's first argument as a String.
        Class<?> listenerType = Class.forName(GameFragment.class.getName() + "$TabTextListener");
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType}, (p, m, a) -> heard.add((String) a[0]));
        // setTabs runs on the live GameFragment with the id of LotteryType2.SaiChe; exactly one
        // value, 投注区, must then have been heard.
        GameFragment.class.getMethod("setTabs", int.class, listenerType).invoke(fragment(main, GameFragment.class), LotteryType2.SaiChe.lotteryTypeId, listener);
        assertEquals(Collections.singletonList("投注区"), heard);
    }

    /** Whether the screen's first long-dragon row is the server's first streak: its position and bet item. */
    private static boolean showsFirstStreak(Activity screen) throws Exception {
        // The lazy regex takes the first position and betItem pair in the reply and splits it on
        // |; e.g. "position":"冠军","betItem":"大" gives [冠军, 大].
        String[] first = get("api/changlong/list?lotteryId=1")
                .replaceAll("^.*?\"position\":\"([^\"]+)\",\"betItem\":\"([^\"]+)\".*$", "$1|$2").split("\\|");
        // Child 0 of the list is the first row shown.
        View row = ((ViewGroup) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        return first[0].equals(((TextView) row.findViewById(R.id.item_changlong_name)).getText().toString())
                && first[1].equals(((TextView) row.findViewById(R.id.item_changlong_bet_item)).getText().toString());
    }

    @Test
    public void theLongDragonAndRoadBeadScreensOpenFromTheirCallersWithTheServersData() throws Exception {
        MainActivity main = openBetting();
        // tv_count must fire ChanglongLuzhuActivity's intent, and the screen is then built from
        // that intent.
        main.findViewById(R.id.tv_count).performClick();
        Intent started = StartAppTest.awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals(ChanglongLuzhuActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ChanglongLuzhuActivity.class, started).setup().get();
        StartAppTest.idle(2000);
        assertTrue(showsFirstStreak(screen));
        // the road bead of the first ball: its draws, oldest first, in the first row's cells
        String[] beads = get("api/lottery/luzhu?lotteryId=1&ballNum=1").replaceAll(".*\"hm\":\"([^\"]+)\".*", "$1").split(",");
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.luzhu_rank_layout)).getChildAt(0);
        // Cells 0 and 9 of row 0 must hold draws 0 and 9; each cell's first child holds the text.
        assertEquals(beads[0], ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(beads[9], ((TextView) ((ViewGroup) row.getChildAt(9)).getChildAt(0)).getText().toString());

        // the statistics popup's long-dragon entry (the popup is built by the betting screen, never shown there)
        new TongjiPopup(main).findViewById(R.id.tongji_changlong).performClick();
        // The popup entry starts ChanglongActivity from main, so the intent is taken from main's
        // shadow.
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChanglongActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(ChanglongActivity.class, started).setup().get();
        StartAppTest.idle(2000);
        assertTrue(showsFirstStreak(screen));
    }

    /** A long-dragon streak as the server lists it, sealing in that many milliseconds. */
    private static ListItem streak(long sealsIn) {
        // Gson builds the info with nowSealTime set to sealsIn and empty details, and requestTime
        // is set to the current time.
        ChanglongBetInfo info = new Gson().fromJson("{\"nowSealTime\":" + sealsIn + ",\"details\":[]}", ChanglongBetInfo.class);
        info.requestTime = System.currentTimeMillis();
        ListItem item = new ListItem();
        item.setData(info);
        return item;
    }

    @Test
    public void aLongDragonRowReboundToASealedStreakNoLongerShowsTheOldCountdown() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A mutable list, so item 0 can be replaced later; 60500 ms must show as 01分00秒.
        List<ListItem> items = new ArrayList<>(Collections.singletonList(streak(60500)));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new ChangLongBetListAdapter(screen, items));
        // Measuring and laying out at 400x800 is rerun after each change so the RecyclerView binds
        // its rows.
        Runnable layout = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 800);
        };
        layout.run();
        TextView ticker = list.getChildAt(0).findViewById(R.id.time_ticker);
        assertEquals("01分00秒", ticker.getText().toString());
        // the list refreshed with a streak sealing in under a second: the row is rebound
        items.set(0, streak(500));
        list.getAdapter().notifyDataSetChanged();
        layout.run();
        // The rebound row must reuse the same ticker view, and with 500 ms left it must read
        // 00分00秒, not the old countdown.
        assertEquals(ticker, list.getChildAt(0).findViewById(R.id.time_ticker));
        assertEquals("00分00秒", ticker.getText().toString());
    }

    @Test
    public void theBetTimeoutPopupListsTheBetsItIsGiven() {
        OddsBetTimeOutView view = new OddsBetTimeOutView(Robolectric.buildActivity(Activity.class).setup().get());
        // Two blank params must give an adapter count of 2.
        view.setData(Arrays.asList(new OddsBetParam(), new OddsBetParam()));
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.bet_time_out_recyclerview)).getAdapter().getItemCount());
    }

    /** The first shown odds cell of a betting screen's odds list. */
    private static View cell(View view) {
        // Depth-first search that skips views not VISIBLE and returns the first view with the id
        // item_right_odds_content_layout, or null; the found == null condition stops the loop at
        // the first hit.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == R.id.item_right_odds_content_layout) return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) found = cell(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** The balance the betting screen shows after its refresh has answered. */
    private static double shownBalance(View game) throws Exception {
        // Counts the toasts already shown, so Steps.toasted waits up to 5000 ms only for a new
        // 刷新成功. tv_money is then parsed with its first character dropped.
        int since = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        game.findViewById(R.id.iv_refresh_money).performClick();
        assertTrue("the balance is refreshed", Steps.toasted(since, "刷新成功", 5000));
        return Double.parseDouble(((TextView) game.findViewById(R.id.tv_money)).getText().toString().substring(1));
    }

    /** The main screen's fragment of that class. */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        // The first of main's fragments that is an instance of type, or null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** Each lottery type the betting screen maps (LotteryType2), from its lobby tap: its odds, a bet (balance and 未结), its draws under 开奖. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void everyLotteryTypeOpensShowsItsOddsTakesABetAndListsItsDraws() throws Exception {
        // For each LotteryType2, the first lottery in the server's list with the same
        // lotteryTypeId is used; a type with none leaves lottery null, and the name lookup throws
        // NullPointerException.
        MainActivity main = openBetting();
        JsonArray lotteries = JsonParser.parseString(get("api/lottery/list")).getAsJsonObject().getAsJsonArray("data");
        for (LotteryType2 type : LotteryType2.values()) {
            JsonObject lottery = null;
            for (JsonElement l : lotteries) if (lottery == null && l.getAsJsonObject().get("lotteryTypeId").getAsInt() == type.lotteryTypeId) lottery = l.getAsJsonObject();
            String name = lottery.get("lotteryName").getAsString(), id = lottery.get("lotteryId").getAsString();
            main.findViewById(R.id.rb_game).performClick(); // back to the lobby
            StartAppTest.idle(1000);
            // Waits for this lottery's own selling window before it is opened.
            awaitSelling(lottery.get("lotteryId").getAsInt());
            click(find(main.getWindow().getDecorView(), name));
            StartAppTest.idle(3000);
            View game = fragment(main, GameFragment.class).getView();
            View cell = cell(game.findViewById(R.id.game_detail_recyclerview));
            TextView odds = cell.findViewById(cell.findViewById(R.id.tvBig) == null ? R.id.item_right_odds_value : R.id.tvBig); // 哈希番摊: a board
            // the odds shown, or (牛牛, its odds behind the 赔率 label) the item
            String shown = odds.isShown() ? "\"odds\":" + odds.getText().toString().replaceAll(".*\n", "")
                    : "\"detailName\":\"" + ((TextView) cell.findViewById(R.id.item_right_odds_key)).getText() + "\"";
            // shown is either "odds": followed by the odds text's last line (the replaceAll drops
            // everything up to the last newline), or the item as a detailName. The server's odds
            // reply must contain it.
            assertTrue(name + " shows its odds", get("api/lottery/odds?lotteryId=" + id).contains(shown));
            double before = kept(Steps::balance);
            click(odds);
            StartAppTest.idle(500);
            ((EditText) game.findViewById(R.id.game_bet_amount_input)).setText("10");
            game.findViewById(R.id.game_bet_confim).performClick();
            StartAppTest.idle(2000);
            // The balance shown after the refresh must fall by the 10 just bet.
            assertEquals(name + " balance", before - 10, kept(() -> shownBalance(game)), 0.001);
            main.findViewById(R.id.rb_weijie).performClick();
            StartAppTest.idle(1500);
            // The 未结 page is RecordFragment's first child fragment; its first row's type must
            // start with the lottery name.
            View unsettled = fragment(main, RecordFragment.class).getChildFragmentManager().getFragments().get(0).getView();
            assertTrue(name + " 未结 lists the bet", ((TextView) unsettled.findViewById(R.id.weijie_recyclerview).findViewById(R.id.weijie_type)).getText().toString().startsWith(name));

            main.findViewById(R.id.rb_kaijiang).performClick();
            StartAppTest.idle(2000);
            View draws = fragment(main, KaiJiangFragment.class).getView(), list = draws.findViewById(R.id.kaijiang_recyclerview);
            // the newest draw of the day shown (before 07:00 the screen shows the day before)
            String day = ((TextView) draws.findViewById(R.id.kaijiang_date)).getText().toString().replace('/', '-');
            // (?s) lets . span newlines; the lazy prefix takes the first period in the day's
            // history, and its last four digits must appear in the first draw row's time.
            String newest = get("api/lottery/history?lotteryId=" + id + "&date=" + day).replaceAll("(?s)^.*?\"period\":\"(\\d+)\".*$", "$1");
            assertEquals(name + " draw list", name, ((TextView) draws.findViewById(R.id.kaijiang_lottery)).getText().toString());
            assertTrue(name + " lists its draws", ((TextView) list.findViewById(R.id.item_kaijiang_saiche_time)).getText().toString().contains(newest.substring(newest.length() - 4)));
            // For NiuNiu, the first draw row must hold ten ball views.
            if (type == LotteryType2.NiuNiu) assertEquals(name + " draw row shows its ten balls", 10,
                    ((ViewGroup) list.findViewById(R.id.item_kaijiang_content_value)).getChildCount());
        }
    }
}
