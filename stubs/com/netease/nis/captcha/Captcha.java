// Stand-in for the NetEase captcha (com.netease.nis.captcha.Captcha); no verification service.
package com.netease.nis.captcha;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.UUID;

/**
 * Shows a dialog with a slider to drag to its end. Reaching the end validates with a fresh token
 * and closes; letting go earlier fails and puts the slider back; closing the dialog is a user close.
 */
public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;
    private Dialog dialog;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    public void validate() {
        final CaptchaListener listener = config.listener;
        if (config.captchaId == null || config.captchaId.isEmpty()) {
            listener.onError(1, "no captcha id");
            return;
        }
        dismissAllDialog();
        final Dialog shown = new Dialog(config.context);
        LinearLayout content = new LinearLayout(config.context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(config.context);
        hint.setText(config.loadingText);
        content.addView(hint);
        SeekBar slider = new SeekBar(config.context);
        slider.setMax(100);
        content.addView(slider);
        shown.setContentView(content);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == seekBar.getMax()) {
                    shown.setOnCancelListener(null);
                    shown.dismiss();
                    // The token is made here from the captcha id and a random UUID; the real
                    // NetEase captcha gets the validate string from its verification service.
                    listener.onValidate("true", config.captchaId + ":" + UUID.randomUUID(), "", "", "");
                    listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                } else {
                    seekBar.setProgress(0);
                    listener.onValidate("false", "", "slide to the end", "", "");
                }
            }
        });
        shown.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onClose(CloseType.USER_CLOSE);
            }
        });
        dialog = shown;
        shown.show();
        listener.onCaptchaShow();
    }

    public void dismissAllDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }
        dialog = null;
    }
}
