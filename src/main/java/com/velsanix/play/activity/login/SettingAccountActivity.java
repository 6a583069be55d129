/*
 * Presents two choices for a phone number passed in by the caller, binding an existing account or
 * creating a new one, and forwards the country code and phone to whichever screen is picked.
 */
package com.velsanix.play.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.csy.g888act.R;
import com.velsanix.play.activity.MyBaseActivity;

/**
 * 设置账号页面
 */
public class SettingAccountActivity extends MyBaseActivity {

    private String countryCode, phoneNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_account;
    }

    /**
     * The extra keys "GLOBAL" and "PHONE" must match the keys read back in initData; any mismatch
     * leaves both fields null.
     */
    public static void start(Context context, String countryCode, String phoneNumber) {
        Intent starter = new Intent(context, SettingAccountActivity.class);
        starter.putExtra("GLOBAL", countryCode);
        starter.putExtra("PHONE", phoneNumber);
        context.startActivity(starter);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        findViewById(R.id.rlBindAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindAccountActivity.start(SettingAccountActivity.this, countryCode, phoneNumber);
            }
        });
        findViewById(R.id.rlCreateAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateAccountActivity.start(SettingAccountActivity.this, countryCode, phoneNumber);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.set_account));
        // A missing extra yields null, and that null is passed on unchanged to BindAccountActivity
        // or CreateAccountActivity.
        countryCode = getIntent().getStringExtra("GLOBAL");
        phoneNumber = getIntent().getStringExtra("PHONE");
    }
}
