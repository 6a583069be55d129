/*
 * Registers a new account tied to a phone identity and then signs the user in. initData() finds
 * the views, hides both captcha areas, starts the DX captcha view and an image captcha, and
 * fetches the registration config. applyRegisterRequirements() then shows the name, WeChat and
 * email fields that the config demands and picks which captcha area is visible. submitForm()
 * validates input against the same config and hands off to registerAccount(), which builds a
 * RegisterParam whose captcha fields depend on captchaOpen. Success stores the session like a
 * login and opens MainActivity; failure reloads the config and resets whichever captcha was used.
 */
package com.velsanix.play.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.activity.MyBaseActivity;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.model.CheckRegisterDataInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.RegisterParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

import util.LoadingUtils;
import util.SpUtils;
import app.util.StringUtils;

//注册
public class CreateAccountActivity extends MyBaseActivity {
    private String globalId;
    private String phone;
    private View nameLayout;
    private View wechatLayout;
    private View phoneLayout;
    private View emailLayout;
    private EditText usernameEdit;
    private EditText realNameEdit;
    private EditText passwordEdit;
    private EditText repasswordEdit;
    private EditText wechatEdit;
    private EditText emailEdit;
    private EditText inviteCodeEdit;
    private Button registerButton;
    private EditText verifyCodeEdit;
    private ImageView verifyImage;
    private RelativeLayout traditionalCaptchaLayout;
    private RelativeLayout dxCaptchaLayout;
    /**
     * Set to true in initData(); while true, submitForm() demands a non-empty invitation code and
     * registerAccount() sends it.
     */
    private boolean invitationCodeRequired = false;
    /**
     * Mirrors the config's captchaOpen: true selects the DX slider token, false selects the typed
     * image code plus captchaUuid.
     */
    private boolean captchaOpen = false;
    private boolean captchaReady = false;
    private DXCaptchaView dxCaptchaView;
    /**
     * Last registration config received; while null (before the first response or after a failed
     * load), the name, WeChat and email checks are skipped.
     */
    private CheckRegisterDataInfo registerInfo;
    /**
     * Token from the latest DX captcha success; set to an empty string on failure, on any other
     * event, and after a failed registration.
     */
    private String captchaToken;
    /**
     * Random id of the captcha image currently shown, regenerated by refreshCaptchaImage().
     */
    private String captchaUuid;
    protected Logger logger;

    /**
     * Fetches which fields and which kind of captcha registration needs. If the request fails, the
     * image captcha is shown so the form stays usable, and captchaOpen keeps its previous value.
     */
    private void loadRegisterInfo() {
        HttpRequests.request(AppConfig.getInstance().registerConfigUrl, new BaseParam(), this, new BaseResultCallback<CheckRegisterDataInfo>() {
            @Override
            public void onSuccess(CheckRegisterDataInfo data) {
                registerInfo = data;
                applyRegisterRequirements(data);
            }

            @Override
            public void onFail(ApiException e) {
                traditionalCaptchaLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void registerAccount(String username, String name, String password, String repassword, String invitationCode, String verifyCode) {
        // Exact comparison, so passwords that differ only in spaces do not match and nothing is
        // sent.
        if (!password.equals(repassword)) {
            showToast(getStringById(R.string.passwords_inconsistent));
            return;
        }
        LoadingUtils.show(this);
        RegisterParam param = new RegisterParam();
        param.account = username;
        param.passwd = password;
        param.repeatPasswd = repassword;
        param.global = globalId;
        param.phone = phone;
        param.realName = name;

        // DX mode sends the slider token as xtoken. Image mode sends the typed code with the
        // image's UUID as xtoken, e.g. code "ab12" with xtoken equal to the UUID used in the image
        // URL, pairing the answer with the image that was displayed.
        if (captchaOpen) {
            param.xtoken = verifyCode;
        } else {
            param.code = verifyCode;
            param.xtoken = captchaUuid;
        }

        if (invitationCodeRequired) {
            param.invitationCode = invitationCode;
        }

        // Email and WeChat are attached only when the config requires them; otherwise those params
        // stay unset even if the fields hold text.
        if (registerInfo != null) {
            if (registerInfo.REGISTERED_NECESSARY_NAME) {
                param.realName = name;
            }

            if (registerInfo.REGISTERED_NECESSARY_EMAIL) {
                param.email = emailEdit.getText().toString();
            }

            if (registerInfo.REGISTERED_NECESSARY_WECHAT) {
                param.weChat = wechatEdit.getText().toString();
            }
        }

        HttpRequests.execute(AppConfig.getInstance().registerUrl, param, this, new BaseResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                LoadingUtils.dismiss();
                showToast(getStringById(R.string.create_account_success));
                // As after a login, the stored password preference is dropped. A missing token
                // ends without opening a session, though the success toast has already been shown.
                SpUtils.remove(CreateAccountActivity.this, "pref_password");
                if (data == null || TextUtils.isEmpty(data.token)) {
                    return;
                }
                UserSession.setToken(CreateAccountActivity.this, data.token);
                UserSession.setUserId(data.userId);
                if (!StringUtils.isEmpty(data.token)) {
                    SpUtils.put(CreateAccountActivity.this, "pref_token", data.token);
                }

                if (!StringUtils.isEmpty(data.userId)) {
                    SpUtils.put(CreateAccountActivity.this, "pref_user_id", data.userId);
                }
                SpUtils.put(CreateAccountActivity.this, "pref_usertype", "login_user");
                SpUtils.put(CreateAccountActivity.this, "pref_username", username);
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.xtoken = data.token;
                EventBus.getDefault().post(loginEvent);
                logger.info("手机登录创建账号成功：" + username);
                //跳转首页
                startActivity(new Intent(CreateAccountActivity.this, MainActivity.class));
            }

            @Override
            public void onFail(ApiException e) {
                logger.error("注册", e);
                LoadingUtils.dismiss();
                // Reloads the config so the form follows any change in requirements. Then resets
                // the captcha used in this attempt so the next submit carries a fresh challenge
                // instead of the one just sent.
                loadRegisterInfo();
                showErrorDialog(e.mMsg);
                if (captchaOpen) {
                    captchaToken = "";
                    dxCaptchaView.reload();
                } else {
                    refreshCaptchaImage();
                    verifyCodeEdit.setText("");
                }
            }
        });
    }

    private void submitForm() {
        String name = realNameEdit.getText().toString();
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String repassword = repasswordEdit.getText().toString();
        // Only the invitation code is trimmed; username and passwords are sent as typed, spaces
        // included.
        String invitationCode = inviteCodeEdit.getText().toString().trim();
        // The captcha answer is picked by the mode in force at submit time: the DX token or the
        // text box.
        String verifyCode = captchaOpen ? captchaToken : verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToast(getStringById(R.string.input_user_login));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getStringById(R.string.input_password));
            return;
        }
        if (TextUtils.isEmpty(repassword)) {
            showToast(getStringById(R.string.input_confirm_password));
            return;
        }
        if (invitationCodeRequired && TextUtils.isEmpty(invitationCode)) {
            showToast(getStringById(R.string.input_invitation_code));
            return;
        }
        // Config-driven checks run only once a config has arrived. A real name needs at least two
        // characters, so "A" is rejected and "Al" passes.
        if (registerInfo != null) {
            if (registerInfo.REGISTERED_NECESSARY_NAME) {
                if (TextUtils.isEmpty(name) || name.length() < 2) {
                    showToast(getStringById(R.string.input_real_name));
                    return;
                }
            }

            if (registerInfo.REGISTERED_NECESSARY_WECHAT) {
                if (TextUtils.isEmpty(wechatEdit.getText().toString())) {
                    showToast(getStringById(R.string.input_wechat));
                    return;
                }
            }

            if (registerInfo.REGISTERED_NECESSARY_EMAIL) {
                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    showToast(getStringById(R.string.input_email));
                    return;
                }
            }
        }
        registerAccount(username, name, password, repassword, invitationCode, verifyCode);
    }

    private void refreshCaptchaImage() {
        // A new UUID on each refresh gives a different image URL for Glide to load. The same UUID
        // is sent as xtoken in image mode.
        captchaUuid = UUID.randomUUID().toString();
        Glide.with(this)
                .load(AppConfig.getInstance().getCaptchaImageUrl(captchaUuid))
                .into(verifyImage);
    }

    private void applyRegisterRequirements(CheckRegisterDataInfo result) {
        if (result == null) {
            return;
        }
        // Each optional field is shown only when the config requires it and is removed from the
        // layout otherwise.
        nameLayout.setVisibility(result.REGISTERED_NECESSARY_NAME ? View.VISIBLE : View.GONE);
        wechatLayout.setVisibility(result.REGISTERED_NECESSARY_WECHAT ? View.VISIBLE : View.GONE);
        emailLayout.setVisibility(result.REGISTERED_NECESSARY_EMAIL ? View.VISIBLE : View.GONE);
        captchaOpen = result.captchaOpen;

        // Afterwards exactly one captcha area is visible: the DX view when captchaOpen is true,
        // the image captcha otherwise.
        if (captchaOpen) {
            if (captchaReady) {
                dxCaptchaLayout.setVisibility(View.VISIBLE);
            } else {
                dxCaptchaLayout.setVisibility(View.VISIBLE);
            }
            traditionalCaptchaLayout.setVisibility(View.GONE);
        } else {
            dxCaptchaLayout.setVisibility(View.GONE);
            traditionalCaptchaLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startCaptcha() {
        dxCaptchaView.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent dxCaptchaEvent, Map<String, String> map) {
                // Only DXCAPTCHA_SUCCESS stores a token, taken from the "token" map entry. Failure
                // and every other event reset it to empty, so an earlier token is not submitted
                // after a later event.
                switch (dxCaptchaEvent) {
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
                }
            }
        });
    }

    /**
     * Launches the screen with the GLOBAL and PHONE extras that afterCreate() reads back into
     * globalId and phone.
     */
    public static void start(Context context, String globalId, String phone) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.putExtra("GLOBAL", globalId);
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        globalId = getIntent().getStringExtra("GLOBAL");
        phone = getIntent().getStringExtra("PHONE");
    }

    @Override
    protected void initViews() {
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Tapping the image replaces it with a new one under a new UUID.
        verifyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptchaImage();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.create_account));
        nameLayout = findViewById(R.id.register_name_layout);
        wechatLayout = findViewById(R.id.register_wx_layout);
        phoneLayout = findViewById(R.id.register_phone_layout);
        emailLayout = findViewById(R.id.register_email_layout);

        usernameEdit = findViewById(R.id.register_username);
        realNameEdit = findViewById(R.id.register_name);
        passwordEdit = findViewById(R.id.register_password);
        repasswordEdit = findViewById(R.id.register_repassword);
        wechatEdit = findViewById(R.id.register_wx);
        emailEdit = findViewById(R.id.register_email);
        inviteCodeEdit = findViewById(R.id.register_invitecode);
        registerButton = findViewById(R.id.register_button);
        verifyCodeEdit = findViewById(R.id.register_verifycode);
        verifyImage = findViewById(R.id.register_verify_image);
        dxCaptchaLayout = findViewById(R.id.rl_dx_captcha);
        // Both captcha areas start hidden until the config response chooses one, or until a failed
        // load reveals the image captcha.
        dxCaptchaLayout.setVisibility(View.GONE);
        traditionalCaptchaLayout = findViewById(R.id.rl_tradition_captcha);
        traditionalCaptchaLayout.setVisibility(View.GONE);
        dxCaptchaView = findViewById(R.id.dxCaptcha);
        dxCaptchaView.init("YOUR_DX_CAPTCHA_APP_ID");

        // The DX captcha is loaded here and the image captcha fetched at the end, so whichever
        // mode the config picks is already prepared when its area appears.
        startCaptcha();
        logger = Logger.getLogger(getClass());
        captchaReady = true;
        // In this screen the invitation code is always required and the phone layout is always
        // shown.
        invitationCodeRequired = true;
        phoneLayout.setVisibility(View.VISIBLE);
        loadRegisterInfo();
        refreshCaptchaImage();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_account;
    }
}
