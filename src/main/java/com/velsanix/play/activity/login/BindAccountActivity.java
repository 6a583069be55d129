/*
 * Links an existing username and password to a phone identity. start() packs the global id and
 * phone into the Intent, afterCreate() reads them back, and the login button sends both with the
 * typed credentials to the bind-account endpoint. On success the returned token and user id are
 * written into UserSession and shared preferences, a LoginEvent is posted on the default EventBus,
 * and MainActivity is opened. initData() assigns the view fields that initViews() attaches
 * listeners to, so those fields must be set before initViews() runs.
 */
package com.velsanix.play.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.csy.g888act.R;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.activity.MyBaseActivity;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.model.params.BindAccountParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import org.apache.log4j.Logger;

import util.LoadingUtils;
import util.SpUtils;
import app.util.StringUtils;

public class BindAccountActivity extends MyBaseActivity {

    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private ToggleButton showPasswordToggle;
    protected Logger logger;
    /**
     * Global id and phone received through the GLOBAL and PHONE extras; both are passed unchanged
     * into every bind request.
     */
    private String globalId;
    private String phone;

    /**
     * Launches the screen with the two extras that afterCreate() reads; the keys must match on
     * both sides or the fields come back null.
     */
    public static void start(Context context, String globalId, String phone) {
        Intent intent = new Intent(context, BindAccountActivity.class);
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
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so input made only of spaces counts as empty and is
                // rejected by the checks below.
                String username = usernameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                if (StringUtils.isEmpty(username)) {
                    showToast(getStringById(R.string.input_account));
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    showToast(getStringById(R.string.input_password));
                    return;
                }
                bindAccount(globalId, phone, username, password);
            }
        });

        showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.bind_account));
        logger = Logger.getLogger(getClass());
        usernameEdit = findViewById(R.id.login_username);
        passwordEdit = findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_button);
        showPasswordToggle = findViewById(R.id.login_vivible_pd);
    }

    /**
     * username is final because the anonymous callback reads it after the request completes, to
     * store it in preferences.
     */
    private void bindAccount(String global, String phone, final String username, String password) {
        LoadingUtils.show(this);
        HttpRequests.execute(AppConfig.getInstance().bindAccountUrl, new BindAccountParam(global, phone, username, password), this, new BaseResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                LoadingUtils.dismiss();
                // The saved password preference is removed on every successful response, before
                // the token is checked, so it is cleared even when no session is opened.
                SpUtils.remove(BindAccountActivity.this, "pref_password");
                // A missing result or empty token ends here: the loading indicator is already
                // gone, but no session is stored and the screen stays open.
                if (data == null || TextUtils.isEmpty(data.token)) {
                    return;
                }
                UserSession.setToken(BindAccountActivity.this, data.token);
                UserSession.setUserId(data.userId);
                if (!StringUtils.isEmpty(data.token)) {
                    SpUtils.put(BindAccountActivity.this, "pref_token", data.token);
                }

                if (!StringUtils.isEmpty(data.userId)) {
                    SpUtils.put(BindAccountActivity.this, "pref_user_id", data.userId);
                }
                // Stores the fixed user type login_user together with the username that was bound.
                SpUtils.put(BindAccountActivity.this, "pref_usertype", "login_user");
                SpUtils.put(BindAccountActivity.this, "pref_username", username);
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.xtoken = data.token;
                // The LoginEvent carrying the new token is posted before MainActivity is started.
                EventBus.getDefault().post(loginEvent);
                logger.info("手机登录绑定账号成功：" + username);
                //跳转首页
                startActivity(new Intent(BindAccountActivity.this, MainActivity.class));
            }

            @Override
            public void onFail(ApiException e) {
                // Failure only hides the loading indicator and shows the server message; the
                // inputs keep their values for another try.
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_account;
    }
}
