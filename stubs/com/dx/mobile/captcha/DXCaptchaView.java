// Stand-in for the DingXiang captcha view (com.dx.mobile.captcha.DXCaptchaView); no verification service.
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A slider to drag to its end. Reaching the end reports success with a fresh token, letting go
 * earlier reports failure and puts the slider back.
 */
public class DXCaptchaView extends FrameLayout {
    private final SeekBar slider;
    private String appId;
    private DXCaptchaListener listener;

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new SeekBar(context);
        slider.setMax(100);
        slider.setContentDescription("向右拖动滑块完成验证");
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                finish(seekBar.getProgress() == seekBar.getMax());
            }
        });
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
        reload();
    }

    public void reload() {
        slider.setProgress(0);
        slider.setEnabled(true);
        if (listener != null) {
            listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_LOADED, Collections.<String, String>emptyMap());
        }
    }

    private void finish(boolean completed) {
        if (listener == null) {
            return;
        }
        if (completed) {
            slider.setEnabled(false);
            Map<String, String> data = new HashMap<>();
            // The token is made here from the app id and a random UUID; the real DingXiang captcha
            // gets its token from its verification service.
            data.put("token", appId + ":" + UUID.randomUUID());
            listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_SUCCESS, data);
        } else {
            slider.setProgress(0);
            listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_FAIL, Collections.<String, String>emptyMap());
        }
    }
}
