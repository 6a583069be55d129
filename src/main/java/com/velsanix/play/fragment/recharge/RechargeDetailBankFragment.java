/*
 * Shows the payment details for one recharge channel and lets the user submit a recharge request.
 * The RechargeInfo handed to newInstance drives preInit, which fills the copyable fields and, by
 * payType, either shows a bank address (type 1, which also registers a uuid-tagged history record)
 * or fetches and renders a QR code (type 2). initViews, which relies on the timeView that preInit
 * assigns, stamps the current time. initListeners wires the copy, QR-save, date-picker and submit
 * actions. submitRecharge checks the inputs against the rechargeInfo limits and posts a
 * RechargeSuccessEvent on success, while AmountTextWatcher keeps the amount field in a two-decimal
 * form.
 */
package com.velsanix.play.fragment.recharge;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.RechargeSuccessEvent;
import com.velsanix.play.model.RechargeChannel;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.params.PlayQrCodeParam;
import com.velsanix.play.model.params.RechargeHistorySaveParam;
import com.velsanix.play.model.params.RechargeParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.ImageSaver;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.SettingsOpener;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import picker.DateTimePicker;
import app.image.ImageLoader;
import permission.PermissionChecker;
import org.greenrobot.eventbus.EventBus;
import util.DensityUtils;
import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.apache.log4j.Logger;

public class RechargeDetailBankFragment extends BasicFragment {

    /**
     * Read from the "extra_recharge" argument in preInit and dereferenced there without a null
     * check, so the fragment must be created through newInstance.
     */
    private RechargeInfo rechargeInfo;
    /**
     * Random code from CommonUtils.generateRandomCode, made once per view creation, shown to the
     * user, copyable, and sent with the recharge so the payment can be matched.
     */
    private String postScript;

    private EditText amountEdit;
    private EditText nameEdit;
    private EditText accountEdit;
    private Button submitButton;
    private TextView timeView;
    private String attentionText;
    private Logger logger;
    private ImageView qrImageView;
    /**
     * Result of the QR-code request. It stays null until loadQrCode succeeds, and the save button
     * refuses to save while it is null.
     */
    private RechargeChannel channel;
    private TextView addressCopyButton;
    /**
     * Bitmap decoded from the channel's inline QR bytes. It is only set when the channel has no
     * imageUrl, and it is the fallback source for saving the QR code.
     */
    private Bitmap qrBitmap;
    /**
     * Assigned only for payType 1, before saveRechargeHistory runs. For other pay types it stays
     * null and submitRecharge sends null.
     */
    private String uuid;
    private TextView accountText;
    private TextView tutorialView;

    /**
     * Stores the recharge info as a Serializable under the same key that preInit reads back.
     */
    public static RechargeDetailBankFragment newInstance(RechargeInfo rechargeInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_recharge", rechargeInfo);
        RechargeDetailBankFragment fragment = new RechargeDetailBankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_bank;
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        // Defaults the submit time to now in the same yyyy-MM-dd HH:mm:ss shape that the picker
        // writes back, so showDateTimePicker can parse it again.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeView.setText(formatter.format(now.getTime()));
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.recharge_type_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(rechargeInfo.bankName);
            }
        });
        rootView.findViewById(R.id.recharge_postscript_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(postScript);
            }
        });
        rootView.findViewById(R.id.recharge_name_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(rechargeInfo.cardOwner);
            }
        });
        rootView.findViewById(R.id.recharge_account_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed account text rather than a rechargeInfo field, because
                // preInit fills that view from bankNum for both pay types.
                copyToClipboard(accountText.getText().toString().trim());
            }
        });
        addressCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(rechargeInfo.bankAddress);
            }
        });
        rootView.findViewById(R.id.recharge_save_qrcode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a loaded channel. A remote imageUrl takes priority and is saved
                // through ImageSaver, otherwise the locally decoded qrBitmap is written, and if
                // neither exists only a toast is shown.
                if (channel != null) {
                    PermissionChecker checker = new PermissionChecker(requireActivity());
                    // Without storage permission the code does not request it at runtime. It only
                    // offers to open the app settings through requestStoragePermission.
                    if (checker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String qrCode = channel.imageUrl;
                        if (!StringUtils.isEmpty(qrCode)) {
                            ImageSaver.saveImage(getContext(), qrCode);
                        } else {
                            if (qrBitmap != null) {
                                saveQrCode(qrBitmap, true);
                            } else {
                                showToast(getResString(R.string.no_save_qr_code));
                            }
                        }
                    } else {
                        requestStoragePermission();
                    }
                } else {
                    showToast(getResString(R.string.no_save_qr_code));
                }
            }
        });
        // The icon and the time text both open the same picker, which overwrites timeView.
        rootView.findViewById(R.id.user_set_birthday_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
        rootView.findViewById(R.id.recharge_submit_time_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRecharge();
            }
        });
        // Keeps the amount text at two decimals at most and without stray leading zeros before
        // submitRecharge parses it.
        amountEdit.addTextChangedListener(new AmountTextWatcher());
        tutorialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.openUrl(requireActivity(), rechargeInfo.studyAdd);
            }
        });
    }

    @Override
    protected void preInit(View v) {
        // Must be set before any text change, because AmountTextWatcher logs its exceptions
        // through it.
        logger = Logger.getLogger(RechargeDetailBankFragment.class);
        if (getArguments() != null) {
            // If there are no arguments, rechargeInfo stays null and the bankName read just below
            // fails, so newInstance is the required entry point.
            rechargeInfo = (RechargeInfo) getArguments().getSerializable("extra_recharge");
        }
        amountEdit = v.findViewById(R.id.recharge_submit_amount_et);
        nameEdit = v.findViewById(R.id.recharge_submit_name_et);
        accountEdit = v.findViewById(R.id.recharge_submit_account_et);
        submitButton = v.findViewById(R.id.recharge_submit_button);

        ((TextView) v.findViewById(R.id.recharge_type_tv)).setText(rechargeInfo.bankName);
        // Generated here, so a recreated view shows and submits a new code.
        postScript = CommonUtils.generateRandomCode();
        ((TextView) v.findViewById(R.id.recharge_postscript_tv)).setText(postScript);
        ((TextView) v.findViewById(R.id.recharge_name_tv)).setText(rechargeInfo.cardOwner);
        TextView accountTitleText = v.findViewById(R.id.recharge_account_title_tv);
        accountText = v.findViewById(R.id.recharge_account_tv);
        qrImageView = v.findViewById(R.id.recharge_qrcode_iv);
        // Caps the QR width at roughly 60% of the screen. Integer division runs first, e.g. a
        // width of 1080 gives 1080 / 10 * 6 = 648 px.
        qrImageView.setMaxWidth(ScreenUtils.getScreenWidth() / 10 * 6);
        addressCopyButton = v.findViewById(R.id.recharge_address_copy_button);
        RelativeLayout accountLayout = v.findViewById(R.id.rlAccount);
        RelativeLayout addressLayout = v.findViewById(R.id.rlAddress);
        RelativeLayout qrLayout = v.findViewById(R.id.rlQrCode);
        tutorialView = v.findViewById(R.id.tvTutorial);
        // The tutorial link is shown only when a study address exists, and its label comes from
        // studyName.
        if (StringUtils.isEmpty(rechargeInfo.studyAdd)) {
            tutorialView.setVisibility(View.GONE);
        } else {
            tutorialView.setVisibility(View.VISIBLE);
            tutorialView.setText(rechargeInfo.studyName);
        }
        // A payType other than 1 or 2 matches no case, so the layouts keep their XML visibility
        // and the attention text stays empty.
        String attention = "";
        // Type 1 is card transfer with a visible bank address and no QR. Type 2 is QR payment with
        // the account and address rows hidden.
        switch (rechargeInfo.payType) {
            case 1:
                accountTitleText.setText(getResString(R.string.account));
                addressLayout.setVisibility(View.VISIBLE);
                qrLayout.setVisibility(View.GONE);
                accountText.setText(rechargeInfo.bankNum);
                qrImageView.setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.recharge_address_tv)).setText(rechargeInfo.bankAddress);
                v.findViewById(R.id.recharge_submit_order_rl).setVisibility(View.GONE);
                // For card transfers the account field takes only the card's last four digits,
                // enforced by a 4-character LengthFilter and a numeric input type.
                accountEdit.setHint(getResString(R.string.card_last_four_digit));
                accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4) {
                }});
                accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Builds a multi-line notice from the fee rate as a percentage and the formatted
                // min/max limits, filled into the remittance_amount_limit format string.
                attention = getResString(R.string.attention) + "\n"
                        + getResString(R.string.fee_rate) + CommonUtils.formatMoney(rechargeInfo.memberFee) + "%\n"
                        + String.format(getResString(R.string.remittance_amount_limit),
                        CommonUtils.formatMoney(rechargeInfo.minAmount), CommonUtils.formatMoney(rechargeInfo.maxAmount));
                //生成uuid
                uuid = UUID.randomUUID().toString();
                //保存充值记录
                saveRechargeHistory(rechargeInfo);
                // The uuid is created before saveRechargeHistory because that method copies the
                // field into its request, and a later assignment would send null.
                break;
            case 2:
                accountTitleText.setText(getResString(R.string.account));
                accountLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                qrLayout.setVisibility(View.VISIBLE);
                accountText.setText(rechargeInfo.bankNum);
                qrImageView.setVisibility(View.VISIBLE);
                //加载二维码数据
                loadQrCode(rechargeInfo);
                accountEdit.setHint(getResString(R.string.input_recharge_account_last_num_4));
                // Allows up to 21 characters, limited to the characters in the filter_code
                // resource by the DigitsKeyListener set right after the input type.
                accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21) {
                }});
                accountEdit.setInputType(InputType.TYPE_NULL);
                accountEdit.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.filter_code)));
                v.findViewById(R.id.recharge_submit_order_rl).setVisibility(View.GONE);
                attention = getResString(R.string.attention) + "\n"
                        + getResString(R.string.fee_rate) + CommonUtils.formatMoney(rechargeInfo.memberFee) + "%\n"
                        + String.format(getResString(R.string.remittance_amount_limit),
                        CommonUtils.formatMoney(rechargeInfo.minAmount), CommonUtils.formatMoney(rechargeInfo.maxAmount)) + "\n"
                        + getResString(R.string.scan_success_submit_tip);
                // Adds one more line to the type-1 notice, asking the user to submit after a
                // successful scan.
                break;
        }
        ((TextView) v.findViewById(R.id.recharge_remark_tv)).setText(getResString(R.string.remark) +
                (StringUtils.isEmpty(rechargeInfo.bankPostscript) ? "--" : rechargeInfo.bankPostscript));
        //充值时间
        timeView = v.findViewById(R.id.recharge_submit_time_tv);
        // timeView is only assigned here, so initViews and the picker depend on preInit having
        // run.
        attentionText = attention;
        ((TextView) rootView.findViewById(R.id.recharge_attention_tv)).setText(attentionText);
    }

    /**
     * Chooses a power-of-two downsampling factor. It doubles the factor while both halved
     * dimensions divided by it still exceed the request. Example: a 1000x1000 image at 130x130
     * gives halves of 500, 500/1 > 130 gives 2, 500/2 = 250 > 130 gives 4, 500/4 = 125 stops, so
     * the result is 4 and the image is decoded at 250x250.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 真实的图片宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the requested size on both axes keeps a factor of 1 and is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        LogUtils.logErrorTagged("inSampleSize >>>", "s:" + inSampleSize);
        return inSampleSize;
    }

    /**
     * Decodes in two passes: the first pass reads only the bounds into options, and the second
     * decodes pixels using the computed inSampleSize. The bytes must be non-null because
     * bytes.length is read first.
     */
    public Bitmap decodeQrBitmap(byte[] bytes, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        LogUtils.logError("bytes length: " + bytes.length);
        // Logs whether decoding produced null, not the bitmap itself.
        LogUtils.logError("bitmap: " + (bitmap == null));
        return bitmap;
    }

    private void copyToClipboard(String content) {
        CommonUtils.copyToClipboard(requireContext(), content);
    }

    /**
     * Shows a loading indicator and requests the channel for this payId. Every callback path
     * dismisses the indicator, and on failure the view shows a default QR image.
     */
    private void loadQrCode(RechargeInfo rechargeInfo) {
        if (rechargeInfo == null) {
            return;
        }
        LoadingUtils.showLoading(getActivity());
        PlayQrCodeParam param = new PlayQrCodeParam();
        param.payId = String.valueOf(rechargeInfo.payId);
        HttpRequests.request(AppConfig.getInstance().qrCodeApi, param, this, new BaseResultCallback<RechargeChannel>() {
            @Override
            public void onSuccess(RechargeChannel rechargeChannel) {
                LoadingUtils.dismiss();
                // The channel is stored even when it is null, so the save button then falls back
                // to its no-QR toast.
                channel = rechargeChannel;
                if (rechargeChannel == null) {
                    return;
                }
                // A remote image URL is preferred. Inline bytes are only decoded when no URL is
                // given, and only this inline path sets qrBitmap.
                if (!StringUtils.isEmpty(rechargeChannel.imageUrl)) {
                    //显示二维码
                    ImageLoader.load(getContext(), rechargeChannel.imageUrl,
                            qrImageView, R.mipmap.ic_default_qr, R.mipmap.ic_qr_fail);
                } else {
                    byte[] data = null;
                    if (rechargeChannel.qrcodeByte != null) {
                        // The payload is Base64-decoded once. If the decoded text is a data URI
                        // (it contains "data:image"), the part after the first comma is
                        // Base64-decoded again to get the image bytes; otherwise the first decode
                        // is used as-is.
                        byte[] bytes = Base64.decode(String.valueOf(rechargeChannel.qrcodeByte).getBytes(), Base64.DEFAULT);
                        try {
                            String qrCode = new String(bytes, "UTF-8");
                            if (!StringUtils.isEmpty(qrCode) && qrCode.contains("data:image")) {
                                String[] array = qrCode.split(",");
                                if (array.length > 1) {
                                    bytes = Base64.decode(array[1], Base64.DEFAULT);
                                }
                            }
                            data = bytes;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The bitmap is decoded toward a target of 130 dp on each side, converted
                        // to pixels for this device.
                        qrBitmap = decodeQrBitmap(data, DensityUtils.dpToPx(getContext(), 130.0F), DensityUtils.dpToPx(getContext(), 130.0F));
                        qrImageView.setImageBitmap(qrBitmap);
                    } else {
                        qrImageView.setImageResource(R.mipmap.ic_default_qr);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
                qrImageView.setImageResource(R.mipmap.ic_default_qr);
            }
        });
    }

    /**
     * Validates in this order: non-empty amount, range limits, name, and card digits. The first
     * failure shows a toast and stops the method, and only then is the request sent.
     */
    private void submitRecharge() {
        String amount = amountEdit.getText().toString();
        String accountName = nameEdit.getText().toString();
        String rechargeAccount = accountEdit.getText().toString();
        String rechargeTime = timeView.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast(getResString(R.string.please_enter_amount));
            return;
        }
        // Range checking applies only when maxAmount is greater than minAmount. Example: with min
        // 100 and max 5000, an input of 50 shows the lower-limit toast and 6000 shows the
        // higher-limit toast.
        if (rechargeInfo != null && rechargeInfo.maxAmount > rechargeInfo.minAmount) {
            double inputAmount = Double.parseDouble(amount);
            if (inputAmount < rechargeInfo.minAmount) {
                showToast(getResString(R.string.lower_than_recharge_amount_tip));
                return;
            }
            if (inputAmount > rechargeInfo.maxAmount) {
                showToast(getResString(R.string.higher_than_recharge_amount_tip));
                return;
            }
        }
        // Pay type 3 does not need a typed account name, because one is derived from the session
        // below.
        if (rechargeInfo.payType != 3 && TextUtils.isEmpty(accountName)) {
            showToast(getResString(R.string.enter_name));
            return;
        }
        // Only card transfers require the account field, which holds the last four card digits.
        if (rechargeInfo.payType == 1
                && TextUtils.isEmpty(rechargeAccount)) {
            showToast(getResString(R.string.enter_card_last_four_digit));
            return;
        }
        RechargeParam param = new RechargeParam();
        param.amount = amount;
        // For type 3 the session user id is used as name and account. If it is empty, the stored
        // user account is used, then the literal "account". The typed account text goes to
        // usdtAddress instead.
        if (rechargeInfo.payType == 3) {
            String uAccount = StringUtils.isEmpty(UserSession.getUserId()) ?
                    StringUtils.isEmpty(app.UserSession.getInstance().getUserInfo().account) ? "account" :
                            app.UserSession.getInstance().getUserInfo().account :
                    UserSession.getUserId();
            param.accountName = uAccount;
            param.rechargeAccount = uAccount;
            param.usdtAddress = rechargeAccount;
        } else {
            param.accountName = accountName;
            param.rechargeAccount = rechargeAccount;
        }
        param.rechargeTime = rechargeTime;
        param.payId = String.valueOf(rechargeInfo.payId);
        param.postScript = postScript;
        param.uuid = uuid;
        // The progress dialog is dismissed in both callbacks. On success a RechargeSuccessEvent is
        // posted for subscribers elsewhere; the form itself is not cleared.
        LoadingUtils.showProgress(getActivity(), false);
        HttpRequests.execute(AppConfig.getInstance().rechargeApi, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }

            @Override
            public void onSuccess(String s) {
                LoadingUtils.dismiss();
                showToast(getResString(R.string.submit_success_tip));
                EventBus.getDefault().post(new RechargeSuccessEvent());
            }
        });
    }

    /**
     * Inserts an empty MediaStore image entry and writes the bitmap into it as JPEG at quality 90.
     * It returns the new Uri, or null when compression fails or any exception occurs. isFile only
     * controls whether toasts are shown.
     */
    private Uri saveQrCode(Bitmap bitmap, boolean isFile) {
        Uri qrImageUri = requireActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(qrImageUri, "rw")) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                if (isFile) {
                    showToast(getResString(R.string.qr_code_saved_photo_album));
                }
            } else {
                if (isFile) {
                    showToast(getResString(R.string.qr_code_save_failed));
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isFile) {
                showToast(getResString(R.string.qr_code_save_failed));
            }
            return null;
        }
        return qrImageUri;
    }

    /**
     * Records that this payment screen was opened, tagged with the uuid and payType. Both results
     * are ignored, so a failure does not affect the screen.
     */
    private void saveRechargeHistory(RechargeInfo rechargeInfo) {
        if (rechargeInfo == null) {
            return;
        }
        RechargeHistorySaveParam param = new RechargeHistorySaveParam();
        param.payId = String.valueOf(rechargeInfo.payId);
        param.uuid = uuid;
        param.type = String.valueOf(rechargeInfo.payType);
        HttpRequests.execute(AppConfig.getInstance().rechargeHistorySaveApi, param, this, new BaseResultCallback<RechargeChannel>() {
            @Override
            public void onSuccess(RechargeChannel rechargeChannel) {
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    private void showDateTimePicker() {
        // Starts the picker from the time currently shown, parsed with DateUtils.dateTimeFormat,
        // so the text must stay in that format.
        Calendar initDateTime =
                CommonUtils.parseCalendarWith(timeView.getText().toString(), DateUtils.dateTimeFormat);
        Calendar calendar = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(requireActivity(), 0, 3);
        picker.setTextColor(getResources().getColor(R.color.c_333333));
        picker.setLabelTextColor(getResources().getColor(R.color.c_333333));
        picker.setCancelTextColor(getResources().getColor(R.color.c_999999));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_blue));
        // The selectable range ends today. One is added to the month because Calendar months count
        // from 0 while the picker takes 1 to 12.
        picker.setDateRangeEnd(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(initDateTime.get(Calendar.YEAR),
                initDateTime.get(Calendar.MONTH) + 1,
                initDateTime.get(Calendar.DAY_OF_MONTH),
                initDateTime.get(Calendar.HOUR_OF_DAY),
                initDateTime.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picker gives no seconds, so ":00" is appended to keep the yyyy-MM-dd
                // HH:mm:ss shape that the initial time uses.
                timeView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    /**
     * Shows a confirm dialog. Confirming opens the system settings, where the user grants the
     * storage permission by hand. Cancelling has no callback.
     */
    private void requestStoragePermission() {
        CommonUtils.showConfirmDialog(requireContext(),
                getResString(R.string.in_setting_open_storage_permission),
                new CommonUtils.PositiveCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        new SettingsOpener(requireContext()).openSettings();
                    }
                }, null);
    }

    /**
     * 充值金额输入监听
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Calling setText here fires this watcher again. The re-entered call sees text that is
         * already corrected, so none of its checks change it further.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            //检测点1：编辑框不能输入超过两位的小数点
            //检测点2：编辑框不能输入第一个字符为.的字符
            try {
                // /检测点1：
                if (charSequence.toString().contains(".")) {
                    // Cuts the text to two digits after the point. Example: "12.345" has its point
                    // at index 2, 6 - 1 - 2 = 3 > 2, so it is cut to index 5, giving "12.34" with
                    // the cursor at the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().
                                indexOf(".") + 2 + 1);
                        amountEdit.setText(charSequence);
                        amountEdit.setSelection(charSequence.length());
                    }
                }
                //检测点2：
                if (charSequence.toString().trim().equals(".")) {
                    charSequence = "0" + charSequence;
                    amountEdit.setText(charSequence);
                    amountEdit.setSelection(2);
                }

                // Drop extra leading zeros such as "01"
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    // A leading zero is kept only when a point follows. "0.5" stays, while "05" or
                    // "00" is reset to "0" and the cursor is moved after it.
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(charSequence.subSequence(0, 1));
                        amountEdit.setSelection(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the correction is logged and the text is left as typed.
                logger.error("充值-金额输入判断", e);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
