/*
 * Shows the line picker in a bare Activity with three lines: two reach a local BackendServer by
 * different host names and one is expected to fail. It then sleeps, idles the main looper and lays
 * the view out until three rows are bound and none reads as pending. Last, it checks each row's
 * text and colour, and that clicking a row moves AppConfig's current line and request URLs to it.
 */
package com.velsanix.play.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.StartAppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppConfig;
import server.BackendServer;

/** The line check pings every line of AppConfig.lineList and marks the line in use; a line picked from the list becomes the current line. */
@RunWith(RobolectricTestRunner.class)
public class NetStatusCheckViewTest {

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void everyLineIsPingedAndAPickedLineBecomesCurrent() throws Exception {
        int port = BackendServer.start(0);
        String first = "http://127.0.0.1:" + port + "/", other = "http://localhost:" + port + "/";
        // The '|'-separated list yields the three lines, and their order is the row order checked
        // below.
        AppConfig.setServer(first + "|" + other + "|http://127.0.0.1:9/");
        AppConfig.currentUrl = other; // the start chose the second line (WelcomeActivity)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetStatusCheckView view = new NetStatusCheckView(activity);
        activity.setContentView(view);
        view.show();

        RecyclerView lines = view.findViewById(R.id.recyclerView);
        String shown = "";
        // Loops while fewer than three rows exist or any row still contains --s, for at most 1000
        // rounds.
        for (int i = 0; i < 1000 && (shown.contains("--s") || lines.getChildCount() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // A RecyclerView adds its rows only during layout, and nothing draws under
            // Robolectric, so the view is measured and laid out at 720 by 1280 each round.
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
            shown = "";
            for (int row = 0; row < lines.getChildCount(); row++) {
                shown += ((TextView) lines.getChildAt(row).findViewById(R.id.tv_msg)).getText() + "|";
            }
        }
        // split takes a regex, hence the escaped pipe; the trailing empty field is dropped, so
        // a|b|c| gives three rows.
        String[] rows = shown.split("\\|");
        assertEquals(3, rows.length);
        assertTrue(rows[0], rows[0].matches("线路1  [0-9.]+s"));
        assertTrue(rows[1], rows[1].matches("线路2  [0-9.]+s"));
        assertEquals("线路3  失败", rows[2]);
        // the line in use is the one marked
        int white = activity.getResources().getColor(R.color.white);
        // Row 1 is white because its line equals currentUrl, which was set to the second line
        // above; row 0 is not.
        assertEquals(white, ((TextView) lines.getChildAt(1).findViewById(R.id.tv_msg)).getCurrentTextColor());
        assertTrue(white != ((TextView) lines.getChildAt(0).findViewById(R.id.tv_msg)).getCurrentTextColor());

        lines.getChildAt(0).performClick();
        assertEquals(first, AppConfig.currentUrl);
        assertEquals(first, AppConfig.pcUrl);
        // and the app's requests follow the line
        assertTrue(AppConfig.getInstance().loginUrl.startsWith(first));
    }
}
