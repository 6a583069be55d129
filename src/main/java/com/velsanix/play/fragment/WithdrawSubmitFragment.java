/*
 * Drives a withdrawal form that pays either RMB to a bound bank card or another currency to a
 * bound account address, converted at a fetched exchange rate. preInit finds the views, builds the
 * three pickers and registers for events; initViews and initListeners rely on what it creates.
 * initViews fills the screen from the WithdrawCheck passed in the arguments, or loads it over the
 * network along with cards and currencies. Each picker's selected index is read straight into
 * currencyList, bankInfoList or the userCurrencyInfo list, so those lists must stay in the same
 * order as the picker items. submitWithdraw validates the form, sends it to one of two endpoints,
 * then reloads the check.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.AddBankActivity;
import com.velsanix.play.event.AddBankSuccessEvent;
import com.velsanix.play.event.RechargeEvent;
import com.velsanix.play.listener.ProxyOnclickListener;
import com.velsanix.play.model.CurrencyInfo;
import com.velsanix.play.model.UserCurrencyInfo;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.WithdrawCheck.UserBankInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.CurrencyBindParam;
import com.velsanix.play.model.params.CurrencyExchangeRateParam;
import com.velsanix.play.model.params.WithdrawCurrencyParam;
import com.velsanix.play.model.params.WithdrawParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.widget.DialogSuccessView;
import com.velsanix.play.widget.BankTypeDialog;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import bank.BankItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupDialog;
import popup.ConfirmListener;

import util.ScreenUtils;
import util.LoadingUtils;
import app.util.StringUtils;

public class WithdrawSubmitFragment extends BasicFragment {

    private EditText amountEdit, passwordEdit;
    private TextView bankCardText, remarkTipText, addBankText, addUsdtText, availableAmountText, accountTypeText, accountAddressText,currencyNameText,exchangeRateText,arriveAmountText;
    private Button submitButton;
    private TextView feeTipText, limitTipText;

    /**
     * Once loaded, index 0 is a local RMB entry with currencyId -1 and the rest are server
     * currencies, in the same order as the currencyDialog items.
     */
    private List<CurrencyInfo> currencyList = new ArrayList<>();
    private PopupDialog resultDialog;
    private DialogSuccessView successView;
    private View insufficientBalanceLayout, submitLayout, bankTypeLayout,currencyLayout;
    private TextView minAmountText, needFlowText, unreviewedTipText;
    /**
     * Null until it comes from the arguments or loadWithdrawCheck succeeds; submitWithdraw,
     * refreshBalanceState and the amount watcher do nothing useful while it is null.
     */
    private WithdrawCheck withdrawCheck;
    /**
     * Each picker's selected index is used as a position in currencyList, in userCurrencyInfo's
     * address list and in bankInfoList respectively.
     */
    private BankTypeDialog currencyDialog,addressDialog,bankCardDialog;
    /**
     * Addresses bound for the currently selected non-RMB currency; replaced on each
     * loadUserCurrency success.
     */
    private UserCurrencyInfo  userCurrencyInfo;
    /**
     * A value of 0 means no rate is known yet, and the arrive amount is then left untouched rather
     * than divided by zero.
     */
    private  double exchangeRate;

    /**
     * Replaces bankInfoList and the card picker items with the server's list; a null or empty
     * reply changes nothing.
     */
    private void loadUserBankCards() {
        HttpRequests.request(AppConfig.getInstance().userBankListUrl, new BaseParam(), this, new BaseResultCallback<List<UserBankInfo>>() {
            @Override
            public void onSuccess(List<UserBankInfo> list) {
                if (list != null && list.size() > 0) {
                    bankInfoList.clear();
                    bankInfoList.addAll(list);

                    logger.info("已绑定的银行卡数量-接口：" + bankInfoList.size());
                    int n = list.size();

                    BankItem[] items = new BankItem[n];
                    for (int i = 0; i < n; i++) {
                        UserBankInfo bankInfo = list.get(i);
                        // The label is the bank name, a masked marker and the last four characters
                        // of bankCardCode, so a code ending in 6789 is shown ending in 6789.
                        items[i] = new BankItem(bankInfo.bankName + "尾号***" + bankInfo.bankCardCode.substring(bankInfo.bankCardCode.length()-4));
                    }

                    // The shown card is reset to the first one only when the picker has no
                    // selection past index 0, so a reload keeps a later card the user picked.
                    if (bankCardDialog.getSelectedIndex() <= 0) {
                        if (n > 0) {
                            bankCardText.setText(items[0].getLabel());
                        } else {
                            bankCardText.setText("");
                        }
                    }
                    bankCardDialog.setItems(items);
                    // Keeping the check's list in step means the check passed to AddBankActivity
                    // carries the current cards.
                    if (withdrawCheck != null) {
                        withdrawCheck.userBankInfo = list;
                    }

                }
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Same label format as the list builders; null yields an empty string, which submitWithdraw
     * reads as no card chosen.
     */
    private String formatBankName(UserBankInfo userBankInfo){
        if(userBankInfo == null){
            return "";
        }
        return userBankInfo.bankName + "尾号***" + userBankInfo.bankCardCode.substring(userBankInfo.bankCardCode.length()-4);
    }

    /**
     * Stores the rate for the chosen currency, shows it with the currency name and, if an amount
     * is typed, shows amount divided by rate; for example 700 at a rate of 7 shows 100.
     */
    private void loadExchangeRate(Long currencyId,String currencyName){
        HttpRequests.request(AppConfig.getInstance().exchangeRateUrl, new CurrencyExchangeRateParam(currencyId), this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double rate) {

                // A null rate leaves exchangeRate at the 0 the currency picker set, so no arrive
                // amount is computed.
                if(rate == null){
                    return;
                }
                exchangeRate = rate;
                exchangeRateText.setText(getResources().getString(R.string.currency_exchange_rate_str, String.valueOf(rate), currencyName));
                String amountStr = amountEdit.getText().toString().trim();
                if(StringUtils.isEmpty(amountStr)){
                    return;
                }
                Double amount = Double.valueOf(amountStr);
                if(exchangeRate > 0){
                    arriveAmountText.setText(CommonUtils.formatMoney(amount/exchangeRate));
                }
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Loads the account addresses the user has bound for a non-RMB currency and rebuilds the
     * address picker. The address shown before is cleared, so one of another currency cannot be
     * submitted.
     */
    private void loadUserCurrency(Long currencyId){
        // The address text is emptied before the picker gets new items, so submitWithdraw refuses
        // until an address of this currency is confirmed.
        HttpRequests.request(AppConfig.getInstance().currencyBindUrl, new CurrencyBindParam(currencyId), this, new BaseResultCallback<UserCurrencyInfo>() {
            @Override
            public void onSuccess(UserCurrencyInfo info) {
                if(info == null){
                    return;
                }
                userCurrencyInfo = info;
                List<UserCurrencyInfo.CurrencyInfoDTOSBean> accounts = info.getCurrencyInfoList();
                BankItem[] items = new BankItem[accounts.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = new BankItem(accounts.get(i).currencyAddress);
                }
                accountAddressText.setText("");
                addressDialog.setItems(items);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Adds a local RMB entry with id -1 at the front of the server list, so picker index 0 always
     * means bank-card withdrawal; a null or empty reply leaves currencyList as it was.
     */
    private void loadCurrencies() {
        HttpRequests.request(AppConfig.getInstance().currencyListUrl, new BaseParam(), this, new BaseResultCallback<List<CurrencyInfo>>() {
            @Override
            public void onSuccess(List<CurrencyInfo> currencies) {

                if ((currencies == null) || currencies.isEmpty()) {
                    return;
                }
                CurrencyInfo currencyInfo =new CurrencyInfo();
                currencyInfo.currencyId = -1l;
                currencyInfo.name = "RMB";
                // This inserts into the list object the callback received, before it is copied
                // into currencyList.
                currencies.add(0,currencyInfo);
                currencyList.clear();
                currencyList.addAll(currencies);

                int n = currencies.size();
                BankItem[] items = new BankItem[n];
                for (int i = 0; i < n; i++) {
                    CurrencyInfo currency = currencies.get(i);
                    items[i] = new BankItem(currency.name);
                }
                // The default label shown is that of the RMB entry at index 0.
                accountTypeText.setText(items[0].getLabel());
                currencyDialog.setItems(items);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Hides the loading indicator, stores the check and redraws the available amount and turnover
     * text; the remark, fee and limit tips are set only in initViews.
     */
    private void loadWithdrawCheck() {
        HttpRequests.request(AppConfig.getInstance().withdrawCheckUrl, new BaseParam(), this, new BaseResultCallback<WithdrawCheck>() {
            @Override
            public void onSuccess(WithdrawCheck check) {
                LoadingUtils.hide();
                if (check == null) {
                    return;
                }
                withdrawCheck = check;
                // A pending withdrawal order hides the submit form and shows the unreviewed tip
                // instead.
                if (withdrawCheck.withDrawOrder) {
                    unreviewedTipText.setVisibility(View.VISIBLE);
                    submitLayout.setVisibility(View.GONE);
                }

                availableAmountText.setText(Html.fromHtml(String.format(getResources().getString(R.string.amount_available_msg), CommonUtils.formatMoney(withdrawCheck.amount))));
                if(withdrawCheck.showUserWater){
                    needFlowText.setVisibility(View.VISIBLE);
                    needFlowText.setText(Html.fromHtml(String.format(getResources().getString(R.string.need_flow_msg), CommonUtils.formatMoney(withdrawCheck.streamAmount))));
                }else {
                    needFlowText.setVisibility(View.GONE);
                }

                // Submitting stays disabled while any turnover amount is still required, that is
                // while streamAmount is above 0.
                if(withdrawCheck.streamAmount > 0){
                    submitButton.setEnabled(false);
                }else {
                    submitButton.setEnabled(true);
                }
                // Run last so the balance rule can still override the visibility set above.
                refreshBalanceState();

            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.hide();
                // A failure with no network shows a fixed message instead of the server's.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    showToast("网络连接失败");
                } else {
                    showToast(e.getMsg());
                }
            }
        });
    }


    /**
     * Built from the same list and in the same order as the bankCardDialog items, so
     * submitWithdraw can read userBankId by the picker's index.
     */
    private List<UserBankInfo> bankInfoList = new ArrayList<>();


    /**
     * The check travels as a Serializable under the key initViews reads; passing null makes
     * initViews load everything itself.
     */
    public static WithdrawSubmitFragment newInstance(WithdrawCheck check) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_withdraw_check", check);
        WithdrawSubmitFragment withdrawSubmitFragment = new WithdrawSubmitFragment();
        withdrawSubmitFragment.setArguments(bundle);
        return withdrawSubmitFragment;
    }

    /**
     * Checks, in order, amount present, check loaded, amount at least minAmount, password present
     * and currencies loaded, then builds a bank or currency request; for example with minAmount
     * 100 an input of 50 stops at the third check.
     */
    private void submitWithdraw() {
        String amount = amountEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast(getResString(R.string.please_enter_withdrawal_amount));
            return;
        }
        // Without a check the minimum cannot be tested, so it is reloaded and this attempt
        // dropped.
        if (withdrawCheck == null) {
            showToast("网络异常，请稍后再试！");
            loadWithdrawCheck();
            return;
        }
        if (Double.valueOf(amount) < withdrawCheck.minAmount) {
            showToast("最低提款金额不能低于" + withdrawCheck.minAmount + "元");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getResString(R.string.input_withdraw_password));
            return;
        }
        // A selected index at or past the list's size means the currencies never loaded, so the
        // data is requested again and the submit abandoned.
        if(currencyList == null || currencyList.size() <= currencyDialog.getSelectedIndex()){
            showToast("网络异常，请稍后再试！");
            /**
             * 再次重新加载所有数据
             * */
            if(withdrawCheck == null){
                loadWithdrawCheck();
            }
            loadUserBankCards();
            loadCurrencies();

            return;
        }
        String url;
        BaseParam param;
        // The id -1 marks the local RMB entry added by loadCurrencies.
        if(currencyList.get(currencyDialog.getSelectedIndex()).currencyId == -1){
            // Empty card text means no bound card has been shown in the picker.
            if(StringUtils.isEmpty(bankCardText.getText().toString().trim())){
                showToast(getResString(R.string.please_select_bank_card_number));
                return;
            }
            WithdrawParam params = new WithdrawParam();
            params.amount = amount;
            params.password = password;
            // The picker index maps directly into bankInfoList because both were built from the
            // same list in the same order.
            params.bankId = bankInfoList.get(bankCardDialog.getSelectedIndex()).userBankId;
            param = params;
            url =  AppConfig.getInstance().bankWithdrawUrl;
        }else {
            if(StringUtils.isEmpty(accountAddressText.getText().toString().trim())){
                showToast(getResString(R.string.please_select_account_address));
                return;
            }
            WithdrawCurrencyParam params = new WithdrawCurrencyParam();
            // The address index maps into the list loadUserCurrency stored; the address text is
            // only non-empty after a confirm in addressDialog since that load clears it.
            UserCurrencyInfo.CurrencyInfoDTOSBean currencyInfoDTOSBean = userCurrencyInfo.getCurrencyInfoList().get(addressDialog.getSelectedIndex());
            params.amount = amount;
            params.drawPwd = password;
            params.currencyId = currencyInfoDTOSBean.currencyId;
            params.currencyAgreementId = currencyInfoDTOSBean.currencyAgreementId;
            params.userCurrencyBankId = currencyInfoDTOSBean.id;
            param = params;
            url =  AppConfig.getInstance().currencyWithdrawUrl;
        }
        logger.info("提交提款 金额：" + amount);
        LoadingUtils.show(getActivity());
        HttpRequests.execute(url, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException e) {
                LoadingUtils.hide();
                // A new XToken is requested on failure just as on success.
                XTokenManager.getInstance().requestXToken();
                successView.setTitle(e.getMsg());
                resultDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                LoadingUtils.hide();
                successView.setTitle("提款提交成功");
                amountEdit.setText("");
                passwordEdit.setText("");

                // The same dialog is reused for failures, so it stays non-cancelable for them
                // after the first success.
                resultDialog.setCancelable(false);
                resultDialog.show();
                // Reloading refreshes the available amount and, if the server now reports a
                // pending order, hides the form.
                loadWithdrawCheck();
                XTokenManager.getInstance().requestXToken();
            }
        });

    }

    /**
     * A session balance below minAmount shows the insufficient-balance block with the minimum and
     * hides the form; otherwise a pending order hides the form behind a tip, else the form shows.
     * For example, balance 80 with minimum 100 gives the insufficient block.
     */
    private void refreshBalanceState() {
        if (withdrawCheck == null) {
            return;
        }
        if (UserSession.getInstance().getUserInfo().balance < withdrawCheck.minAmount) {
            insufficientBalanceLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.GONE);
            minAmountText.setText("*提现金额最少为" + withdrawCheck.minAmount + "元");
            return;
        } else {
            insufficientBalanceLayout.setVisibility(View.GONE);
            if (withdrawCheck.withDrawOrder) {
                unreviewedTipText.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
            } else {
                unreviewedTipText.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onTextChanged trims the typed text to a well-formed amount; afterTextChanged caps it at the
     * available amount and recomputes the arrive amount.
     */
    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the arrive amount when nothing is typed or no check is loaded yet.
            if(withdrawCheck == null || StringUtils.isEmpty(amountEdit.getText().toString().trim())){
                arriveAmountText.setText("");
                return;
            }
            Double amount = Double.valueOf(amountEdit.getText().toString().trim());
            // An amount above the available one is replaced by that amount's whole part; with
            // 250.75 available, typing 300 gives 250. The setText re-enters the watcher, but the
            // new value no longer exceeds the limit, so it stops there.
            if(amount > withdrawCheck.amount){
                amount = (double) (int) withdrawCheck.amount;
                amountEdit.setText(String.valueOf((int)withdrawCheck.amount));
                // Moves the cursor to the end after the programmatic setText.
                amountEdit.setSelection(amountEdit.getText().toString().trim().length());
            }
            // With rate 0 the arrive amount keeps its previous text until loadExchangeRate
            // supplies a rate.
            if(exchangeRate > 0){
                arriveAmountText.setText(CommonUtils.formatMoney(amount/exchangeRate));
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.toString().contains(".")) {
                    // More than two digits after the point are cut to two, so 12.345 becomes 12.34
                    // (point index plus three characters kept).
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }

                // A lone point becomes 0. with the cursor after it.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                // A leading zero followed by anything but a point is cut back to 0, so typing 05
                // leaves 0; 0.5 is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the main thread because it touches views. It reloads the cards, and the addresses of
     * a selected non-RMB currency, so a newly added one appears in its picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankSuccess(AddBankSuccessEvent event) {
        LogUtils.logError("EventBus addBankSuccess");
        loadUserBankCards();
        // With no currencies loaded there is no selection to read; the RMB entry, id -1, has no
        // addresses, so only the cards are reloaded for it.
        if(currencyList != null && currencyList.size() > 0){
            Long currencyId = currencyList.get(currencyDialog.getSelectedIndex()).currencyId;
            if(currencyId != -1){
                loadUserCurrency(currencyId);
            }
        }

    }

    /**
     * Undoes the registration made in preInit so events no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {


        // Without arguments nothing is loaded here, and refreshBalanceState below returns at once
        // because the check is still null.
        if (getArguments() != null) {
            withdrawCheck = (WithdrawCheck) getArguments().getSerializable("extra_withdraw_check");
            // A null check in the arguments triggers the same three loads as a cold start;
            // loadWithdrawCheck then sets up the amounts and the balance state.
            if (withdrawCheck == null) {
                loadWithdrawCheck();
                loadUserBankCards();
                loadCurrencies();
            } else {
                // Mirrors what loadWithdrawCheck does with a fresh check.
                if (withdrawCheck.withDrawOrder) {
                    unreviewedTipText.setVisibility(View.VISIBLE);
                    submitLayout.setVisibility(View.GONE);
                }
                availableAmountText.setText(Html.fromHtml(String.format(getResources().getString(R.string.amount_available_msg), CommonUtils.formatMoney(withdrawCheck.amount))));
                if(withdrawCheck.showUserWater){
                    needFlowText.setVisibility(View.VISIBLE);
                    needFlowText.setText(Html.fromHtml(String.format(getResources().getString(R.string.need_flow_msg), CommonUtils.formatMoney(withdrawCheck.streamAmount))));
                }else {
                    needFlowText.setVisibility(View.GONE);
                }
                if(withdrawCheck.streamAmount > 0){
                    submitButton.setEnabled(false);
                }else {
                    submitButton.setEnabled(true);
                }
                // The currency list always comes from the network, even when the check is
                // supplied.
                loadCurrencies();
                List<UserBankInfo> userBankInfoList = withdrawCheck.userBankInfo;
                // Cards carried in the check are used directly; only when there are none is the
                // server asked.
                if (userBankInfoList != null && userBankInfoList.size() > 0) {
                    bankInfoList.clear();
                    bankInfoList.addAll(userBankInfoList);
                    int n = userBankInfoList.size();

                    BankItem[] items = new BankItem[n];
                    for (int i = 0; i < n; i++) {
                        UserBankInfo bankInfo = userBankInfoList.get(i);
                        items[i] = new BankItem(bankInfo.bankName + "尾号***" + bankInfo.bankCardCode.substring(bankInfo.bankCardCode.length()-4));
                    }

                    // The first card is shown as the default choice.
                    if (n > 0) {
                        bankCardText.setText(items[0].getLabel());
                    } else {
                        bankCardText.setText("");
                    }
                    bankCardDialog.setItems(items);
                } else {
                    loadUserBankCards();
                }

                logger.info("已绑定的银行卡数量：" + bankInfoList.size());

                // The remark, fee and limit tips are filled only from the check given in the
                // arguments.
                if (!StringUtils.isEmpty(withdrawCheck.remark)) {
                    remarkTipText.setText("提示：" + withdrawCheck.remark);
                }
                // The format fills the free order count, the next order number and the fee
                // percent; count 3 and fee 1.5 give 3, 4 and 1.5.
                if(withdrawCheck.fee > 0){
                    feeTipText.setText(String.format("提示：如果提款交易不符合提款设置里的设定，系统默认超过%1$s笔提款交易，第%2$s笔将收取%3$s",withdrawCheck.count,withdrawCheck.count + 1,withdrawCheck.fee) + "%手续费。");
                }
                // The limit tip appears only when a positive maximum lies above the minimum.
                if(withdrawCheck.maxAmount > 0 && withdrawCheck.maxAmount > withdrawCheck.minAmount ){
                    limitTipText.setText(String.format("提示：提款金额最低%1$s元，最高%2$s元。",withdrawCheck.minAmount,withdrawCheck.maxAmount));
                }

            }
        }
        // Runs whichever branch was taken so the balance rule is applied to a supplied check at
        // once.
        refreshBalanceState();
    }

    @Override
    protected void initListeners() {
        amountEdit.addTextChangedListener(new AmountTextWatcher());
        submitButton.setOnClickListener(new ProxyOnclickListener() {
            @Override
            public void onSingleClick(View paramView) {
                submitWithdraw();
            }
        });

        // Both add links open AddBankActivity with the current check; this one passes type 0.
        addBankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddBankActivity.class);
                intent.putExtra("extra_withdraw_check", withdrawCheck);
                intent.putExtra("extra_withdraw_type", 0);
                startActivity(intent);
            }
        });
        // Same as the card link but passes type 1.
        addUsdtText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddBankActivity.class);
                intent.putExtra("extra_withdraw_check", withdrawCheck);
                intent.putExtra("extra_withdraw_type", 1);
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.withdraw_recharge_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recharge button only posts a RechargeEvent on the default bus for whatever
                // subscriber handles it.
                EventBus.getDefault().post(new RechargeEvent());
            }
        });


        currencyDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // A selection at or past the list's size means currencies are not loaded; the
                // check is reloaded if missing, otherwise cards and currencies are reloaded only
                // when both lists are empty.
                if(currencyList == null || currencyList.size() <= currencyDialog.getSelectedIndex()){
                    showToast("网络异常，请稍后再试！");
                    /**
                     * 再次重新加载所有数据
                     * */
                    if(withdrawCheck == null){
                        loadWithdrawCheck();
                    }else if(bankInfoList.isEmpty() && currencyList.isEmpty()){
                        loadUserBankCards();
                        loadCurrencies();
                    }


                    return;
                }
                CurrencyInfo currencyInfo  = currencyList.get(currencyDialog.getSelectedIndex());
                // RMB shows the card row and the limit tip and hides the currency row; any other
                // currency does the reverse.
                bankTypeLayout.setVisibility(currencyInfo.currencyId == -1 ? View.VISIBLE :View.GONE);
                limitTipText.setVisibility(currencyInfo.currencyId == -1 ? View.VISIBLE :View.GONE);
                currencyLayout.setVisibility(currencyInfo.currencyId == -1 ? View.GONE :View.VISIBLE);
                accountTypeText.setText(currencyInfo.name);
                if(currencyInfo.currencyId != -1){
                    // The rate is zeroed so the arrive amount is not computed with the previous
                    // currency's rate before loadExchangeRate returns, and loadUserCurrency clears
                    // the old address.
                    exchangeRate = 0d;
                    currencyNameText.setText(currencyInfo.name);
                    loadExchangeRate(currencyInfo.currencyId,currencyInfo.name);
                    loadUserCurrency(currencyInfo.currencyId);
                }

            }
        });
        bankCardDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // A selection at or past the card list's size is ignored, and the cards are
                // reloaded only when the list is empty.
                if(bankInfoList == null || bankInfoList.size() <= bankCardDialog.getSelectedIndex()){
                    /**
                     * 再次重新加载银行卡数据
                     * */
                    if(bankInfoList == null || bankInfoList.isEmpty()){
                        loadUserBankCards();
                    }
                    return;
                }
                UserBankInfo userBankInfo  = bankInfoList.get(bankCardDialog.getSelectedIndex());
                bankCardText.setText(formatBankName(userBankInfo));
            }
        });
        accountTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currencyDialog.show();
            }
        });
        bankCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardDialog.show();
            }
        });
        accountAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.show();
            }
        });
        addressDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // A selection outside the loaded addresses is ignored.
                if(userCurrencyInfo == null || userCurrencyInfo.getCurrencyInfoList().size() <= addressDialog.getSelectedIndex()){
                    return;
                }
                UserCurrencyInfo.CurrencyInfoDTOSBean currencyInfo  = userCurrencyInfo.getCurrencyInfoList().get(addressDialog.getSelectedIndex());
                accountAddressText.setText(currencyInfo.currencyAddress);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        // One result dialog, 225 by 90 dp, shows both the success title and the server's failure
        // message.
        successView = new DialogSuccessView(getActivity());
        successView.setCloseText(getResString(R.string.confirm));
        resultDialog = new PopupDialog(getActivity(), successView, ScreenUtils.dpToPx(getActivity(), 225), ScreenUtils.dpToPx(getActivity(), 90));

        amountEdit = rootView.findViewById(R.id.withdraw_submit_amount_tv);
        passwordEdit = rootView.findViewById(R.id.withdraw_submit_password_tv);
        bankCardText = rootView.findViewById(R.id.withdraw_banktype_spinner);
        submitButton = rootView.findViewById(R.id.withdraw_submit_order_button);
        remarkTipText = rootView.findViewById(R.id.withdraw_submit_display_tv);
        feeTipText = rootView.findViewById(R.id.withdraw_remark_tv);
        limitTipText = rootView.findViewById(R.id.withdraw_limit_tv);
        addBankText = rootView.findViewById(R.id.withdraw_submit_addbank_tv);
        addUsdtText = rootView.findViewById(R.id.withdraw_submit_addUsdt_tv);

        minAmountText = rootView.findViewById(R.id.withdraw_min_amount_tv);

        insufficientBalanceLayout = rootView.findViewById(R.id.withdraw_insufficient_balanc_layout);
        submitLayout = rootView.findViewById(R.id.withdraw_submit_layout);

        availableAmountText = rootView.findViewById(R.id.amount_available_tv);
        needFlowText = rootView.findViewById(R.id.need_flow_tv);
        unreviewedTipText = rootView.findViewById(R.id.unreviewed_tip_tv);

        bankTypeLayout = rootView.findViewById(R.id.withdraw_banktype_layout);
        currencyLayout = rootView.findViewById(R.id.withdraw_currency_layout);
        arriveAmountText = rootView.findViewById(R.id.withdraw_submit_arrive_amount_tv);
        currencyNameText = rootView.findViewById(R.id.withdraw_submit_currency_name_tv);
        accountTypeText = rootView.findViewById(R.id.withdraw_submit_account_type_spinner);
        accountAddressText = rootView.findViewById(R.id.withdraw_submit_account_address_sinner);
        exchangeRateText = rootView.findViewById(R.id.withdraw_submit_currency_exchange_rate_tv);
        // The guard avoids registering the same instance twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pickers start empty; initListeners attaches their confirm listeners and the load
        // callbacks fill their items.
        currencyDialog = new BankTypeDialog(getContext(),"提款币种");
        addressDialog = new BankTypeDialog(getContext(),getResString(R.string.account_address));
        bankCardDialog = new BankTypeDialog(getContext(),getResString(R.string.bank_card_num));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_submit;
    }
}
