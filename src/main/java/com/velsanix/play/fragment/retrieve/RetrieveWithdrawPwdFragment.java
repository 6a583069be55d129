/*
 * Resets the withdrawal password after SMS verification. It collects a real name, the new password
 * twice and a code, then posts them with the phone pair to the forget-withdraw-password endpoint
 * and closes the activity on success. View setup shows a get-code label, or a bind-phone label
 * together with a member-phone request when the session has none. Tapping the countdown view
 * copies the session phone into the phone fields and sends a code, and the SMS listener shows a
 * masked-number tip. Two toggles switch each password field between masked and plain text.
 * submitNewPassword reuses the session phone if no code was requested in this fragment.
 */
package com.velsanix.play.fragment.retrieve;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.ForgetWithdrawPwdParam;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CountdownView;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import lottery.PhoneCodeType;

import util.LoadingUtils;
import app.util.StringUtils;

public class RetrieveWithdrawPwdFragment extends BasicFragment {


    private EditText realNameEdit;
    private EditText passwordEdit;
    private ToggleButton passwordToggle;
    private EditText repasswordEdit;
    private ToggleButton repasswordToggle;
    private EditText verifyCodeEdit;
    private Button submitButton;
    private CountdownView countdownView;
    private TextView tipView;
    /**
     * Set by the countdown tap or by the fallback in submitNewPassword; null until one of them
     * runs.
     */
    private String phone;
    private String phoneGlobal; //手机号的全球化编号


    public static RetrieveWithdrawPwdFragment newInstance() {
        Bundle args = new Bundle();
        RetrieveWithdrawPwdFragment fragment = new RetrieveWithdrawPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取会员中心的手机号
     */
    private void loadMemberPhone() {
        // Updates the session and switches the label to the get-code text only when the response
        // carries a non-empty phone; a failure just shows its message.
        HttpRequests.request(AppConfig.config().memberUrl, new BaseParam(), this, new BaseResultCallback<MemberResult>() {
            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(MemberResult result) {
                if (result != null && !StringUtils.isEmpty(result.phone)) {
                    UserSession.getInstance().setPhone(result.global, result.phone);
                    countdownView.setText(getResString(R.string.get_verify_code));
                }
            }
        });
    }


    /**
     * Values are taken untrimmed, so spaces count as input and are sent as typed. Checks run in
     * order: name, password, confirmation, match, phone, code.
     */
    private void submitNewPassword() {
        String name = realNameEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();
        String repwd = repasswordEdit.getText().toString();
        String verifyCodeStr = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResString(R.string.input_real_name));
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast(getResString(R.string.input_withdraw_password));
            return;
        }

        if (TextUtils.isEmpty(repwd)) {
            showToast(getResString(R.string.input_confirm_password));
            return;
        }

        // Exact, case-sensitive match: "abc1" against "abc1 " fails and stops here.
        if (!pwd.equals(repwd)) {
            showToast(getResString(R.string.passwords_inconsistent));
            return;
        }
        // Stops only when neither a stored phone field nor a session phone exists.
        if (StringUtils.isEmpty(phone) && StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            showToast(getResString(R.string.bind_phone_num_first));
            return;
        }
        // Fills the phone pair from the session before the code check, so it stays set even if
        // this submit stops for a missing code.
        if (StringUtils.isEmpty(phone) && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            phone = UserSession.getInstance().getUserInfo().phone;
            phoneGlobal = UserSession.getInstance().getUserInfo().phoneGlobal;
        }
        if (TextUtils.isEmpty(verifyCodeStr)) {
            showToast(getResString(R.string.input_phone_verify_code));
            return;
        }
        LoadingUtils.showLoading(requireActivity());
        // Both password entries are passed to the request, along with the phone pair chosen above
        // and the code.
        HttpRequests.request(AppConfig.config().forgetWithdrawPwdUrl, new ForgetWithdrawPwdParam(name, pwd, repwd, phoneGlobal, phone, verifyCodeStr), this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException error) {
                LoadingUtils.hideLoading();
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(String result) {
                LoadingUtils.hideLoading();
                showToast(getResString(R.string.modify_success));
                // Closes the whole host activity after the success toast.
                requireActivity().finish();
            }
        });


    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        //优先获取个人手机号，再获取会员手机号
        if (StringUtils.isEmpty(UserSession.getInstance().getUserInfo().phone)) {
            countdownView.setText(getResString(R.string.to_bind_phone_num));
            loadMemberPhone();
        } else {
            countdownView.setText(getResString(R.string.get_verify_code));
        }
    }

    @Override
    protected void initListeners() {
        // Checked shows the password as plain text, and unchecked masks it again; each toggle
        // changes only its own field.
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }

            }
        });
        repasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    repasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    repasswordEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }

            }
        });
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the session on every tap, so a phone stored by loadMemberPhone after setup
                // is used.
                String cachePhone = UserSession.getInstance().getUserInfo().phone;
                String cachePhoneGlobal = UserSession.getInstance().getUserInfo().phoneGlobal;
                if (StringUtils.isEmpty(cachePhone)) {
                    // No session phone means the user tapped the bind-phone label, and the
                    // activity is closed.
                    requireActivity().finish();
                    return;
                }
                phone = cachePhone;
                phoneGlobal = cachePhoneGlobal;
                // Requests a code tagged for the forget-withdraw-password flow, using the pair
                // just stored in the fields.
                countdownView.sendCodeWithCaptcha(phoneGlobal, phone, PhoneCodeType.FORGET_WITHDRAW_PASSWORD);
            }
        });
        countdownView.setSmsListener(new CountdownView.SmsListener() {
            @Override
            public void onSmsFailed() {
            }

            @Override
            public void onSmsSent(String captcha) {
                // Formats the tip with the global code and the masked phone from the fields set on
                // the tap that sent the code.
                tipView.setText(String.format(getResources().getString(R.string.phone_verify_code_send_tip), phoneGlobal, CommonUtils.maskString(phone)));
                tipView.setVisibility(View.VISIBLE);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        realNameEdit = rootView.findViewById(R.id.etName);
        passwordEdit = rootView.findViewById(R.id.etPassword);
        passwordToggle = rootView.findViewById(R.id.login_visible_pd);
        repasswordEdit = rootView.findViewById(R.id.etRepassword);
        repasswordToggle = rootView.findViewById(R.id.login_visible_repd);
        verifyCodeEdit = rootView.findViewById(R.id.etVerifyCode);
        countdownView = rootView.findViewById(R.id.tvCountdown);
        countdownView.setTickFormat(3);
        tipView = rootView.findViewById(R.id.tvPhoneVerifyCodeSendTip);
        // Kept hidden until onSmsSent makes it visible.
        tipView.setVisibility(View.GONE);
        submitButton = rootView.findViewById(R.id.btnSubmit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_retrieve_withdraw_pwd;
    }
}
