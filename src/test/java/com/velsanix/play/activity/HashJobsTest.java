/*
 * Checks the betting screen of LotteryGame.HASH_DX against values fetched straight from
 * BackendServer with the same session token. openBetting starts the server, registers a fresh
 * account with the captcha setting switched on only for that call, builds MainActivity visible,
 * waits out the next draw if it is under 20 s away, and clicks the lobby entry for the game. The
 * tests then compare the rule popup, the three HashNumCheckActivity fragments and the odds cells
 * with the hot/cold or omission overlay against server replies read through call. call uses line,
 * which only openBetting sets, so it works only after openBetting has run.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.AppConfig;
import lottery.LotteryGame;
import server.BackendServer;

/** Hash verification and the hot/cold and omission overlays, from the betting screen of 哈希大小 against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HashJobsTest {

    /**
     * The lottery id sent in every query, so the server data matches the game the lobby opens.
     */
    private static final int LOTTERY = LotteryGame.HASH_DX.lotteryId;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL of the server started by openBetting, ending in a slash.
     */
    private String line;

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    /**
     * Sends an empty-body request through Steps.post with the stored token and returns only the
     * data member of the reply.
     */
    private JsonElement call(String path) throws Exception {
        return Steps.post(line + path, "", UserSession.getToken()).get("data");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Registers a new account, logs the app in with its token and taps 哈希大小 in the lobby, with 20 s left before the next draw. */
    private MainActivity openBetting() throws Exception {
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        // Drops any session kept in the shared application before the new account's token is
        // stored.
        UserSession.clear(app);
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        // An h plus the last up to eight digits of System.nanoTime, e.g. nanoTime 123456789012
        // gives h56789012, so each run registers a different account.
        String name = "h" + System.nanoTime() % 100000000;
        JsonObject out = Steps.post(line + "api/user/register", "account=" + name + "&passwd=abc123&repeatPasswd=abc123&realName=张三", null);
        // Switched back off right after the registration, so the setting stays on only for that
        // one call.
        BackendServer.settings.put("registerCaptchaOpen", false);
        UserSession.setToken(app, out.getAsJsonObject("data").get("token").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StartAppTest.idle(1500);
        JsonObject time = call("api/lottery/time?lotteryId=" + LOTTERY).getAsJsonObject();
        // Milliseconds until the next draw, both read from the server. Under 20000 the test sleeps
        // past the draw plus one second, e.g. left 5000 sleeps 6000, so the screen is not opened
        // just as a draw closes.
        long left = time.get("nowOpenTime").getAsLong() - time.get("sysTime").getAsLong();
        if (left < 20000) Thread.sleep(left + 1000);
        // Steps.find locates the game's label; the loop climbs to the first ancestor with a click
        // listener, since that ancestor is what the lobby reacts to.
        View lottery = find(main.getWindow().getDecorView(), LotteryGame.HASH_DX.name);
        while (!lottery.hasOnClickListeners()) lottery = (View) lottery.getParent();
        lottery.performClick();
        StartAppTest.idle(3000);
        return main;
    }

    @Test
    public void theHashBarsLinksShowTheRuleAndOpenTheVerificationScreenWithTheServersDraws() throws Exception {
        MainActivity main = openBetting();
        main.findViewById(R.id.hash_game_rule_tv).performClick(); // the rule popup, with the wallets of the latest draw
        Dialog rule = ShadowDialog.getLatestDialog();
        // The popup's wallet A must equal walletA of the latest draw that api/lottery/newly
        // returns.
        assertEquals(call("api/lottery/newly?lotteryId=" + LOTTERY).getAsJsonObject().get("walletA").getAsString(),
                text(rule.getWindow().getDecorView(), R.id.wallet_a_tv));
        rule.dismiss();
        main.findViewById(R.id.hash_check_rule_tv).performClick();
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(HashNumCheckActivity.class.getName(), started.getComponent().getClassName());
        HashNumCheckActivity check = Robolectric.buildActivity(HashNumCheckActivity.class, started).setup().visible().get();
        StartAppTest.idle(2000);

        // open numbers: the draw day's periods (it turns at 07:00), newest first; the period picked is the third row
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 7 * 3600_000L));
        // Fragment indexes follow the order the fragments were added: 0 is the open-numbers list,
        // 1 the hash check and 2 the explanation, and 1 and 2 are read only after their radio
        // button is clicked.
        View open = check.getSupportFragmentManager().getFragments().get(0).getView();
        View row = ((RecyclerView) open.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView;
        JsonObject picked = null, latest = null;
        // Scans up to 1000 records of the draw day: picked is the record whose period matches the
        // row's tvPeriod, and latest keeps only the first record returned.
        for (JsonElement d : call("api/lottery/history?pageSize=1000&lotteryId=" + LOTTERY + "&date=" + day).getAsJsonObject().getAsJsonArray("records")) {
            String period = d.getAsJsonObject().get("period").getAsString();
            if (period.equals(text(row, R.id.tvPeriod))) picked = d.getAsJsonObject();
            if (latest == null) latest = d.getAsJsonObject();
        }
        // If no record matched the row's period, picked is null and this line throws.
        assertEquals(picked.get("openNum").getAsString(), text(row, R.id.tvOpenNum));
        // contains rather than equals, so tvHash may carry more text than the hash itself.
        assertTrue(text(row, R.id.tvHash).contains(picked.get("hash").getAsString()));

        // check a hash: the picked period's hash, checked by the server, shows its number and result
        check.findViewById(R.id.rbNumCheck).performClick();
        View numCheck = check.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) numCheck.findViewById(R.id.etHash)).setText(picked.get("hash").getAsString());
        numCheck.findViewById(R.id.btnCheckHash).performClick();
        StartAppTest.idle(1500);
        ViewGroup result = numCheck.findViewById(R.id.llOpenNum);
        JsonObject property = picked.getAsJsonObject("property");
        // Child 0 of llOpenNum holds the number and child 1 the result, matched against hxdxNumber
        // and hxdxResult in the picked record's property object.
        assertEquals(property.get("hxdxNumber").getAsString(), ((TextView) result.getChildAt(0)).getText().toString());
        assertEquals(property.get("hxdxResult").getAsString(), ((TextView) result.getChildAt(1)).getText().toString());

        // explanation: the wallets of the newest draw among the operator's wallet groups
        check.findViewById(R.id.rbExplanation).performClick();
        StartAppTest.idle(500);
        View explanation = check.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals(latest.get("walletA").getAsString(), text(explanation, R.id.wallet_a_tv));
        assertEquals(latest.get("walletB").getAsString(), text(explanation, R.id.wallet_b_tv));
        // tvWalletA1 is compared with the first entry of the walletA array from api/wallet/hash.
        assertEquals(call("api/wallet/hash").getAsJsonObject().getAsJsonArray("walletA").get(0).getAsString(), text(explanation, R.id.tvWalletA1));
    }

    /** Each odds cell's count below its item, checked against the server's count for that item. */
    private void assertCounts(MainActivity main, JsonObject counts) {
        // Each server key that appears as a shown text in the odds list must have its count in the
        // tvHotMiss next to it, under the same parent. Keys with no shown cell are skipped, and
        // seen > 0 stops an empty match from passing.
        ViewGroup odds = main.findViewById(R.id.game_detail_recyclerview);
        int seen = 0;
        for (String item : counts.keySet()) {
            TextView key = find(odds, item);
            if (key == null) continue;
            assertEquals(item, counts.get(item).getAsString(), text((View) key.getParent(), R.id.tvHotMiss));
            seen++;
        }
        assertTrue(seen > 0);
    }

    @Test
    public void theHotColdAndOmissionTogglesShowTheServersCounts() throws Exception {
        MainActivity main = openBetting();
        main.findViewById(R.id.cbHotCode).performClick();
        StartAppTest.idle(1500);
        // The server is asked for number=20, and the cells are checked against that reply after
        // cbHotCode is clicked.
        assertCounts(main, call("api/lottery/hotCold?number=20&lotteryId=" + LOTTERY).getAsJsonObject());

        // cbMiss is clicked after cbHotCode, and the same cells must then show the omission counts
        // from api/lottery/miss.
        main.findViewById(R.id.cbMiss).performClick();
        StartAppTest.idle(1500);
        assertCounts(main, call("api/lottery/miss?lotteryId=" + LOTTERY).getAsJsonObject());
    }
}
