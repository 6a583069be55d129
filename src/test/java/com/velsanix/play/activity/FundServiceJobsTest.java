/*
 * Signs demo01 in before MainActivity exists, then checks screens reached from the main screen
 * against what BackendServer serves. logInAndOpenMain starts BackendServer, points AppConfig at
 * it, posts the login form over a plain HttpURLConnection, stores the returned token with
 * UserSession, builds MainActivity and throws away the activity starts queued during startup. Each
 * test then reaches its screen by posting a HomeEvent or clicking a tab, and taps a RecyclerView
 * row. It builds the activity named by the Intent that tap started, passing that same Intent, so
 * the detail screen gets the extras the list put in.
 */
package com.velsanix.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.fragment.ActivityListFragment;
import com.velsanix.play.model.FundRecordInfo;
import com.velsanix.play.model.NewBannerInfo;
import com.velsanix.play.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.AppConfig;
import org.greenrobot.eventbus.EventBus;
import server.BackendServer;

/** Fund records, feedback and promotions, each opened from its caller in the main screen as demo01. */
@RunWith(RobolectricTestRunner.class)
public class FundServiceJobsTest {

    /**
     * The Robolectric application; its shadow keeps the queue of started activities that the setup
     * drains and that StartAppTest.awaitStarted is given.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before every test by logInAndOpenMain, so no test sees screen state left by another.
     */
    private MainActivity main;

    @Before
    public void logInAndOpenMain() throws Exception {
        String line = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        AppConfig.setServer(line);
        // Put into the server settings before the login request, which is the first call made in
        // this setup.
        BackendServer.settings.put("loginVerifyType", 0);
        HttpURLConnection login = (HttpURLConnection) new URL(line + "api/user/login").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST; the form body written next goes
        // out when the response is read through getInputStream.
        login.setDoOutput(true);
        login.getOutputStream().write("userName=demo01&pwd=demo123".getBytes(StandardCharsets.UTF_8));
        // The token is read from data.token of the JSON reply and must be stored before
        // MainActivity is built, so that the activity starts as a signed-in user.
        UserSession.setToken(app, JsonParser.parseReader(new InputStreamReader(login.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Pops every queued start with an empty loop body until the queue is empty, so a later
        // awaitStarted sees only starts caused by the test.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    /** Lays the list out, taps its row at position and returns the activity that tap started. */
    private Intent tapRow(View root, int listId, int position) throws InterruptedException {
        // The tap has to come before awaitStarted, which reads the start that the click queued.
        tap(root, listId, position);
        return StartAppTest.awaitStarted(app);
    }

    /**
     * A RecyclerView that is not laid out has no view holders, so the list is measured and laid
     * out at exactly 720x1280 first; a position outside that area gives a null holder and a
     * NullPointerException here.
     */
    private static void tap(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Casts whatever view has the id to TextView; an id that is not on the screen gives a
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOpeningBalanceIsListedInTheRecordsTabAndItsDetailShowsAmountAndOrder() throws Exception {
        // HomeEvent(10) goes on the default EventBus; fund_record_tv is clicked only after
        // StartAppTest.idle has run, so main has handled the event first.
        EventBus.getDefault().post(new HomeEvent(10));
        StartAppTest.idle(500);
        main.findViewById(R.id.fund_record_tv).performClick();
        StartAppTest.idle(1000);

        // Row 0 is expected to be the opening deposit, which the next lines check as 1000.00 of
        // type 线下充值.
        Intent started = tapRow(main.getWindow().getDecorView(), R.id.fund_record_recyclerview, 0);
        assertEquals(FundRecordDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FundRecordDetailActivity.class, started).setup().get();
        assertEquals("1000.00", text(detail, R.id.record_detail_amount));
        assertEquals("线下充值", text(detail, R.id.record_detail_type));
        // The expected order number comes from the FundRecordInfo passed as extra_fund_record, so
        // the detail screen is checked against what the list handed over, not against a fixed
        // value.
        assertEquals(((FundRecordInfo) started.getSerializableExtra("extra_fund_record")).orderNum, text(detail, R.id.recrod_detail_number));
    }

    @Test
    public void feedbackSubmittedFromCustomerServiceIsListedAndItsDetailShowsIt() throws Exception {
        // The same pattern as the records test, with HomeEvent(15), makes service_feedback_tv
        // available to click.
        EventBus.getDefault().post(new HomeEvent(15));
        StartAppTest.idle(500);
        main.findViewById(R.id.service_feedback_tv).performClick();
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(FeedBackActivity.class.getName(), started.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
        StartAppTest.idle(1000);

        ((TabLayout) feedback.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The default type is checked before rb_idea is clicked, so the later 意见建议 in the detail
        // comes from that click.
        assertEquals(R.id.rb_technology, ((android.widget.RadioGroup) feedback.findViewById(R.id.rgQuestionType)).getCheckedRadioButtonId()); // the code's default type
        feedback.findViewById(R.id.rb_idea).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_question_desction)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_save_btn).performClick();
        StartAppTest.idle(1500);

        // After saving, the new feedback is expected at position 0 of the list on tab 1.
        Intent opened = tapRow(feedback.getWindow().getDecorView(), R.id.feedback_recyclerview, 0);
        assertEquals(FeedbackDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, opened).setup().get();
        assertEquals("意见建议", text(detail, R.id.feedback_detail_question));
        assertEquals("希望增加夜间模式", text(detail, R.id.feedback_detail_question_des));
        assertEquals("demo01", text(detail, R.id.feedback_detail_name));
    }

    @Test
    public void aPromotionTappedInThePromotionsTabOpensItsDetail() throws Exception {
        // The rb_kefu tab is the one that holds the ActivityListFragment looked up next.
        main.findViewById(R.id.rb_kefu).performClick();
        StartAppTest.idle(1000);
        // Takes the first ActivityListFragment among main's top-level fragments; get() throws
        // NoSuchElementException if the tab has not added one.
        Fragment promotions = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().get();

        // Position 1 must be the USDT promotion, whose NewBannerInfo travels in the BANNER_INFO
        // extra.
        Intent started = tapRow(promotions.getView(), R.id.recyclerView, 1);
        assertEquals(ActivityDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("USDT充值送彩金", ((NewBannerInfo) started.getSerializableExtra("BANNER_INFO")).activityName);
        Activity detail = Robolectric.buildActivity(ActivityDetailActivity.class, started).setup().get();
        ImageView content = detail.findViewById(R.id.ivActivityImg);
        // Polls up to 300 times, calling StartAppTest.idle(10) each time, and stops as soon as the
        // image has a drawable.
        for (int i = 0; i < 300 && content.getDrawable() == null; i++) StartAppTest.idle(10);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNotNull(content.getDrawable());
    }

    @Test
    public void theSignInPromotionOpensTheSignInScreen() throws Exception {
        main.findViewById(R.id.rb_kefu).performClick();
        StartAppTest.idle(1000);
        Fragment promotions = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().get();
        tap(promotions.getView(), R.id.recyclerView, 2); // 每日签到 (activityId 4)
        StartAppTest.idle(1000);
        // tvSignIn is looked up in main, not in a newly started activity, so the sign-in screen is
        // expected to open inside the main screen.
        assertEquals("立即签到", ((TextView) main.findViewById(R.id.tvSignIn)).getText().toString());
    }
}
