/*
 * Account-and-password login page: it asks the server which captcha mode applies, gathers the
 * username, password and captcha input, and posts the login request. loadVerifyState sets
 * sliderCaptchaEnabled and the image captcha row's visibility. doLogin reads both to decide
 * whether to stop with a toast, open the slider dialog, or send the typed code with captchaUuid. A
 * slider success stores its key in captchaCode and calls doLogin again, so a slider login takes
 * two passes through it. On success the session and remembered fields are saved, a LoginEvent is
 * posted and the host activity finishes; on failure the captcha state is reset for the next try.
 */
package com.velsanix.play.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.login.ForgotPasswordActivity;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.LoginParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.DxCaptchaDialogView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.CloseListener;
import popup.PopupDialog;

import util.LoadingUtils;
import util.SpUtils;

/**
 * Registers itself with EventBus in preInit and unregisters in onDestroy, so a LoginEvent posted
 * from any login path reaches loginSuccess while the page exists.
 */
public class LoginAccountFragment extends BasicFragment {


    private EditText etUsername;
    /**
     * 点击显示/隐藏密码
     */
    private ToggleButton tbShowPassword;
    /**
     * 密码
     */
    private EditText etPassword;
    /**
     * 验证码
     */
    private EditText etVerifyCode;
    /**
     * 验证码图片
     */
    private ImageView ivCaptcha;
    /**
     * 登录按钮
     */
    private Button btnLogin;
    private CheckBox cbRememberPassword;
    /**
     * verifyCodeView is the image captcha row; its visibility is also the flag doLogin checks to
     * decide whether an empty typed code blocks the login.
     */
    private View viewRememberPassword, verifyCodeView;
    /**
     * 忘记密码
     */
    private TextView tvForgetPassword;
    /**
     * Holds the last phone-switch result so the forgot-password click can decide without another
     * request; it starts false, so a click before any result shows the call_service toast.
     */
    private boolean forgetPwdVisible = false;

    /**
     * 验证码图片对应的uuid
     */
    private String captchaUuid;

    /**
     * 滑块返回的验证码
     */
    private String captchaCode;

    /**
     * True only after the verify-type request returned 1; any other value or a failed request
     * leaves it false, and doLogin then reads the typed image code instead of captchaCode.
     */
    private boolean sliderCaptchaEnabled = false;


    /**
     * 加载验证码设置
     * 1-滑块验证
     * 0-不显示图片验证码
     * 其他-显示图片验证码
     */
    private void loadVerifyState() {
        // Example: a result of 1 hides the image row and turns the slider on; 0 hides the row with
        // the slider off, so login goes out with an empty code; 2 or any other value shows the
        // row.
        HttpRequests.request(AppConfig.getInstance().loginVerifyTypeUrl, new BaseParam(), this, new BaseResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer data) {
                if (data == 1) {//滑块验证
                    sliderCaptchaEnabled = true;
                    verifyCodeView.setVisibility(View.GONE);
                } else if (data == 0) {//不需要图片验证码
                    sliderCaptchaEnabled = false;
                    verifyCodeView.setVisibility(View.GONE);
                } else {
                    sliderCaptchaEnabled = false;
                    verifyCodeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request falls back to the image captcha, showing the row instead of
                // hiding it.
                sliderCaptchaEnabled = false;
                verifyCodeView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 加载忘记密码状态
     */
    private void loadForgetPwdState() {
        HttpRequests.request(AppConfig.getInstance().phoneSwitchUrl, new BaseParam(), this, new BaseResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // When false the link is hidden, and the click handler shows the call_service
                // toast instead of opening the reset screen.
                forgetPwdVisible = data;
                if (data) {
                    tvForgetPassword.setVisibility(View.VISIBLE);
                } else {
                    tvForgetPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                tvForgetPassword.setVisibility(View.GONE);
                forgetPwdVisible = false;
            }
        });
    }

    private void doLogin() {
        // Checks run in the order network, username, password, captcha, so only the first missing
        // item is reported and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showErrorDialog(getResString(R.string.net_not_connect_check_try));
            return;
        }
        final String username = etUsername.getText().toString();
        final String password = etPassword.getText().toString();
        String verifyCode = "";
        // In slider mode the code is the key left by the slider dialog, not the text field; it is
        // null or empty until a check succeeds.
        if (sliderCaptchaEnabled) {
            verifyCode = captchaCode;
        } else {
            verifyCode = etVerifyCode.getText().toString();
        }

        if (TextUtils.isEmpty(username)) {
            showToast(getResString(R.string.input_user_login));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.input_password));
            return;
        }

        // In slider mode an empty code opens the dialog, whose success callback fills captchaCode
        // and re-enters doLogin. In image mode an empty code only blocks when the row is visible,
        // so with mode 0 the request proceeds with an empty code.
        if (TextUtils.isEmpty(verifyCode)) {
            if (sliderCaptchaEnabled) {
                showCaptchaDialog();
                return;
            } else {
                if (verifyCodeView.getVisibility() == View.VISIBLE) {
                    showToast(getResString(R.string.input_verify_code));
                    return;
                }
            }
        }

        // The loading indicator is dismissed in both callbacks.
        LoadingUtils.show(getContext());
        LoginParam body = new LoginParam();
        body.userName = username;
        body.pwd = password;
        // Slider mode sends the slider key as xtoken and no code. Image mode sends the typed code
        // plus captchaUuid, the uuid the shown image was fetched with, so the server can match the
        // code to that image.
        if (sliderCaptchaEnabled) {
            body.xtoken = verifyCode;
        } else {
            body.code = verifyCode;
            body.xtoken = captchaUuid;
        }

        HttpRequests.execute(AppConfig.getInstance().loginUrl, body, this, new BaseResultCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult data) {
                LoadingUtils.dismiss();
                // The stored password is removed before the result is checked, so a null result or
                // empty token returns with no stored password and no new session.
                SpUtils.remove(getContext(), "pref_password");


                if (data == null || TextUtils.isEmpty(data.token)) {
                    return;
                }
                // The token goes both to UserSession and to SpUtils under pref_token, along with
                // the user id under pref_user_id.
                UserSession.setToken(getContext(), data.token);
                UserSession.setUserId(data.userId);

                SpUtils.put(getContext(), "pref_token", data.token);
                SpUtils.put(getContext(), "pref_user_id", data.userId);
                // 类型3为正式用户
                if (3 == data.type) {
                    SpUtils.put(getActivity(), "pref_usertype", "login_user");
                } else {
                    SpUtils.put(getActivity(), "pref_usertype", "login_trial");
                }

                // The password is kept only while the remember box is checked; preInit prefills it
                // and re-checks the box on the next visit.
                if (cbRememberPassword.isChecked()) {
                    SpUtils.put(getContext(), "pref_password", password);
                } else {
                    SpUtils.remove(getContext(), "pref_password");
                }
                SpUtils.put(getContext(), "pref_username", username);

                // The event reaches every registered subscriber, including loginSuccess here and
                // in the parent LoginFragment, each of which also finishes the host activity.
                LoginEvent event = new LoginEvent();
                event.xtoken = data.token;
                EventBus.getDefault().post(event);
                logger.info("登录用户：" + username + "  userType: " + data.type + " ");
                getActivity().finish();
            }

            @Override
            public void onFail(ApiException e) {
                logger.error("登录", e);
                LoadingUtils.dismiss();
                // A failed attempt resets the captcha: a new uuid and image are fetched and the
                // mode is re-read from the server. The typed code is cleared when the row is
                // shown, and captchaCode is emptied so the next slider-mode login opens the dialog
                // again.
                refreshCaptcha(); //加载验证码接口
                loadVerifyState();
                if (verifyCodeView.getVisibility() == View.VISIBLE) {
                    etVerifyCode.setText("");
                }
                captchaCode = "";
                showErrorDialog(e.mMsg);
            }
        });
    }

    private void refreshCaptcha() {
        // Each call makes a new random uuid and loads the image for it, so captchaUuid matches the
        // image last requested.
        captchaUuid = UUID.randomUUID().toString();
        Glide.with(this).load(AppConfig.getInstance().getCaptchaUrl(captchaUuid)).into(ivCaptcha);
    }

    public void showCaptchaDialog() {
        final DxCaptchaDialogView captchaView = new DxCaptchaDialogView(getActivity());
        final PopupDialog popupDialog = new PopupDialog(getActivity(), captchaView);
        // 设置是否可以点击外部关闭
        popupDialog.setOutsideCancelable(false);
        // Outside taps cannot close the dialog, so it closes through this callback.
        popupDialog.setCloseListener(new CloseListener() {
            @Override
            public void close() {
                popupDialog.dismiss();
            }
        });
        // A successful check stores the key and runs doLogin again, so the user does not press the
        // login button a second time.
        captchaView.setOnCheckSuccessListener(new DxCaptchaDialogView.OnCheckSuccessListener() {
            @Override
            public void onCheckSuccess(String key) {
                captchaCode = key;
                doLogin();
            }
        });
        popupDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parent shows and hides this page, so the captcha mode and the forgot-password switch are
     * re-read each time it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //内部view的显示和隐藏会回调此方法。判断自己显示时加载接口数据
        if (!hidden) {
            loadVerifyState();
            loadForgetPwdState();
        }
    }


    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //内部view的显示和隐藏会回调此方法。判断自己显示时加载接口数据
        if (isVisibleToUser) {
            loadVerifyState();
            loadForgetPwdState();
        }
    }

    /**
     * The image captcha is fetched here even if the mode later hides its row, so captchaUuid is
     * set before any image-mode login.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loadVerifyState();
        refreshCaptcha();
        loadForgetPwdState();
    }

    @Override
    protected void initListeners() {
        tbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        viewRememberPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole remember row toggles the checkbox, not only the box itself.
                cbRememberPassword.setChecked(!cbRememberPassword.isChecked());
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });

        ivCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image fetches a new one under a new uuid and re-reads the mode,
                // which can switch to the slider.
                refreshCaptcha();
                loadVerifyState();
            }


        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forgetPwdVisible) {
                    ForgotPasswordActivity.start(requireActivity());
                } else {
                    showToast(getResources().getString(R.string.call_service));
                }
            }
        });

    }

    @Override
    protected void preInit(View view) {
        etUsername = view.findViewById(R.id.login_username);
        tbShowPassword = view.findViewById(R.id.login_vivible_pd);
        etPassword = view.findViewById(R.id.login_password);
        etVerifyCode = view.findViewById(R.id.login_verifycode);
        ivCaptcha = view.findViewById(R.id.login_verify_image);
        btnLogin = view.findViewById(R.id.login_button);
        cbRememberPassword = view.findViewById(R.id.login_cb_remember_pd);
        viewRememberPassword = view.findViewById(R.id.login_remember_view);
        verifyCodeView = view.findViewById(R.id.login_verify_view);
        tvForgetPassword = view.findViewById(R.id.tvForgetPwd);
        // The check keeps a repeated preInit on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String username = (String) SpUtils.get(getContext(), "pref_username", "");
        if (!TextUtils.isEmpty(username)) { //记住自动填充用户名
            etUsername.setText(username);
        }
        String password = (String) SpUtils.get(getContext(), "pref_password", "");
        // A saved password also re-checks remember, so the next successful login stores it again
        // instead of removing it.
        if (!TextUtils.isEmpty(password)) {//记住自动填充密码
            etPassword.setText(password);
            cbRememberPassword.setChecked(true);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_account;
    }
}
