/*
 * Lets a user add a withdrawal account, either a bank card or a currency address on a chosen
 * blockchain protocol, after walking them through the steps that must come first. preInit finds
 * the views and picks which of four top-level panels to show: set withdrawal password,
 * insufficient balance, go to personal center, or the add form. It decides from the WithdrawCheck
 * argument and the session's real name, and updateAddTypeVisibility later reapplies that choice
 * with a minimum-balance check. initViews fetches the bank and currency lists into BankTypeDialog
 * pickers, and list positions stay aligned with dialog indices. Each add form validates its input,
 * serializes a one-element parameter list to JSON and sends it through postAddRequest, which posts
 * on an IO thread and reports the outcome in a shared dialog on the main thread.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.AddBankSuccessEvent;
import com.velsanix.play.event.RechargeEvent;
import com.velsanix.play.event.SwitchUserCenterFragmentEvent;
import com.velsanix.play.model.BankInfo;
import com.velsanix.play.model.CurrencyInfo;
import com.velsanix.play.model.RealNameInfo;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.AddBankParam;
import com.velsanix.play.model.params.AddCurrencyParam;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.SaveUserParam;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.utils.GsonProvider;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.widget.DialogSuccessView;
import com.velsanix.play.widget.BankTypeDialog;

import bank.BankItem;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import popup.PopupDialog;
import popup.CloseListener;
import popup.ConfirmListener;

import util.ScreenUtils;
import util.LoadingUtils;
import app.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

/*
 * 添加提现账户（银行卡 / USDT）
 */
public class WithdrawAddUsdtFragment extends BasicFragment implements
        View.OnClickListener, ConfirmListener {
    /**
     * Withdrawal status read from the "extra_withdraw" argument: password-set flag, minimum amount
     * and bind state. It stays null when no arguments or no value were passed, and every
     * visibility decision checks for that.
     */
    private WithdrawCheck mWithdrawCheck;
    /**
     * Top-level panels that preInit, updateAddTypeVisibility and the password-save callback switch
     * between by setting visibility.
     */
    private View mSetWithdrawPwdView, mInsufficientBalanceView, mAddTypeView, mPersonalCenterView;

    /**
     * Bank and currency sub-forms inside the add panel; the radio group listener always makes one
     * VISIBLE and the other GONE.
     */
    private View mAddTypeBankChild, mAddTypeUsdtChild;
    private EditText mPasswordET, mRePasswordET,/*银行添加*/ mCardNameET, mCardNumberET, mReCardNumberET, mAddressET,
            /*usdt添加*/mUsdtAddressET,mUsdtConfirmAddressET ;
    /**
     * One result dialog reused for every request; its title is rewritten before each show, so it
     * reports whichever request finished last.
     */
    private PopupDialog mMessageDialog;
    private DialogSuccessView mMessageView;
    private TextView mBankTypeSpinner, mUsdtTypeSpinner,mUsdtAgreementSpinner, mMinAmountTextView, mPersonCenterButton;
    private RadioGroup mRadioGroup;
    /**
     * Filled by loadBankList in server order, so item i of mBankTypeDialog is entry i here and the
     * dialog's selected index is used directly as a list index.
     */
    private List<BankInfo> mBankInfoList = new ArrayList<>();
    /**
     * Filled by loadCurrencyList with the same index alignment to mUsdtTypeDialog.
     */
    private List<CurrencyInfo> mCurrencyInfoList = new ArrayList<>();

    private BankTypeDialog mBankTypeDialog;
    private BankTypeDialog mUsdtTypeDialog;
    private BankTypeDialog mUsdtAgreementDialog;
    /**
     * Holds only the most recent add request; each postAddRequest call replaces it, and onDestroy
     * disposes it.
     */
    private Disposable mDisposable;
    /**
     * Currency currently chosen in the currency picker, shared by the currency and protocol
     * confirm listeners so the protocol is looked up in that currency's agreement list.
     */
    private CurrencyInfo mCurrencyInfo;

    /**
     * tabIndex 0 makes initViews preselect the bank form; any other value preselects the currency
     * form.
     */
    public static WithdrawAddUsdtFragment newInstance(
            WithdrawCheck withdrawCheck, int tabIndex) {
        Bundle args = new Bundle();
        args.putSerializable("extra_withdraw", withdrawCheck);
        args.putInt("extra_withdraw_type", tabIndex);
        WithdrawAddUsdtFragment f = new WithdrawAddUsdtFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending add request keeps its main-thread consumers from touching views
        // and dialogs after the fragment is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void preInit(View rootView) {
        // The message dialog is built once, 225 by 90 dp, and every later result only changes its
        // title.
        mMessageView = new DialogSuccessView(getActivity());
        mMessageView.setCloseText(getResString(R.string.confirm));
        mMessageDialog = new PopupDialog(getActivity(),
                mMessageView, ScreenUtils.dp2px(getActivity(), 225), ScreenUtils.dp2px(getActivity(), 90));
        mSetWithdrawPwdView = rootView.findViewById(R.id.withdraw_password_set_layout);
        mInsufficientBalanceView = rootView.findViewById(R.id.withdraw_insufficient_balanc_layout);
        mAddTypeView = rootView.findViewById(R.id.withdraw_add_type_layout);
        mAddTypeBankChild = rootView.findViewById(R.id.withdraw_addbank_layout);
        mPasswordET = rootView.findViewById(R.id.withdraw_password);
        mRePasswordET = rootView.findViewById(R.id.withdraw_repassword);
        //银行
        mBankTypeSpinner = rootView.findViewById(R.id.withdraw_banktype_spinner);
        mBankTypeSpinner.setPadding(0, 12, 12, 12);
        mBankTypeSpinner.setOnClickListener(this);
        mCardNameET = rootView.findViewById(R.id.withdraw_name_tv);
        mCardNumberET = rootView.findViewById(R.id.withdraw_cardnumber_tv);
        mReCardNumberET = rootView.findViewById(R.id.withdraw_recardnumber_tv);
        mAddressET = rootView.findViewById(R.id.withdraw_address_tv);
        mMinAmountTextView = rootView.findViewById(R.id.withdraw_min_amount_tv);
        mPersonalCenterView = rootView.findViewById(R.id.personal_center_layout);

        mPersonCenterButton = rootView.findViewById(R.id.personal_center_button);
        mAddTypeUsdtChild = rootView.findViewById(R.id.withdraw_add_usdt_layout);
        //Usdt添加
        mUsdtTypeSpinner = rootView.findViewById(R.id.withdraw_usdttype_spinner);
        mUsdtAddressET = rootView.findViewById(R.id.withdraw_usdt_address_tv);
        mUsdtConfirmAddressET = rootView.findViewById(R.id.withdraw_usdt_address_config_tv);
        mUsdtAgreementSpinner = rootView.findViewById(R.id.withdraw_usdt_agreement_spinner);
        mUsdtTypeSpinner.setPadding(0, 12, 12, 12);
        mUsdtTypeSpinner.setOnClickListener(this);
        mUsdtAgreementSpinner.setPadding(0, 12, 12, 12);
        mUsdtAgreementSpinner.setOnClickListener(this);
        mRadioGroup = rootView.findViewById(R.id.rgAddType);
        // Arguments are optional here; without them mWithdrawCheck stays null and the set-password
        // panel is not shown.
        if (getArguments() != null) {
            mWithdrawCheck = (WithdrawCheck) getArguments().getSerializable("extra_withdraw");
        }
        if (mWithdrawCheck != null) {
            // Password not yet set: only the set-password panel is visible, whatever the real name
            // is.
            if (!mWithdrawCheck.withDrawPwd) {
                /*设置提款密码*/
                mSetWithdrawPwdView.setVisibility(View.VISIBLE);
                mInsufficientBalanceView.setVisibility(View.GONE);
                mPersonalCenterView.setVisibility(View.GONE);
                mAddTypeView.setVisibility(View.GONE);
            } else {
                mSetWithdrawPwdView.setVisibility(View.GONE);
                mInsufficientBalanceView.setVisibility(View.GONE);
                // With a password set, the add form also needs a real name in the session; without
                // one the personal center panel is shown instead.
                if (!StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
                    mAddTypeView.setVisibility(View.VISIBLE);
                    mPersonalCenterView.setVisibility(View.GONE);
                } else {
                    mPersonalCenterView.setVisibility(View.VISIBLE);
                    mAddTypeView.setVisibility(View.GONE);
                }
            }
            logger.info("是否已设置提款密码：" + mWithdrawCheck.withDrawPwd);
        } else {
            // With no check data the password step is skipped, and only the real-name rule decides
            // between the add form and the personal center panel.
            mSetWithdrawPwdView.setVisibility(View.GONE);
            mInsufficientBalanceView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
                mAddTypeView.setVisibility(View.VISIBLE);
                mPersonalCenterView.setVisibility(View.GONE);
            } else {
                mPersonalCenterView.setVisibility(View.VISIBLE);
                mAddTypeView.setVisibility(View.GONE);
            }
            logger.info("是否已设置提款密码： 数据为空");
        }
        // All three pickers use the same dialog class; the two titled ones serve currency and
        // blockchain protocol.
        mBankTypeDialog = new BankTypeDialog(getContext());
        mUsdtTypeDialog = new BankTypeDialog(getContext(), "币种");
        mUsdtAgreementDialog = new BankTypeDialog(getContext(), "区块链协议");
    }
    /*获取usdt币种*/
    private void loadCurrencyList() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().currencyListUrl, param, this,
                new BaseResultCallback<List<CurrencyInfo>>() {

                    @Override
                    public void onSuccess(List<CurrencyInfo> result) {
                        // A null or empty result leaves the previous list and picker untouched,
                        // and it also guarantees that bankItems[0] exists below.
                        if (result != null && !result.isEmpty()) {
                            mCurrencyInfoList.clear();
                            mCurrencyInfoList.addAll(result);
                            int size = mCurrencyInfoList.size();
                            BankItem[] bankItems = new BankItem[size];
                            String[] array=new String[size];
                            for (int i = 0; i < size; i++) {
                                array[i] = mCurrencyInfoList.get(i).name;
                                bankItems[i] = new BankItem(array[i]);
                            }
                            // The spinner text starts at the first currency, while mCurrencyInfo
                            // below comes from the dialog's own selected index.
                            mUsdtTypeSpinner.setText(bankItems[0].getName());
                            mUsdtTypeDialog.setItems(bankItems);

                            mCurrencyInfo=mCurrencyInfoList.get(mUsdtTypeDialog.getSelectedIndex());
                            // The protocol picker is filled from the selected currency's agreement
                            // names; a currency with none leaves the protocol dialog's items as
                            // they were.
                            if(mCurrencyInfo!=null&&mCurrencyInfo.currencyAgreementInfo!=null&&!mCurrencyInfo.currencyAgreementInfo.isEmpty()){
                                int agreementSize=mCurrencyInfo.currencyAgreementInfo.size();
                                BankItem[] agreementItems = new BankItem[agreementSize];
                                for (int i = 0; i < agreementSize; i++) {
                                    agreementItems[i] = new BankItem( mCurrencyInfo.currencyAgreementInfo.get(i).name);
                                }
                                mUsdtAgreementDialog.setItems(agreementItems);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure only the server message is shown, and the pickers keep their
                        // earlier contents.
                        showToast(e.getMsg());
                    }
                });
    }


    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.withdraw_password_save_button)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setWithdrawPassword();
                    }
                });
        rootView.findViewById(R.id.withdraw_recharge_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*充值*/
                        EventBus.getDefault().post(new RechargeEvent());
                    }
                }
        );
        rootView.findViewById(R.id.withdraw_addbank_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //添加银行卡
                        addBankCard();
                    }
                }
        );

        /*添加usdt账户*/
        rootView.findViewById(R.id.withdraw_add_usdt_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addUsdtAccount();
                    }
                }
        );
        mPersonCenterButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*点击去个人中心 跳到个人中心页面*/
                        EventBus.getDefault().post(new SwitchUserCenterFragmentEvent(0));
                    }
                }
        );
        // Returning false leaves the long press unconsumed, so the EditText's default long-press
        // handling still runs; both listeners here only log.
        mReCardNumberET.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                LogUtils.logError("mReCardNumberET  onLongClick");
                return false;
            }
        });
        mReCardNumberET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logError("mReCardNumberET  onClick");
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both children key off the bank radio button alone, so any other checked id, the
                // currency button included, shows the currency form.
                mAddTypeBankChild.setVisibility((group.getCheckedRadioButtonId() == R.id.rbBank) ? View.VISIBLE : View.GONE);
                mAddTypeUsdtChild.setVisibility((group.getCheckedRadioButtonId() == R.id.rbBank) ? View.GONE:View.VISIBLE);

            }
        });
        mUsdtTypeDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Picking a currency replaces mCurrencyInfo, clears the protocol text so
                // addUsdtAccount refuses to submit until a protocol is confirmed again, and
                // refills the protocol picker from the new currency.
                mCurrencyInfo=mCurrencyInfoList.get(mUsdtTypeDialog.getSelectedIndex());
                mUsdtTypeSpinner.setText(mCurrencyInfo.name);
                mUsdtAgreementSpinner.setText("");
                if(mCurrencyInfo!=null&&mCurrencyInfo.currencyAgreementInfo!=null&&!mCurrencyInfo.currencyAgreementInfo.isEmpty()){
                    int agreementSize=mCurrencyInfo.currencyAgreementInfo.size();
                    BankItem[] agreementItems = new BankItem[agreementSize];
                    for (int i = 0; i < agreementSize; i++) {
                        agreementItems[i] = new BankItem( mCurrencyInfo.currencyAgreementInfo.get(i).name);
                    }
                    mUsdtAgreementDialog.setItems(agreementItems);
                }
            }
        });
        mUsdtAgreementDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                int agreementIndex = mUsdtAgreementDialog.getSelectedIndex();
                // The selected index is bounds-checked against the current currency's agreement
                // list; missing data or an out-of-range index leaves the spinner text unchanged.
                if (mCurrencyInfo == null || mCurrencyInfo.currencyAgreementInfo == null
                        || agreementIndex < 0 || agreementIndex >= mCurrencyInfo.currencyAgreementInfo.size()) {
                    return;
                }
                mUsdtAgreementSpinner.setText(mCurrencyInfo.currencyAgreementInfo.get(agreementIndex).name);

            }
        });
    }

    /*区块链*/
    private void addUsdtAccount() {
        // The indices come from the pickers. The currency index must be below the list size and
        // the agreement index below that currency's agreement count; otherwise the generic failure
        // toast is shown.
        int currencyIndex=mUsdtTypeDialog.getSelectedIndex();
        int agreementIndex = mUsdtAgreementDialog.getSelectedIndex();
        if(!mCurrencyInfoList.isEmpty()&&mCurrencyInfoList.size()>currencyIndex) {
            CurrencyInfo currencyInfo=mCurrencyInfoList.get(currencyIndex);
            // This check reads the spinner text, not the index, so a protocol must have been
            // confirmed since the last currency change.
            if(StringUtils.isEmpty(mUsdtAgreementSpinner.getText().toString().trim())){
                showToast(getResString(R.string.please_select_blockchain_protocol));
                return;
            }
            if(currencyInfo.currencyAgreementInfo!=null&&currencyInfo.currencyAgreementInfo.size()>agreementIndex) {
                CurrencyInfo.CurrencyAgreementInfo agreement = currencyInfo.currencyAgreementInfo.get(agreementIndex);
                if (agreement == null) {
                    showToast(getResString(R.string.add_fail_try_later));
                    return;
                }
                String usdtAddress = mUsdtAddressET.getText().toString().trim();
                String confirmAddress = mUsdtConfirmAddressET.getText().toString().trim();
                if (StringUtils.isEmpty(usdtAddress)) {
                    showToast("请输入请输入账户地址！");
                    return;
                }
                // Both addresses are compared after trimming, so "abc " and "abc" count as equal.
                if (!usdtAddress.equals(confirmAddress)) {
                    showToast("您输入的两次账户地址不一致！");
                    return;
                }

                AddCurrencyParam param = new AddCurrencyParam();
                param.currencyId = String.valueOf(currencyInfo.currencyId);
                param.currencyName = currencyInfo.name;
                param.currencyAgreementId = agreement.id;
                param.currencyAgreementName = agreement.name;
                param.currencyAddress = usdtAddress;
                // The confirmation field is sent usdtAddress as well, since the two inputs were
                // just checked to be equal.
                param.conformCurrencyAddress = usdtAddress;

                // The server receives a JSON array with a single element, the same shape
                // addBankCard sends.
                List<AddCurrencyParam> list = new ArrayList<>();
                list.add(param);
                String json = GsonProvider.getGson().toJson(list);
                //添加usdt
                postAddRequest(AppConfig.getInstance().addCurrencyUrl,json);
            } else {
                showToast(getResString(R.string.add_fail_try_later));
                return;

            }
        }else{
            showToast(getResString(R.string.add_fail_try_later));
            return;
        }
    }


    /*添加银行卡*/
    private void addBankCard() {
        // Inputs are not trimmed, so whitespace-only values pass the empty checks and card numbers
        // must match exactly, spaces included.
        String userName = mCardNameET.getText().toString();
        String bankAddress = mAddressET.getText().toString();
        String cardNumber = mCardNumberET.getText().toString();
        String reCardNumber = mReCardNumberET.getText().toString();

        // The check order decides which toast appears: name first, then card number, then
        // confirmation match, then branch address.
        if (TextUtils.isEmpty(userName)) {
            showToast(getResString(R.string.please_enter_cardholder_name));
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast(getResString(R.string.please_enter_bank_card_num));
            return;
        }
        if (!cardNumber.equals(reCardNumber)) {
            showToast(getResString(R.string.bank_card_inconsistent));
            return;
        }
        if (TextUtils.isEmpty(bankAddress)) {
            showToast("请输入开户网点！");
            return;
        }
        AddBankParam addParam = new AddBankParam();
        // The account holder comes from the session's real name, not from mCardNameET, which
        // fillRealName masks and disables.
        addParam.bankAccount = UserSession.getInstance().getUserInfo().realName;
        addParam.bankAddress = bankAddress;
        addParam.bankCardCode = cardNumber;
        int bankIndex = mBankTypeDialog.getSelectedIndex();
        // Rejects an empty or not-yet-loaded bank list, because the dialog index is used directly
        // into mBankInfoList.
        if (bankIndex < 0 || bankIndex >= mBankInfoList.size()) {
            showToast(getResString(R.string.add_fail_try_later));
            return;
        }
        addParam.bankId = mBankInfoList.get(bankIndex).id;
        List<AddBankParam> list = new ArrayList<>();
        list.add(addParam);
        String json = GsonProvider.getGson().toJson(list);
        postAddRequest(AppConfig.getInstance().addBankUrl,json);

    }
    /**
     * Shows the loading indicator, runs the blocking post on the IO scheduler and delivers the
     * outcome on the main thread; every branch below dismisses the loader.
     */
    private void postAddRequest(String url,String json) {
        LoadingUtils.show(getActivity());
        mDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    String result = ApiClient.post(url, json, "");
                    // An empty response becomes an error with an empty message, so the error
                    // dialog then shows an empty title.
                    if (!TextUtils.isEmpty(result)) {
                        e.onNext(result);
                    } else {
                        e.onError(new Throwable(""));
                    }
                    LogUtils.logError("添加银行卡 respone：" + result);
                } catch (Exception ex) {
                    // ConnectException, SocketTimeoutException and UnknownHostException each get
                    // their own text; any other exception keeps this generic retry message.
                    String msg = "网络异常，请重试";
                    if (ex instanceof ConnectException) {
                        msg = "网络连接失败";
                    } else if (ex instanceof SocketTimeoutException) {
                        msg = "连接网络超时";
                    } else if (ex instanceof UnknownHostException) {
                        msg = "服务器连接失败,请检查网络";
                    }
                    e.onError(new Throwable(msg));
                    ex.printStackTrace();
                }
                // requestXToken runs after every attempt, success or failure. Once onError has
                // fired, this onComplete is ignored by RxJava because the stream has already
                // terminated.
                XTokenManager.getInstance().requestXToken();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) {
                XTokenManager.getInstance().requestXToken();

                try {
                    JSONObject object = new JSONObject(result);
                    // Only code 1 counts as success. A response without a code reads as 0 through
                    // optInt and is treated as failure, and non-JSON text ends in the
                    // JSONException branch with the generic failure title.
                    if (object.optInt("code") == 1) {
                        LoadingUtils.dismiss();
                        mMessageView.setTitle("添加成功");
                        // AddBankSuccessEvent is posted only when the user closes the success
                        // dialog, not when the response arrives.
                        mMessageDialog.setCloseListener(new CloseListener() {

                            @Override
                            public void close() {
                                EventBus.getDefault().post(new AddBankSuccessEvent());
                            }
                        });
                        mMessageDialog.show(false);
                        /*更新银行卡数据*/
                        updateAddTypeVisibility();

                    } else {
                        String msg = object.optString("msg");
                        LoadingUtils.dismiss();
                        // A failure with an empty msg only dismisses the loader and shows no
                        // dialog.
                        if (!TextUtils.isEmpty(msg)) {
                            mMessageView.setTitle(msg);
                            mMessageDialog.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingUtils.dismiss();
                    mMessageView.setTitle(getResString(R.string.add_fail_try_later));
                    mMessageDialog.show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Network errors and empty responses arrive here carrying the messages set in
                // subscribe.
                LoadingUtils.dismiss();
                mMessageView.setTitle(throwable.getMessage());
                mMessageDialog.show();
            }
        });
    }

    private void loadBankList() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().bankListUrl, param, this,
                new BaseResultCallback<List<BankInfo>>() {

                    @Override
                    public void onSuccess(List<BankInfo> result) {
                        // Only null is skipped. An empty list still clears the old banks and
                        // empties the picker, and addBankCard's index check then rejects
                        // submission.
                        if (result != null) {
                            mBankInfoList.clear();
                            mBankInfoList.addAll(result);
                            int size = mBankInfoList.size();
                            BankItem[] bankItems = new BankItem[size];
                            String[] array=new String[size];
                            for (int i = 0; i < size; i++) {
                                array[i] = mBankInfoList.get(i).name;
                                bankItems[i] = new BankItem(array[i]);
                            }
                            if (size > 0) {
                                mBankTypeSpinner.setText(bankItems[0].getName());
                            }
                            mBankTypeDialog.setItems(bankItems);

                            // The confirm listener is registered again on each successful load; it
                            // shows the name at the dialog's selected index.
                            mBankTypeDialog.setConfirmListener(new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mBankTypeSpinner.setText(mBankInfoList.get(mBankTypeDialog.getSelectedIndex()).name);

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

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the fragment must have been created
        // through newInstance.
        int selectIndex=getArguments().getInt("extra_withdraw_type", 0);
        if(selectIndex==0){
            mRadioGroup.check(R.id.rbBank);
        }else{
            mRadioGroup.check(R.id.rbUsdt);
        }
        // Sets the panel visibility and masked name first, then starts both list requests. The
        // real name is fetched only when the session lacks it.
        updateAddTypeVisibility();
        fillRealName();
        loadBankList();
        loadCurrencyList();
        if (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
            // loadRealName only updates the session; panels shown now change only when a later
            // visibility call runs.
            loadRealName();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_addbank;
    }

    private void setWithdrawPassword() {
        String password = mPasswordET.getText().toString();
        String rePassword = mRePasswordET.getText().toString();
        // The password must be non-empty and equal to the repeat field. Because of that check,
        // confirmPwd is sent the same value.
        if (TextUtils.isEmpty(password)) {
            showToast(getResString(R.string.input_withdraw_password));
            return;
        } else if (!rePassword.equals(password)) {
            showToast("重复密码不一致！");
            return;
        }
        LoadingUtils.show(getActivity());
        SaveUserParam param = new SaveUserParam();
        param.password = password;
        param.confirmPwd = password;
        HttpRequests.execute(AppConfig.getInstance().setWithdrawPwdUrl, param, this,
                new BaseResultCallback<String>() {

                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.dismiss();
                        mMessageView.setTitle(e.getMsg());
                        mMessageDialog.show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LoadingUtils.dismiss();
                        // The local flag is set so that updateAddTypeVisibility below treats the
                        // password as set.
                        mWithdrawCheck.withDrawPwd = true;
                        mMessageView.setTitle(getResString(R.string.set_withdrawal_password_success));
                        mMessageDialog.show();
                        mSetWithdrawPwdView.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
                            // With a real name present and the check reporting a bound account,
                            // AddBankSuccessEvent is posted at once, the same event a successful
                            // add posts on dialog close.
                            if (mWithdrawCheck.isBind()) {
                                EventBus.getDefault().post(new AddBankSuccessEvent());
                            }
                            mAddTypeView.setVisibility(View.VISIBLE);
                            mPersonalCenterView.setVisibility(View.GONE);
                        } else {
                            mPersonalCenterView.setVisibility(View.VISIBLE);
                            mAddTypeView.setVisibility(View.GONE);
                            // Without a real name the personal center panel stays visible, and the
                            // real name is requested for later use.
                            loadRealName();
                        }
                        // Runs last so the balance check can override the add form: with balance
                        // 50 and minAmount 100 the insufficient-balance panel replaces it.
                        updateAddTypeVisibility();

                    }
                });
    }


    /**
     * Results are stored in the session only; failures are ignored and no panel is refreshed here.
     */
    private void loadRealName() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().realNameUrl, param, this,
                new BaseResultCallback<RealNameInfo>() {

                    @Override
                    public void onSuccess(RealNameInfo result) {
                        if (result != null) {
                            UserSession.getInstance().setRealName(result);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    private void updateAddTypeVisibility() {
        // Does nothing when the check is null or the password is unset, which leaves the panels
        // preInit chose.
        if (mWithdrawCheck != null && mWithdrawCheck.withDrawPwd) {
            // Balance strictly below the minimum shows the insufficient panel with the minimum
            // amount and returns early. Balance equal to minAmount, such as 100 against 100, falls
            // through to the real-name rule.
            if(UserSession.getInstance().getUserInfo().balance<mWithdrawCheck.minAmount){
                mInsufficientBalanceView.setVisibility(View.VISIBLE);
                mMinAmountTextView.setText("*提现金额最少为"+mWithdrawCheck.minAmount+"元");
                //最少余额提示
                mPersonalCenterView.setVisibility(View.GONE);
                mAddTypeView.setVisibility(View.GONE);
                return;
            }
            if (!StringUtils.isEmpty(UserSession.getInstance().getUserInfo().realName)) {
                mAddTypeView.setVisibility(View.VISIBLE);
                mPersonalCenterView.setVisibility(View.GONE);
            } else {
                mPersonalCenterView.setVisibility(View.VISIBLE);
                mAddTypeView.setVisibility(View.GONE);
            }
        }
    }

    private void fillRealName() {
        UserInfo info = UserSession.getInstance().getUserInfo();
        if (info != null && !StringUtils.isEmpty(info.realName)) {
            // Keeps only the first character: "Abc" becomes "A**". The field is disabled even
            // without a real name, so it then stays empty.
            mCardNameET.setText(info.realName.substring(0, 1) + "**");
        }
        mCardNameET.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Routes taps on the three spinners to their pickers; other ids do nothing.
        switch (view.getId()) {
            case R.id.withdraw_banktype_spinner:
                mBankTypeDialog.show();
                break;
            case R.id.withdraw_usdttype_spinner:
                //选择币种
                mUsdtTypeDialog.show();
                break;
            case R.id.withdraw_usdt_agreement_spinner:
                //选择区块链协议
                mUsdtAgreementDialog.show();
                break;

        }


    }

    @Override
    public void onConfirm() {
        // Uses the same lookup as the listener set in loadBankList: the name at the bank dialog's
        // selected index.
        mBankTypeSpinner.setText(mBankInfoList.get(mBankTypeDialog.getSelectedIndex()).name);
    }
}
