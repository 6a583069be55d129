/*
 * Shows one USDT recharge channel, passed in as a serialized RechargeInfo, and takes a USDT count
 * typed in or built by tapping quick amounts that add to the current value. preInit reads the
 * channel from the arguments, binds the views and builds the notes text. initListeners then wires
 * those bound views, so preInit must already have run. Every edit recomputes the converted amount
 * as count times numberRate. Submit checks the count against the channel limits and hands the
 * channel and the count to the parent fragment.
 */
package com.velsanix.play.fragment.recharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.USDTDetailsActivity;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.RechargeFastAmountView;

import org.apache.log4j.Logger;

import app.image.ImageLoader;

import app.util.StringUtils;
import util.ToastUtils;

public class RechargeDetailUsdtFragment extends BasicFragment {
    /**
     * Read from the arguments in preInit; its rate, limits and texts are used by every listener
     * below.
     */
    private RechargeInfo rechargeInfo;

    private EditText countEditText;

    private ImageView clearButton;

    private RechargeFastAmountView fastAmountView;

    private TextView amountText;

    private TextView tutorialText;

    /**
     * Stores the channel under the same key preInit reads back, and fragment arguments are
     * restored when the fragment is recreated.
     */
    public static RechargeDetailUsdtFragment newInstance(RechargeInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("extra_recharge_list", info);
        RechargeDetailUsdtFragment fragment = new RechargeDetailUsdtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The span covers only the hint, so typed text keeps the field's own size; the true flag makes
     * the size count in dip.
     */
    public void setSizedHint(EditText editText, String hint, int sp) {
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sp, true); // 设置字体大小
        ss.setSpan(sizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 使得设置的字体大小生效
        SpannableString hintText = new SpannableString(ss);
        editText.setHint(hintText);
    }

    /**
     * Any text Double cannot read, such as "." or "1,5", gives 0, so it shows a zero amount and is
     * judged by the range check as 0.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // 固定快捷金额键盘
        fastAmountView.setOnAmountClickListener(new RechargeFastAmountView.AmountSelectListener() {
            @Override
            public void onAmountSelected(int amount) {
                // An empty field takes the tapped amount; otherwise it is added. For example
                // "12.5" plus 100 gives "112.5" through double math, and "50" plus 100 gives "150"
                // through int math, after commas are removed.
                String rechargeNum = countEditText.getText().toString().trim();
                if (StringUtils.isEmpty(rechargeNum)) {
                    countEditText.setText(String.valueOf(amount));
                } else {
                    if (rechargeNum.contains(".")) {
                        countEditText.setText(String.valueOf(parseAmount(rechargeNum.replace(",", "")) + amount));
                    } else {
                        countEditText.setText(String.valueOf(Integer.parseInt(rechargeNum.replace(",", "")) + amount));
                    }
                }
                // Moves the cursor to the end of the new text, since setText leaves it at the
                // start.
                countEditText.setSelection(countEditText.getText().toString().trim().length());
            }
        });

        // 清空充值金额
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countEditText.setText("");
            }
        });
        // 充值金额改变
        countEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Also runs for the setText calls from the quick amounts and the clear button, so
                // those update the amount too. For example, a count of "10" at a numberRate of 7.2
                // shows formatMoney(72.0).
                String rechargeNum = countEditText.getText().toString().trim();
                if (!StringUtils.isEmpty(rechargeNum)) {
                    amountText.setText(CommonUtils.formatMoney(parseAmount(rechargeNum) * rechargeInfo.numberRate));
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    // An empty field shows a zero amount and hides the clear button, which is
                    // shown again on the next non-empty text.
                    amountText.setText("0.00");
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        // 确认提交充值信息
        rootView.findViewById(R.id.recharge_submit_usdt_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 充值校验
                String rechargeNum = countEditText.getText().toString().trim();
                if (StringUtils.isEmpty(rechargeNum)) {
                    ToastUtils.show(requireContext(), getResString(R.string.please_enter_recharge_number));
                    return;
                }

                // 充值范围校验
                double amount = parseAmount(rechargeNum);
                // Both limits are inclusive: a count equal to minTransNum or maxTransNum passes.
                if (amount < rechargeInfo.minTransNum ||
                        amount > rechargeInfo.maxTransNum) {
                    ToastUtils.show(requireContext(),
                            String.format(getResString(R.string.recharge_num_limit),
                            CommonUtils.formatMoney(rechargeInfo.minTransNum),
                            CommonUtils.formatMoney(rechargeInfo.maxTransNum)));
                    return;
                }


                // 跳转到Fragment进行确认并递交充值信息
                Fragment fragment = getParentFragment();
                // Only a RechargeDetailNewFragment parent gets the submission, and with any other
                // parent the tap does nothing. The int cast drops the fraction, so 12.9 is sent as
                // 12.
                if (fragment instanceof RechargeDetailNewFragment) {
                    ((RechargeDetailNewFragment)fragment).showUsdtSubmit(
                           rechargeInfo,
                            (int) amount
                    );
                }
            }
        });

        //学习教程
        rootView.findViewById(R.id.recharge_submit_usdt_study_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                USDTDetailsActivity.start(requireContext());
            }
        });

        // 打开充值详情教程
        tutorialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the channel's tutorial address, and the link is only visible when that
                // address is non-empty.
                CommonUtils.openUrl(requireActivity(), rechargeInfo.studyAdd);
            }
        });


    }

    @Override
    protected void preInit(View rootView) {
        Logger logger = Logger.getLogger(RechargeDetailUsdtFragment.class);
        // 初始化充值类别
        if (getArguments() != null) {
            rechargeInfo = (RechargeInfo) getArguments().getSerializable("extra_recharge_list");
            if (rechargeInfo == null) {
                return;
            }
        }

        //初始化UI组件
        ImageView logoImageView = rootView.findViewById(R.id.ivIcon);
        ImageLoader.getInstance().displayRechargeIcon(getContext(),rechargeInfo.bankCode,logoImageView,R.mipmap.ic_recharge_usdt);
        // 充值详情教程
        tutorialText = rootView.findViewById(R.id.tvTutorial);
        // 设置是否显示充值教程
        if (StringUtils.isEmpty(rechargeInfo.studyAdd)) {
            tutorialText.setVisibility(View.GONE);
        } else {
            tutorialText.setVisibility(View.VISIBLE);
            tutorialText.setText(rechargeInfo.studyName);
        }

        // 快捷充值金额
        fastAmountView = rootView.findViewById(R.id.viewFastAmount);
        // 充值数量输入框
        countEditText = rootView.findViewById(R.id.recharge_usdt_count_et);
        setSizedHint(countEditText, getResString(R.string.please_enter_number), 18);
        // 清空充值金额按钮
        clearButton = rootView.findViewById(R.id.ivCleanUsdtCount);
        // Hidden at start, because the field is empty until text arrives and the text watcher
        // shows it again.
        clearButton.setVisibility(View.GONE);

        // 充值金额
        amountText = rootView.findViewById(R.id.recharge_usdt_amount_tv);

        // 充值类别
        TextView payType = rootView.findViewById(R.id.recharge_pay_type_tv);
        payType.setText(rechargeInfo.bankName);

        // 充值说明
        String attention = getResString(R.string.attention) + "\n" +
                getResString(R.string.fee_rate) +
                CommonUtils.formatMoney(rechargeInfo.memberFee) +
                "%\n" +
                String.format(getResString(R.string.reference_exchange_rate),
                        "1",
                        rechargeInfo.numberRate) + "\n" +
                String.format(getResString(R.string.remittance_amount_limit_unit),
                        CommonUtils.formatMoney(rechargeInfo.minTransNum),
                        CommonUtils.formatMoney(rechargeInfo.maxTransNum),
                        "USDT")+ "\n" +

                String.format(getResString(R.string.recharge_process_usdt), rechargeInfo.bankName, rechargeInfo.bankName) + "\n" +
                getResString(R.string.remark2) + (StringUtils.isEmpty(rechargeInfo.remark) ? "--" : rechargeInfo.remark);

        TextView attentionTextView = rootView.findViewById(R.id.recharge_usdt_attention_tv);
        attentionTextView.setText(attention);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_usdt;
    }

}
