/*
 * Stands in as the application so that the Sophix hot-patch manager can load before
 * ShishiApplication, which RealApplicationStub names as the real entry. attachBaseContext installs
 * MultiDex and then initializes Sophix with the app's version name.
 */
package com.velsanix.play.application;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.velsanix.play.listener.PatchLoadListener;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * description 阿里云更新补丁代理类
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @Keep
    @SophixEntry(ShishiApplication.class)
    static class RealApplicationStub {}

    private void initSophix() {
        String appVersion = "0.0.0";
        try {
            // If the package lookup fails, the version stays "0.0.0".
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // Debug mode and full logging are on, and patch load status is reported to
        // PatchLoadListener.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadListener())
                .initialize();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
        initSophix();
    }

}
