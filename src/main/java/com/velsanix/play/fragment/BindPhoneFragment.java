/*
 * Binds a phone number to the account by requesting an SMS code and then submitting it together
 * with the number. The area code is kept as text in phoneCodeView and set from the country picker
 * result. The send-code and confirm handlers both read it back, strip a leading "+", and store it
 * with the trimmed number in the areaCode and phoneNumber fields. The countdown view sends the
 * code and reports back through its SmsListener, whose tip text reads those same fields. bindPhone
 * posts the three values and closes the host activity on success.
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
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CountdownView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import lottery.PhoneCodeType;

import util.LoadingUtils;
import app.util.StringUtils;

public class BindPhoneFragment extends BasicFragment {
    private TextView phoneCodeView;
    private EditText phoneInput;
    private ImageView clearButton;
    private EditText verifyCodeInput;
    private CountdownView countdownView;
    private TextView sendTipView;
    private Button confirmButton;

    /**
     * Request code shared by the picker launch and onActivityResult; both must use this same value
     * for the result to be recognized.
     */
    private int pickCountryRequestCode = 111;
    private String areaCode;
    private String phoneNumber;

    /**
     * Only the verification code is checked here; the number is checked by the caller. Shows a
     * blocking loader that both callbacks dismiss.
     */
    private void bindPhone(final String areaCode, final String phoneNumber, final String vericode) {
        if (StringUtils.isEmpty(vericode)) {
            showToast(getResString(R.string.input_verify_code));
            return;
        }

        LoadingUtils.show(getContext());
        HttpRequests.execute(AppConfig.getInstance().bindPhoneUrl,new BindNewPhone(areaCode,phoneNumber,vericode), this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingUtils.dismiss();
                showToast(getResString(R.string.bind_success));
                // Closing the host activity ends the flow once the server accepts the binding.
                requireActivity().finish();
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }
        });
    }

    public static BindPhoneFragment newInstance() {

        Bundle args = new Bundle();
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void preInit(View view) {
        phoneCodeView = view.findViewById(R.id.tvPhoneCode);
        phoneInput = view.findViewById(R.id.etPhone);
        clearButton = view.findViewById(R.id.ivClean);
        // Hidden until text is typed; the TextWatcher below toggles it.
        clearButton.setVisibility(View.GONE);
        verifyCodeInput = view.findViewById(R.id.etVerifyCode);
        countdownView = view.findViewById(R.id.tvCountdown);
        sendTipView = view.findViewById(R.id.tvPhoneVerifyCodeSendTip);
        confirmButton = view.findViewById(R.id.btnConfirm);
        countdownView.setTickFormat(3);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the picker request is handled; a null Country leaves the current
        // code as it was.
        if (requestCode == pickCountryRequestCode && resultCode == Activity.RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("RESULT_COUNTRY_KEY"));
            if (country != null) {
                // Stored with a leading "+", e.g. code 44 shows as "+44"; both click handlers
                // strip it again before sending.
                phoneCodeView.setText("+" + country.code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListeners() {
        phoneCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickActivity.startMe(requireActivity(), pickCountryRequestCode);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the send-code handler, this one does not reject an empty area code and
                // does not trim it, so an empty value is passed on.
                areaCode = phoneCodeView.getText().toString();
                if (!StringUtils.isEmpty(areaCode)) {
                    if (areaCode.startsWith("+")) {
                        areaCode = areaCode.substring(1);
                    }
                }

                // Trimmed so that spaces alone count as empty, e.g. "  " fails the check.
                phoneNumber = phoneInput.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNumber)) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }

                String verifycode = verifyCodeInput.getText().toString().trim();
                bindPhone(areaCode, phoneNumber, verifycode);
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An area code must be chosen before a code can be sent; "+44" becomes "44" below.
                areaCode = phoneCodeView.getText().toString().trim();
                if (StringUtils.isEmpty(areaCode)) {
                    showToast(getResString(R.string.select_area_code));
                    return;
                }
                if (areaCode.startsWith("+")) {
                    areaCode = areaCode.substring(1);
                }

                phoneNumber = phoneInput.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNumber)) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }

                // areaCode and phoneNumber were written to the fields above first, because
                // onSmsSent later reads them to build the tip.
                countdownView.sendCodeWithCaptcha(areaCode, phoneNumber, PhoneCodeType.BIND);
            }
        });


        countdownView.setSmsListener(new CountdownView.SmsListener() {
            @Override
            public void onSmsFailed() {

            }

            @Override
            public void onSmsSent(String captcha) {
                // Fills the tip with the area code and a masked form of the number from the last
                // send request.
                sendTipView.setText(String.format(getString(R.string.phone_verify_code_send_tip), areaCode, CommonUtils.maskString(phoneNumber)));
                sendTipView.setVisibility(View.VISIBLE);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while the field has text.
                if (StringUtils.isEmpty(editable.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged, which hides the icon again.
                phoneInput.setText("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }
}
