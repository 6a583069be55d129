package com.velsanix.play.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.utils.UserSession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import app.AppConfig;

import static org.robolectric.Shadows.shadowOf;

/** Steps the job tests share: finding a shown view as the user taps it, and a request to the stand-in. */
final class Steps {

    /** The first shown view of the type whose text equals text[0] (any of the type when no text is given), or null. */
    static <V extends View> V find(View view, Class<V> type, String... text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view) && (text.length == 0 || ((TextView) view).getText().toString().equals(text[0]))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown TextView whose text equals text, or null. */
    static TextView find(View view, String text) {
        return find(view, TextView.class, text);
    }

    /** Runs the app, at most millis, until a toast reading text is among those shown after the first since
     *  (ShadowToast.shownToastCount() before the action): the answer of that action, not whatever came last. */
    static boolean toasted(int since, String text, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; ; StartAppTest.idle(50)) {
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (Toast toast : shown.subList(since, shown.size()))
                if (text.equals(ReflectionHelpers.getField(Shadow.extract(toast), "text"))) return true;
            if (System.currentTimeMillis() > end) return false;
        }
    }

    /** The stand-in's answer to a GET of path on the line in use, with the app's token. */
    static String get(String path) throws Exception {
        URLConnection c = new URL(AppConfig.currentUrl + path).openConnection();
        c.setRequestProperty("Authorization", UserSession.getToken());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The balance the stand-in holds for the logged-in account. */
    static double balance() throws Exception {
        return Double.parseDouble(get("api/user/balance").replaceAll(".*\"data\":([0-9.]+).*", "$1"));
    }

    /** A balance (the server's or the screen's) less what the settled bets have paid back (stake and result), which earlier
     *  bets' draws do not change; read again when a bet settled while it was read. */
    static double kept(Callable<Double> balance) throws Exception {
        String settled;
        double read;
        do {
            settled = get("api/bet/settled");
            read = balance.call();
        } while (!settled.equals(get("api/bet/settled")));
        JsonObject totals = JsonParser.parseString(settled).getAsJsonObject().getAsJsonObject("data");
        return read - totals.get("totalAmount").getAsDouble() - totals.get("totalWinAmount").getAsDouble();
    }

    /** Posts the form to the stand-in with the slider captcha passed and the session token, if any; its JSON answer. */
    static JsonObject post(String url, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("xtoken", "slid");
        if (token != null) c.setRequestProperty("Authorization", token);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
