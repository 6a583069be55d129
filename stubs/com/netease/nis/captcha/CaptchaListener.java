// Stand-in for the NetEase captcha's listener (com.netease.nis.captcha.CaptchaListener).
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    /** {@code result} is "true" or "false"; on success {@code validate} is the token. */
    void onValidate(String result, String validate, String msg, String message, String transparent);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String message);
}
