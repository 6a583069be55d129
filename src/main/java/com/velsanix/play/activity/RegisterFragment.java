/*
 * Runs the sign-up screen. It fetches the server's registration settings, which decide which extra
 * fields appear and whether a slider captcha or an image code is used, then validates the form and
 * posts the registration. The register button and the captcha dialog's success handler both go
 * through submitRegister, which validates in a fixed order and hands off to doRegister. On success
 * doRegister stores the session and finishes the activity. registerInfo, captchaOpen, captchaToken
 * and captchaId are the state shared by loading, validation and sending, and preInit must have
 * looked up the views before any callback touches them.
 */
package com.velsanix.play.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.event.PingStatusEvent;
import com.velsanix.play.model.CheckRegisterDataInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.CheckAccountParam;
import com.velsanix.play.model.params.RegisterParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.widget.DxCaptchaDialogView;
import com.velsanix.play.widget.NetStatusCheckView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.CloseListener;
import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

public class RegisterFragment extends BasicFragment {

    private EditText usernameInput;
    private EditText realNameInput;
    private EditText passwordInput;
    private EditText repeatPasswordInput;
    private EditText verifyCodeInput;
    private ImageView captchaImage;
    private Button registerButton;
    private TextView trialLoginText;
    private View invitationLayout;
    private EditText invitationCodeInput;
    /**
     * Last registration settings from the server: null until the first load succeeds, and a failed
     * load keeps the old value. While null, submitRegister still applies the Chinese-name pattern
     * but skips the other required-field checks, and doRegister sends none of the extra fields.
     */
    private CheckRegisterDataInfo registerInfo;
    private TextView wrongAccountText;

    private View nameLayout;
    private View wechatLayout;
    private View phoneLayout;
    private View emailLayout;
    private EditText wechatInput;
    private EditText phoneInput;
    private EditText emailInput;
    /**
     * Set to true in preInit, which makes the invitation code both required and sent.
     */
    private boolean invitationEnabled = false;
    /**
     * Random id of the image captcha now shown; in image mode doRegister sends it as xtoken next
     * to the typed code in params.code.
     */
    private String captchaId;
    private DXCaptchaView dxCaptchaView;
    /**
     * Taken from the server settings: true uses the slider captcha and its token, false uses the
     * typed image code.
     */
    private boolean captchaOpen = false;
    /**
     * Slider token: set on a successful check and reset to empty on any other slider event and
     * after a failed registration, so each attempt needs a fresh check.
     */
    private String captchaToken;
    /**
     * Set true in preInit; while true, a missing token opens the captcha dialog instead of
     * reloading the inline slider, and applyRegisterInfo hides the inline slider layout.
     */
    private boolean captchaReady = false;

    private RelativeLayout dxCaptchaLayout;
    private RelativeLayout traditionalCaptchaLayout;

    private TextView netStatusText;
    /**
     * Created on the first tap of the network status text and reused on later taps.
     */
    private PopupDialog netStatusDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(View convertView, Bundle savedInstanceState) {

    }

    /**
     * Asks the server about the typed account; a true result means the name is taken and shows the
     * warning, false clears and hides it. On failure the warning stays hidden, and only an error
     * with code 0 puts its message into the text.
     */
    private void checkAccount(final String account) {
        CheckAccountParam param = new CheckAccountParam();
        param.account = account;
        HttpRequests.request(AppConfig.getInstance().checkAccountUrl, param, this, new BaseResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    wrongAccountText.setVisibility(View.VISIBLE);
                    wrongAccountText.setText(getResString(R.string.account_exit));
                } else {
                    wrongAccountText.setText("");
                    wrongAccountText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException ex) {
                wrongAccountText.setVisibility(View.GONE);
                if (ex.mCode == 0) {
                    wrongAccountText.setText(ex.mMsg);
                }
            }
        });
    }

    /**
     * Fetches the settings, keeps them in registerInfo and updates the form; called at setup, each
     * time the page becomes visible and after a failed registration. Failures are ignored, so the
     * last settings stay in force.
     */
    private void loadRegisterInfo() {
        HttpRequests.request(AppConfig.getInstance().registerDataUrl, new BaseParam(), this, new BaseResultCallback<CheckRegisterDataInfo>() {
            @Override
            public void onSuccess(CheckRegisterDataInfo result) {
                registerInfo = result;
                applyRegisterInfo(result);
            }

            @Override
            public void onFail(ApiException ex) {
            }
        });
    }

    /**
     * Builds and sends the registration. In slider mode xtoken is the slider token; in image mode
     * it is the typed code, which goes into code while captchaId goes into xtoken. Extra fields
     * are added only when the settings mark them as needed, read straight from their inputs.
     */
    private void doRegister(String account, String realName, String password, String repeatPassword,
                            String inviteCode, String xtoken) {
        // Rejects mismatched passwords before the loading indicator shows or any request is made.
        if (!password.equals(repeatPassword)) {
            showToast(getResString(R.string.passwords_inconsistent));
            return;
        }

        // The loading indicator is dismissed in both callbacks below.
        LoadingUtils.show(getContext());
        RegisterParam params = new RegisterParam();
        params.account = account;
        params.passwd = password;
        params.repeatPasswd = repeatPassword;
        if (captchaOpen) {
            params.xtoken = xtoken;
        } else {
            params.code = xtoken;
            params.xtoken = captchaId;
        }
        if (invitationEnabled) {
            params.invitationCode = inviteCode;
        }

        if (registerInfo != null) {
            if (registerInfo.REGISTERED_NECESSARY_NAME) {
                params.realName = realName;
            }
            if (registerInfo.REGISTERED_NECESSARY_EMAIL) {
                params.email = emailInput.getText().toString();
            }
            if (registerInfo.REGISTERED_NECESSARY_PHONE) {
                params.phone = phoneInput.getText().toString();
            }
            if (registerInfo.REGISTERED_NECESSARY_WECHAT) {
                params.weChat = wechatInput.getText().toString();
            }
        }

        HttpRequests.execute(AppConfig.getInstance().registerUrl, params, this, new BaseResultCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult result) {
                LoadingUtils.dismiss();
                showToast(getResString(R.string.register_success));
                // The saved password is removed after any successful response, even when no token
                // comes back.
                SpUtils.remove(getContext(), "pref_password");

                // Without a token the session is not saved and the screen stays open after the
                // success toast.
                if (result != null && !TextUtils.isEmpty(result.token)) {
                    UserSession.setToken(getContext(), result.token);
                    UserSession.setUserId(result.userId);
                    if (!StringUtils.isEmpty(result.token)) {
                        SpUtils.put(getContext(), "pref_token", result.token);
                    }
                    if (!StringUtils.isEmpty(result.userId)) {
                        SpUtils.put(getContext(), "pref_user_id", result.userId);
                    }
                    // Marks the stored user type as a logged-in account and stores the account
                    // name from the form.
                    SpUtils.put(getActivity(), "pref_usertype", "login_user");
                    SpUtils.put(getContext(), "pref_username", account);

                    // Subscribers get the new token through this event, which is posted before the
                    // activity is finished.
                    LoginEvent event = new LoginEvent();
                    event.xtoken = result.token;
                    EventBus.getDefault().post(event);
                    logger.info("注册账号成功：" + account);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(ApiException ex) {
                logger.error("注册", ex);
                LoadingUtils.dismiss();
                //在这前刷新注册的一些必填项
                loadRegisterInfo();
                showErrorDialog(ex.mMsg);
                // A used captcha is dropped: in slider mode the token is cleared and the slider
                // reloaded, otherwise a new image id is fetched and the typed code cleared, so the
                // retry starts from a fresh check.
                if (captchaOpen) {
                    captchaToken = "";
                    dxCaptchaView.reload();
                } else {
                    refreshCaptcha();
                    verifyCodeInput.setText("");
                }
            }
        });
    }

    /**
     * Reads the form and checks, in order: username, password present, password rule, name
     * pattern, confirmation present and equal, invitation code, required extra fields, then the
     * captcha. The first failure shows a toast and stops; with all checks passed and a captcha
     * value present it calls doRegister.
     */
    private void submitRegister() {
        String realName = realNameInput.getText().toString();
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        String repeatPassword = repeatPasswordInput.getText().toString();
        String inviteCode = invitationCodeInput.getText().toString().trim();
        // Slider mode uses the stored token; image mode uses the typed code.
        String xtoken = captchaOpen ? captchaToken : verifyCodeInput.getText().toString();

        if (TextUtils.isEmpty(username)) {
            showToast(getResString(R.string.input_user_login));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(getResString(R.string.input_password));
            return;
        }

        // matches() tests the whole string: 6 to 20 characters with at least one letter and one
        // digit. For example abc123 passes, abcdef fails for lack of a digit, and ab12 fails for
        // length.
        if (!password.matches("(?=.*[A-Za-z])(?=.*\\d).{6,20}$")) {
            showToast(getResString(R.string.password_rule));
            return;
        }

        // Unless the register data marks the name as not required, the name must be 1 to 20
        // characters, each in U+4E00 to U+9FA5 or a middle dot.
        if ((registerInfo == null || registerInfo.REGISTERED_NECESSARY_NAME)
                && !realName.matches("^[\u4e00-\u9fa5\u00b7]{1,20}$")) {
            showToast("真实姓名只能输入中文");
            return;
        }

        if (TextUtils.isEmpty(repeatPassword)) {
            showToast(getResString(R.string.input_confirm_password));
            return;
        }


        if (!repeatPassword.equals(password)) {
            showToast(getResString(R.string.passwords_inconsistent));
            return;
        }

        // invitationEnabled is set true in preInit, so once setup has run an empty code is always
        // rejected.
        if (invitationEnabled && TextUtils.isEmpty(inviteCode)) {
            showToast(getResString(R.string.input_invitation_code));
            return;
        }

        if (registerInfo != null) {
            if (registerInfo.REGISTERED_NECESSARY_NAME) {
                // With settings loaded, the name must also be at least 2 characters; a
                // one-character name passes the pattern above but stops here.
                if (TextUtils.isEmpty(realName) || realName.length() < 2) {
                    showToast(getResString(R.string.input_real_name));
                    return;
                }
            }
            if (registerInfo.REGISTERED_NECESSARY_WECHAT) {
                if (TextUtils.isEmpty(wechatInput.getText().toString())) {
                    showToast(getResString(R.string.input_wechat));
                    return;
                }
            }
            if (registerInfo.REGISTERED_NECESSARY_PHONE) {
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    showToast(getResString(R.string.input_phone));
                    return;
                }
            }
            if (registerInfo.REGISTERED_NECESSARY_EMAIL) {
                if (TextUtils.isEmpty(emailInput.getText().toString())) {
                    showToast(getResString(R.string.input_email));
                    return;
                }
            }
        }

        // No captcha value yet. In slider mode with captchaReady, the dialog opens and its success
        // handler calls this method again with the token set; otherwise the user gets a toast and
        // the slider reloads. In image mode only the toast shows.
        if (TextUtils.isEmpty(xtoken)) {
            if (captchaOpen) {
                if (captchaReady) {
                    showDxCaptchaDialog();
                } else {
                    showToast(getResString(R.string.input_verify_code));
                    dxCaptchaView.reload();
                }
            } else {
                showToast(getResString(R.string.input_verify_code));
            }
            return;
        }

        if (!TextUtils.isEmpty(xtoken)) {
            doRegister(username, realName, password, repeatPassword, inviteCode, xtoken);
        }
    }

    /**
     * Picks a new random id and loads the image for it, so the shown image and captchaId change
     * together. Called at setup, on a tap of the image, when the page becomes visible and after a
     * failed registration.
     */
    private void refreshCaptcha() {
        captchaId = UUID.randomUUID().toString();
        // show captcha
        Glide.with(this).load(AppConfig.getInstance().getCaptchaUrl(captchaId)).into(captchaImage);
    }

    /**
     * Shows each extra field only when the settings require it and switches between the slider and
     * image captcha layouts; a null argument leaves the form unchanged.
     */
    private void applyRegisterInfo(CheckRegisterDataInfo info) {
        if (info == null) {
            return;
        }

        nameLayout.setVisibility(info.REGISTERED_NECESSARY_NAME ? View.VISIBLE : View.GONE);
        wechatLayout.setVisibility(info.REGISTERED_NECESSARY_WECHAT ? View.VISIBLE : View.GONE);
        phoneLayout.setVisibility(info.REGISTERED_NECESSARY_PHONE ? View.VISIBLE : View.GONE);
        emailLayout.setVisibility(info.REGISTERED_NECESSARY_EMAIL ? View.VISIBLE : View.GONE);

        captchaOpen = info.captchaOpen;
        // In slider mode the inline slider layout shows only while captchaReady is false; the
        // image layout is hidden either way.
        if (captchaOpen) {
            if (captchaReady) {
                dxCaptchaLayout.setVisibility(View.GONE);
            } else {
                dxCaptchaLayout.setVisibility(View.VISIBLE);
            }
            traditionalCaptchaLayout.setVisibility(View.GONE);
        } else {
            dxCaptchaLayout.setVisibility(View.GONE);
            traditionalCaptchaLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts the inline slider and keeps captchaToken in step with its events: the token from the
     * success map is stored, and a failure or any other event clears it.
     */
    private void initDxCaptcha() {
        dxCaptchaView.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> map) {
                switch (event) {
                    case DXCAPTCHA_SUCCESS:
                        captchaToken = map.get("token");
                        LogUtils.logError("Verify Success.");
                        break;
                    case DXCAPTCHA_FAIL:
                        LogUtils.logError("Verify Failed.");
                        captchaToken = "";
                        break;
                    default:
                        captchaToken = "";
                        break;
                }
            }
        });
    }

    /**
     * Opens a non-cancelable dialog with its own slider, which only the close listener dismisses.
     * A successful check stores the token and re-runs submitRegister, which then passes the
     * captcha step and registers.
     */
    public void showDxCaptchaDialog() {
        DxCaptchaDialogView dialogView = new DxCaptchaDialogView(getActivity());
        final PopupDialog dialog = new PopupDialog(getActivity(), dialogView);
        dialog.setCancelable(false);
        dialog.setCloseListener(new CloseListener() {

            @Override
            public void close() {
                dialog.dismiss();
            }
        });

        dialogView.setOnCheckSuccessListener(new DxCaptchaDialogView.OnCheckSuccessListener() {
            @Override
            public void onCheckSuccess(String token) {
                captchaToken = token;
                submitRegister();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in preInit so ping events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread, so the view is changed directly: a green background after a
     * successful ping, red otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPingStatusTip(PingStatusEvent event) {
        if (event.success) {
            netStatusText.setBackgroundResource(R.drawable.shape_green_corner50);
        } else {
            netStatusText.setBackgroundResource(R.drawable.shape_red_corner50);
        }
    }

    /**
     * Each time the page becomes visible, the settings are reloaded and a new XToken is requested.
     * The image captcha is refreshed only once the fragment is added, because this hint can arrive
     * before attachment and refreshCaptcha loads through Glide with this fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadRegisterInfo();
            XTokenManager.getInstance().requestXToken();
            if (isAdded()) {
                refreshCaptcha();
            }
        }
    }

    @Override
    protected void initListeners() {
        // The host activity is cast to LoginAndRegisterActivity to start the trial login.
        trialLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginAndRegisterActivity) getActivity()).tryLogin();
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRegister();
            }
        });
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCaptcha();
            }
        });
        // Leaving a non-empty username field checks whether the account already exists.
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(usernameInput.getText().toString())) {
                    checkAccount(usernameInput.getText().toString());
                }

            }
        });

        netStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built once at 300dp width and wrap-content height, then reused.
                if (netStatusDialog == null) {
                    NetStatusCheckView netStatusCheckView = new NetStatusCheckView(getActivity());
                    netStatusDialog = new PopupDialog(getActivity(), netStatusCheckView,
                            ScreenUtils.dp2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                    netStatusDialog.setCloseListener(new CloseListener() {
                        @Override
                        public void close() {
                            netStatusDialog.dismiss();
                        }
                    });
                }
                netStatusDialog.show();
            }
        });
    }

    /**
     * Looks up every view and sets the starting state. It ends by requesting the first captcha
     * image and the settings, after all the layouts that applyRegisterInfo changes have been
     * found.
     */
    @Override
    protected void preInit(View convertView) {
        usernameInput = convertView.findViewById(R.id.register_username);
        realNameInput = convertView.findViewById(R.id.register_name);
        passwordInput = convertView.findViewById(R.id.register_password);
        repeatPasswordInput = convertView.findViewById(R.id.register_repassword);
        verifyCodeInput = convertView.findViewById(R.id.register_verifycode);
        captchaImage = convertView.findViewById(R.id.register_verify_image);
        registerButton = convertView.findViewById(R.id.register_button);
        invitationCodeInput = convertView.findViewById(R.id.register_invitecode);
        invitationLayout = convertView.findViewById(R.id.register_invitecode_layout);
        // A span over the whole hint sets only the password hint to 13dp; typed text keeps its
        // normal size.
        SpannableString spannableString = new SpannableString(passwordInput.getHint().toString());
        AbsoluteSizeSpan hintSizeSpan = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(hintSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordInput.setHint(spannableString);
        dxCaptchaLayout = convertView.findViewById(R.id.rl_dx_captcha);
        // Both captcha layouts stay hidden until applyRegisterInfo picks one from the settings.
        dxCaptchaLayout.setVisibility(View.GONE);
        traditionalCaptchaLayout = convertView.findViewById(R.id.rl_tradition_captcha);
        traditionalCaptchaLayout.setVisibility(View.GONE);
        dxCaptchaView = convertView.findViewById(R.id.dxCaptcha);
        dxCaptchaView.init("YOUR_DX_CAPTCHA_APP_ID");
        initDxCaptcha();

        trialLoginText = convertView.findViewById(R.id.tray_login_tv);
        String login = getResString(R.string.tryplay_login);
        SpannableString content = new SpannableString(login);
        // Underlines the whole trial-login label.
        content.setSpan(new UnderlineSpan(), 0, login.length(), 0);
        trialLoginText.setText(content);

        captchaReady = true;
        wrongAccountText = convertView.findViewById(R.id.tv_wrong_account);
        nameLayout = convertView.findViewById(R.id.register_name_layout);
        wechatLayout = convertView.findViewById(R.id.register_wx_layout);
        phoneLayout = convertView.findViewById(R.id.register_phone_layout);
        emailLayout = convertView.findViewById(R.id.register_email_layout);
        wechatInput = convertView.findViewById(R.id.register_wx);
        phoneInput = convertView.findViewById(R.id.register_phone);
        emailInput = convertView.findViewById(R.id.register_email);

       netStatusText = convertView.findViewById(R.id.home_net_check_tv);

        // The invitation field is always shown and required.
        invitationEnabled = true;
        invitationLayout.setVisibility(View.VISIBLE);
        refreshCaptcha();
        loadRegisterInfo();

        // Guarded because EventBus throws when the same subscriber is registered twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
