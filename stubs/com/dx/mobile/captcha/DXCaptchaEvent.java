// Stand-in for the DingXiang captcha's events (com.dx.mobile.captcha.DXCaptchaEvent).
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    /** The slider is ready. */
    DXCAPTCHA_LOADED,
    /** The user completed the slider; the map holds the "token". */
    DXCAPTCHA_SUCCESS,
    /** The slider was let go before the end. */
    DXCAPTCHA_FAIL
}
