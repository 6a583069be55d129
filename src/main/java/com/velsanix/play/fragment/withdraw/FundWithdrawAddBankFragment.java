/*
 * Lets the user register a withdrawal destination, either a bank card or a virtual-currency
 * address, with a type picker switching between the two input forms. preInit binds views and
 * builds the four picker dialogs. initViews picks the starting form from the type argument and
 * loads the bank list, the currency list and, when the session lacks one, the real name.
 * initListeners wires the pickers and both submit buttons. Each submit validates its form,
 * serializes a one-element parameter list with Gson and passes it to sendRequest, whose result is
 * shown in one shared popup. The dialog indexes are looked up in bankList, currencyList and
 * selectedCurrency, which are shared by the loaders, the picker listeners and the submit methods.
 */
package com.velsanix.play.fragment.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.AddBankActivity;
import com.velsanix.play.event.AddBankSuccessEvent;
import com.velsanix.play.model.BankInfo;
import com.velsanix.play.model.CurrencyInfo;
import com.velsanix.play.model.RealNameInfo;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.AddBankParam;
import com.velsanix.play.model.params.AddCurrencyParam;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.utils.GsonProvider;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.widget.DialogSuccessView;
import com.velsanix.play.widget.BankTypeDialog;

import app.UserSession;
import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

import popup.PopupDialog;
import popup.CloseListener;
import popup.ConfirmListener;

import util.ScreenUtils;
import util.LoadingUtils;
import app.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import bank.BankItem;

public class FundWithdrawAddBankFragment extends BasicFragment implements View.OnClickListener, ConfirmListener {
    /**
     * Currency whose agreement list fills agreementDialog; set when the currency list is bound and
     * again each time a currency is confirmed.
     */
    private CurrencyInfo selectedCurrency;
    /**
     * Handle of the latest submit request, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Labels shown by currencyTypeDialog; index 0 selects the bank-card form and any other index
     * selects the currency form.
     */
    private String[] withdrawTypes;
    /**
     * Read from the arguments in preInit; its withDrawPwd flag takes part in deciding whether the
     * type picker row is visible.
     */
    private WithdrawCheck withdrawCheck;
    private View addTypeLayout;
    private View addBankLayout;
    private Button addBankButton;
    private BankTypeDialog currencyTypeDialog;
    private TextView currencyTypeSpinner;
    private BankTypeDialog bankTypeDialog;
    private TextView bankTypeSpinner;
    /**
     * One popup reused for the success result and every failure message; its content is
     * successView, whose title is replaced before each show.
     */
    private PopupDialog popupDialog;
    private EditText nameEdit;
    private EditText cardNumberEdit;
    private EditText reCardNumberEdit;
    private EditText addressEdit;
    /**
     * Kept in the same order as the bank picker items, so a picker index maps directly to a bank
     * id.
     */
    private List<BankInfo> bankList = new ArrayList<>();
    private View addUsdtLayout;
    private Button addUsdtButton;
    private BankTypeDialog usdtTypeDialog;
    private TextView usdtTypeSpinner;
    private EditText usdtAddressEdit;
    private EditText usdtAddressConfirmEdit;
    private TextView usdtAgreementSpinner;
    private BankTypeDialog agreementDialog;
    /**
     * Kept in the same order as the currency picker items; cleared and refilled by
     * bindCurrencyList.
     */
    private List<CurrencyInfo> currencyList = new ArrayList<>();
    private DialogSuccessView successView;

    /**
     * Checks the name, the card number, that the re-entered number matches and the address, in
     * that order, stopping with a toast at the first failure.
     */
    private void submitBankCard() {
        String name = nameEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String cardnumber = cardNumberEdit.getText().toString();
        String reCardnumber = reCardNumberEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResString(R.string.please_enter_cardholder_name));
            return;
        }
        if (TextUtils.isEmpty(cardnumber)) {
            showToast(getResString(R.string.please_enter_bank_card_num));
            return;
        }
        if (!cardnumber.equals(reCardnumber)) {
            showToast(getResString(R.string.bank_card_inconsistent));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getResString(R.string.input_bank_address));
            return;
        }
        AddBankParam addBankParam = new AddBankParam();
        // The holder name sent is the session's full real name, not the masked text shown in
        // nameEdit.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        addBankParam.bankAccount = userInfo.realName;
        addBankParam.bankAddress = address;
        addBankParam.bankCardCode = cardnumber;
        // The picked bank must fall inside bankList; if the list never loaded, any index fails,
        // e.g. index 0 against size 0.
        int bankIndex = bankTypeDialog.getSelectedIndex();
        if (bankIndex < 0 || bankIndex >= bankList.size()) {
            showToast(getResString(R.string.add_fail_try_later));
            return;
        }
        addBankParam.bankId = bankList.get(bankIndex).id;
        // The endpoint takes a JSON array, so the single parameter is wrapped in a list.
        List<AddBankParam> list = new ArrayList<>();
        list.add(addBankParam);
        String param = GsonProvider.getGson().toJson(list);
        sendRequest(AppConfig.getConfig().addBankUrl, param);
    }

    /**
     * Validates the chosen currency, its chosen agreement and the twice-entered address, then
     * posts one currency-address parameter.
     */
    private void submitUsdtAddress() {
        int index = usdtTypeDialog.getSelectedIndex();
        int agreementIndex = agreementDialog.getSelectedIndex();
        CurrencyInfo info = null;
        // An empty list or an index past its end aborts before anything else is read; e.g. with
        // size 2, index 2 fails.
        if (!currencyList.isEmpty() && currencyList.size() > index) {
            info = currencyList.get(index);
        } else {
            showToast(getResString(R.string.add_fail_try_later));
            return;
        }
        // The agreement label is non-blank only after the user confirms an agreement, because
        // confirming a currency clears it.
        if (StringUtils.isEmpty(usdtAgreementSpinner.getText().toString().trim())) {
            showToast(getResString(R.string.please_select_blockchain_protocol));
            return;
        } else if (info.currencyAgreementInfo == null || info.currencyAgreementInfo.size() <= agreementIndex) {
            showToast(getResString(R.string.add_fail_try_later));
            return;
        }
        CurrencyInfo.CurrencyAgreementInfo agreement = info.currencyAgreementInfo.get(agreementIndex);
        if (agreement == null) {
            showToast(getResString(R.string.add_fail_try_later));
            return;
        }
        String address = usdtAddressEdit.getText().toString().trim();
        String addressConfirm = usdtAddressConfirmEdit.getText().toString().trim();

        if (StringUtils.isEmpty(address)) {
            showToast(getResString(R.string.input_account_address));
            return;
        }

        // Both entries are trimmed before comparing, so surrounding spaces do not cause a
        // mismatch.
        if (!address.equals(addressConfirm)) {
            showToast(getResString(R.string.account_address_inconsistent));
            return;
        }
        AddCurrencyParam param = new AddCurrencyParam();
        param.currencyId = String.valueOf(info.currencyId);
        param.currencyName = info.name;

        param.currencyAgreementId = agreement.id;
        param.currencyAgreementName = agreement.name;

        param.currencyAddress = address;
        // Both address fields get the same value, because the two entries were already found equal
        // above.
        param.conformCurrencyAddress = address;

        List<AddCurrencyParam> list = new ArrayList<>();
        list.add(param);
        String data = GsonProvider.getGson().toJson(list);
        sendRequest(AppConfig.getConfig().addUsdtUrl, data);
    }

    /**
     * Posts the JSON body on the IO scheduler and handles the reply on the main thread. Shows the
     * loading indicator; every path through the reply handler dismisses it. The handle is kept so
     * onDestroy can cancel it.
     */
    private void sendRequest(final String url, final String data) {
        LoadingUtils.show(getActivity());
        // The emitter runs on the IO scheduler, so the blocking post stays off the main thread.
        subscription = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) {
                try {
                    String response = ApiClient.post(url, data,"");
                    // An empty reply is treated as a failure that carries an empty message.
                    if (!TextUtils.isEmpty(response)) {
                        subscriber.onNext(response);
                    } else {
                        subscriber.onError(new Throwable(""));
                    }
                    // The raw reply is logged whether or not it was empty.
                    LogUtils.logError("添加银行卡 respone：" + response);
                } catch (Exception e) {
                    // This default message covers any other exception; connect failures, timeouts
                    // and unknown hosts each get their own message.
                    String msg = "网络异常，请重试";
                    if (e instanceof ConnectException) {
                        msg = "网络连接失败";
                    } else if (e instanceof SocketTimeoutException) {
                        msg = "连接网络超时";
                    } else if (e instanceof UnknownHostException) {
                        msg = "服务器连接失败,请检查网络";
                    }
                    subscriber.onError(new Throwable(msg));
                    e.printStackTrace();
                }
                // A new token is requested after each attempt, whatever its outcome.
                XTokenManager.getInstance().requestXToken();
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        XTokenManager.getInstance().requestXToken();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Success means a code field equal to 1; a missing code reads as 0
                            // through optInt and counts as failure.
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                LoadingUtils.dismiss();
                                // Both forms are cleared, whichever one was submitted; the name
                                // field is left as it is.
                                addressEdit.setText("");
                                cardNumberEdit.setText("");
                                reCardNumberEdit.setText("");

                                usdtAddressEdit.setText("");
                                usdtAddressConfirmEdit.setText("");
                                successView.setTitle(getResString(R.string.add_success));
                                // Closing the success popup posts AddBankSuccessEvent and, only
                                // when the host is AddBankActivity, finishes that activity.
                                popupDialog.setCloseListener(new CloseListener() {
                                    @Override
                                    public void close() {
                                        EventBus.getDefault().post(new AddBankSuccessEvent());
                                        if (getActivity() instanceof AddBankActivity) {
                                            requireActivity().finish();
                                        }
                                    }
                                });
                                popupDialog.setCancelable(false);
                                popupDialog.show();
                            } else {
                                // Any other code shows the server message in the popup; with an
                                // empty message only the loading indicator is dismissed.
                                String msg = jsonObject.optString("msg");
                                LoadingUtils.dismiss();
                                if (!TextUtils.isEmpty(msg)) {
                                    successView.setTitle(msg);
                                    popupDialog.show();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON falls back to a generic failure
                            // toast.
                            e.printStackTrace();
                            LoadingUtils.dismiss();
                            showToast(getResString(R.string.add_fail_try_later));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LoadingUtils.dismiss();
                        // Errors from the emitter carry the message chosen above, which becomes
                        // the popup title.
                        String failText = e.getMessage();
                        successView.setTitle(failText);
                        popupDialog.show();
                    }
                });
    }

    /**
     * Fetches the banks, copies them into bankList and the bank picker, and shows the first bank
     * as the default choice; a null result changes nothing.
     */
    private void loadBankList() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getConfig().bankListUrl, param, this, new BaseResultCallback<List<BankInfo>>() {
            @Override
            public void onSuccess(List<BankInfo> data) {
                if (data != null) {
                    bankList.clear();
                    bankList.addAll(data);
                    BankItem[] items = new BankItem[data.size()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = new BankItem(data.get(i).name);
                    }
                    if (items.length > 0) {
                        bankTypeSpinner.setText(items[0].getLabel());
                    }
                    bankTypeDialog.setItems(items);
                    // Confirming a pick copies that bank's name from the refreshed list into the
                    // spinner text.
                    bankTypeDialog.setConfirmListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (!bankList.isEmpty()) {
                                bankTypeSpinner.setText(bankList.get(bankTypeDialog.getSelectedIndex()).name);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
            }
        });
    }


    /**
     * 获取虚拟币列表
     */
    private void loadCurrencyList() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getConfig().currencyListUrl, param, this, new BaseResultCallback<List<CurrencyInfo>>() {
            @Override
            public void onSuccess(List<CurrencyInfo> data) {
                bindCurrencyList(data);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
                // A failed fetch still binds an empty list, which shrinks the type picker to the
                // single bank option.
                bindCurrencyList(null);
            }
        });
    }

    /**
     * Called only when the session has no real name; on success it stores the name and refreshes
     * the masked field, and failures are ignored.
     */
    private void loadRealName() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getConfig().realNameUrl, param, this, new BaseResultCallback<RealNameInfo>() {
            @Override
            public void onSuccess(RealNameInfo data) {
                if (data != null) {
                    UserSession.getInstance().setRealName(data);
                    fillRealName();
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * A type of 0 opens the bank-card form and any other value opens the currency form;
     * withdrawCheck may be null, which preInit handles.
     */
    public static FundWithdrawAddBankFragment newInstance(WithdrawCheck withdrawCheck, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_withdraw", withdrawCheck);
        bundle.putInt("extra_withdraw_type", type);
        FundWithdrawAddBankFragment fragment = new FundWithdrawAddBankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows only the first character followed by two asterisks, e.g. "Ann" is shown as "A**".
     */
    private void fillRealName() {
        UserInfo info = UserSession.getInstance().getUserInfo();
        if (info != null && !StringUtils.isEmpty(info.realName)) {
            nameEdit.setText(info.realName.substring(0, 1) + "**");
        }
        // The field is disabled even when no name is known, because the submitted holder name
        // comes from the session and not from this field.
        nameEdit.setEnabled(false);
    }

    private void bindCurrencyList(List<CurrencyInfo> data) {
        boolean isEmpty = false;
        // Null and empty input are both turned into an empty list, so the rest of the method runs
        // the same way.
        if (data == null || data.isEmpty()) {
            data = new ArrayList<>();
            isEmpty = true;
        }
        // With no currencies the type picker offers only the bank option.
        setCurrencyTypes(isEmpty);
        currencyList.clear();
        currencyList.addAll(data);

        BankItem[] items = new BankItem[data.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new BankItem(data.get(i).name);
        }
        if (items.length > 0) {
            usdtTypeSpinner.setText(items[0].getLabel());
        }
        usdtTypeDialog.setItems(items);
        // With nothing to select, the agreement picker keeps whatever items it had before.
        if (currencyList.isEmpty()) {
            return;
        }

        // Seeds selectedCurrency and the agreement picker from the picker's current index, so a
        // protocol can be chosen without first re-picking the currency.
        selectedCurrency = currencyList.get(usdtTypeDialog.getSelectedIndex());
        if (selectedCurrency != null && selectedCurrency.currencyAgreementInfo != null && !selectedCurrency.currencyAgreementInfo.isEmpty()) {
            BankItem[] agreementItems = new BankItem[selectedCurrency.currencyAgreementInfo.size()];
            for (int i = 0; i < agreementItems.length; i++) {
                agreementItems[i] = new BankItem(selectedCurrency.currencyAgreementInfo.get(i).name);
            }
            agreementDialog.setItems(agreementItems);
        }
    }

    /**
     * Rebuilds withdrawTypes and the type picker: true gives one entry and false gives two, where
     * index 1 is the token label.
     */
    private void setCurrencyTypes(boolean isOnly) {
        if (isOnly) {
            withdrawTypes = new String[]{"RMB"};
        } else {
            withdrawTypes = new String[]{"RMB", getResString(R.string.token)};
        }

        BankItem[] items = new BankItem[withdrawTypes.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new BankItem(withdrawTypes[i]);
        }
        currencyTypeDialog.setItems(items);
    }

    /**
     * Shows exactly one of the two forms, each with its own submit button; true shows the
     * bank-card form.
     */
    private void toggleAddLayout(boolean isBank) {
        addBankLayout.setVisibility(isBank ? View.VISIBLE : View.GONE);
        addBankButton.setVisibility(isBank ? View.VISIBLE : View.GONE);
        addUsdtLayout.setVisibility(isBank ? View.GONE : View.VISIBLE);
        addUsdtButton.setVisibility(isBank ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the picked bank's name into the spinner; it requires bankList to hold the picked
     * index.
     */
    @Override
    public void onConfirm() {
        bankTypeSpinner.setText(bankList.get(bankTypeDialog.getSelectedIndex()).name);
    }

    @Override
    public void onClick(View v) {
        // Each spinner opens its own picker dialog; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.withdraw_banktype_spinner:
                bankTypeDialog.show();
                break;
            case R.id.withdraw_currency_type_spinner:
                currencyTypeDialog.show();
                break;
            case R.id.withdraw_usdttype_spinner:
                usdtTypeDialog.show();
                break;
            case R.id.withdraw_usdt_agreement_spinner:
                agreementDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending submit from delivering its result to the views of a destroyed
        // fragment.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_add_bank;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Relies on withdrawTypes having been filled by setCurrencyTypes(false) in preInit; type 0
        // shows the first label and any other value the second.
        int type = getArguments().getInt("extra_withdraw_type", 0);
        if (type == 0) {
            currencyTypeSpinner.setText(withdrawTypes[0]);
        } else {
            currencyTypeSpinner.setText(withdrawTypes[1]);
        }
        toggleAddLayout(type == 0);

        // The name field is filled from the session first, and loadRealName refreshes it only when
        // the session had no name.
        fillRealName();
        loadBankList();
        loadCurrencyList();
        if (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
            loadRealName();
        }
    }

    @Override
    protected void initListeners() {
        currencyTypeDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The picker index also chooses the form: index 0 shows the bank-card form.
                int index = currencyTypeDialog.getSelectedIndex();
                currencyTypeSpinner.setText(withdrawTypes[index]);
                toggleAddLayout(index == 0);
            }
        });

        rootView.findViewById(R.id.withdraw_addbank_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBankCard();
            }
        });
        rootView.findViewById(R.id.withdraw_add_usdt_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUsdtAddress();
            }
        });
        usdtTypeDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming a currency clears the agreement label, so submitUsdtAddress rejects
                // the form until a protocol for this currency is confirmed.
                selectedCurrency = currencyList.get(usdtTypeDialog.getSelectedIndex());
                usdtTypeSpinner.setText(selectedCurrency.name);
                usdtAgreementSpinner.setText("");

                // The agreement items are replaced only when the new currency has at least one
                // agreement.
                if (selectedCurrency != null && selectedCurrency.currencyAgreementInfo != null && !selectedCurrency.currencyAgreementInfo.isEmpty()) {
                    BankItem[] agreementItems = new BankItem[selectedCurrency.currencyAgreementInfo.size()];
                    for (int i = 0; i < agreementItems.length; i++) {
                        agreementItems[i] = new BankItem(selectedCurrency.currencyAgreementInfo.get(i).name);
                    }
                    agreementDialog.setItems(agreementItems);
                }
            }
        });
        agreementDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                int agreementIndex = agreementDialog.getSelectedIndex();
                // Ignores a confirm with no currency selected or with an index outside the
                // selected currency's agreement list.
                if (selectedCurrency == null || selectedCurrency.currencyAgreementInfo == null
                        || agreementIndex < 0 || selectedCurrency.currencyAgreementInfo.size() <= agreementIndex) {
                    return;
                }
                usdtAgreementSpinner.setText(selectedCurrency.currencyAgreementInfo.get(agreementIndex).name);
            }
        });
    }

    @Override
    protected void preInit(View view) {
        // The popup and its content view are built once here and reused for every request result.
        successView = new DialogSuccessView(getActivity());
        successView.setCloseText(getResString(R.string.confirm));
        // The popup size is 225 by 90 dp, converted to pixels.
        popupDialog = new PopupDialog(getActivity(), successView, ScreenUtils.dp2px(getActivity(), 225), ScreenUtils.dp2px(getActivity(),90));

        currencyTypeSpinner = view.findViewById(R.id.withdraw_currency_type_spinner);
        currencyTypeSpinner.setPadding(0, 12, 12, 12);
        currencyTypeSpinner.setOnClickListener(this);

        addTypeLayout = view.findViewById(R.id.withdraw_add_type_layout);
        addBankLayout = view.findViewById(R.id.withdraw_addbank_layout);
        addBankButton = view.findViewById(R.id.withdraw_addbank_button);

        bankTypeSpinner = view.findViewById(R.id.withdraw_banktype_spinner);
        bankTypeSpinner.setPadding(0, 12, 12, 12);
        bankTypeSpinner.setOnClickListener(this);

        nameEdit = view.findViewById(R.id.withdraw_name_tv);
        cardNumberEdit = view.findViewById(R.id.withdraw_cardnumber_tv);
        reCardNumberEdit = view.findViewById(R.id.withdraw_recardnumber_tv);
        addressEdit = view.findViewById(R.id.withdraw_address_tv);

        addUsdtLayout = view.findViewById(R.id.withdraw_add_usdt_layout);
        addUsdtButton = view.findViewById(R.id.withdraw_add_usdt_button);

        usdtTypeSpinner = view.findViewById(R.id.withdraw_usdttype_spinner);
        usdtAddressEdit = view.findViewById(R.id.withdraw_usdt_address_tv);
        usdtAddressConfirmEdit = view.findViewById(R.id.withdraw_usdt_address_config_tv);
        usdtAgreementSpinner = view.findViewById(R.id.withdraw_usdt_agreement_spinner);

        usdtTypeSpinner.setPadding(0, 12, 12, 12);
        usdtTypeSpinner.setOnClickListener(this);
        usdtAgreementSpinner.setPadding(0, 12, 12, 12);
        usdtAgreementSpinner.setOnClickListener(this);

        // The withdraw-check argument may be absent or null.
        if (getArguments() != null) {
            withdrawCheck = (WithdrawCheck) getArguments().getSerializable("extra_withdraw");
        }
        // The type picker row is shown only when a real name is on record and the check either
        // reports a withdrawal password or is missing; otherwise it is hidden.
        if (withdrawCheck != null) {
            if (!withdrawCheck.withDrawPwd) {
                addTypeLayout.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
                    addTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    addTypeLayout.setVisibility(View.GONE);
                }
            }
            logger.info("是否已设置提款密码：" + withdrawCheck.withDrawPwd);
        } else {
            if (!StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
                addTypeLayout.setVisibility(View.VISIBLE);
            } else {
                addTypeLayout.setVisibility(View.GONE);
            }
            logger.info("是否已设置提款密码： 数据为空");
        }
        // The dialogs must exist before setCurrencyTypes below and before initViews and
        // initListeners use them.
        currencyTypeDialog = new BankTypeDialog(getContext(), getResString(R.string.please_select_currency));
        bankTypeDialog = new BankTypeDialog(getContext());
        usdtTypeDialog = new BankTypeDialog(getContext(), getResString(R.string.please_select_currency));
        agreementDialog = new BankTypeDialog(getContext(), getResString(R.string.please_select_currency_agreement));
        // Starts with both types so that withdrawTypes[1] exists for initViews; bindCurrencyList
        // later trims the list to one entry if no currencies load.
        setCurrencyTypes(false);
    }
}
