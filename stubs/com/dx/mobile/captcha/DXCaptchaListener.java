// Stand-in for the DingXiang captcha's listener (com.dx.mobile.captcha.DXCaptchaListener).
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    /** {@code webView} is null: the stand-in draws no web page. */
    void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> data);
}
