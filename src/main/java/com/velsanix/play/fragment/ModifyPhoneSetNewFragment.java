/*
 * Second step of changing the bound phone. The user enters a new number and country code, requests
 * a code for that number, and submits it to the bind endpoint. On success the new number is stored
 * in the user session and the hosting activity is closed, which ends the whole flow. The country
 * code is read back from the displayed text on each click, so a picker result only needs to update
 * that view. The old phone argument is used only to reject resubmitting the same number.
 */
package com.velsanix.play.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.PickActivity;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.params.BindNewPhone;
import com.velsanix.play.widget.CountdownView;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import lottery.PhoneCodeType;

import util.LoadingUtils;
import app.util.StringUtils;

public class ModifyPhoneSetNewFragment extends BasicFragment {

    private TextView countryCodeView;
    private EditText phoneEditText;
    private ImageView clearPhoneImageView;

    private EditText verifyCodeEditText;
    private CountdownView countdownView;

    private Button confirmButton;

    private String countryCode;
    private String phone;

    /**
     * Read from the arguments in initViews and compared only in the confirm handler.
     */
    private String oldPhone;

    /**
     * Differs from the old-phone step's 111 because the parent delivers results to both children.
     */
    private int countryPickRequestCode = 222;

    /**
     * Same check as the first step: an empty verification code is stopped with a toast before any
     * request. On success, finish() closes the entire hosting activity, not just this fragment.
     */
    private void bindNewPhone(String phoneCode, String phone, String verifyCode) {
        if (StringUtils.isEmpty(verifyCode)) {
            showToast(this.getResString(R.string.input_verify_code));
            return;
        }
        LoadingUtils.show(getContext());
        HttpRequests.request(AppConfig.getConfig().bindNewPhoneUrl,
                new BindNewPhone(phoneCode, phone, verifyCode), ModifyPhoneSetNewFragment.this, new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.dismiss();
                        showToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(String s) {
                        LoadingUtils.dismiss();
                        // phoneCode here is the stripped value, so a displayed "+1" is saved as
                        // "1".
                        UserSession.getInstance().setPhone(phoneCode, phone);
                        showToast(getResString(R.string.bind_success));
                        requireActivity().finish();
                    }
                });
    }

    public static ModifyPhoneSetNewFragment newInstance(String countryCode, String oldPhone) {
        Bundle args = new Bundle();
        args.putString("OLD_PHONE_GLOBAL", countryCode);
        args.putString("OLD_PHONE", oldPhone);
        ModifyPhoneSetNewFragment fragment = new ModifyPhoneSetNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone_set_new;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the view text is changed. The confirm and code handlers read that text back and
        // strip the plus.
        if (requestCode == countryPickRequestCode && resultCode == Activity.RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("RESULT_COUNTRY_KEY"));
            if (country != null) {
                countryCodeView.setText("+" + country.code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews(View views, Bundle savedInstanceState) {
        // The country code argument is not read here, so the view shows its layout default until
        // the user picks a country.
        oldPhone = ModifyPhoneSetNewFragment.this.getArguments().getString("OLD_PHONE");
    }

    @Override
    protected void initListeners() {
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickActivity.startMe(requireActivity(), countryPickRequestCode);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, "+63" becomes "63". Text without a leading plus is sent unchanged.
                countryCode = countryCodeView.getText().toString();
                if (!StringUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
                    countryCode = countryCode.substring(1, countryCode.length());
                }

                phone = phoneEditText.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }

                // Only the number is compared, as exact strings after trimming. The same digits
                // are rejected even under a different country code.
                if (phone.equals(oldPhone)) {
                    showToast(getResString(R.string.phones_inconsistent));
                    return;
                }

                // The empty-code check happens inside bindNewPhone.
                String verifyCode = verifyCodeEditText.getText().toString().trim();
                bindNewPhone(countryCode, phone, verifyCode);
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike confirm, this handler requires both a country code and a phone before a
                // code is sent.
                countryCode = countryCodeView.getText().toString().trim();
                if (StringUtils.isEmpty(countryCode)) {
                    showToast(getResString(R.string.select_area_code));
                    return;
                }
                if (countryCode.startsWith("+")) {
                    countryCode = countryCode.substring(1, countryCode.length());
                }
                phone = phoneEditText.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }
                // The UPDATE_PHONE_NEW type separates this request from the old-number
                // verification in the first step.
                countdownView.sendCodeWithCaptcha(countryCode, phone, PhoneCodeType.UPDATE_PHONE_NEW);
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs after the clear button calls setText(""), which hides the icon
                // again once the field is emptied.
                if (StringUtils.isEmpty(s.toString())) {
                    clearPhoneImageView.setVisibility(View.GONE);
                } else {
                    clearPhoneImageView.setVisibility(View.VISIBLE);
                }
            }
        });

        clearPhoneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEditText.setText("");
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        countryCodeView = rootView.findViewById(R.id.tvPhoneCode);
        phoneEditText = rootView.findViewById(R.id.etPhone);
        clearPhoneImageView = rootView.findViewById(R.id.ivClean);
        // Starts hidden because the phone field starts empty. The text watcher controls it from
        // then on.
        clearPhoneImageView.setVisibility(View.GONE);
        verifyCodeEditText = rootView.findViewById(R.id.etVerifyCode);
        countdownView = rootView.findViewById(R.id.tvCountdown);
        confirmButton = rootView.findViewById(R.id.btnConfirm);
        countdownView.setTickFormat(3);
    }
}
