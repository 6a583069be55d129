/*
 * Phone-number login screen: the user picks an area code through a country picker, asks the
 * countdown view to send a verification code, then submits number and code to the login URL. The
 * area code is held only as the text of phoneCodeView, which onActivityResult writes with a
 * leading "+" and both click handlers strip before use. preInit looks up every view, and
 * initListeners uses those fields, so preInit must have run first. A successful login either opens
 * account setup, when no account name comes back, or stores the token, user id and user type and
 * finishes the host activity.
 */
package com.velsanix.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.velsanix.play.activity.login.SettingAccountActivity;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.model.params.LoginPhoneParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.CountdownView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import lottery.PhoneCodeType;

import util.LoadingUtils;
import util.SpUtils;
import app.util.StringUtils;

public class LoginPhoneFragment extends BasicFragment {

    /**
     * Shows the chosen area code as "+<code>"; it is the only place the picked code lives between
     * clicks.
     */
    private TextView phoneCodeView;
    /**
     * Hidden at start and shown only while the phone field has text; tapping it empties that
     * field.
     */
    private ImageView clearView;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private Button loginButton;
    /**
     * Last area code and number read by a click handler, stored without "+"; each handler
     * overwrites them before use, so nothing carries over between clicks.
     */
    private String phoneCode;
    private String phoneNumber;
    private CountdownView countdownView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View view) {
        phoneCodeView = view.findViewById(R.id.tvPhoneCode);
        clearView = view.findViewById(R.id.ivClean);
        clearView.setVisibility(View.GONE);
        phoneInput = view.findViewById(R.id.etPhone);
        verifyCodeInput = view.findViewById(R.id.etVerifyCode);
        loginButton = view.findViewById(R.id.login_button);
        countdownView = view.findViewById(R.id.tvCountdown);
        // Format 3 shows the countdown as seconds only ("%s秒").
        countdownView.setTickFormat(3);
    }

    @Override
    protected void initListeners() {

        phoneCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 111 is matched in onActivityResult to read back the picked country.
                PickActivity.startMe(requireActivity(), 111);
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCode = phoneCodeView.getText().toString().trim();
                if (StringUtils.isEmpty(phoneCode)) {
                    showToast(getResString(R.string.select_area_code));
                    return;
                }
                // Example: "+44" becomes "44"; a code without "+" is kept as it is.
                if (phoneCode.startsWith("+")) {
                    phoneCode = phoneCode.substring(1, phoneCode.length());
                }

                phoneNumber = phoneInput.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNumber)) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }

                // The trimmed area code and number are kept in fields; the login click reads the
                // inputs again.
                countdownView.sendCodeWithCaptcha(phoneCode, phoneNumber, PhoneCodeType.LOGIN);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") from clearView, so clearing the
                // field also hides the clear icon again.
                if (StringUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area code and number are read from the views again, so an edit made after a
                // send or a failed login is the one logged in with. An empty area code is still
                // passed to login; only the phone number is required here.
                phoneCode = phoneCodeView.getText().toString();
                // The isEmpty check guards startsWith on a blank label; this handler does not trim
                // the area code.
                if (!StringUtils.isEmpty(phoneCode)) {
                    if (phoneCode.startsWith("+")) {
                        phoneCode = phoneCode.substring(1, phoneCode.length());
                    }
                }

                phoneNumber = phoneInput.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNumber)) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }
                // An empty verification code is not rejected here; it is sent as is, and any
                // rejection arrives through onFail.
                String verifyCode = verifyCodeInput.getText().toString().trim();
                login(phoneCode, phoneNumber, verifyCode, PhoneCodeType.LOGIN.code);
            }
        });
    }

    /**
     * Shows the loading indicator and posts a LoginPhoneParam to the configured login URL; both
     * callbacks dismiss the indicator before anything else, so it does not outlive the reply.
     */
    private void login(String phoneCode, String phone, String verifyCode, String type) {
        LoadingUtils.show(getContext());
        HttpRequests.request(AppConfig.getInstance().loginUrl,
            new LoginPhoneParam(phoneCode, phone, verifyCode, type), this,
            new BaseResultCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    LoadingUtils.dismiss();
                    // A null result ends here with nothing shown and the screen left open.
                    if (loginResult == null) return;
                    // An empty account name opens SettingAccountActivity with the same area code
                    // and number; no token or preference is stored on this path.
                    if (StringUtils.isEmpty(loginResult.account)) {
                        SettingAccountActivity.start(requireActivity(), phoneCode, phone);
                    } else {
                        // With an account but an empty token nothing is stored and the screen
                        // stays open.
                        if (!TextUtils.isEmpty(loginResult.token)) {
                            UserSession.setToken(getContext(), loginResult.token);
                            UserSession.setUserId(loginResult.userId);
                            SpUtils.put(getContext(), "pref_token", loginResult.token);
                            SpUtils.put(getContext(), "pref_user_id", loginResult.userId);
                            // Type 3 is saved as "login_user", any other value as "login_trial";
                            // MenuDrawerActivity reads this key and hides the money, info and user
                            // items for "login_trial".
                            if (3 == loginResult.type) {
                                SpUtils.put(getActivity(), "pref_usertype", "login_user");
                            } else {
                                SpUtils.put(getActivity(), "pref_usertype", "login_trial");
                            }
                            // Any saved password is dropped and the account name saved, so the
                            // stored credentials match this phone login.
                            SpUtils.remove(getContext(), "pref_password");
                            SpUtils.put(getContext(), "pref_username", loginResult.account);

                            //刷新token
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.xtoken = loginResult.token;
                            // The event carries the new token to its subscribers before the
                            // activity is finished.
                            EventBus.getDefault().post(loginEvent);

                            logger.info("登录用户：" + loginResult.account
                                + "登录手机号：" + loginResult.global + "-" + loginResult.phone + "  userType: " + loginResult.type + " ");
                            // Finishing the host activity closes the whole login screen, not only
                            // this fragment.
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onFail(ApiException exception) {
                    LoadingUtils.dismiss();
                    // The server message is shown and the inputs are kept, so the user can edit
                    // them and press login again.
                    showToast(exception.getMsg());
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick for request 111 is handled; a cancelled pick leaves the previous
        // area code in place.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String countryJson = data.getStringExtra("RESULT_COUNTRY_KEY");
            Country country = Country.fromJson(countryJson);
            // When fromJson gives null the label is left unchanged.
            if (country != null) {
                phoneCodeView.setText("+" + country.code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
