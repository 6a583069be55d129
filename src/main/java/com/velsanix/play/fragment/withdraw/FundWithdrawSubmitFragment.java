/*
 * Lets the user withdraw money either to a bound bank card or to a bound virtual-currency account
 * address. A withdraw-check record supplies the balance, required turnover, fee, free count and
 * limits; it comes from the fragment arguments or is fetched. The fetched currency list always
 * gets an RMB entry with currencyId -1 at index 0, and the selected index of currencyPicker
 * decides which layout shows and where the fee and limit are read from. Choosing another currency
 * fetches its bound accounts and exchange rate, and replies for a currency no longer selected are
 * dropped. Submitting checks the input, posts to the bank or currency endpoint, then reloads the
 * check data.
 */
package com.velsanix.play.fragment.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.AddBankActivity;
import com.velsanix.play.activity.UserSecurityActivity;
import com.velsanix.play.event.AddBankSuccessEvent;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.fragment.FundWithdrawNewFragment;
import com.velsanix.play.listener.ProxyOnclickListener;
import com.velsanix.play.model.CurrencyInfo;
import com.velsanix.play.model.UserCurrencyInfo;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.CurrencyBindParam;
import com.velsanix.play.model.params.CurrencyExchangeRateParam;
import com.velsanix.play.model.params.WithdrawCurrencyParam;
import com.velsanix.play.model.params.WithdrawParam;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.widget.CountdownView;
import com.velsanix.play.widget.DialogSuccessView;
import com.velsanix.play.widget.BankTypeDialog;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;
import lottery.PhoneCodeType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bank.BankItem;
import popup.ConfirmListener;
import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * The three BankTypeDialog pickers show label arrays built from the lists kept in bankList,
 * currencyList and userCurrencyInfo. Their selected indexes are used straight as indexes into
 * those lists.
 */
public class FundWithdrawSubmitFragment extends BasicFragment {

    private PopupDialog successPopup;
    private WithdrawCheck withdrawCheck;
    private EditText amountEditText;
    private EditText passwordEditText;
    private TextView bankCardTv;
    private Button submitButton;
    private TextView displayTv, remarkTv, limitTv, amountAvailableTv, needFlowTv;
    private TextView addBankTv, addUsdtTv;
    /**
     * Kept in the same order as the labels in bankCardPicker, so the picker's selected index picks
     * the card sent on submit.
     */
    private List<WithdrawCheck.UserBankInfo> bankList = new ArrayList<>();
    private BankTypeDialog bankCardPicker, currencyPicker, accountAddressPicker;
    private TextView  accountAddressTv, currencyNameTv, accountTypeSpinner,  exchangeRateTv;
    private View bankLayout, currencyLayout;
    private TextView arriveAmountTv;
    /**
     * The number of entered units that make one unit of the selected currency, so the arrive
     * amount is amount / exchangeRate; for example 700 at rate 7 shows 100. A value of 0 means no
     * rate is known, and the arrive amount is then left unchanged.
     */
    private double exchangeRate;
    /**
     * Mirrors the currencyPicker labels one to one. Index 0 is always the added RMB entry with
     * currencyId -1.
     */
    private List<CurrencyInfo> currencyList = new ArrayList<>();

    /**
     * A value of 0 in maxAmount or minAmount means no bound. submitWithdraw skips a check whose
     * bound is 0, and refreshLimitTip resets both to 0 when the limits it reads are unusable.
     */
    private double maxAmount = 0;
    private double minAmount = 0;

    private DialogSuccessView successView;

    private CountdownView countdownView;
    private EditText verifyCodeEditText;
    /**
     * phone and phoneGlobal are filled when a verify code is sent, or at submit time from the
     * session, and are sent with the withdraw request.
     */
    private String phone;
    private String phoneGlobal;
    private TextView phoneVerifyTipTv;
    private LinearLayout phoneCodeLayout;
    /**
     * When true, submitWithdraw demands a verify code and a known phone number before building the
     * request.
     */
    private Boolean phoneRequired = false;

    private UserCurrencyInfo userCurrencyInfo;//当前用户的取款币种账户数据

    /**
     * 刷新可选的提现币种列表
     */
    private void updateCurrencyList(List<CurrencyInfo> currencylist) {

        // A null or empty reply gives a list with only RMB and hides the add-currency entry;
        // otherwise the reply list itself is used, and it gains RMB at index 0.
        List<CurrencyInfo> currencyListInfos = null;
        // 请求币种绑定信息后将数据显示
        if (currencylist != null && !currencylist.isEmpty()) {
            currencyListInfos = currencylist;
            addUsdtTv.setVisibility(View.VISIBLE);
        } else {
            currencyListInfos = new ArrayList<>();
            addUsdtTv.setVisibility(View.GONE);
        }
        // currencyId = -1 用于识别人民币 固定添加在第一位 方便后面提现时传递参数
        CurrencyInfo currencyInfo = new CurrencyInfo();
        currencyInfo.currencyId = (long) -1;
        currencyInfo.name = "RMB";
        currencyListInfos.add(0, currencyInfo);

        // currencyList is replaced in the same order as the picker labels built below, so indexes
        // line up between the two.
        currencyList.clear();
        currencyList.addAll(currencyListInfos);

        int count = currencyListInfos.size();
        BankItem[] bankItems = new BankItem[count];
        for (int i = 0; i < count; i++) {
            bankItems[i] = new BankItem(currencyListInfos.get(i).name);
        }
        // 默认提现类型为人民币
        accountTypeSpinner.setText(bankItems[0].getName());

        currencyPicker.setItems(bankItems);

        //刷新完存在多币种的可能就触发一下事件
        if (withdrawCheck != null) {
            List<WithdrawCheck.UserBankInfo> userBankInfo = withdrawCheck.userBankInfo;
            // With no bound bank cards and at least one real currency, the first real currency is
            // chosen. For example, the list [RMB, X] gives count 2, which selects index 1 and
            // starts loading X's accounts and rate.
            if ((userBankInfo == null || userBankInfo.isEmpty()) && count > 1) {
                currencyPicker.setSelectedIndex(1);
                accountTypeSpinner.setText(bankItems[1].getName());
                selectWithdrawType(1);// 未绑定银行卡时默认选中第一个虚拟币
            }
        }
    }

    /**
     * Used by the async callbacks to drop replies for a currency the user has since moved away
     * from. The ids are compared with equals, and an out-of-range index counts as no match.
     */
    private boolean isSelectedCurrency(Long currencyId) {
        int index = currencyPicker.getSelectedIndex();
        return index >= 0 && index < currencyList.size() && currencyList.get(index).currencyId.equals(currencyId);
    }

    /**
     * Compares the decimal string of the selected currency id with each cached entry's currencyId;
     * for example, id 3 is compared as "3". Returns null when no check data is held, when the
     * index is out of range, or when no entry matches.
     */
    private UserCurrencyInfo findSelectedUserCurrency() {
        int index = currencyPicker.getSelectedIndex();
        if (withdrawCheck == null || withdrawCheck.userCurrencyList == null || index < 0 || index >= currencyList.size()) {
            return null;
        }
        String id = String.valueOf(currencyList.get(index).currencyId);
        for (UserCurrencyInfo info : withdrawCheck.userCurrencyList) {
            if (id.equals(info.currencyId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 刷新提现手续费显示
     */
    private void refreshFeeTip() {
        if (withdrawCheck == null) {
            return;
        }
        double fee = 0;
        int freeTime = 0;
        // Index 0 (RMB) takes the fee and free count from withdrawCheck. Any other currency takes
        // them from the userCurrencyList entry of the selected currency.
        if (currencyPicker.getSelectedIndex() == 0) {
            fee = withdrawCheck.fee;
            freeTime = withdrawCheck.count;
        } else {
            List<UserCurrencyInfo> userCurrencyList = withdrawCheck.userCurrencyList;
            UserCurrencyInfo currencyInfo = null;
            if (userCurrencyList != null && !userCurrencyList.isEmpty()) {
                currencyInfo = findSelectedUserCurrency();
            }
            if (currencyInfo != null) {
                fee = currencyInfo.drawFee;
                freeTime = currencyInfo.freeTimes;
            }
        }
        // Example: freeTime 2 and fee 1.5 fill the tip with 2, 3 and the formatted fee followed by
        // a percent sign. A fee of 0 hides the tip entirely.
        if (fee > 0) {
            remarkTv.setText(String.format(getResString(R.string.withdraw_remark_tip), freeTime, (freeTime + 1), CommonUtils.doubleToString(fee) + "%"));
            remarkTv.setVisibility(View.VISIBLE);
        } else {
            remarkTv.setVisibility(View.GONE);
        }
    }

    /**
     * The general remark is shown for RMB, or when the picker index is past the end of the list,
     * and hidden for any real currency.
     */
    private void refreshRemark() {
        if (currencyList.size() > currencyPicker.getSelectedIndex() && currencyList.get(currencyPicker.getSelectedIndex()).currencyId != -1) {
            displayTv.setVisibility(View.GONE);
        } else {
            displayTv.setVisibility(View.VISIBLE);
        }
        //如果存在取款提示信息就拼接上显示
        if(withdrawCheck != null && !StringUtils.isEmpty(withdrawCheck.remark)){
            displayTv.setText("•"+" "+withdrawCheck.remark);
        }
    }

    /**
     * 刷新取款限额显示
     */
    private void refreshLimitTip() {
        if (withdrawCheck == null) {
            return;
        }
        if (currencyPicker.getSelectedIndex() == 0) {
            double max = withdrawCheck.maxAmount;
            double min = withdrawCheck.minAmount;
            // Limits are applied only when max is positive and above min. For example, min 100 and
            // max 50000 are shown and enforced, while max 0, or max not above min, hides the tip
            // and clears both bounds to 0.
            if (max > 0 && max > min) {
                minAmount = min;
                maxAmount = max;
                limitTv.setText(String.format(getResString(R.string.withdraw_amount_tip), CommonUtils.formatMoney(withdrawCheck.minAmount), CommonUtils.formatMoney(withdrawCheck.maxAmount)));
                limitTv.setVisibility(View.VISIBLE);
            } else {
                limitTv.setVisibility(View.GONE);
                minAmount = 0;
                maxAmount = 0;
            }
        } else {
            // This uses the same selected-currency rule as refreshFeeTip.
            List<UserCurrencyInfo> userCurrencyList = withdrawCheck.userCurrencyList;
            UserCurrencyInfo currencyInfo = null;
            if (userCurrencyList != null && !userCurrencyList.isEmpty()) {
                currencyInfo = findSelectedUserCurrency();
            }

            double max = 0;
            double min = 0;
            if (currencyInfo != null) {
                max = currencyInfo.maxDrawAmount;
                min = currencyInfo.minDrawAmount;
            }
            if (max > 0 && max > min) {
                minAmount = min;
                maxAmount = max;
                limitTv.setText(String.format(getResString(R.string.withdraw_amount_tip), CommonUtils.formatMoney(min), CommonUtils.formatMoney(max)));
                limitTv.setVisibility(View.VISIBLE);
            } else {
                limitTv.setVisibility(View.GONE);
                minAmount = 0;
                maxAmount = 0;
            }
        }
    }

    /**
     * 选择取款方式
     */
    private void selectWithdrawType(int selectedIndex) {
        // An index past the end of the list means the lists have not loaded yet. A toast is shown
        // and loading is retried: the check data if it is missing, or else both lists if both are
        // still empty.
        if (currencyList == null || currencyList.size() <= selectedIndex) {
            showToast("网络异常，请稍后再试！");
            if (withdrawCheck == null) {
                loadWithdrawCheck();
            } else {
                if (bankList.isEmpty() && currencyList.isEmpty()) {
                    loadBankCards();
                    loadCurrencies();
                }
            }
            return;
        }

        CurrencyInfo currencyInfo = currencyList.get(selectedIndex);
        // currencyId -1 marks RMB, so the bank-card section shows for it and the currency-account
        // section shows for every other entry.
        bankLayout.setVisibility(currencyInfo.currencyId == -1 ? View.VISIBLE : View.GONE);
        currencyLayout.setVisibility(currencyInfo.currencyId == -1 ? View.GONE : View.VISIBLE);

        accountTypeSpinner.setText(currencyInfo.name);
        // The three refresh calls read the picker's selected index, so the picker must already
        // hold the new index when this method runs.
        refreshRemark();
        refreshFeeTip();
        refreshLimitTip();
        if (currencyInfo.currencyId != -1) {
            loadCurrencyBindInfo(currencyInfo.currencyId);
            // The old rate is cleared so that typing does not convert with the previous currency's
            // rate while the new rate is still loading.
            exchangeRate = 0;
            currencyNameTv.setText(currencyInfo.name);
            loadExchangeRate(currencyInfo.currencyId, currencyInfo.name);
        }
    }

    /**
     * Fetches the bound bank cards, then fills bankList and bankCardPicker from the reply.
     */
    private void loadBankCards() {
        HttpRequests.request(AppConfig.getInstance().userBankListUrl, new BaseParam(), this, new BaseResultCallback<List<WithdrawCheck.UserBankInfo>>() {
            @Override
            public void onSuccess(List<WithdrawCheck.UserBankInfo> response) {
                // 请求绑定提现账号信息 如果不为null
                if (response == null || response.size() <= 0) {
                    return;
                }

                bankList.clear();
                bankList.addAll(response);
                logger.info("已绑定的银行卡数量-接口：" + bankList.size());

                int count = response.size();
                BankItem[] bankItems = new BankItem[count];
                for (int i = 0; i < count; i++) {
                    WithdrawCheck.UserBankInfo card = response.get(i);
                    // Each label is the bank name, the tail-number text and the last four
                    // characters of the card code.
                    bankItems[i] = new BankItem(card.bankName + getResString(R.string.tail_number) + card.bankCardCode.substring(card.bankCardCode.length() - 4));
                }
                // The shown card is reset to the first one only when the picker is on index 0 or
                // has nothing selected, so a later card the user chose keeps its label.
                if (bankCardPicker.getSelectedIndex() <= 0) {
                    if (count > 0) {
                        bankCardTv.setText(bankItems[0].getName());
                    } else {
                        bankCardTv.setText("");
                    }
                }

                bankCardPicker.setItems(bankItems);
                // Keeps the check data's card list in step, so updateCurrencyList's auto-select of
                // a currency sees the bound cards.
                if (withdrawCheck != null) {
                    withdrawCheck.userBankInfo = response;
                }
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }

    /**
     * 格式化银行卡显示
     */
    private String formatBankCard(WithdrawCheck.UserBankInfo bankCardInfo) {
        // Produces the same label format as loadBankCards. A null card gives an empty label.
        if (bankCardInfo == null) {
            return "";
        }
        return bankCardInfo.bankName + getResString(R.string.tail_number) + bankCardInfo.bankCardCode.substring(bankCardInfo.bankCardCode.length() - 4);
    }

    //查询用户绑定的虚拟币提现信息
    private void loadCurrencyBindInfo(Long currencyId) {
        // A failure still calls updateCurrencyAccounts with null, which then falls back to the
        // accounts cached in the check data.
        HttpRequests.request(AppConfig.getInstance().currencyBindUrl, new CurrencyBindParam(currencyId), this, new BaseResultCallback<UserCurrencyInfo>() {
            @Override
            public void onSuccess(UserCurrencyInfo response) {
                updateCurrencyAccounts(response, currencyId);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
                updateCurrencyAccounts(null, currencyId);
            }
        });
    }

    private void loadExchangeRate(Long currencyId, String currencyName) {
        HttpRequests.request(AppConfig.getInstance().exchangeRateUrl, new CurrencyExchangeRateParam(currencyId), this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double response) {
                // A null rate leaves exchangeRate as it was, which is 0 right after a currency
                // switch. A rate for a currency that is no longer selected is dropped.
                if (response == null || !isSelectedCurrency(currencyId)) {
                    return;
                }
                exchangeRate = response;
                // The rate text is filled with the rate and the currency name captured when the
                // request was made.
                exchangeRateTv.setText(getResources().getString(R.string.currency_exchange_rate_str, String.valueOf(response), currencyName));
                String amount = amountEditText.getText().toString().trim();
                double amountD = 0;
                if (!StringUtils.isEmpty(amount)) {
                    amountD = Double.valueOf(amount);
                }
                // Recomputes the arrive amount for the amount already typed. For example, 350
                // typed at rate 3.5 shows 100.
                if (exchangeRate > 0) {
                    arriveAmountTv.setText(CommonUtils.formatMoney(amountD / exchangeRate));
                }
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }

    //查询可提现的币种列表
    private void loadCurrencies() {
        // On failure the list is still rebuilt from null, so the picker always offers at least
        // RMB.
        HttpRequests.request(AppConfig.getInstance().currencyListUrl, new BaseParam(), this, new BaseResultCallback<List<CurrencyInfo>>() {
            @Override
            public void onSuccess(List<CurrencyInfo> response) {
                updateCurrencyList(response);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
                updateCurrencyList(null);
            }
        });
    }


    /**
     * 会员绑定的手机号码
     */
    private void loadMemberPhone() {
        // Once the server returns a phone, it is stored in the session and the countdown button
        // switches from its bind text to the get-code text. Failures are ignored.
        HttpRequests.request(AppConfig.getInstance().memberInfoUrl,
                new BaseParam(),
                this,
                new BaseResultCallback<MemberResult>() {
                    @Override
                    public void onSuccess(MemberResult response) {
                        if (!StringUtils.isEmpty(response.phone)) {
                            UserSession.getInstance().setPhone(response.global, response.phone);
                            countdownView.setText(getResString(R.string.get_verify_code));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                }
        );
    }

    /**
     * Reloads the check data and redraws the balance, the turnover line and the tips from it. It
     * does not reload the card or currency lists.
     */
    private void loadWithdrawCheck() {
        HttpRequests.request(AppConfig.getInstance().withdrawCheckUrl,
                new BaseParam(),
                this,
                new BaseResultCallback<WithdrawCheck>() {
                    @Override
                    public void onSuccess(WithdrawCheck response) {
                        // The loading indicator is hidden first on both paths, because
                        // submitWithdraw and initial loads may be waiting on this call.
                        LoadingUtils.hide();
                        if (response == null) {
                            return;
                        }
                        withdrawCheck = response;
                        amountAvailableTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.amount_available_msg), CommonUtils.formatMoney(withdrawCheck.amount))));
                        if (withdrawCheck.showUserWater) {
                            needFlowTv.setVisibility(View.VISIBLE);
                            needFlowTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.need_flow_msg), CommonUtils.formatMoney(withdrawCheck.streamAmount))));
                        } else
                            needFlowTv.setVisibility(View.GONE);
                        // Submitting stays disabled while any required turnover remains, that is,
                        // while streamAmount is positive.
                        if (withdrawCheck.streamAmount > 0) {
                            submitButton.setEnabled(false);
                        } else {
                            submitButton.setEnabled(true);
                        }
                        refreshRemark();
                        refreshFeeTip();
                        refreshLimitTip();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.hide();
                        // Without a connection a generic network toast is shown instead of the
                        // server message.
                        if (!NetworkUtils.isConnected(getActivity())) {
                            showToast("网络连接失败");
                            return;
                        }
                        showToast(e.getMsg());
                    }
                });
    }

    /**
     * The check data is stored under the same key that initViews reads back.
     */
    public static FundWithdrawSubmitFragment newInstance(WithdrawCheck check) {
        Bundle args = new Bundle();
        args.putSerializable("extra_withdraw_check", check);
        FundWithdrawSubmitFragment fragment = new FundWithdrawSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run in this order: amount present, within the min and max bounds, password present,
     * then the phone code when required. The first failed check shows a toast and stops.
     */
    private void submitWithdraw() {
        String amount = amountEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String verifyCode = verifyCodeEditText.getText().toString();

        if (TextUtils.isEmpty(amount)) {
            showToast(getResString(R.string.please_enter_withdrawal_amount));
            return;
        }

        // Example: with minAmount 100, entering 50 shows the minimum tip. With minAmount 0 this
        // check is skipped.
        if (minAmount != 0 && Double.valueOf(amount) < minAmount) {
            showToast(String.format(getResString(R.string.withdraw_min_tip), minAmount));
            return;
        }

        if (maxAmount != 0 && Double.valueOf(amount) > maxAmount) {
            showToast(String.format(getResString(R.string.withdraw_max_tip), maxAmount));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(getResString(R.string.input_withdraw_password));
            return;
        }

        if (phoneRequired) {
            if (TextUtils.isEmpty(verifyCode)) {
                showToast(getResString(R.string.input_phone_verify_code));
                return;
            }
            // A phone must be known either from a code already sent or from the session's user
            // info.
            if (StringUtils.isEmpty(phone) && StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
                showToast(getResString(R.string.bind_phone_num_first));
                return;
            }

            // When no code was sent from this screen, the session's phone and area code are used
            // instead.
            if (StringUtils.isEmpty(phone) && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
                phone = UserSession.getInstance().getUserInfo().phone;
                phoneGlobal = UserSession.getInstance().getUserInfo().phoneGlobal;
            }
        }

        // A picker index past the end of the list means the lists never loaded. They are requested
        // again and the submit stops.
        if (currencyList == null || currencyList.size() <= currencyPicker.getSelectedIndex()) {
            showToast("网络异常，请稍后再试！");
            if (withdrawCheck == null) {
                loadWithdrawCheck();
            }
            loadBankCards();
            loadCurrencies();
            return;
        }

        final String url;
        final BaseParam baseParam;
        if (currencyList.get(currencyPicker.getSelectedIndex()).currencyId == -1) {
            // An empty card label means no card was chosen or loaded, so the bank request is not
            // built.
            if (StringUtils.isEmpty(bankCardTv.getText().toString().trim())) {
                showToast(getResString(R.string.please_select_bank_card_number));
                return;
            }
            WithdrawParam withdrawParam = new WithdrawParam();
            // The card is taken from bankList at the picker's index, which relies on bankList and
            // the picker labels being in the same order.
            WithdrawCheck.UserBankInfo bankCardInfo = bankList.get(bankCardPicker.getSelectedIndex());
            withdrawParam.amount = amount;
            withdrawParam.password = password;
            withdrawParam.bankId = bankCardInfo.userBankId;
            withdrawParam.global = phoneGlobal;
            withdrawParam.phone = phone;
            withdrawParam.phoneCode = verifyCode;
            url = AppConfig.getInstance().withdrawUrl;
            baseParam = withdrawParam;
        } else {
            // An empty address label means no currency account was picked; updateCurrencyAccounts
            // also clears this label whenever the accounts change.
            if (StringUtils.isEmpty(accountAddressTv.getText().toString().trim())) {
                showToast(getResString(R.string.please_select_account_address));
                return;
            }
            WithdrawCurrencyParam currencyParam = new WithdrawCurrencyParam();
            // The account is taken at the picker's index from the account list that was used to
            // build that picker's labels.
            UserCurrencyInfo.CurrencyInfoDTOSBean accountInfo = userCurrencyInfo.getCurrencyInfoList().get(accountAddressPicker.getSelectedIndex());
            currencyParam.amount = amount;
            currencyParam.drawPwd = password;
            currencyParam.currencyId = accountInfo.currencyId;
            currencyParam.currencyAgreementId = accountInfo.currencyAgreementId;
            currencyParam.userCurrencyBankId = accountInfo.id;
            currencyParam.global = phoneGlobal;
            currencyParam.phone = phone;
            currencyParam.phoneCode = verifyCode;
            url = AppConfig.getInstance().currencyWithdrawUrl;
            baseParam = currencyParam;
        }

        logger.info("提交提款 金额：" + amount);
        LoadingUtils.show(getActivity());
        HttpRequests.execute(url, baseParam, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // On success the amount and password are cleared, the dialog is shown, and both
                // this fragment's and the parent's check data are reloaded so the balance and
                // limits change.
                LoadingUtils.hide();
                successView.setTitle(getResString(R.string.withdrawal_submitted_success));
                amountEditText.setText("");
                passwordEditText.setText("");
                successPopup.show(false);
                loadWithdrawCheck();
                if (getParentFragment() instanceof FundWithdrawNewFragment) {
                    ((FundWithdrawNewFragment) getParentFragment()).loadWithdrawCheck(true);
                }
                XTokenManager.getInstance().requestXToken();
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.hide();
                // A new token is requested on failure as well, and the server message is shown in
                // the same dialog.
                XTokenManager.getInstance().requestXToken();
                successView.setTitle(e.getMsg());
                successPopup.show();
            }
        });
    }

    /**
     * Sets the accounts for the selected currency and rebuilds the address picker from them. The
     * currencyId is passed along so that a late reply for another currency does nothing.
     */
    private void updateCurrencyAccounts(UserCurrencyInfo userCurrencyInfo, Long currencyId) {
        if (!isSelectedCurrency(currencyId)) {
            return;
        }
        if (userCurrencyInfo == null) {
            // The held accounts are dropped and the cached list is used instead. Without a cached
            // match, no account stays selected.
            this.userCurrencyInfo = null;
            accountAddressTv.setText("");
            if (withdrawCheck != null && withdrawCheck.userCurrencyList != null) {
                for (UserCurrencyInfo currencyInfo :
                        withdrawCheck.userCurrencyList) {
                    if (String.valueOf(currencyId).equals(currencyInfo.currencyId)) {
                        // This assignment sets the parameter, not the field; the field is set only
                        // after the account list is found to be present.
                        userCurrencyInfo = currencyInfo;
                        // A match with no account list ends the method, leaving no account selected.
                        if (userCurrencyInfo.getCurrencyInfoList() == null) {
                            return;
                        }
                        this.userCurrencyInfo = userCurrencyInfo;
                        break;
                    }
                }

                // With no cached match the method ends with the field cleared and the address
                // picker keeping its previous labels.
                if (userCurrencyInfo == null) {
                    return;
                }
            } else {
                return;
            }
        } else {
            this.userCurrencyInfo = userCurrencyInfo;
        }

        // The tips are refreshed only after the field is set, so they reflect the newly chosen
        // currency.
        refreshRemark();
        refreshFeeTip();
        refreshLimitTip();

        int count = userCurrencyInfo.getCurrencyInfoList() == null ? 0 : userCurrencyInfo.getCurrencyInfoList().size();
        BankItem[] bankItems = new BankItem[count];
        for (int i = 0; i < count; i++) {
            UserCurrencyInfo.CurrencyInfoDTOSBean accountInfo = userCurrencyInfo.getCurrencyInfoList().get(i);
            bankItems[i] = new BankItem(accountInfo.currencyAddress);
        }
        // The address label is cleared so the user must pick again from the new list, which
        // submitWithdraw requires.
        accountAddressTv.setText("");
        accountAddressPicker.setItems(bankItems);
        logger.info("已绑定的虚拟币数量-接口：" + count);

    }

    /**
     * 绑定银行卡、虚拟币成功的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankSuccess(AddBankSuccessEvent event) {
        // After a card or currency account is bound elsewhere, the cards are reloaded, and so are
        // the accounts of the selected currency when it is not RMB.
        LogUtils.logError("EventBus addBankSuccess");
        loadBankCards();
        if (currencyList != null && currencyList.size() > 0) {
            long currencyId = currencyList.get(currencyPicker.getSelectedIndex()).currencyId.longValue();
            if (currencyId != -1) {
                loadCurrencyBindInfo(currencyId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in preInit, so the event handlers stop when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // With check data in the arguments, the balance and cards come from it and only the
        // currencies are fetched. Without it, the check data, cards and currencies are all
        // fetched.
        if (getArguments() != null) {
            withdrawCheck = (WithdrawCheck) getArguments().getSerializable("extra_withdraw_check");
            if (withdrawCheck == null) {
                loadWithdrawCheck();
                loadBankCards();
                loadCurrencies();
            } else {
                amountAvailableTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.amount_available_msg), CommonUtils.formatMoney(withdrawCheck.amount))));
                if (withdrawCheck.showUserWater) {
                    needFlowTv.setVisibility(View.VISIBLE);
                    needFlowTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.need_flow_msg), CommonUtils.formatMoney(withdrawCheck.streamAmount))));
                } else {
                    needFlowTv.setVisibility(View.GONE);
                }
                if (withdrawCheck.streamAmount > 0) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
                loadCurrencies();

                List<WithdrawCheck.UserBankInfo> bankCards = withdrawCheck.userBankInfo;
                // Cards carried in the check data fill bankList and the picker directly. When
                // there are none, they are fetched instead.
                if (bankCards != null && bankCards.size() > 0) {
                    bankList.clear();
                    bankList.addAll(bankCards);
                    int count = bankCards.size();
                    BankItem[] bankItems = new BankItem[count];
                    for (int i = 0; i < count; i++) {
                        WithdrawCheck.UserBankInfo card = bankCards.get(i);
                        bankItems[i] = new BankItem(card.bankName + "卡号***" + card.bankCardCode.substring(card.bankCardCode.length() - 4));
                    }
                    if (count > 0) {
                        bankCardTv.setText(bankItems[0].getName());
                    } else {
                        bankCardTv.setText("");
                    }
                    bankCardPicker.setItems(bankItems);
                } else {
                    loadBankCards();
                }

                logger.info("已绑定的银行卡数量：" + bankList.size());
                //刷新限额
                refreshRemark();
                refreshFeeTip();
                refreshLimitTip();
            }
        }
    }

    @Override
    protected void initListeners() {
        // The amount watcher limits the decimals and the size of the amount, and updates the
        // arrive amount.
        amountEditText.addTextChangedListener(new AmountTextWatcher());
        submitButton.setOnClickListener(new ProxyOnclickListener() {

            @Override
            public void onSingleClick(View v) {
                submitWithdraw();
            }
        });

        addBankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddBankActivity.class);
                intent.putExtra("extra_withdraw_check", withdrawCheck);
                // Extra withdraw type 0 opens the add screen for a bank card and type 1 opens it
                // for a currency account. The check data is passed along in both cases.
                intent.putExtra("extra_withdraw_type", 0);
                startActivity(intent);
            }
        });
        addUsdtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddBankActivity.class);
                intent.putExtra("extra_withdraw_check", withdrawCheck);
                intent.putExtra("extra_withdraw_type", 1);
                startActivity(intent);
            }
        });
        currencyPicker.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming a currency redraws the layout and tips and, for a non-RMB choice,
                // starts the account and rate loads.
                selectWithdrawType(currencyPicker.getSelectedIndex());
            }
        });

        bankCardPicker.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The label is updated only for an index inside bankList. An empty list triggers a
                // reload instead.
                if (bankList != null && bankList.size() > bankCardPicker.getSelectedIndex()) {
                    WithdrawCheck.UserBankInfo bankCardInfo = bankList.get(bankCardPicker.getSelectedIndex());
                    bankCardTv.setText(formatBankCard(bankCardInfo));
                } else if (bankList == null || bankList.isEmpty()) {
                    loadBankCards();
                }
            }
        });

        accountTypeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currencyPicker.show();
            }
        });

        bankCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankList.isEmpty()) {
                    showToast(getResString(R.string.please_bind_bank_card_first));
                    loadBankCards();
                    return;
                }
                bankCardPicker.show();
            }
        });

        accountAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address picker opens only when the selected currency has at least one bound
                // account.
                if (userCurrencyInfo == null || userCurrencyInfo.getCurrencyInfoList() == null || userCurrencyInfo.getCurrencyInfoList().isEmpty()) {
                    showToast(getResString(R.string.please_add_token_account_first));
                    return;
                }
                accountAddressPicker.show();
            }
        });
        //选择充币账号地址
        accountAddressPicker.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The chosen address is shown only when the index falls inside the current account
                // list.
                if (userCurrencyInfo != null && userCurrencyInfo.getCurrencyInfoList() != null && !userCurrencyInfo.getCurrencyInfoList().isEmpty() && userCurrencyInfo.getCurrencyInfoList().size() > accountAddressPicker.getSelectedIndex()) {
                    accountAddressTv.setText(userCurrencyInfo.getCurrencyInfoList().get(accountAddressPicker.getSelectedIndex()).currencyAddress);
                }
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a session phone, HomeEvent 11 is posted and the security screen is
                // opened. Otherwise the phone is recorded for submit and a withdraw code is sent.
                String sessionPhone = UserSession.getInstance().getUserInfo().phone;
                String global = UserSession.getInstance().getUserInfo().phoneGlobal;
                if (StringUtils.isEmpty(sessionPhone)) {
                    EventBus.getDefault().post(new HomeEvent(11));
                    UserSecurityActivity.launch(requireActivity());
                } else {
                    phone = sessionPhone;
                    phoneGlobal = global;
                    countdownView.sendCodeWithCaptcha(phoneGlobal, phone, PhoneCodeType.WITHDRAW);
                }
            }
        });
        countdownView.setSmsListener(new CountdownView.SmsListener() {
            @Override
            public void onSmsSent(String captcha) {
                // After a code is sent, the tip shows the area code and the masked phone number.
                phoneVerifyTipTv.setText(String.format(getResources().getString(R.string.phone_verify_code_send_tip), phoneGlobal, CommonUtils.maskString(phone)));
                phoneVerifyTipTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSmsFailed() {
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        // Builds the result dialog, finds the views, registers for events, creates the pickers and
        // sets up the phone-code button. These must exist before initViews and initListeners use
        // them.
        successView = new DialogSuccessView(getActivity());
        successView.setCloseText(getResString(R.string.confirm));
        // The result dialog is sized 225 by 90 dp, converted to pixels for this screen.
        successPopup = new PopupDialog(getActivity(), successView, ScreenUtils.dp2px(getActivity(), 225), ScreenUtils.dp2px(getActivity(), 90));
        amountEditText = rootView.findViewById(R.id.withdraw_submit_amount_tv);
        passwordEditText = rootView.findViewById(R.id.withdraw_submit_password_tv);
        bankCardTv = rootView.findViewById(R.id.withdraw_banktype_spinner);
        submitButton = rootView.findViewById(R.id.withdraw_submit_order_button);
        displayTv = rootView.findViewById(R.id.withdraw_submit_display_tv);
        remarkTv = rootView.findViewById(R.id.withdraw_remark_tv);
        limitTv = rootView.findViewById(R.id.withdraw_limit_tv);
        addBankTv = rootView.findViewById(R.id.withdraw_submit_addbank_tv);
        addUsdtTv = rootView.findViewById(R.id.withdraw_submit_addUsdt_tv);

        rootView.findViewById(R.id.withdraw_submit_layout);
        amountAvailableTv = rootView.findViewById(R.id.amount_available_tv);
        needFlowTv = rootView.findViewById(R.id.need_flow_tv);

        bankLayout = rootView.findViewById(R.id.withdraw_banktype_layout);
        currencyLayout = rootView.findViewById(R.id.withdraw_currency_layout);
        arriveAmountTv = rootView.findViewById(R.id.withdraw_submit_arrive_amount_tv);
        currencyNameTv = rootView.findViewById(R.id.withdraw_submit_currency_name_tv);
        accountTypeSpinner = rootView.findViewById(R.id.withdraw_submit_account_type_spinner);
        accountAddressTv = rootView.findViewById(R.id.withdraw_submit_account_address_sinner);
        exchangeRateTv = rootView.findViewById(R.id.withdraw_submit_currency_exchange_rate_tv);

        countdownView = rootView.findViewById(R.id.tvCountdown);//计时按钮
        countdownView.setTickFormat(3);
        verifyCodeEditText = rootView.findViewById(R.id.withdraw_submit_verify_tv);//手机验证码
        phoneVerifyTipTv = rootView.findViewById(R.id.tvPhoneVerifyCodeSendTip);//手机验证码发送提示
        phoneCodeLayout = rootView.findViewById(R.id.llPhoneCode);//手机验证码layout
        // The phone-code row starts hidden.
        phoneCodeLayout.setVisibility(View.GONE);

        // Registration is guarded because EventBus rejects registering the same subscriber a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        currencyPicker = new BankTypeDialog(getContext(), getResString(R.string.please_select_currency));
        accountAddressPicker = new BankTypeDialog(getContext(), getResString(R.string.account_address));
        bankCardPicker = new BankTypeDialog(getContext(), getResString(R.string.bank_card_num));

        // 未绑定手机号时请求会员信息以更新手机号
        if (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            countdownView.setText(getResString(R.string.to_bind_phone_num));
            loadMemberPhone();
        } else {
            countdownView.setText(getResString(R.string.get_verify_code));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_submit_new;
    }

    /**
     * Keeps the amount text in a valid money form and keeps the arrive amount in step with it.
     */
    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below calls this watcher again. The corrected text passes these checks, so
            // the nesting stops after one level.
            try {
                if (s.toString().contains(".")) {
                    // 小数点最多输入 2 位
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        amountEditText.setText(s);
                        amountEditText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    amountEditText.setText(s);
                    amountEditText.setSelection(2);
                }

                // A leading zero not followed by a point collapses to "0". For example, "05"
                // becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEditText.setText(s.subSequence(0, 1));
                        amountEditText.setSelection(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Without check data or an amount, the arrive amount is blanked.
            if (withdrawCheck == null || StringUtils.isEmpty(amountEditText.getText().toString().trim())) {
                arriveAmountTv.setText("");
                return;
            }

            Double amountD = Double.valueOf(amountEditText.getText().toString().trim());
            // Amounts above the balance are cut to the balance's whole part. For example, a
            // balance of 1234.56 turns 2000 into 1234.
            if (amountD > withdrawCheck.amount) {
                amountD = (double) (int) withdrawCheck.amount;
                amountEditText.setText(String.valueOf((int) withdrawCheck.amount));
                amountEditText.setSelection(amountEditText.getText().toString().trim().length());
            }
            // The arrive amount changes only when a rate is known; with a rate of 0 the last shown
            // value stays.
            if (exchangeRate > 0) {
                arriveAmountTv.setText(CommonUtils.formatMoney(amountD / exchangeRate));
            }
        }
    }
}
