/*
 * Lets the user enter or pick a recharge amount for one online payment channel, checks it against
 * that channel's rules, and sends it to the online recharge endpoint. preInit reads the
 * RechargeInfo argument, fills the hints, the fast-amount buttons and the notice text, and builds
 * the payment-result dialog. The text watcher cleans up each edit and then calls updateAmountTip.
 * submitRecharge runs the same checks again and then opens the payment page that the server
 * returns. fixedAmounts chooses between matching against a fixed list and checking a min/max range
 * in both places, and hasPaid makes onResume show the result dialog.
 */
package com.velsanix.play.fragment.recharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.BrowserWebActivity;
import com.velsanix.play.event.RechargeSuccessEvent;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.RechargeOnlinePay;
import com.velsanix.play.model.params.RechargeOnlinePayParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.UrlUtils;
import com.velsanix.play.widget.RechargeFastAmountView;
import com.velsanix.play.widget.updateapp.PayCallBackView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import popup.ConfirmListener;
import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

public class RechargeDetailOnlineFragment extends BasicFragment {

    private RechargeInfo rechargeInfo;

    private EditText amountEdit;
    private TextView amountErrorTip;
    private RechargeFastAmountView fastAmountView;
    private TextView tutorialView;
    private Button submitButton;

    private String attentionText;
    /**
     * Dialog shown on resume after a payment page has been opened; confirming it posts
     * RechargeSuccessEvent.
     */
    private PopupDialog payChecker;

    private ImageView cleanAmountView;
    private ImageView qrCodeView;

    private long lastSubmitTime;

    /**
     * Set to true in every branch of the submit success switch and never set back in this class,
     * so after the first payment launch each resume shows payChecker.
     */
    private boolean hasPaid = false;

    /**
     * Null or empty means free entry with range checks. Otherwise it holds the allowed amounts
     * joined by '|', and any typed amount must equal one of them exactly.
     */
    private String fixedAmounts = null;

    /**
     * Puts the channel in the fragment arguments under "extra_recharge"; preInit reads it back
     * with the same key.
     */
    public static RechargeDetailOnlineFragment newInstance(RechargeInfo rechargeInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_recharge", rechargeInfo);

        RechargeDetailOnlineFragment fragment = new RechargeDetailOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_online;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View rootView) {
        if (getArguments() != null) {
            rechargeInfo = (RechargeInfo) getArguments().getSerializable("extra_recharge");
        }

        amountEdit = rootView.findViewById(R.id.recharge_submit_amount_et);
        submitButton = rootView.findViewById(R.id.recharge_submit_button);
        qrCodeView = rootView.findViewById(R.id.iv_qr_code);
        qrCodeView.setVisibility(View.GONE);
        fastAmountView = rootView.findViewById(R.id.viewFastAmount);
        amountErrorTip = rootView.findViewById(R.id.recharge_amount_error_tip_tv);
        cleanAmountView = rootView.findViewById(R.id.ivCleanAmount);
        cleanAmountView.setVisibility(View.GONE);
        tutorialView = rootView.findViewById(R.id.tvTutorial);

        // Default hint; it is replaced below when the channel only accepts fixed amounts.
        setHintWithSize(amountEdit, getResString(R.string.enter_recharge_amount), 13);

        // With no channel data the views stay blank and fixedAmounts stays null.
        if (rechargeInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(rechargeInfo.studyAdd)) {
            tutorialView.setVisibility(View.GONE);
        } else {
            tutorialView.setVisibility(View.VISIBLE);
            tutorialView.setText(rechargeInfo.studyName);
        }

        fastAmountView.setVisibility(rechargeInfo.isFixedAmount ? View.VISIBLE : View.GONE);
        // The regex accepts only digits and '#', so "100#200#500" becomes the buttons 100, 200 and
        // 500; any other format leaves the buttons without data.
        if (!StringUtils.isEmpty(rechargeInfo.fixedAmount) && rechargeInfo.fixedAmount.matches("^(\\d|#)*$")) {
            String[] amounts = rechargeInfo.fixedAmount.split("#");
            fastAmountView.setData(Arrays.asList(amounts));
        }

        // In fixed-amount mode the field is read-only, so amounts can only come from the
        // fast-amount buttons.
        amountEdit.setEnabled(!rechargeInfo.isOpenFixedAmount());

        //汇款额度限制
        String amountLimit;
        if (rechargeInfo.isOpenFixedAmount() && !StringUtils.isEmpty(rechargeInfo.fixedAmount)) {
            // "100#200" becomes "100|200"; this form is shown in the notice and later split on the
            // escaped pipe.
            fixedAmounts = rechargeInfo.fixedAmount.replace("#","|");
            amountLimit = getResString(R.string.recharge_fixed_amount) + fixedAmounts;
            setHintWithSize(amountEdit, getResString(R.string.select_recharge_amount), 13);
        } else {
            amountLimit = String.format(getResString(R.string.remittance_amount_limit), CommonUtils.formatMoney(rechargeInfo.minAmount), CommonUtils.formatMoney(rechargeInfo.maxAmount));
        }

        //整数倍限制
        String multipleRule = "";
        // isIntergalMultiple 1 means the amount must be a multiple of intergalMultiple, and 2
        // means it must not be. The rule line ends with its own newline, so it adds no blank line
        // when empty.
        if (!rechargeInfo.isOpenFixedAmount() && rechargeInfo.isIntergalMultiple != 0) {
            if (rechargeInfo.isIntergalMultiple == 1) {
                multipleRule = String.format(getResString(R.string.recharge_amount_must_several_times), rechargeInfo.intergalMultiple) + "\n";
            } else if (rechargeInfo.isIntergalMultiple == 2) {
                multipleRule = String.format(getResString(R.string.recharge_amount_must_cant_several_times), rechargeInfo.intergalMultiple) + "\n";
            }
        }

        attentionText = getResString(R.string.attention) + "\n"
                + amountLimit + "\n"
                + multipleRule
                + getResString(R.string.fee_rate) + CommonUtils.formatMoney(rechargeInfo.memberFee) + "%"
                + (rechargeInfo.isDeductionFee ? (getResString(R.string.third_part_fee_rate) + CommonUtils.formatMoney(rechargeInfo.memberFee) + "%") : "")
                + (rechargeInfo.isRemark ? ("\n・" + getResString(R.string.remark) + rechargeInfo.remark) : "");

        ((TextView) rootView.findViewById(R.id.recharge_attention_tv)).setText(attentionText);

        PayCallBackView payView = new PayCallBackView(getActivity());
        int width = ScreenUtils.dp2px(getActivity(), 280);
        int height = ScreenUtils.dp2px(getActivity(), 190);
        // The dialog is 280 by 190 dp, converted to pixels for this screen.
        payChecker = new PopupDialog(getActivity(), payView, width, height);
        payChecker.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                payChecker.dismiss();
                EventBus.getDefault().post(new RechargeSuccessEvent());
            }
        });
    }

    /**
     * The span is created with dip=true, so newSp is applied in density-independent pixels across
     * the whole hint. Callers pass 13.
     */
    public void setHintWithSize(EditText et, String hint, int newSp) {
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan abs = new AbsoluteSizeSpan(newSp, true);
        ss.setSpan(abs, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et.setHint(new SpannableString(ss));
    }

    @Override
    protected void initListeners() {
        cleanAmountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEdit.setText("");
            }
        });

        // ignore repeated clicks within one second
        submitButton.setOnClickListener(v -> {
            long current = System.currentTimeMillis();
            // The comparison is strictly greater, so a second click exactly 1000 ms after the last
            // accepted one is still dropped.
            if (current - lastSubmitTime > 1000) {
                lastSubmitTime = current;
                submitRecharge();
            }
        });

       // This watcher reformats the text and reruns validation on every edit.
       amountEdit.addTextChangedListener(new AmountTextWatcher());

        fastAmountView.setOnAmountClickListener(amount -> {
            String amountText = amountEdit.getText().toString().trim();
            // In free-entry mode a button adds its value to the current amount, so "50" plus 100
            // becomes "150". In fixed mode, or when the field is empty, the button value replaces
            // the text.
            if (!StringUtils.isEmpty(amountText) && StringUtils.isEmpty(fixedAmounts)) {
                // A decimal point sends the text through double parsing, so "10.5" plus 100 gives
                // "110.5". Commas are removed before either parse so that formatted input such as
                // "1,000" still parses.
                if (amountText.contains(".")) {
                    double value = Double.parseDouble(amountText.replace(",", ""));
                    amountEdit.setText(String.valueOf(value + amount));
                } else {
                    int value = Integer.parseInt(amountText.replace(",", ""));
                    amountEdit.setText(String.valueOf(value + amount));
                }
            } else {
                amountEdit.setText(String.valueOf(amount));
            }
            // Moves the cursor to the end of the new text so that further typing appends.
            amountEdit.setSelection(amountEdit.getText().toString().trim().length());
        });

        tutorialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(requireActivity(), rechargeInfo.studyAdd);
            }
        });

    }

    /**
     * Shows or hides the inline error for the current text in the same order as submitRecharge:
     * empty, fixed-list match, minimum, maximum, then the multiple rule. Only the first failing
     * check sets the message.
     */
    private void updateAmountTip() {
        boolean hasError = false;
        String errorStr = "";
        if (null != rechargeInfo) {
            String amount = amountEdit.getText().toString().trim();
            // An empty field is reported with the minimum-amount message, not as a separate error.
            if (StringUtils.isEmpty(amount)) {
                errorStr = String.format(getContext().getResources().getString(R.string.recharge_min_amount), String.valueOf(rechargeInfo.minAmount));
                hasError = true;
            } else {
                amount = amount.replace(",", "");
                if (!StringUtils.isEmpty(fixedAmounts)) {
                    String[] values = fixedAmounts.split("\\|");
                    Boolean isRightValue = false;
                    for (String amountItem : values) {
                        // Matching is by exact string, so "100.0" fails against an allowed "100".
                        if (amount.equals(amountItem)){
                            isRightValue = true;
                            break;
                        }
                    }
                    if (!isRightValue) {
                        errorStr = getResString(R.string.please_choose_fixed_recharge_amount);
                        hasError = true;
                    }
                } else {
                    double inputMoney = Double.parseDouble(amount);
                    if (inputMoney < rechargeInfo.minAmount) {
                        errorStr = String.format(getContext().getResources().getString(R.string.recharge_min_amount), String.valueOf(rechargeInfo.minAmount));
                        hasError = true;
                    } else if (inputMoney > rechargeInfo.maxAmount) {
                        errorStr = String.format(getContext().getResources().getString(R.string.recharge_max_amount), String.valueOf(rechargeInfo.maxAmount));
                        hasError = true;
                    } else {
                        // A multiple of zero turns the rule off, which also avoids taking a
                        // remainder by zero.
                        if (rechargeInfo.isIntergalMultiple == 0 || rechargeInfo.intergalMultiple == 0) {
                            hasError = false;
                        } else if (1 == rechargeInfo.isIntergalMultiple) {
                            // With intergalMultiple 50, 150 % 50 is 0 and passes here, but 120
                            // leaves 20 and is flagged. Mode 2 below does the reverse.
                            if (0.0 != (inputMoney % rechargeInfo.intergalMultiple)) {
                                errorStr = String.format(getResString(R.string.recharge_amount_must_several_times), rechargeInfo.intergalMultiple);
                                hasError = true;
                            }
                        } else if (2 == rechargeInfo.isIntergalMultiple) {
                            if (0.0 == (inputMoney % rechargeInfo.intergalMultiple)) {
                                errorStr = String.format(getResString(R.string.recharge_amount_must_cant_several_times), rechargeInfo.intergalMultiple);
                                hasError = true;
                            }
                        }
                    }

                }
            }
        }
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not jump when an
        // error appears.
        amountErrorTip.setVisibility(hasError ? View.VISIBLE : View.INVISIBLE);

        if (hasError) {
            // The selected state on the field lets its drawable show the error styling.
            amountEdit.setSelected(true);
            amountErrorTip.setText(errorStr);
        } else {
            amountEdit.setSelected(false);
        }
    }

    /**
     * 提交充值请求
     */
    private void submitRecharge() {
        String amountStr = amountEdit.getText().toString();
        // This checks the raw text before commas are removed. Unlike updateAmountTip, each failed
        // check below shows a toast and stops the request.
        if (TextUtils.isEmpty(amountStr)) {
            showToast("请输入金额！");
            return;
        }
        amountStr = amountStr.replace(",", "");
        if (null != rechargeInfo) {
            if (!StringUtils.isEmpty(fixedAmounts)) {
                String[] values = fixedAmounts.split("\\|");
                Boolean isRightValue = false;
                for (String amount : values) {
                    if (amountStr.equals(amount)){
                        isRightValue = true;
                        break;
                    }
                }
                if (!isRightValue) {
                    showToast(getResString(R.string.please_choose_fixed_recharge_amount));
                    return;
                }
            } else {
                double inputMoney = Double.parseDouble(amountStr);
                if (inputMoney < rechargeInfo.minAmount) {
                    showToast(getResString(R.string.lower_than_recharge_amount_tip));
                    return;
                } else if (inputMoney > rechargeInfo.maxAmount) {
                    showToast(getResString(R.string.higher_than_recharge_amount_tip));
                    return;
                } else {
                    if (rechargeInfo.isIntergalMultiple == 0 || rechargeInfo.intergalMultiple == 0) {
                    } else if (1 == rechargeInfo.isIntergalMultiple) {
                        if (0.0 != (inputMoney % rechargeInfo.intergalMultiple)) {
                            showToast(String.format(getResString(R.string.recharge_amount_must_several_times), rechargeInfo.intergalMultiple));
                            return;
                        }
                    } else if (2 == rechargeInfo.isIntergalMultiple) {
                        if (0.0 == (inputMoney % rechargeInfo.intergalMultiple)) {
                            showToast(String.format(getResString(R.string.recharge_amount_must_cant_several_times), rechargeInfo.intergalMultiple));
                            return;
                        }
                    }

                }
            }
        }
        // The loading overlay cannot be cancelled. Both callbacks dismiss it.
        LoadingUtils.show(getActivity(), false);
        // Sends the comma-free amount together with the channel's payId, platformTypeId and
        // platformTypeCodeId. The fragment is also passed to the request call.
        HttpRequests.execute(AppConfig.getInstance().onlineRechargeUrl,
                new RechargeOnlinePayParam(amountStr, String.valueOf(rechargeInfo.payId), String.valueOf(rechargeInfo.platformTypeId), rechargeInfo.platformTypeCodeId), RechargeDetailOnlineFragment.this,
                new BaseResultCallback<RechargeOnlinePay>() {

                    @Override
                    public void onSuccess(RechargeOnlinePay rechargeOnlinePay) {
                        LoadingUtils.dismiss();

                        // A response with no content has no page to open, so it is treated as a
                        // submit failure and logged with the channel id.
                        if (null == rechargeOnlinePay || StringUtils.isEmpty(rechargeOnlinePay.content)) {
                            showToast(getResString(R.string.submit_exception_tip));
                            logger.error("充值-接口出参为空 id:" + rechargeInfo.payId);
                            LoadingUtils.dismiss();
                            return;
                        }

                        // The response type sets how content becomes a page. Type 0 is run through
                        // UrlUtils.formatUrl and opened with the flag set to true. Types 1 and 2
                        // use the content as it is. Type 3 is a path appended to the configured
                        // baseUrl. Any other type opens the raw content through CommonUtils.
                        switch (rechargeOnlinePay.type) {
                            case 0:
                                // When hosted inside RechargeDetailOnlineParentFragment, the
                                // payment page replaces this fragment in the parent's container.
                                // Otherwise it opens in a separate activity or through
                                // CommonUtils.
                                if (getParentFragment() instanceof RechargeDetailOnlineParentFragment) {
                                    ((RechargeDetailOnlineParentFragment) getParentFragment()).showWebPayment(
                                            UrlUtils.formatUrl(rechargeOnlinePay.content), true);
                                } else {
                                    BrowserWebActivity.start(getActivity(), UrlUtils.formatUrl(rechargeOnlinePay.content),
                                            rechargeInfo.receiptName, true);
                                }
                                hasPaid = true;
                                break;

                            case 1:
                            case 2:
                                if (getParentFragment() instanceof RechargeDetailOnlineParentFragment) {
                                    ((RechargeDetailOnlineParentFragment) getParentFragment()).showWebPayment(
                                            rechargeOnlinePay.content, false);
                                } else {
                                    CommonUtils.openUrl(getActivity(), rechargeOnlinePay.content);
                                }
                                hasPaid = true;
                                break;


                            case 3:
                                if (getParentFragment() instanceof RechargeDetailOnlineParentFragment) {
                                    ((RechargeDetailOnlineParentFragment) getParentFragment()).showWebPayment(
                                            AppConfig.getInstance().baseUrl + rechargeOnlinePay.content, false);
                                } else {
                                    CommonUtils.openUrl(getActivity(), AppConfig.getInstance().baseUrl + rechargeOnlinePay.content);
                                }
                                hasPaid = true;
                                break;

                            default:
                                CommonUtils.openUrl(getActivity(), rechargeOnlinePay.content);
                                hasPaid = true;
                                break;
                        }
                        LoadingUtils.dismiss();
                    }

                    @Override
                    public void onFail(ApiException ex) {
                        LoadingUtils.dismiss();
                        showToast(ex.getMsg());

                    }
                });
    }

    /**
     * 金额输入判断
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                if (s.toString().contains(".")) {
                    // "12.345" has its dot at index 2 and a length of 6, so 6 - 1 - 2 = 3 digits
                    // follow it. The text is cut to index 5, giving "12.34", and the cursor moves
                    // to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2+1);
                        // setText from inside the watcher calls the watcher again. That nested
                        // call sees text that is already valid, so the calls stop.
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0.", and the cursor is placed after the dot at index 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a dot. "05" is cut back to "0", while
                    // "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                logger.error("充值-金额输入判断", e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field's current text is read here rather than s, because onTextChanged may have
            // replaced the content.
            if (StringUtils.isEmpty(amountEdit.getText().toString())) {
                cleanAmountView.setVisibility(View.GONE);
                updateAmountTip();
                return;
            }

            // The clear button appears only in free-entry mode, because in fixed mode the field is
            // disabled.
            if (StringUtils.isEmpty(fixedAmounts)) {
                cleanAmountView.setVisibility(View.VISIBLE);
            } else {
                cleanAmountView.setVisibility(View.GONE);
            }
            updateAmountTip();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the payment page brings this fragment back to the foreground, so the user
        // is asked to confirm the result here.
        if (hasPaid) {
            payChecker.show();
        }

    }
}
