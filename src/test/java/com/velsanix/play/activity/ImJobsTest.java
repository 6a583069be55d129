/*
 * Checks the chat room against server-side events pushed through ChatRoutes. openRoom starts
 * BackendServer, logs demo01 in with a GET, builds MainActivity, drains the activity starts it
 * queued, and builds the ChatRoomActivity that each test uses. Tests push red envelopes, an expert
 * plan or a staff message, click through the room's views and dialogs, and then read the server's
 * view with call using the user's token. Red-envelope shares are also taken by extra accounts from
 * the trial login, and balances are read through Steps.kept(Steps::balance).
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.im.chat.ChatRecentActivity;
import com.velsanix.play.im.chat.SingleChatActivity;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.AppConfig;
import server.BackendServer;
import server.ChatRoutes;

/** The chat room's red envelopes, expert plans, private chat and chat profile against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    /**
     * The Robolectric application, whose shadow holds the activity starts that openRoom drains and
     * awaitStarted reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL set in openRoom, ending in a slash; call needs it.
     */
    private String line;

    /** Calls the stand-in as the app does, with the session token when given, and returns the envelope. */
    private JsonObject call(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(line + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs demo01 in, lets MainActivity connect the IM, then opens the chat room. */
    private ChatRoomActivity openRoom() throws Exception {
        AppConfig.setServer(line = "http://127.0.0.1:" + BackendServer.start(0) + "/");
        BackendServer.settings.put("loginVerifyType", 0);
        // The login passes a null token, because no session exists yet, and sends its parameters
        // in the query string.
        UserSession.setToken(app, call("api/user/login?userName=demo01&pwd=demo123", null)
                .getAsJsonObject("data").get("token").getAsString());
        Robolectric.buildActivity(MainActivity.class).setup();
        StartAppTest.idle(1500);
        // The empty loop body pops every queued start, so a later awaitStarted sees only starts
        // caused by the test.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class).setup().get();
        StartAppTest.idle(1000);
        return room;
    }

    /** The shown TextView whose text contains the given text, or null. */
    private static TextView find(View view, String text) {
        // The whole subtree of a view that is not VISIBLE is skipped, so text in an invisible or
        // gone row never matches. The search is depth-first in child order and returns the first
        // TextView whose text contains the given text.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void anEnvelopeTheOperatorPutsInTheRoomIsGrabbedOncePerUserAndItsSharesAddUp() throws Exception {
        ChatRoomActivity room = openRoom();
        // Makes the timed envelope appear in timeRedEnvelopeView, whose subtitle must read 5
        // shares and 20 in total.
        ChatRoutes.sendTimedRedEnvelope(20, 5, 3);
        StartAppTest.idle(300);
        View timed = room.findViewById(R.id.timeRedEnvelopeView);
        assertEquals("共5个红包，总额20元，倒计时结束开抢", ((TextView) timed.findViewById(R.id.tvSubTitle)).getText().toString());
        String token = UserSession.getToken();
        // Balance read before the grab, so the grabbed share can be checked as the exact
        // difference.
        double before = Steps.kept(Steps::balance);
        // The later checks rely on a total of 10 split into exactly two shares: mine plus theirs
        // is 10, and a third open is refused.
        String id = ChatRoutes.sendRedEnvelope("新春红包", 10, 2, true, null);
        StartAppTest.idle(500);

        View row = find(room.findViewById(R.id.recyclerview), "新春红包");
        while (row.getId() != R.id.rlRoot) row = (View) row.getParent();
        row.performClick();
        StartAppTest.idle(500);
        // The first dialog's imgOpen opens the envelope; the dialog read next is the latest one
        // again, the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgOpen).performClick();
        StartAppTest.idle(500);
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMoney)).getText().toString();
        // Drops the first character, the currency sign, e.g. ￥4.37 gives 4.37.
        double mine = Double.parseDouble(shown.substring(1));
        assertEquals(before + mine, Steps.kept(Steps::balance), 0.001);
        // Opening the same envelope again with the same token must be refused with this msg.
        assertEquals("您已领取过该红包", call("api/redEnvelope/open?id=" + id, token).get("msg").getAsString());

        // another user takes the other share; then the envelope is empty
        BackendServer.settings.put("trialEnabled", true);
        String guest = call("api/user/trial/login", null).getAsJsonObject("data").get("token").getAsString();
        double theirs = call("api/redEnvelope/open?id=" + id, guest).getAsJsonObject("data").get("amount").getAsDouble();
        assertEquals(10.0, mine + theirs, 0.001);
        String third = call("api/user/trial/login", null).getAsJsonObject("data").get("token").getAsString();
        assertEquals("红包已抢光", call("api/redEnvelope/open?id=" + id, third).get("msg").getAsString());
        StartAppTest.idle(500);
        // The room is expected to show the other user's grab formatted to two decimals, e.g. 5.63
        // shows as 成功抢到 ￥5.63.
        assertNotNull(find(room.findViewById(R.id.recyclerview), "成功抢到 ￥" + String.format("%.2f", theirs)));
    }

    @Test
    public void anExpertPlanPostedInTheRoomIsFollowedWithOneBetPerPredictedNumber() throws Exception {
        ChatRoomActivity room = openRoom();
        String token = UserSession.getToken();
        double before = Steps.kept(Steps::balance);
        // Counted before the plan is posted, so only bets placed by following it are measured.
        int bets = sixBets(token);
        StringBuilder balls = new StringBuilder("01");
        // Builds 01,02,…,49, each number zero-padded to two digits by %02d.
        for (int i = 2; i <= 49; i++) balls.append(String.format(",%02d", i));
        ChatRoutes.sendExpertPlan(35, 1102, "特码", balls.toString()); // 香港六合彩: one period a day
        StartAppTest.idle(800);

        // The follow button is looked up inside the message list, so the plan message has to be
        // shown there first.
        room.findViewById(R.id.recyclerview).findViewById(R.id.tvFollowBet).performClick();
        StartAppTest.idle(800);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBet).performClick(); // 10 each, the default
        StartAppTest.idle(1000);
        // Five new unsettled lottery-35 bets, and the balance lowered by 50, which is five bets at
        // 10 each.
        assertEquals(bets + 5, sixBets(token));
        assertEquals(before - 50, Steps.kept(Steps::balance), 0.001);
    }

    /** The account's unsettled 香港六合彩 bets: one draw a day settles none while a test runs (earlier tests' bets on the
     *  fast lotteries do, and change the balance: Steps.kept takes what they paid back off it). */
    private int sixBets(String token) throws Exception {
        // Counts only the records with lotteryId 35 among at most 1000 unsettled bets.
        int n = 0;
        for (JsonElement b : call("api/bet/unsettled?pageSize=1000", token).getAsJsonObject("data").getAsJsonObject("pageInfo").getAsJsonArray("records"))
            if (b.getAsJsonObject().get("lotteryId").getAsInt() == 35) n++;
        return n;
    }

    @Test
    public void aStaffMessageShowsAmongTheRecentChatsAndOpensAPrivateChatWhereTheUserAnswers() throws Exception {
        ChatRoomActivity room = openRoom();
        // The staff message for demo01 is sent before the recent-chats screen is opened, so that
        // it is in the list.
        ChatRoutes.staffMessage("demo01", "本周充值有优惠");
        StartAppTest.idle(300);
        room.findViewById(R.id.tvPrivateChat).performClick();
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(ChatRecentActivity.class.getName(), started.getComponent().getClassName());
        ChatRecentActivity recent = Robolectric.buildActivity(ChatRecentActivity.class, started).setup().get();
        StartAppTest.idle(1000);

        RecyclerView contacts = recent.findViewById(R.id.recyclerView);
        View staff = find(contacts, "在线客服");
        while (staff.getParent() != contacts) staff = (View) staff.getParent();
        assertNotNull(find(staff, "本周充值有优惠")); // the last message, and it is unread
        // The unread badge must read 1, the single staff message.
        assertEquals("1", ((TextView) staff.findViewById(R.id.tvUnreadNum)).getText().toString());
        staff.performClick();
        started = StartAppTest.awaitStarted(app);
        assertEquals(SingleChatActivity.class.getName(), started.getComponent().getClassName());
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, started).setup().get();
        StartAppTest.idle(1000);
        ((EditText) chat.findViewById(R.id.keyboard_input_editText)).setText("我想咨询充值");
        chat.findViewById(R.id.keyboard_sendText_button).performClick();
        StartAppTest.idle(500);

        View messages = chat.findViewById(R.id.recyclerview);
        // The message list must show the staff message, the greeting and the user's own reply.
        assertNotNull(find(messages, "本周充值有优惠"));
        assertNotNull(find(messages, "您好，我是在线客服"));
        assertNotNull(find(messages, "我想咨询充值"));
    }

    /** Whether the view shows the stand-in's avatar card (wider than high). */
    private static boolean served(ImageView view) {
        // Only a BitmapDrawable wider than it is high counts; any other drawable, or a square
        // bitmap, gives false.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
    }

    @Test
    public void theNicknameAndAvatarSetInTheRoomAreWhatTheServerKeeps() throws Exception {
        ChatRoomActivity room = openRoom();
        // Opens the settings dialog that the rest of the test works in through
        // ShadowDialog.getLatestDialog.
        room.findViewById(R.id.tvSetting).performClick();
        StartAppTest.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivEdit).performClick();
        ((EditText) dialog.findViewById(R.id.etvNick)).setText("幸运星");
        dialog.findViewById(R.id.ivSave).performClick();
        StartAppTest.idle(500);
        View shown = dialog.findViewById(R.id.llShowInfo); // the saved name shows
        // Polls up to 300 times at idle(10) until llShowInfo shows, which follows a successful
        // save of the name.
        for (int i = 0; i < 300 && shown.getVisibility() != View.VISIBLE; i++) StartAppTest.idle(10);
        assertEquals(View.VISIBLE, shown.getVisibility());
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(2).performClick(); // avatar "105"
        ImageView avatar = dialog.findViewById(R.id.imgAvatar);
        // Polls in the same way until served is true, since the avatar arrives after the click.
        for (int i = 0; i < 300 && !served(avatar); i++) StartAppTest.idle(10);
        assertTrue(served(avatar)); // the line's avatar/105.jpg, not the square placeholder
        // tvSave stores the choice, after which the profile is read back from the server.
        dialog.findViewById(R.id.tvSave).performClick();
        StartAppTest.idle(500);

        // The server's profile must hold the nickname 幸运星 and icon 105, and the dialog's
        // tvNickName must match it.
        JsonObject profile = call("api/im/user/info", UserSession.getToken()).getAsJsonObject("data");
        assertEquals("幸运星", profile.get("nickName").getAsString());
        assertEquals("105", profile.get("icon").getAsString());
        assertEquals("幸运星", ((TextView) dialog.findViewById(R.id.tvNickName)).getText().toString());
    }
}
