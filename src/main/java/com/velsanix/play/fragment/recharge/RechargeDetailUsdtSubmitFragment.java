/*
 * Shows a USDT deposit screen for one recharge channel and posts the user's transfer details to
 * the server. newInstance packs a RechargeInfo and a coin count into the arguments. preInit
 * unpacks them, binds the views, generates a random postscript and starts the QR code request,
 * whose result fills the shared channel and qrBitmap fields that the save button reads later.
 * initViews writes the current time into timeView, which preInit assigns, so preInit must run
 * first. initListeners wires the copy, save, date and submit actions. submitRecharge checks the
 * inputs by pay type, builds a RechargeParam and broadcasts a RechargeSuccessEvent once the server
 * accepts it.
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
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.RechargeSuccessEvent;
import com.velsanix.play.model.RechargeChannel;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.params.PlayQrCodeParam;
import com.velsanix.play.model.params.RechargeParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.ImageSaver;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.utils.SettingsOpener;

import app.AppConfig;
import app.http.HttpRequests;
import app.error.ApiException;

import picker.DateTimePicker;
import app.image.ImageLoader;
import permission.PermissionChecker;
import org.greenrobot.eventbus.EventBus;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;

import util.DensityUtils;
import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

public class RechargeDetailUsdtSubmitFragment extends BasicFragment {
    private EditText amountEt;
    private EditText accountEt;
    private EditText orderEt;
    /**
     * Set by every successful QR response, even to null, and stays null until then. The save
     * button refuses to save while it is null.
     */
    private RechargeChannel channel;
    private Button submitButton;
    private String attentionText;
    private String postscript;
    private TextView accountText;
    private ImageView qrCodeImage;
    private TextView saveQrCodeView;
    private TextView timeView;
    /**
     * Filled only when the QR code arrives as Base64 bytes rather than a URL, so it stays null on
     * the URL path.
     */
    private Bitmap qrBitmap;
    /**
     * Coin count from the arguments, shown in the locked amount field and sent as the amount. It
     * stays 0 when the argument is absent, because getInt returns 0 for a missing key.
     */
    private int usdtCount = 0;
    private RechargeInfo rechargeInfo;

    /**
     * Picks the largest power of two that keeps both halved dimensions above the request. For
     * example, a 1000x1000 image with a 200x200 request has halves of 500: 500/1 > 200 gives 2,
     * 500/2 = 250 > 200 gives 4, and 500/4 = 125 stops the loop. The result is 4, which decodes to
     * 250x250, still at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the requested bounds keeps a sample size of 1, so it is never
        // enlarged.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        LogUtils.logDebugTagged("inSampleSize >>>", "s:" + inSampleSize);
        return inSampleSize;
    }

    private void copyText(String text) {
        CommonUtils.copyToClipboard(requireContext(), text);
    }

    /**
     * A null recharge returns before the loading indicator is shown. Otherwise the loader stays up
     * until one of the two callbacks hides it.
     */
    private void loadQrCode(RechargeInfo recharge) {
        if (recharge == null) {
            return;
        }
        LoadingUtils.showLoading(getActivity());
        PlayQrCodeParam param = new PlayQrCodeParam();
        // The server identifies the channel by payId, sent as text.
        param.payId = String.valueOf(recharge.payId);
        HttpRequests.request(AppConfig.getInstance().qrCodeUrl, param, this, new BaseResultCallback<RechargeChannel>() {
            @Override
            public void onSuccess(RechargeChannel channel) {
                LoadingUtils.hideLoading();
                RechargeDetailUsdtSubmitFragment.this.channel = channel;
                if (channel == null) {
                    return;
                }
                // A non-blank image URL takes priority, with the byte payload used only as a
                // fallback. The two resources are the loader's placeholder and its error image.
                if (!StringUtils.isBlank(channel.imageUrl)) {
                    ImageLoader.load(getContext(),
                            channel.imageUrl,
                            qrCodeImage,
                            R.mipmap.ic_default_qr,
                            R.mipmap.ic_qr_fail);
                } else {
                    if (channel.qrcodeByte != null) {
                        byte[] bytes;
                        // The first decode either yields the image bytes directly or yields text
                        // holding a data URI. The try block below handles the second case and
                        // leaves bytes untouched otherwise.
                        bytes = Base64.decode(String.valueOf(channel.qrcodeByte).getBytes(), Base64.DEFAULT);
                        try {
                            String str = new String(bytes, "UTF-8");
                            // The decoded text may itself be a data URI holding the Base64 image
                            if (!StringUtils.isBlank(str)) {
                                if (str.contains("data:image")) {
                                    // Only the part after the first comma, the Base64 body after
                                    // the data URI header, is decoded again into image bytes.
                                    String[] datas = str.split(",");
                                    if (datas.length > 1) {
                                        str = datas[1];
                                        bytes = Base64.decode(str, Base64.DEFAULT);
                                    }
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Decodes to roughly a 130dp square, so a large QR image is downsampled
                        // before it reaches the ImageView.
                        qrBitmap = decodeSampledBitmap(bytes, DensityUtils.dp2px(getContext(), 130.0F), DensityUtils.dp2px(getContext(), 130.0F));
                        RechargeDetailUsdtSubmitFragment.this.qrCodeImage.setImageBitmap(qrBitmap);
                    } else {
                        qrCodeImage.setImageResource(R.mipmap.ic_default_qr);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.hideLoading();
                showToast(e.getMsg());
                // On failure, the default QR picture replaces whatever was shown before.
                qrCodeImage.setImageResource(R.mipmap.ic_default_qr);
            }
        });
    }

    /**
     * These argument keys must match the ones preInit reads, or the fragment starts without its
     * data.
     */
    public static RechargeDetailUsdtSubmitFragment newInstance(RechargeInfo recharge, int usdt) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_recharge", recharge);
        bundle.putInt("extra_recharge_usdt_count", usdt);

        RechargeDetailUsdtSubmitFragment fragment = new RechargeDetailUsdtSubmitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Checks run in order and stop at the first empty field. Amount is required for every pay
     * type. Pay type 1 also needs the account field, and pay type 3 needs both the account field,
     * used as the token address, and the transaction number.
     */
    private void submitRecharge() {
        String amount = amountEt.getText().toString();
        String account = accountEt.getText().toString();
        String usdtOrder = orderEt.getText().toString();
        String submitTime = timeView.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast(getResString(R.string.please_enter_amount));
            return;
        }

        if (rechargeInfo.payType == 1 && TextUtils.isEmpty(account)) {
            showToast(getResString(R.string.enter_card_last_four_digit));
            return;
        } else if (rechargeInfo.payType == 3) {
            if (TextUtils.isEmpty(account)) {
                showToast(getResString(R.string.please_enter_recharge_token_address));
                return;
            }
            if (TextUtils.isEmpty(usdtOrder)) {
                showToast(getResString(R.string.enter_remittance_transaction_number));
                return;
            }
        }

        RechargeParam param = new RechargeParam();
        param.amount = amount;
        // For pay type 3, the account name falls back in three steps: the stored user id, then the
        // account in the app session's user info, then the literal "account". This keeps the field
        // from being sent blank.
        if (rechargeInfo.payType == 3) {
            String rechargeAccount = UserSession.getUserId();
            if (StringUtils.isBlank(rechargeAccount)) {
                if (StringUtils.isBlank(app.UserSession.getInstance().getUserInfo().account)) {
                    rechargeAccount = "account";
                } else {
                    rechargeAccount = app.UserSession.getInstance().getUserInfo().account;
                }
            }
            param.accountName = rechargeAccount;
            param.rechargeAccount = rechargeAccount;
            param.usdtAddress = account;
            param.usdtNum = usdtOrder;
        }
        // The time is sent as the displayed text, either the initial "yyyy-MM-dd HH:mm:ss" stamp
        // or the picker's output.
        param.rechargeTime = submitTime;
        param.payId = String.valueOf(rechargeInfo.payId);
        // The same random postscript the user sees and can copy, so the server can match this
        // submission to the transfer.
        param.postScript = postscript;

        // The false argument is passed to the loading helper for the submit request only; the QR
        // request shows its loader without it.
        LoadingUtils.showLoading(getActivity(), false);
        HttpRequests.execute(AppConfig.getInstance().rechargeUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException e) {
                LoadingUtils.hideLoading();
                showToast(e.getMsg());
            }

            @Override
            public void onSuccess(String data) {
                LoadingUtils.hideLoading();
                showToast(getResString(R.string.submit_success_tip));
                // Other screens learn of a successful deposit only through this event; the
                // fragment itself does not close or reset.
                EventBus.getDefault().post(new RechargeSuccessEvent());
            }
        });
    }

    /**
     * Inserts an empty MediaStore image row, then writes the bitmap into it as a JPEG at quality
     * 90. It returns the row's Uri only when compress reports success, and null otherwise. The tip
     * flag controls only whether toasts are shown.
     */
    private Uri saveBitmapToAlbum(Bitmap bitmap, boolean tip) {
        Uri imageUri = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

        try (OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(imageUri, "rw")) {
            boolean isSaveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, /* quality= */ 90, outputStream);
            if (isSaveSuccess) {
                if (tip) {
                    showToast(getResString(R.string.qr_code_saved_photo_album));
                }
                return imageUri;
            } else {
                if (tip) {
                    showToast(getResString(R.string.qr_code_save_failed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (tip) {
                showToast(getResString(R.string.qr_code_save_failed));
            }
        }

        return null;
    }

    /**
     * Cannot grant the permission directly. After the user confirms, it opens the app's system
     * settings page; the null argument supplies no cancel handler.
     */
    private void requestStoragePermission() {
        CommonUtils.showConfirmDialog(requireContext(), getResString(R.string.in_setting_open_storage_permission), new CommonUtils.PositiveCallback() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                new SettingsOpener(requireContext()).openAppSettings();
            }
        }, null);
    }

    /**
     * Runs two passes over the same bytes. The first pass, with inJustDecodeBounds set, reads only
     * the dimensions into options. The second pass decodes at the computed sample size. The
     * returned bitmap is null when the bytes are not a decodable image.
     */
    public Bitmap decodeSampledBitmap(byte[] data, int reqWidth,
                                      int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                options);
        LogUtils.logError("bytes length: " + data.length);
        LogUtils.logError("bitmap: " + (bitmap == null));
        return bitmap;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Calendar currentCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Defaults the transfer time to the moment the screen opens, in the same pattern the
        // picker writes back.
        timeView.setText(format.format(currentCal.getTime()));
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.recharge_postscript_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(postscript);
            }
        });
        rootView.findViewById(R.id.recharge_account_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so surrounding whitespace in the displayed address is not copied.
                copyText(accountText.getText().toString().trim());
            }
        });

        saveQrCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a channel response there is nothing to save. With one, the write-storage
                // permission is checked before either save path runs.
                if (channel != null) {
                    PermissionChecker permissionChecker = new PermissionChecker(requireActivity());
                    if (permissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String imageUrl = channel.imageUrl;
                        // Mirrors loadQrCode's priority: a URL image is saved by URL, and only the
                        // byte path uses the decoded qrBitmap.
                        if (!StringUtils.isBlank(imageUrl)) {
                            ImageSaver.saveImage(getContext(), imageUrl);
                        } else {
                            if (qrBitmap != null) {
                                saveBitmapToAlbum(qrBitmap, true);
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

        rootView.findViewById(R.id.recharge_submit_time_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the picker at the currently shown time, parsed from the label itself, so
                // an earlier choice is kept.
                Calendar currentCal = CommonUtils.parseCalendarWith(timeView.getText().toString(), DateUtils.dateTimeFormat);

                DateTimePicker picker;
                Calendar maxCalendar = Calendar.getInstance();

                picker = new DateTimePicker(requireActivity(), 0, 3);
                picker.setTitleTextColor(getResources().getColor(R.color.c_333333));
                picker.setConfirmTextColor(getResources().getColor(R.color.c_333333));
                picker.setCancelTextColor(getResources().getColor(R.color.c_999999));
                picker.setSubmitTextColor(getResources().getColor(R.color.text_blue));

                // Calendar months are zero-based, while the picker takes 1 to 12. The range ends
                // today, so a transfer made on an earlier day can be dated.
                picker.setDateRangeEnd(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH) + 1, maxCalendar.get(Calendar.DAY_OF_MONTH));
                picker.setSelectedDateTime(
                        currentCal.get(Calendar.YEAR),
                        currentCal.get(Calendar.MONTH) + 1,
                        currentCal.get(Calendar.DAY_OF_MONTH),
                        currentCal.get(Calendar.HOUR_OF_DAY),
                        currentCal.get(Calendar.MINUTE));
                picker.setOnDateTimePickListener(new DateTimePicker.OnDateTimePickListener() {
                    @Override
                    public void onDateTimePick(String year, String month, String day, String hour, String minute) {
                        // The picker gives no seconds, so ":00" is appended to keep the same shape
                        // as the initial timestamp.
                        timeView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                    }
                });
                picker.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecharge();
            }
        });
    }

    @Override
    protected void preInit(View view) {
        Logger.getLogger(RechargeDetailUsdtSubmitFragment.class);
        // Missing arguments leave rechargeInfo null. A null RechargeInfo returns here, before any
        // view is bound.
        if (getArguments() != null) {
            rechargeInfo = (RechargeInfo) getArguments().getSerializable("extra_recharge");
            if (rechargeInfo == null) {
                return;
            }
            usdtCount = getArguments().getInt("extra_recharge_usdt_count");
        }
        accountEt = view.findViewById(R.id.recharge_submit_account_et);
        amountEt = view.findViewById(R.id.recharge_submit_amount_et);
        submitButton = view.findViewById(R.id.recharge_submit_button);
        TextView postscriptText = view.findViewById(R.id.recharge_postscript_tv);

        // Generated once per view creation, so recreating the fragment gives the user a new
        // postscript.
        postscript = CommonUtils.generateRandomCode();
        postscriptText.setText(postscript);

        accountText = view.findViewById(R.id.recharge_account_tv);
        qrCodeImage = view.findViewById(R.id.recharge_qrcode_iv);
        // Caps the QR width at six tenths of the screen. The width is divided before it is
        // multiplied, so integer division rounds it down first.
        qrCodeImage.setMaxWidth(ScreenUtils.getScreenWidth() / 10 * 6);

        saveQrCodeView = view.findViewById(R.id.tv_save_qr_code);

        orderEt = view.findViewById(R.id.recharge_submit_order_et);

        qrCodeImage.setVisibility(View.VISIBLE);
        view.findViewById(R.id.recharge_submit_amount_unit_tv).setVisibility(View.VISIBLE);
        view.findViewById(R.id.recharge_submit_account_rl).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.recharge_submit_account_title_tv)).setText("汇款地址");
        // The amount is fixed by the chosen coin count and cannot be edited; its value is set at
        // the end of this method.
        amountEt.setEnabled(false);
        accountText.setText(rechargeInfo.numberAdd);
        // Starts the QR request only after qrCodeImage is bound, because both callbacks write into
        // it.
        loadQrCode(rechargeInfo);

        String usdtProcessString = getResString(R.string.recharge_process_usdt);

        // The process template receives the bank name twice, once for each of its two
        // placeholders.
        String attentionString = getResString(R.string.attention) + "\n " + String.format(usdtProcessString, rechargeInfo.bankName, rechargeInfo.bankName);
        view.findViewById(R.id.recharge_submit_order_rl).setVisibility(View.VISIBLE);
        TextView remarkTv = view.findViewById(R.id.recharge_remark_tv);
        // A blank bank postscript is shown as "--" so the remark line is never empty.
        remarkTv.setText(getResString(R.string.remark) + (StringUtils.isBlank(rechargeInfo.bankPostscript) ? "--" : rechargeInfo.bankPostscript));

        // Bound here so initViews and the time picker can use it.
        timeView = view.findViewById(R.id.recharge_submit_time_tv);
        attentionText = attentionString;

        ((TextView) rootView.findViewById(R.id.recharge_attention_tv)).setText(attentionText);
        // Shows the coin count from the arguments in the locked field, which submitRecharge then
        // reads back as the amount.
        amountEt.setText(String.valueOf(usdtCount));
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id this fragment looks up.
        return R.layout.fragment_recharge_usdt_submit;
    }
}
