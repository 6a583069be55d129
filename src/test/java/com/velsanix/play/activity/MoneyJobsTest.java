/*
 * Exercises the money screens under Robolectric against a local BackendServer. openMain registers
 * a fresh account over raw HTTP, credits it 500, stores its token and starts MainActivity. Each
 * test then either taps its way to a screen, or sets up the server directly through call and opens
 * the fund hub by posting a HomeEvent. The helpers pickWallet, pick and enterPassword work the
 * picker and password pop-ups by taking the newest dialog, and row lays out a list so its rows can
 * be clicked or read. Results are read from toasts, text views, the wallet helper's balances and
 * the first fund record row.
 */
package com.velsanix.play.activity;

import static com.velsanix.play.activity.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.activity.conversion.AmountConversionActivity;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.fragment.FundWithdrawFragment;
import com.velsanix.play.fragment.conversion.RecordFragment;
import com.velsanix.play.helper.impl.WalletHelperImpl;
import com.velsanix.play.utils.UserSession;

import jsc.kit.wheel.base.WheelItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import app.AppConfig;
import org.greenrobot.eventbus.EventBus;
import server.BackendServer;

/** The money jobs (wallet conversion and recycling, withdrawal, bank recharge) from their callers, as a new account holding 500. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String line, token;

    /**
     * Posts body to the path and returns the raw reply text. Setting doOutput makes
     * HttpURLConnection send a POST. The xtoken header goes on every request, and the
     * Authorization header only once token is set.
     */
    private String call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(line + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("xtoken", "slid");
        if (token != null) c.setRequestProperty("Authorization", token);
        // A body that starts with "[" is sent as JSON; any other body goes without a Content-Type
        // of its own.
        if (body.startsWith("[")) c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so a request the server rejects fails the
        // test here instead of returning text.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private MainActivity openMain() throws Exception {
        line = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        AppConfig.setServer(line);
        // The "m" prefix and the eight-digit remainder of nanoTime give each test its own account
        // name.
        String account = "m" + System.nanoTime() % 100000000;
        BackendServer.settings.put("registerCaptchaOpen", true); // the slider captcha: any token passes
        HttpURLConnection register = (HttpURLConnection) new URL(line + "api/user/register").openConnection();
        register.setDoOutput(true);
        register.setRequestProperty("xtoken", "slid");
        // The register request is sent without Authorization, since no token exists yet; the token
        // comes back in data.token.
        register.getOutputStream().write(("account=" + account + "&passwd=abc123&repeatPasswd=abc123&realName=张三").getBytes(StandardCharsets.UTF_8));
        token = JsonParser.parseReader(new InputStreamReader(register.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        BackendServer.settings.put("registerCaptchaOpen", false);
        UserSession.setToken(app, token);
        // Every test starts from this 500 balance; 350, 360 and 500 in the tests below are derived
        // from it.
        BackendServer.changeBalance(account, 500, "充值");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartAppTest.idle(1500);
        // Empties the queue of started intents, so the first awaitStarted in a test returns an
        // activity that test itself started.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return main;
    }

    /** Lays out the first list under root and returns its row at position. */
    private static View row(View root, int position) {
        // Steps.find supplies the list under root; it is measured and laid out at 720×1280 so rows
        // that fit in that height get view holders.
        RecyclerView list = find(root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the wallet picker from trigger, clicks the row at position in the newest dialog, then
     * confirms; the picker must be that newest dialog when the click returns.
     */
    private static void pickWallet(View trigger, int position) {
        trigger.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(picker, position).performClick();
        picker.findViewById(R.id.tvConfirm).performClick();
    }

    /** Enters the password in the pop-up and waits for the toast that answers it. */
    private static void enterPassword(String password, String answer) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwdInput)).setText(password);
        int since = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.confirmButton).performClick();
        // The expected toast text doubles as the failure message, so a wrong or missing answer
        // names what was expected.
        assertTrue(answer, Steps.toasted(since, answer, 3000));
        StartAppTest.idle(1000); // the wallets' balances are refreshed as the toast shows
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void aTransferToAGameWalletWithTheRightPasswordMovesTheMoneyAndAWrongOneIsRefused() throws Exception {
        MainActivity main = openMain();
        find(main.getWindow().getDecorView(), TextView.class, "额度转换").performClick(); // lobby click 5
        Intent started = StartAppTest.awaitStarted(app);
        assertEquals(AmountConversionActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AmountConversionActivity.class, started).setup().get();
        StartAppTest.idle(1500);

        ((EditText) page.findViewById(R.id.etvPwd1)).setText("1234"); // no transfer password yet: set one
        ((EditText) page.findViewById(R.id.etvPwd2)).setText("1234");
        page.findViewById(R.id.btnSetPwd).performClick();
        StartAppTest.idle(1000);
        assertEquals(View.GONE, page.findViewById(R.id.clPwd).getVisibility());

        pickWallet(page.findViewById(R.id.tvDesc2), 0); // out: the main wallet
        pickWallet(page.findViewById(R.id.tvDesc1), 1); // in: IM体育
        ((EditText) page.findViewById(R.id.tvAmount)).setText("200");
        page.findViewById(R.id.btnTrans).performClick();
        // A wrong password is tried first and answered with 取款密码错误, so the transfer has to be
        // repeated with the right one.
        enterPassword("9999", "取款密码错误");
        page.findViewById(R.id.btnTrans).performClick();
        enterPassword("1234", "额度转换成功");
        // 500 less the 200 moved leaves 300 in wallet 0 and 200 in wallet 6, in the text formats
        // the wallet helper returns for each.
        assertEquals("300.0", WalletHelperImpl.Companion.getInstance().getBalance(0));
        assertEquals("200.00", WalletHelperImpl.Companion.getInstance().getBalance(6));
        page.findViewById(R.id.btnRecycling).performClick(); // recycle all back to the main wallet
        enterPassword("1234", "额度回收成功");
        // Recycling brings the 200 back, so wallet 0 holds the full 500 again.
        assertEquals("500.0", WalletHelperImpl.Companion.getInstance().getBalance(0));

        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select(); // the conversion records
        StartAppTest.idle(1500);
        // The conversion page's first fragment hosts the tabs as children, and the records one is
        // picked by type; get() throws if none is present.
        Fragment records = ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof RecordFragment).findFirst().get();
        View record = row(records.getView(), 0);
        // The newest record names the game wallet and the 200.00 moved into it.
        assertNotNull(find(record, TextView.class, "IM体育"));
        assertNotNull(find(record, TextView.class, "200.00"));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListedPending() throws Exception {
        MainActivity main = openMain();
        // The withdrawal password and a bank card are set up through the API, so the withdraw tab
        // opens straight onto the submit form.
        call("api/user/withdrawPassword/save", "password=1234");
        call("api/bank/add", "{\"bankId\":\"1\",\"bankCardCode\":\"6222020200001234\",\"bankAddress\":\"北京分行\"}");
        // Posting HomeEvent(10) brings up the fund hub, whose withdraw tab the next click selects.
        EventBus.getDefault().post(new HomeEvent(10));
        StartAppTest.idle(500);
        main.findViewById(R.id.fund_withdraw_tv).performClick();
        StartAppTest.idle(1500);

        ((EditText) main.findViewById(R.id.withdraw_submit_amount_tv)).setText("150");
        // 500 less 150 leaves 350.00, and the newest record is a 150.00 withdrawal.
        withdraw(main, "350.00", "150.00");
    }

    /** Submits the withdrawal form with the password; the balance, and the newest fund record: a pending 提款 of the amount. */
    private static void withdraw(MainActivity main, String balance, String amount) throws InterruptedException {
        ((EditText) main.findViewById(R.id.withdraw_submit_password_tv)).setText("1234");
        main.findViewById(R.id.withdraw_submit_order_button).performClick();
        StartAppTest.idle(1500);

        // Refreshes the balance and switches to the records tab before both are read, so the
        // values reflect the withdrawal just submitted.
        main.findViewById(R.id.iv_refresh).performClick();
        main.findViewById(R.id.fund_record_tv).performClick();
        StartAppTest.idle(1500);
        assertEquals(balance, text(main.getWindow().getDecorView(), R.id.usercenter_amount_tv));
        View record = row(main.findViewById(R.id.fund_record_recyclerview), 0);
        assertEquals("提款", text(record, R.id.item_record_type));
        assertEquals("待审核", text(record, R.id.item_record_state));
        assertEquals(amount, text(record, R.id.item_record_amount));
    }

    /** Opens the spinner's wheel picker, turns it to index and confirms. */
    private static void pick(View spinner, int index) throws InterruptedException {
        spinner.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelItemView) picker.findViewById(R.id.wheelItemView)).setSelectedIndex(index);
        picker.findViewById(R.id.tvCommit).performClick();
        StartAppTest.idle(500);
    }

    @Test
    public void aUsdtAddressAddedOnTheWithdrawTabTakesAUsdtWithdrawalAtTheRate() throws Exception {
        MainActivity main = openMain();
        call("api/user/withdrawPassword/save", "password=1234");
        // Only the password is set here, with no card or address bound, so the withdraw tab opens
        // on the add page.
        EventBus.getDefault().post(new HomeEvent(10));
        StartAppTest.idle(500);
        main.findViewById(R.id.fund_withdraw_tv).performClick(); // nothing bound: the add page
        StartAppTest.idle(1500);
        pick(main.findViewById(R.id.withdraw_currency_type_spinner), 1); // 数字货币
        // Choosing 数字货币 fills the coin type with USDT on its own.
        assertEquals("USDT", text(main.getWindow().getDecorView(), R.id.withdraw_usdttype_spinner));
        ((EditText) main.findViewById(R.id.withdraw_usdt_address_tv)).setText("TUserAddress0001");
        ((EditText) main.findViewById(R.id.withdraw_usdt_address_config_tv)).setText("TUserAddress0001");
        int since = ShadowToast.shownToastCount();
        main.findViewById(R.id.withdraw_add_usdt_button).performClick(); // no protocol picked yet
        // Adding the address without a chain protocol is refused with a toast, so the first
        // protocol is picked before the second try.
        assertTrue(Steps.toasted(since, "请选择链协议", 3000));
        pick(main.findViewById(R.id.withdraw_usdt_agreement_spinner), 0);
        main.findViewById(R.id.withdraw_add_usdt_button).performClick();
        StartAppTest.idle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_tv).performClick(); // 添加成功: on to the form
        StartAppTest.idle(1500);

        pick(main.findViewById(R.id.withdraw_submit_account_address_sinner), 0); // USDT is chosen, no card being bound
        ((EditText) main.findViewById(R.id.withdraw_submit_amount_tv)).setText("140");
        assertEquals("20.00", text(main.getWindow().getDecorView(), R.id.withdraw_submit_arrive_amount_tv)); // at 7
        // The 140 withdrawn leaves 360.00 of the 500.
        withdraw(main, "360.00", "140.00");
    }

    @Test
    public void theWithdrawFormTakesAUsdtWithdrawalToTheAddressPicked() throws Exception {
        MainActivity main = openMain();
        call("api/user/withdrawPassword/save", "password=1234");
        // The address is bound through the API with a JSON array body, which call sends as JSON
        // because it starts with "[".
        call("api/currency/add", "[{\"currencyId\":\"1\",\"currencyAgreementId\":\"1\",\"currencyAddress\":\"TUserAddress0001\",\"conformCurrencyAddress\":\"TUserAddress0001\"}]");
        Fragment withdraw = new FundWithdrawFragment();
        // commitNow adds the withdraw fragment straight onto the content view, so its view exists
        // as soon as this returns, without opening the fund hub.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, withdraw).commitNow();
        StartAppTest.idle(1500);
        View form = withdraw.getView();

        pick(form.findViewById(R.id.withdraw_submit_account_type_spinner), 1); // USDT
        StartAppTest.idle(1000);
        pick(form.findViewById(R.id.withdraw_submit_account_address_sinner), 0);
        // The address spinner shows the address bound above.
        assertEquals("TUserAddress0001", text(form, R.id.withdraw_submit_account_address_sinner));
        ((EditText) form.findViewById(R.id.withdraw_submit_amount_tv)).setText("140");
        ((EditText) form.findViewById(R.id.withdraw_submit_password_tv)).setText("1234");
        form.findViewById(R.id.withdraw_submit_order_button).performClick();
        StartAppTest.idle(1500);
        // After the 140 withdrawal the balance must be exactly 360.0, as the tolerance is 0.
        assertEquals(360.0, Steps.balance(), 0);
    }

    @Test
    public void aBankRechargeSubmittedIsListedPending() throws Exception {
        MainActivity main = openMain();
        EventBus.getDefault().post(new HomeEvent(10)); // the fund hub opens on its recharge tab
        StartAppTest.idle(1500);
        // The first channel row is the bank-transfer channel, whose page is titled 收款中心.
        row(main.findViewById(R.id.fund_content_layout), 0).performClick(); // the bank-transfer channel
        StartAppTest.idle(1000);
        assertEquals("收款中心", text(main.getWindow().getDecorView(), R.id.recharge_name_tv));

        ((EditText) main.findViewById(R.id.recharge_submit_amount_et)).setText("300");
        ((EditText) main.findViewById(R.id.recharge_submit_name_et)).setText("张三");
        ((EditText) main.findViewById(R.id.recharge_submit_account_et)).setText("1234");
        int since = ShadowToast.shownToastCount();
        main.findViewById(R.id.recharge_submit_button).performClick();
        // The success toast is the app's submit_success_tip string.
        assertTrue(Steps.toasted(since, main.getString(R.string.submit_success_tip), 3000));
        StartAppTest.idle(1000);

        View record = row(main.findViewById(R.id.fund_record_recyclerview), 0); // the records tab shows after a submit
        assertEquals("线下充值", text(record, R.id.item_record_type));
        assertEquals("待审核", text(record, R.id.item_record_state));
        // The new record is an offline recharge of 300.00 waiting for review.
        assertEquals("300.00", text(record, R.id.item_record_amount));
    }

    /** Opens the recharge page's USDT channel (its sub-channels pop up; the first is taken) and types the count. */
    private MainActivity openUsdtRecharge(String count) throws Exception {
        MainActivity main = openMain();
        EventBus.getDefault().post(new HomeEvent(10));
        StartAppTest.idle(1500);
        // The second channel row is USDT, and the first entry of its popup opens the page where
        // the coin count is typed.
        row(main.findViewById(R.id.fund_content_layout), 1).performClick();
        row(shadowOf(app).getLatestPopupWindow().getContentView(), 0).performClick();
        StartAppTest.idle(1000);
        ((EditText) main.findViewById(R.id.recharge_usdt_count_et)).setText(count);
        return main;
    }

    @Test
    public void aUsdtRechargeSubmittedIsListedPendingAtItsRate() throws Exception {
        MainActivity main = openUsdtRecharge("20");
        main.findViewById(R.id.recharge_submit_usdt_button).performClick();
        StartAppTest.idle(1000);

        // The page shows the receiving address the server configured for the channel.
        assertEquals("TStandInUsdtReceiving0000000000000", text(main.getWindow().getDecorView(), R.id.recharge_account_tv));
        ((EditText) main.findViewById(R.id.recharge_submit_account_et)).setText("TSenderAddress01");
        ((EditText) main.findViewById(R.id.recharge_submit_order_et)).setText("TX20261217");
        main.findViewById(R.id.recharge_submit_time_tv).performClick(); // the transfer was made last year
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Last year's number is set on the first NumberPicker in the date dialog, then the
        // dialog's OK button confirms it.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        find(picker, NumberPicker.class).setValue(lastYear);
        find(picker, app.getString(android.R.string.ok)).performClick();
        // The chosen date is shown as text starting with the year and a dash, for example "2024-".
        assertTrue(text(main.getWindow().getDecorView(), R.id.recharge_submit_time_tv).startsWith(lastYear + "-"));
        int since = ShadowToast.shownToastCount();
        main.findViewById(R.id.recharge_submit_button).performClick();
        assertTrue(Steps.toasted(since, main.getString(R.string.submit_success_tip), 3000));
        StartAppTest.idle(1000);
        View record = row(main.findViewById(R.id.fund_record_recyclerview), 0);
        assertEquals("待审核", text(record, R.id.item_record_state));
        assertEquals("140.00", text(record, R.id.item_record_amount)); // 20 USDT at 7
    }

    @Test
    public void aSecondCoinGroupOpensItsOwnChannelAfterTheFirstWasClosed() throws Exception {
        MainActivity main = openMain();
        EventBus.getDefault().post(new HomeEvent(10));
        StartAppTest.idle(1500);
        row(main.findViewById(R.id.fund_content_layout), 1).performClick(); // USDT充值: its channels pop up
        // Closing the first channel popup with rlClose lets the fourth row open its own channel
        // popup afterwards.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rlClose).performClick();
        row(main.findViewById(R.id.fund_content_layout), 3).performClick(); // ERC20充值
        row(shadowOf(app).getLatestPopupWindow().getContentView(), 0).performClick();
        StartAppTest.idle(1000);
        // The page title confirms that the ERC20 channel opened, not the USDT one that was closed.
        assertEquals("USDT-ERC20", text(main.findViewById(R.id.fund_content_layout), R.id.tv_actionbar_title));
    }

    @Test
    public void aUsdtAmountWithDecimalsOpensTheSubmitPage() throws Exception {
        MainActivity main = openUsdtRecharge("20.5");
        main.findViewById(R.id.recharge_submit_usdt_button).performClick();
        StartAppTest.idle(1000);
        // A count with decimals, 20.5, still reaches the submit page, which shows the receiving
        // address.
        assertEquals("TStandInUsdtReceiving0000000000000", text(main.getWindow().getDecorView(), R.id.recharge_account_tv));
    }
}
