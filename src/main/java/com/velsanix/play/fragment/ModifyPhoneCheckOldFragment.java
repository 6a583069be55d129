/*
 * First step of changing the bound phone number. It shows the current number masked and locked,
 * lets the user request a verification code for that number, and submits the code to the old-phone
 * check endpoint. The country code and phone are read from the arguments in initViews and kept in
 * fields, and both the code button and the next button send those fields. initViews writes to
 * views that preInit binds, so preInit has to run first. On success, a parent ModifyPhoneFragment
 * is asked to swap in the new-phone step.
 */
package com.velsanix.play.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.csy.g888act.R;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.PickActivity;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.params.CheckOldPhone;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CountdownView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import lottery.PhoneCodeType;

import util.LoadingUtils;
import app.util.StringUtils;

public class ModifyPhoneCheckOldFragment extends BasicFragment {

    private TextView countryCodeView;
    private EditText phoneEditText;

    private EditText verifyCodeEditText;
    private CountdownView countdownView;

    private Button nextButton;

    private String countryCode;
    private String phone;

    /**
     * The parent forwards every activity result to all of its children. This code must therefore
     * differ from the new-phone step's 222, so that each child only reacts to its own picker
     * result.
     */
    private int countryPickRequestCode = 111;

    /**
     * An empty code is rejected with a toast before any request is made. The phone and country
     * code are not validated here, because they come from the arguments. Both callbacks dismiss
     * the loading dialog that is shown before the request.
     */
    private void checkOldPhone(String phoneCode, String phone, String verifyCode) {
        if (StringUtils.isEmpty(verifyCode)) {
            showToast(this.getResString(R.string.input_verify_code));
            return;
        }
        LoadingUtils.show(getContext());
        HttpRequests.request(AppConfig.getConfig().checkOldPhoneUrl,
                new CheckOldPhone(phoneCode, phone, verifyCode), ModifyPhoneCheckOldFragment.this, new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.dismiss();
                        showToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(String s) {
                        LoadingUtils.dismiss();
                        // The flow only advances when this fragment is hosted inside
                        // ModifyPhoneFragment. Otherwise a success just dismisses the loading
                        // dialog and the screen stays as it is.
                        if (getParentFragment() instanceof ModifyPhoneFragment) {
                            ((ModifyPhoneFragment) getParentFragment()).showStep(false);
                        }
                    }
                });
    }

    /**
     * These keys must match the ones read in initViews. ModifyPhoneFragment passes in its own
     * stored values.
     */
    public static ModifyPhoneCheckOldFragment newInstance(String countryCode, String oldPhone) {
        Bundle args = new Bundle();
        args.putString("OLD_PHONE_GLOBAL", countryCode);
        args.putString("OLD_PHONE", oldPhone);
        ModifyPhoneCheckOldFragment fragment = new ModifyPhoneCheckOldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone_check_old;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the displayed text is updated, not the countryCode field. Requests therefore keep
        // sending the value taken from the arguments.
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
        String oldCountryCode = ModifyPhoneCheckOldFragment.this.getArguments().getString("OLD_PHONE_GLOBAL");
        String oldPhone = ModifyPhoneCheckOldFragment.this.getArguments().getString("OLD_PHONE");
        // For example, an argument of "852" displays "+852" and stores "852". A missing or empty
        // argument stores "86" for requests and leaves the view showing its layout text.
        if (!StringUtils.isEmpty(oldCountryCode)) {
            countryCodeView.setText("+" + oldCountryCode);
            countryCode = oldCountryCode;
        } else {
            countryCode = "86";
        }
        // The unmasked number is kept for requests, and only the disabled field shows the masked
        // form.
        phone = oldPhone;
        phoneEditText.setText(CommonUtils.maskString(oldPhone));
    }

    @Override
    protected void initListeners() {
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked country comes back through onActivityResult, routed via the parent's
                // forwarding.
                PickActivity.startMe(requireActivity(), countryPickRequestCode);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String verifyCode = verifyCodeEditText.getText().toString().trim();
                checkOldPhone(countryCode, phone, verifyCode);
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is sent to the stored old number. The UPDATE_PHONE_OLD type separates
                // it from the new-number request in the second step.
                countdownView.sendCodeWithCaptcha(countryCode, phone, PhoneCodeType.UPDATE_PHONE_OLD);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        countryCodeView = rootView.findViewById(R.id.tvPhoneCode);
        // Both fields are disabled so the number being verified is always the one passed in.
        countryCodeView.setEnabled(false);

        phoneEditText = rootView.findViewById(R.id.etPhone);
        phoneEditText.setEnabled(false);

        verifyCodeEditText = rootView.findViewById(R.id.etVerifyCode);
        countdownView = rootView.findViewById(R.id.tvCountdown);

        nextButton = rootView.findViewById(R.id.btnNext);
        countdownView.setTickFormat(3);
    }
}
