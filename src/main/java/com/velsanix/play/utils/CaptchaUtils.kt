/*
 * Builds and initialises a NetEase captcha with fixed settings: debug off, Simplified Chinese UI
 * and loading text, a refresh interval of 1000, and the caller's listener.
 */
package com.velsanix.play.utils

import android.content.Context
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

object CaptchaUtils {
    fun showCaptcha(ctx: Context, listener: CaptchaListener): Captcha {
        val instance = Captcha.getInstance()
        val config = CaptchaConfiguration.Builder()
            .debug(false)
            .loadingText("安全检测中...")
            .languageType(CaptchaConfiguration.LangType.LANG_ZH_CN)
            .captchaId("YOUR_CAPTCHA_ID")
            .setRefreshInterval(1000)
            .listener(listener)
            .build(ctx)
        // Returns the object that init gives back for the instance from getInstance, so the caller
        // can drive it; outcomes go to the listener passed in.
        return instance.init(config)
    }
}
