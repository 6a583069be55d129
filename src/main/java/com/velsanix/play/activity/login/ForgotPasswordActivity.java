/*
 * Drives a three-step password reset: look up the member by login name, confirm the bound phone
 * and send a code, then submit the code with a new password. Step one fetches the member record
 * and stores its country code and phone number in fields; steps two and three reuse those fields
 * for the code request and the reset request. setStep is the single place that swaps the visible
 * step panel and updates the step indicators, and the step field records which panel is showing.
 * The activity also listens on EventBus for ping results to recolour the network status badge.
 */
package com.velsanix.play.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.error.ApiException;
import app.AppConfig;
import app.http.HttpRequests;
import com.csy.g888act.R;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.activity.MyBaseActivity;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.PingStatusEvent;
import com.velsanix.play.model.params.ForgetPwdParam;
import com.velsanix.play.model.params.MemberInfoParam;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.ConfirmDialog;
import com.velsanix.play.widget.CountdownView;
import com.velsanix.play.widget.NetStatusCheckView;

import org.greenrobot.eventbus.EventBus;

import lottery.PhoneCodeType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.CloseListener;
import popup.PopupDialog;

import util.ActivityStack;
import util.DisplayUtils;
import util.LoadingUtils;
import app.util.StringUtils;

/**
 * 忘记密码页面
 */
public class ForgotPasswordActivity extends MyBaseActivity {

    private TextView backButtonText;
    /**
     * Indicator widgets for steps two and three; step one's indicator is selected once in initData
     * and setStep never clears it, so it stays highlighted on every step.
     */
    private TextView stepTwoText, stepThreeText, stepTwoLabel, stepThreeLabel;
    private View stepTwoLine, stepThreeLine;
    private LinearLayout stepOneLayout, stepTwoLayout, stepThreeLayout;
    private TextView usernameText, phoneText;
    private Button nextButton1, backButton1, nextButton2, backButton2, nextButton3;
    private CountdownView countdownView;
    private EditText verifyCodeEdit, passwordEdit, repasswordEdit;
    private ToggleButton passwordVisibleToggle, repasswordVisibleToggle;

    private TextView netStatusText;
    private PopupDialog netStatusPopup;

    /**
     * Filled only by a successful member lookup in loadMemberInfo; the code request and the reset
     * request both send these values, so they stay null until step one has succeeded.
     */
    private String countryCode, phoneNumber;

    /**
     * Current step, 1 to 3, kept in sync by setStep; the SMS callback reads it to decide whether
     * to advance.
     */
    private int step = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgot_password;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        backButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Step one only rejects an empty login name; whether the account exists and has a phone is
        // decided by the server response in loadMemberInfo.
        nextButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameText.getText().toString();
                if (StringUtils.isEmpty(username)) {
                    showToast(getStringById(R.string.input_user_login));
                    return;
                }
                loadMemberInfo(username);
            }
        });
        backButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requests the code and moves to step three at once, without waiting for the send to be
        // confirmed.
        nextButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdownView.sendCodeWithCaptcha(countryCode, phoneNumber, PhoneCodeType.FORGET_PASSWORD);
                setStep(3);
            }
        });
        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStep(1);
            }
        });
        nextButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdownView.sendCodeWithCaptcha(countryCode, phoneNumber, PhoneCodeType.FORGET_PASSWORD);
            }
        });
        // onSmsSent advances only from step two, so a resend tapped on step three (the countdown
        // view's own click handler) leaves the page where it is; a failed send changes nothing.
        countdownView.setSmsListener(new CountdownView.SmsListener() {
            @Override
            public void onSmsSent(String captcha) {
                if (step == 2) {
                    setStep(3);
                }
            }

            @Override
            public void onSmsFailed() {
            }
        });

        // Checked shows the password as plain text through HideReturnsTransformationMethod;
        // unchecked masks it again with PasswordTransformationMethod.
        passwordVisibleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        repasswordVisibleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    repasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        netStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and then reused, so later taps show the same
                // 300dp-wide dialog and its close listener is set only once.
                if (netStatusPopup == null) {
                    NetStatusCheckView netStatusView = new NetStatusCheckView(ForgotPasswordActivity.this);
                    netStatusPopup = new PopupDialog(ForgotPasswordActivity.this, netStatusView, DisplayUtils.dp2px(ForgotPasswordActivity.this, 300), WindowManager.LayoutParams.WRAP_CONTENT);
                    netStatusPopup.setCloseListener(new CloseListener() {
                        @Override
                        public void close() {
                            netStatusPopup.dismiss();
                        }
                    });
                }
                netStatusPopup.show();
            }
        });
        // Posts a HomeEvent to whatever subscribes to it, and opens MainActivity only when it is
        // not already the top activity, so a second copy is not stacked on it.
        findViewById(R.id.tvOnlineService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeEvent(15));
                Activity topActivity = ActivityStack.getTopActivity();
                if (!(topActivity instanceof MainActivity)) {
                    Intent intent = new Intent(topActivity, MainActivity.class);
                    topActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up every view the listeners in initViews use; those fields must be assigned before
     * initViews runs or the listener setup fails on null views.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        backButtonText = findViewById(R.id.tv_actionbar_left);
        TextView stepOneText = findViewById(R.id.tvStep1);
        stepTwoText = findViewById(R.id.tvStep2);
        stepThreeText = findViewById(R.id.tvStep3);
        stepTwoLine = findViewById(R.id.viewStep2);
        stepThreeLine = findViewById(R.id.viewStep3);
        TextView stepOneLabel = findViewById(R.id.tvStepName1);
        stepTwoLabel = findViewById(R.id.tvStepName2);
        stepThreeLabel = findViewById(R.id.tvStepName3);
        stepOneText.setSelected(true);
        stepOneLabel.setSelected(true);
        stepOneLayout = findViewById(R.id.llStep1);
        stepTwoLayout = findViewById(R.id.llStep2);
        stepThreeLayout = findViewById(R.id.llStep3);
        usernameText = findViewById(R.id.register_username);
        nextButton1 = findViewById(R.id.btnNext1);
        backButton1 = findViewById(R.id.btnBack1);
        phoneText = findViewById(R.id.tvPhoneNum);
        nextButton2 = findViewById(R.id.btnNext2);
        backButton2 = findViewById(R.id.btnBack2);
        nextButton3 = findViewById(R.id.btnNext3);
        verifyCodeEdit = findViewById(R.id.etVerifyCode);
        countdownView = findViewById(R.id.tvCountdown);
        // The countdown view here is the same widget that sends the verification code and reports
        // the result back through its SmsListener.
        countdownView.setTickFormat(3);
        passwordEdit = findViewById(R.id.register_password);
        repasswordEdit = findViewById(R.id.register_repassword);
        passwordVisibleToggle = findViewById(R.id.login_visible_pd);
        repasswordVisibleToggle = findViewById(R.id.login_visible_repd);
        netStatusText = findViewById(R.id.home_net_check_tv);
        TextView versionText = findViewById(R.id.tv_version_name);
        versionText.setText("v1.6.0.2");
        // EventBus throws if the same subscriber is registered twice, so the isRegistered check
        // keeps a repeated initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows one step panel, hides the other two, and selects the indicators up to that step. Any
     * value other than 1 or 2 is treated as 3; for example setStep(5) stores 3 and shows the final
     * panel.
     */
    private void setStep(int step) {
        this.step = step;
        if (step == 1) {
            stepTwoText.setSelected(false);
            stepTwoLine.setSelected(false);
            stepTwoLabel.setSelected(false);
            stepThreeText.setSelected(false);
            stepThreeLine.setSelected(false);
            stepThreeLabel.setSelected(false);
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
            stepThreeLayout.setVisibility(View.GONE);
        } else if (step == 2) {
            stepTwoText.setSelected(true);
            stepTwoLine.setSelected(true);
            stepTwoLabel.setSelected(true);
            stepThreeText.setSelected(false);
            stepThreeLine.setSelected(false);
            stepThreeLabel.setSelected(false);
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.VISIBLE);
            stepThreeLayout.setVisibility(View.GONE);
        } else {
            this.step = 3;
            stepTwoText.setSelected(true);
            stepTwoLine.setSelected(true);
            stepTwoLabel.setSelected(true);
            stepThreeText.setSelected(true);
            stepThreeLine.setSelected(true);
            stepThreeLabel.setSelected(true);
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.GONE);
            stepThreeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading indicator is hidden in both callbacks, so it is dismissed whether or not the
     * lookup succeeds.
     */
    private void loadMemberInfo(String userLogin) {
        LoadingUtils.showLoading(this);
        HttpRequests.request(AppConfig.getInstance().memberInfoApi, new MemberInfoParam(userLogin), this, new BaseResultCallback<MemberResult>() {
            @Override
            public void onSuccess(MemberResult result) {
                LoadingUtils.hideLoading();
                // A member without a phone cannot receive a code, so instead of advancing, a
                // dialog points the user to customer service.
                if (!StringUtils.isEmpty(result.phone)) {
                    countryCode = result.global;
                    phoneNumber = result.phone;
                    // Builds the display as plus sign, country code, a space and the masked
                    // number; for a country code of 86 the text starts with "+86 " followed by the
                    // masked digits.
                    phoneText.setText("+" +countryCode + " " + CommonUtils.maskString(phoneNumber));
                    setStep(2);
                } else {
                    showCallServiceDialog(getStringById(R.string.unbind_phone_call_service));
                }
            }

            @Override
            public void onFail(ApiException error) {
                LoadingUtils.hideLoading();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Checks run in a fixed order: code, password, confirmation, then equality. Only the first
     * failure is shown as a toast, and no request is sent until all pass.
     */
    private void submitNewPassword() {
        // All three inputs are trimmed, so surrounding spaces neither count as content nor affect
        // the equality check; " abc" and "abc " both become "abc" and match.
        String verifyCode = verifyCodeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String repassword = repasswordEdit.getText().toString().trim();
        if (StringUtils.isEmpty(verifyCode)) {
            showToast(getStringById(R.string.input_verify_code));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast(getStringById(R.string.input_password));
            return;
        }
        if (StringUtils.isEmpty(repassword)) {
            showToast(getStringById(R.string.input_new_password));
            return;
        }
        if (!password.equals(repassword)) {
            showToast(getStringById(R.string.passwords_inconsistent));
            return;
        }
        LoadingUtils.showLoading(this);
        // Sends the phone details stored in step one along with the code and both password
        // entries; on success the activity finishes, and on failure it stays on step three so the
        // user can correct the input.
        HttpRequests.execute(AppConfig.getInstance().forgetPasswordApi, new ForgetPwdParam(countryCode, phoneNumber, verifyCode, password, repassword), this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException error) {
                LoadingUtils.hideLoading();
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(String result) {
                LoadingUtils.hideLoading();
                showToast(getStringById(R.string.set_password_success));
                finish();
            }
        });
    }

    /**
     * The dialog is built on the current top activity rather than this one and cannot be dismissed
     * by tapping outside it; only its two buttons close it.
     */
    public void showCallServiceDialog(String msg) {
        new ConfirmDialog.Builder(ActivityStack.getTopActivity())
                .setTitle(getStringById(R.string.error)).setMessage(msg)
                .setCancelable(false).setButtons(getStringById(R.string.cancel), getStringById(R.string.confirm))
                .setListeners(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }, new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        // Confirm posts the same HomeEvent as the online service link, then
                        // returns the stack to MainActivity before the dialog is dismissed.
                        EventBus.getDefault().post(new HomeEvent(15));
                        ActivityStack.returnToActivity(MainActivity.class);
                        dialog.dismiss();
                    }
                }).build()
                .show();
    }

    /**
     * 网络状态改变，修改状态显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPingStatusTip(PingStatusEvent event) {
        if (event.success) {
            netStatusText.setBackgroundResource(R.drawable.shape_green_corner50);
        } else {
            netStatusText.setBackgroundResource(R.drawable.shape_red_corner50);
        }
    }
}
