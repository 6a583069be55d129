/*
 * Shows the payment details and submission form for one recharge channel, passed in the fragment
 * arguments, and sends the recharge request. preInit reads the channel and the views, then sets up
 * the screen by channel.payType: 1 shows the bank address and asks for a 4-digit card suffix, 2
 * loads a QR code from the server, and 3 (USDT) first shows a coin-count step that previews a yuan
 * estimate before the form. initViews stamps the current time, and initListeners wires the copy
 * buttons, the USDT step and the submit button. submit checks the fields for the pay type and
 * builds a RechargeParam, and on success it posts RechargeSuccessEvent and finishes the host
 * activity. The listeners and submit use the channel, the generated postscript and the views that
 * preInit stores, so preInit has to run first.
 */
package com.velsanix.play.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.USDTDetailsActivity;
import com.velsanix.play.event.RechargeSuccessEvent;
import com.velsanix.play.model.RechargeChannel;
import com.velsanix.play.model.params.PlayQrCodeParam;
import com.velsanix.play.model.params.RechargeParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.UserUtils;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;


import util.DensityUtils;
import util.LoadingUtils;
import app.util.StringUtils;
import util.ToastUtils;

/**
 * 充值Fragment
 */
public class RechargeDetailFragment extends BasicFragment {

    // 充值金额
    private EditText amountEt;
    // 充值输入——姓名
    private EditText nameEt;
    // 充值输入——账号
    private EditText accountEt;
    // 充值输入——汇款单号
    private EditText orderEt;

    // 二维码
    private ImageView qrcodeIv;
    // 收款账号
    private TextView accountTv;
    // 充值提交时间
    private TextView submitTimeTv;
    // 充值提交
    private Button submitButton;

    // USDT充值布局
    private View payUsdtLayout;
    // 支付信息布局
    private View payLayout;
    // 提交信息布局
    private View submitLayout;
    // USDT个数
    private EditText usdtCountEt;
    // 清空USDT个数
    private ImageView cleanUsdtCountIv;
    // USDT折算金额
    private TextView usdtAmountTv;

    // 选择的充值渠道
    private RechargeChannel channel;
    // 备注
    private String postscript;
    // 注意事项
    private String attentionText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    /**
     * Each pay type shows or hides rows and changes the hint, length and input type of the account
     * field, and builds the attention text shown at the end of this method.
     */
    @Override
    protected void preInit(View rootView) {
        if (getArguments() != null) {
            // Every branch below reads channel's fields, so this "extra_recharge" argument has to
            // be present.
            channel = (RechargeChannel) getArguments().getSerializable("extra_recharge");
        }

        amountEt = rootView.findViewById(R.id.recharge_submit_amount_et);
        nameEt = rootView.findViewById(R.id.recharge_submit_name_et);
        accountEt = rootView.findViewById(R.id.recharge_submit_account_et);
        submitButton = rootView.findViewById(R.id.recharge_submit_button);

        ((TextView) rootView.findViewById(R.id.recharge_type_tv)).setText(channel.bankName);
        // Generated once per fragment instance. The same value is shown, copied by its copy button
        // and sent as postScript in submit, so what the user copies matches what the server
        // receives.
        postscript = CommonUtils.generatePostscript();
        ((TextView) rootView.findViewById(R.id.recharge_postscript_tv)).setText(postscript);
        ((TextView) rootView.findViewById(R.id.recharge_name_tv)).setText(channel.cardOwner);

        TextView accountTitleTv = rootView.findViewById(R.id.recharge_account_title_tv);
        accountTv = rootView.findViewById(R.id.recharge_account_tv);
        qrcodeIv = rootView.findViewById(R.id.recharge_qrcode_iv);

        payUsdtLayout = rootView.findViewById(R.id.recharge_pay_usdt_layout);
        payLayout = rootView.findViewById(R.id.recharge_pay_layout);
        submitLayout = rootView.findViewById(R.id.recharge_submit_layout);
        usdtCountEt = rootView.findViewById(R.id.recharge_usdt_count_et);
        cleanUsdtCountIv = rootView.findViewById(R.id.ivCleanUsdtCount);
        cleanUsdtCountIv.setVisibility(View.GONE);
        usdtAmountTv = rootView.findViewById(R.id.recharge_usdt_amount_tv);
        orderEt = rootView.findViewById(R.id.recharge_submit_order_et);

        // Starts with the payment and submit layouts showing and the USDT step hidden. Only
        // payType 3 switches this back.
        setPayViewsVisible(false);

        // Any payType other than 1, 2 or 3 leaves this empty, so the attention view shows nothing.
        attentionText = "";

        // Bank transfer: shows the card number and bank address, hides the QR code and asks for
        // the last four card digits.
        if (channel.payType == 1) {
            accountTitleTv.setText(getResString(R.string.account));
            accountTv.setText(channel.bankNum);

            qrcodeIv.setVisibility(View.GONE);

            rootView.findViewById(R.id.recharge_address_dilider).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.recharge_address_tv)).setText(channel.bankAddress);

            rootView.findViewById(R.id.recharge_submit_order_rl).setVisibility(View.GONE);

            accountEt.setHint("请输入卡号后4位数");
            // This replaces any filters from the layout, so the field holds at most 4 characters,
            // one per card digit.
            accountEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
            accountEt.setInputType(InputType.TYPE_CLASS_NUMBER);

            attentionText = "注意：\n・手续费率：" + channel.memberFee + "%" +
                    "\n・汇款金额不得小于￥" + CommonUtils.formatNumber(channel.minAmount) + "，多于￥" + CommonUtils.formatNumber(channel.maxAmount);

        } else if (channel.payType == 2) {
            accountTitleTv.setText(getResString(R.string.account));
            accountTv.setText(channel.bankNum);

            qrcodeIv.setVisibility(View.VISIBLE);
            loadQrCode(channel);

            rootView.findViewById(R.id.recharge_address_dilider).setVisibility(View.GONE);

            accountEt.setHint("请输入存款账号后4位数");
            // Allows up to 21 characters. The characters accepted are those in the filter_code
            // string resource, through DigitsKeyListener.
            accountEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(21)});
            accountEt.setInputType(InputType.TYPE_NULL);
            accountEt.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.filter_code)));

            rootView.findViewById(R.id.recharge_submit_order_rl).setVisibility(View.GONE);

            attentionText = "请注意：\n・手续费率：" + channel.memberFee + "%" +
                    "\n・汇款金额不得小于￥" + CommonUtils.formatNumber(channel.minAmount) + "，多于￥" + CommonUtils.formatNumber(channel.maxAmount) +
                    "\n・一定要扫描二维码成功支付后再进行提交，谢谢合作！";

        } else if (channel.payType == 3) {
            ((TextView) rootView.findViewById(R.id.recharge_pay_type_tv)).setText(channel.bankName);
            // This longer text, with fee, reference rate, USDT min and max and an optional remark
            // when isRemark is set, goes only to the USDT step's own attention view. The variable
            // is then overwritten further down for the main attention view.
            attentionText = "注意：\n" +
                    "・手续费率：" + channel.memberFee + "%\n" +
                    "•当前参考汇率: 1 USDT = " + channel.numberRate + " 元 (实际请以到账时的汇率为准)\n" +
                    "•汇款金额不得小于" + CommonUtils.formatNumber(channel.minTransNum) + "，多于" +
                    CommonUtils.formatNumber(channel.maxTransNum) + "USDT\n" +
                    "•充值流程：使用USDT钱包扫码或是复制地址付款→支付成功（汇款地址务必填写" + channel.bankName + "的格式，否则无法提交订单）。温馨提示：仅支持" + channel.bankName + "协议支付，请依照提交的汇款金额付款，请勿保留旧的地址私自转帐或修改支付金额，否则无法到账（WP）。" +
                    (channel.isRemark ? ("\n・备注：" + channel.remark) : "");
            ((TextView) rootView.findViewById(R.id.recharge_usdt_attention_tv)).setText(attentionText);
            accountTitleTv.setText("钱包地址");
            qrcodeIv.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.recharge_submit_amount_unit_tv).setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.recharge_submit_account_rl).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.recharge_submit_account_title_tv)).setText("汇款地址");
            accountEt.setHint("请输入汇款代币地址");
            // The amount is not typed here. The USDT step's submit button copies the coin count
            // into this field.
            amountEt.setEnabled(false);

            // Shows the wallet address instead of bankNum, so the account copy button copies the
            // wallet address for this pay type.
            accountTv.setText(channel.numberAdd);
            loadQrCode(channel);

            rootView.findViewById(R.id.recharge_address_dilider).setVisibility(View.GONE);
            rootView.findViewById(R.id.recharge_type_rl).setVisibility(View.GONE);
            rootView.findViewById(R.id.recharge_name_rl).setVisibility(View.GONE);
            rootView.findViewById(R.id.recharge_submit_name_rl).setVisibility(View.GONE);

            // Shorter text for the main attention view at the end of preInit, replacing the longer
            // one already placed in the USDT attention view.
            attentionText = "充值流程：使用USDT钱包扫码或是复制地址付款→支付成功（汇款地址务必填写" + channel.bankName + "的格式，否则无法提交订单）。温馨提示：仅支持" + channel.bankName + "协议支付，请依照提交的汇款金额付款，请勿保留旧的地址私自转帐或修改支付金额，否则无法到账（WP）。";

            // Only USDT shows the transaction-number row. submit requires it for this pay type.
            rootView.findViewById(R.id.recharge_submit_order_rl).setVisibility(View.VISIBLE);

            // The USDT count step appears first. Its submit button hides it again and shows the
            // form.
            setPayViewsVisible(true);
        }

        ((TextView) rootView.findViewById(R.id.recharge_remark_tv)).setText("备注：" +
                (StringUtils.isEmpty(channel.bankPostscript) ? "--" : channel.bankPostscript));

        ((TextView) rootView.findViewById(R.id.recharge_submit_type_tv)).setText(StringUtils.isEmpty(channel.bankName) ? channel.receiptType : channel.bankName + "信息（实名制）");

        submitTimeTv = rootView.findViewById(R.id.recharge_submit_time_tv);

        ((TextView) this.rootView.findViewById(R.id.recharge_attention_tv)).setText(attentionText);
    }

    /**
     * The time is taken when the view is created, not when the user submits. submit sends this
     * label text as rechargeTime, in the pattern year-month-day hour:minute:second.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        submitTimeTv.setText(formatter.format(now.getTime()));
    }

    @Override
    protected void initListeners() {

        rootView.findViewById(R.id.recharge_type_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies channel.receiptName, not the bankName shown in the type label.
                copyToClipboard(channel.receiptName);
            }
        });
        rootView.findViewById(R.id.recharge_postscript_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(postscript);
            }
        });
        rootView.findViewById(R.id.recharge_name_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(channel.cardOwner);
            }
        });
        rootView.findViewById(R.id.recharge_account_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the account label shows: the wallet address for payType 3 and
                // bankNum for the others.
                copyToClipboard(accountTv.getText().toString().trim());
            }
        });

        //region USDT汇率计算相关事件
        cleanUsdtCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires afterTextChanged below, which resets the estimate to
                // "--元" and hides this icon.
                usdtCountEt.setText("");
            }
        });
        usdtCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String usdtCount = usdtCountEt.getText().toString().trim();

                if (StringUtils.isEmpty(usdtCount)) {
                    usdtAmountTv.setText("--元");
                    cleanUsdtCountIv.setVisibility(View.GONE);
                } else {
                    // Yuan estimate is count times numberRate, e.g. 10 USDT at rate 7 gives 70.
                    double count;
                    try {
                        // Text that is not a number, such as a lone ".", counts as 0, so the
                        // estimate shows zero instead of throwing.
                        count = Double.parseDouble(usdtCount);
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                    usdtAmountTv.setText(count * channel.numberRate + "元");
                    cleanUsdtCountIv.setVisibility(View.VISIBLE);
                }
            }
        });
        rootView.findViewById(R.id.recharge_submit_usdt_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw USDT count, not the yuan estimate, becomes the submitted amount. It
                // passes through AmountTextWatcher when set, which keeps at most two decimals.
                String usdtCount = usdtCountEt.getText().toString().trim();

                if (StringUtils.isEmpty(usdtCount)) {
                    ToastUtils.show(requireContext(), "请输入充值个数！");
                    return;
                }

                amountEt.setText(usdtCount);

                // Switches to the payment and submit layouts. The amount field stays disabled, so
                // the count can only be changed by going back through this step.
                setPayViewsVisible(false);
            }
        });
        rootView.findViewById(R.id.recharge_submit_usdt_study_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                USDTDetailsActivity.start(requireContext());
            }
        });
        //endregion

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Attached last, so the listeners above are wired whatever this watcher does to the
        // amount.
        amountEt.addTextChangedListener(new AmountTextWatcher());

    }

    /**
     * The two states are exclusive: true shows only the USDT count step, and false shows the
     * payment and submit layouts.
     */
    private void setPayViewsVisible(boolean isUSDT) {
        payUsdtLayout.setVisibility(isUSDT ? View.VISIBLE : View.GONE);
        payLayout.setVisibility(isUSDT ? View.GONE : View.VISIBLE);
        submitLayout.setVisibility(isUSDT ? View.GONE : View.VISIBLE);
    }

    private void copyToClipboard(String text) {
        // Uses the host activity's clipboard service, so the fragment has to be attached when a
        // copy button is tapped.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        showToast("已复制到粘贴板");
    }

    /**
     * Fetches the channel's QR code by payId and shows it in qrcodeIv. The loading indicator is
     * dismissed in both the success and the failure callback.
     */
    private void loadQrCode(RechargeChannel channel) {

        // A null channel returns before the loading indicator is shown, so there is nothing to
        // dismiss.
        if (channel == null)
            return;

        LoadingUtils.showLoading(getActivity());

        PlayQrCodeParam param = new PlayQrCodeParam();
        param.payId = String.valueOf(channel.payId);
        HttpRequests.request(AppConfig.getInstance().payQrCodeApi, param, this, new BaseResultCallback<RechargeChannel>() {
            @Override
            public void onSuccess(RechargeChannel data) {
                LoadingUtils.dismiss();

                if (data != null && data.qrcodeByte != null) {
                    // The server field is Base64-decoded once. The result is either raw image
                    // bytes or the text of a data:image URI, which is checked next.
                    byte[] qrcodeBytes = Base64.decode(String.valueOf(data.qrcodeByte).getBytes(), Base64.DEFAULT);
                    byte[] bytes = null;

                    try {
                        String qrcodeData = new String(qrcodeBytes, "UTF-8");

                        // 内容为 data:image 格式时取逗号后的 Base64 图片数据
                        if (StringUtils.isEmpty(qrcodeData) || !qrcodeData.contains("data:image")) {
                            bytes = qrcodeBytes;
                        } else {
                            // For a URI like "data:image/png;base64,ABC", the part after the
                            // comma, "ABC", is Base64-decoded again to get the image bytes.
                            String[] splits = qrcodeData.split(",");

                            if (splits.length > 1) {
                                bytes = Base64.decode(splits[1], Base64.DEFAULT);
                            } else {
                                // A data:image text with no comma has no payload part, so the
                                // first decoding is used as is.
                                bytes = qrcodeBytes;
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The image is sampled down toward a 130dp square, converted to pixels for
                    // this device.
                    Bitmap qrcodeBitmap = decodeSampledBitmap(bytes, DensityUtils.dp2px(getContext(), 130.0F), DensityUtils.dp2px(getContext(), 130.0F));
                    qrcodeIv.setImageBitmap(qrcodeBitmap);
                }
            }

            @Override
            public void onFail(ApiException exception) {
                LoadingUtils.dismiss();
                showToast(exception.getMsg());
            }
        });
    }

    // 提交
    private void submit() {
        // The time comes from the label set in initViews, not from the clock at submission.
        String amount = amountEt.getText().toString();
        String name = nameEt.getText().toString();
        String account = accountEt.getText().toString();
        String order = orderEt.getText().toString();
        String time = submitTimeTv.getText().toString();

        // Checks run in order and stop at the first failure: amount, then name unless USDT, then
        // the card suffix for type 1, then the address and transaction number for type 3. Type 2
        // needs only amount and name.
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入金额！");
            return;
        } else if (channel.payType != 3 && TextUtils.isEmpty(name)) {
            showToast("请输入姓名！");
            return;
        } else if (channel.payType == 1 && TextUtils.isEmpty(account)) {
            showToast("请输入卡号后4位数！");
            return;
        } else if (channel.payType == 3) {
            if (TextUtils.isEmpty(account)) {
                showToast("请输入汇款代币地址");
                return;
            } else if (TextUtils.isEmpty(order)) {
                showToast("请输入汇款交易单号！");
                return;
            }
        }

        RechargeParam param = new RechargeParam();
        param.amount = amount;
        if (channel.payType == 3) {
            // USDT submissions carry no typed name. The stored user name is used, falling back to
            // the session account and then to the literal "account".
            String userName = StringUtils.isEmpty(UserUtils.getUserName()) ? (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().account) ? "account" : UserSession.getInstance().getUserInfo().account )
                    : UserUtils.getUserName();
            param.accountName = userName;
            param.rechargeAccount = userName;
            // The account field holds the sending token address here, and the order field holds
            // the transaction number.
            param.usdtAddress = account;
            param.usdtNum = order;
        }else {
            param.accountName = name;
            param.rechargeAccount = account;
        }
        param.rechargeTime = time;
        param.payId = String.valueOf(channel.payId);
        param.postScript = postscript;

        LoadingUtils.showLoadingDialog(getActivity(), false);

        HttpRequests.execute(AppConfig.getInstance().rechargeApi, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException exception) {
                LoadingUtils.dismiss();
                showToast(exception.getMsg());
            }

            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                showToast(getResString(R.string.submit_success_tip));
                // Posted before finish so that subscribers can react to the completed recharge
                // while this screen closes.
                EventBus.getDefault().post(new RechargeSuccessEvent());
                getActivity().finish();
            }
        });
    }


    /**
     * The first pass with inJustDecodeBounds only reads the image size into options without
     * allocating pixels. The second pass decodes at the chosen sample size. BitmapFactory returns
     * null when the bytes are not a decodable image, and the log line reports that.
     */
    public Bitmap decodeSampledBitmap(byte[] bytes, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        LogUtils.logError("bytes length: " + bytes.length);
        LogUtils.logError("bitmap: " + (bitmap == null));

        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 解码图片的原始宽高
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Example: a 1000x1000 image with a 260px target has halves of 500. 500/1 > 260 doubles
        // the size to 2, then 500/2 = 250 is not > 260, so 2 is returned and the image decodes at
        // 500x500. Images already within both limits keep 1.
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / sampleSize) > reqHeight && (halfWidth / sampleSize) > reqWidth) {
                sampleSize *= 2;
            }
        }
        LogUtils.logDebugTagged("inSampleSize >>>", "s:" + sampleSize);
        return sampleSize;
    }

    // 金额输入限制：最多两位小数，补全以"."开头的输入，去掉多余的前导0
    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Cuts to two decimals: for "12.345" the dot is at index 2 and 6-1-2 = 3 > 2, so
                // the text becomes subSequence(0, 5) = "12.34" with the caret at the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                    amountEt.setText(s);
                    amountEt.setSelection(s.length());
                }
                // A lone "." becomes "0.", and the caret goes after the dot at position 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    amountEt.setText(s);
                    amountEt.setSelection(2);
                }
                // Drops extra leading zeros: "05" becomes "0", while "0." is kept because the
                // second character is a dot. Each setText runs this watcher again on the rewritten
                // text, and none of the three rules matches that text, so the nesting stops there.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    amountEt.setText(s.subSequence(0, 1));
                    amountEt.setSelection(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("充值-金额输入判断", e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }
}
