/*
 * Wraps the NetEase Yidun captcha as a popup view. The constructor starts the captcha at once
 * through CaptchaUtils.showCaptcha and calls validate. A passing result hands the validate string
 * to the OnCheckSuccessListener and then dismisses both the popup and the captcha dialogs. A close
 * by the user dismisses as well, other close types are only logged, and errors are logged through
 * log4j.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;
import com.velsanix.play.utils.CaptchaUtils;
import com.velsanix.play.utils.LogUtils;

import org.apache.log4j.Logger;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

/**
 * 网易易盾验证码
 */
public class DxCaptchaDialogView extends RelativeLayout implements PopupView {

    /**
     * Kept so that dismissCaptcha can call dismissAllDialog on it.
     */
    private Captcha captcha;
    private Logger logger = Logger.getLogger(DxCaptchaDialogView.class);
    /**
     * Read when the callback fires, so a listener set after construction is used as long as it is
     * set before a result arrives.
     */
    private OnCheckSuccessListener checkSuccessListener;

    public DxCaptchaDialogView(Context context) {
        this(context, null);
    }

    public DxCaptchaDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DxCaptchaDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The captcha starts during construction, before any listener setter can be called. setup
        // is empty.
        this.showCaptcha();
        this.setup();
    }

    private void setup() {

    }

    /**
     * Notifies the popup's close listener first and then closes the captcha dialogs, checking each
     * for null.
     */
    private void dismissCaptcha() {
        // 关闭易盾的验证码对话框
        if (this.closeListener != null) {
            this.closeListener.close();
        }
        if (this.captcha != null) {
            this.captcha.dismissAllDialog();
        }
    }

    private void showCaptcha() {
        this.captcha = CaptchaUtils.INSTANCE.showCaptcha(this.getContext(), new CaptchaListener() {
            @Override
            public void onCaptchaShow() {
                LogUtils.logDebug("验证码弹窗已显示");
            }

            @Override
            public void onValidate(String result, String validate, String msg, String message, String transparent) {
                // Only a result equal to "true", ignoring case, counts as passing. Without a
                // success listener, a passing result is neither reported nor dismissed.
                if ("true".equalsIgnoreCase(result)) {
                    if (checkSuccessListener != null) {
                        checkSuccessListener.onCheckSuccess(validate);
                        dismissCaptcha();
                    }
                }
            }

            @Override
            public void onClose(Captcha.CloseType closeType) {
                // Each case logs only its own message. Only USER_CLOSE dismisses.
                switch (closeType) {
                    case USER_CLOSE: {
                        dismissCaptcha();
                        LogUtils.logDebug("用户关闭验证码");
                    }
                    break;
                    case VERIFY_SUCCESS_CLOSE: {
                        LogUtils.logDebug("校验通过，流程自动关闭");
                    }
                    break;
                    case TIP_CLOSE: {
                        LogUtils.logDebug("loading关闭显示验证码弹窗");
                    }
                    break;
                }
            }

            // Errors are only logged, and the popup stays open.
            @Override
            public void onError(int code, String message) {
                logger.info("网易验证码 错误 code: " + code + "  msg：" + message);
            }
        });
        // 开始验证
        this.captcha.validate();
    }

    @Override
    public void show() {

    }

    /**
     * The confirm listener is ignored.
     */
    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {

    }

    /**
     * Used by dismissCaptcha, and it stays null until setOnCloseListener is called.
     */
    private CloseListener closeListener;

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnCheckSuccessListener(OnCheckSuccessListener checkSuccessListener) {
        this.checkSuccessListener = checkSuccessListener;
    }

    /**
     * Receives the validate string from a passing captcha check.
     */
    public interface OnCheckSuccessListener {
        void onCheckSuccess(String value);
    }
}
