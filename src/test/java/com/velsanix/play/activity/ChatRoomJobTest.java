/*
 * Logs demo01 in through the server's login API and opens the chat room from the "mine" tab. It
 * then sends a message and checks that the list shows the message with the nickname, and that the
 * header names the current period. get fetches a URL and returns the reply's data object, and find
 * searches the shown view tree for a text. The period is read before the room opens and again
 * after the send, so a period that turns during the test still passes.
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.csy.g888act.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.AppConfig;
import app.LotteryPlayCache;
import server.BackendServer;

/** Chatting in the public chat room, opened from the "mine" tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    /**
     * Reads the whole body with the \A delimiter, parses it as a JSON object and returns its data
     * member.
     */
    private static JsonObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The shown TextView whose text contains the given text, or null. */
    private static TextView find(View view, String text) {
        // Depth-first, skipping subtrees that are not VISIBLE; returns the first TextView in child
        // order whose text contains the given text.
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
    public void aMessageSentFromTheChatRoomShowsInItsListUnderTheCurrentPeriod() throws Exception {
        String line = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        AppConfig.setServer(line);
        BackendServer.settings.put("loginVerifyType", 0);
        Application app = RuntimeEnvironment.getApplication();
        // The token comes straight from the login API, not the login screen, and is stored in the
        // session before MainActivity starts.
        UserSession.setToken(app, get(line + "api/user/login?userName=demo01&pwd=demo123").get("token").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Drains the intents fired at launch, so awaitStarted later returns the chat room's
        // intent.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(R.id.rb_menu).performClick();
        StartAppTest.idle(500);

        // Mine item 2: the chat icon, last in the entry row that holds the sign-in tip
        ((ViewGroup) main.findViewById(R.id.viewSignInTip).getParent().getParent()).getChildAt(3).performClick();
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(ChatRoomActivity.class.getName(), started.getComponent().getClassName());
        // The period is read for the lottery of the first enabled play in LotteryPlayCache.
        String time = line + "api/lottery/time?lotteryId=" + LotteryPlayCache.getInstance().getEnabledPlays().get(0).lotteryId;
        String before = get(time).get("period").getAsString();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, started).setup().get();
        StartAppTest.idle(1500);
        ((EditText) room.findViewById(R.id.keyboard_input_editText)).setText("大家好");
        room.findViewById(R.id.keyboard_sendText_button).performClick();
        StartAppTest.idle(500);

        // Both the sent text and the sender's nickname must appear somewhere in the message list.
        assertTrue(find(room.findViewById(R.id.recyclerview), "大家好") != null);
        assertTrue(find(room.findViewById(R.id.recyclerview), "demo01") != null); // the nickname the "mine" tab loaded
        String header = ((TextView) room.findViewById(R.id.tvBetMeg)).getText().toString();
        String now = get(time).get("period").getAsString(); // the period may have turned since the header asked
        // The header must contain the last eight digits of either period, so a turn between the
        // two reads does not fail the test.
        assertTrue(header, header.contains(before.substring(before.length() - 8)) || header.contains(now.substring(now.length() - 8)));
    }
}
