/*
 * Sends an SMS verification code for a phone number, optionally after a captcha dialog, and then
 * runs a countdown on this text view that blocks resending until it ends. sendCode or
 * sendCodeWithCaptcha leads to postSmsCode, whose success callback starts a 60-second countdown
 * and disables the view. The inner CountdownTicker rewrites the text on each tick in the built-in
 * format picked by formatIndex, or in a custom tickFormat; when it finishes it shows a resend
 * prompt and re-enables the view. startTimer records the end time against elapsed realtime, so
 * detaching pauses the ticker and reattaching resumes it with the time actually left. Callers
 * learn of send results through SmsListener and of ticks and the end through TimerListener.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.params.SendPhoneSmsCodeParam;


import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;
import lottery.PhoneCodeType;

import popup.CloseListener;
import popup.PopupDialog;

import util.LoadingUtils;
import app.util.StringUtils;
import util.ToastUtils;

public class CountdownView extends AppCompatTextView {

    /**
     * tickFormats 中当前使用的格式下标
     */
    private int formatIndex = 0;
    /**
     * Custom format used instead of tickFormats when non-empty; it must hold as many %s slots as
     * the current formatIndex passes, e.g. three for index 2.
     */
    private String tickFormat;
    private TimerListener timerListener;
    /**
     * Running ticker, or null when stopped; startTimer cancels any previous one before replacing
     * it, so only one ticker updates the text.
     */
    private CountdownTicker timer;
    /**
     * Duration given to the last startTimer, or the time saved at detach for resuming; stopTimer
     * zeroes it, and onAttachedToWindow treats a positive value with no ticker as a paused
     * countdown.
     */
    private long remainingMillis;
    /**
     * Elapsed realtime at which the current countdown ends, and its tick interval.
     */
    private long endRealtime;
    private long tickInterval;

    public void setMillisInFiveMinute(boolean millisInFiveMinute) {
    }

    /**
     * Tick interval in milliseconds, used by startCountdown and whenever a non-positive interval
     * is passed.
     */
    private static long defaultInterval = 10;

    /**
     * 短信验证码发送结果回调
     */
    public interface SmsListener {
        /**
         * captcha is the token from the captcha dialog, or null when the code was sent without
         * that step.
         */
        void onSmsSent(String captcha);

        void onSmsFailed();
    }

    private SmsListener smsListener;
    /**
     * Built-in formats chosen by formatIndex: 0 is minutes and seconds with Chinese units, 1 is
     * mm:ss, 2 is hh:mm:ss and 3 is seconds only.
     */
    private String[] tickFormats = {"%s分%s秒", "%s:%s", "%s:%s:%s", "%s秒"};

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void postSmsCode(String global, String phone, PhoneCodeType type, String captcha) {
        SendPhoneSmsCodeParam param = new SendPhoneSmsCodeParam();

        // Normalizes the country code: "+86" becomes "86", an empty value defaults to "86", and
        // anything else, such as "852", is sent as given.
        if (!StringUtils.isEmpty(global) && global.startsWith("+")) {
            param.global = global.substring(1);
        } else if (StringUtils.isEmpty(global)) {
            param.global = "86";
        } else {
            param.global = global;
        }
        param.phone = phone;
        param.phoneScene = type.code;
        LoadingUtils.show(getContext());
        // Login scenes, as judged by PhoneCodeType.withLogin, go to a separate endpoint from other
        // scenes.
        String api = PhoneCodeType.withLogin(type) ? AppConfig.getInstance().sendLoginSmsCodeUrl : AppConfig.getInstance().sendSmsCodeUrl;
        HttpRequests.request(api, param, null, new BaseResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

                LoadingUtils.dismiss();
                // The resend lockout starts only after the server accepts the request; a failed
                // send leaves the view enabled so the user can retry.
                startCountdown(60);
                setEnabled(false);
                if (smsListener != null) {
                    smsListener.onSmsSent(captcha);
                }

            }

            @Override
            public void onFail(ApiException exception) {
                LoadingUtils.dismiss();
                // Shows the server's message, or a generic retry text when that message is empty.
                ToastUtils.show(getContext(), StringUtils.isEmpty(exception.getMsg()) ? "发送失败，请稍后重试！" : exception.getMsg());
                if (smsListener != null) {
                    smsListener.onSmsFailed();
                }

            }
        });

    }

    /**
     * Returns the custom format when one is set, otherwise the built-in entry at formatIndex.
     */
    private String getTickFormat() {
        if (!TextUtils.isEmpty(tickFormat)) {
            return tickFormat;
        }
        return tickFormats[formatIndex];
    }

    private void showCaptcha(final String global, final String phone, final PhoneCodeType type) {
        DxCaptchaDialogView view = new DxCaptchaDialogView(getContext());
        final PopupDialog dialog = new PopupDialog(getContext(), view);
        // Back presses and outside touches do not dismiss the dialog; it closes only through its
        // close listener, and a successful check sends the code with the captcha result.
        dialog.setCancelable(false);
        dialog.setCloseListener(new CloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        });
        view.setOnCheckSuccessListener(new DxCaptchaDialogView.OnCheckSuccessListener() {
            @Override
            public void onCheckSuccess(String captcha) {
                postSmsCode(global, phone, type, captcha);

            }
        });
        dialog.show();

    }

    /**
     * Always routes through the captcha dialog before sending.
     */
    public void sendCodeWithCaptcha(String global, String phone, PhoneCodeType type) {
        sendCode(global, phone, type, true);
    }

    public long getTotalLeavingTime() {
        // Whole seconds left: while a ticker exists this is its last reported tick, otherwise
        // remainingMillis, e.g. a countdown paused with 45,900 ms left gives 45.
        return timer != null ? timer.getRemaining() / 1000 : remainingMillis / 1000;
    }

    public void sendCode(String global, String phone, PhoneCodeType type, boolean needCaptcha) {

        if (needCaptcha) {
            showCaptcha(global, phone, type);
        } else {
            postSmsCode(global, phone, type, null);

        }
    }

    /**
     * 以秒为单位开始倒计时
     *
     * @param secondsInFuture
     */
    public void startCountdown(long secondsInFuture) {
        // Uses the default 10 ms interval; e.g. 60 becomes a 60,000 ms countdown.
        startCountdownWithInterval(secondsInFuture, defaultInterval);
    }

    public void startCountdownWithInterval(long secondsInFuture, long millisInterval) {
        startTimer(secondsInFuture * 1000L, millisInterval);
    }

    /**
     * 开始倒计时，时长与间隔均为毫秒
     *
     * @param millisInFuture
     * @param millisInterval
     */
    public void startTimer(long millisInFuture, long millisInterval) {
        if (timer != null) {
            timer.cancel();
        }
        remainingMillis = millisInFuture;

        // Storing the end time against elapsed realtime, which keeps counting during sleep, lets a
        // countdown interrupted by detaching resume with the real time left.
        endRealtime = SystemClock.elapsedRealtime() + millisInFuture;

        // A zero or negative interval falls back to defaultInterval.
        long interval = millisInterval <= 0 ? defaultInterval : millisInterval;
        tickInterval = interval;
        // With a zero or negative duration the previous ticker is cancelled and no new one starts,
        // so the text and visibility stay as they were.
        if (remainingMillis > 0) {
            setVisibility(View.VISIBLE);
            timer = new CountdownTicker(remainingMillis, interval);
            timer.start();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Zeroing the remaining time marks the countdown as over, so onAttachedToWindow will not
        // restart it.
        remainingMillis = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that was paused while the view was detached.
        if (timer == null && remainingMillis > 0) {
            // The floor of 1 ms means a countdown that expired while the view was detached still
            // creates a ticker, so onFinish runs and the resend prompt appears.
            startTimer(Math.max(endRealtime - SystemClock.elapsedRealtime(), 1), tickInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticker so it does not keep updating a view that has left the window. The time
        // left is kept so the countdown resumes when the view is attached again.
        long left = timer != null && remainingMillis > 0
                ? Math.max(endRealtime - SystemClock.elapsedRealtime(), 1) : 0;
        // stopTimer clears remainingMillis, so the time computed above is written back afterwards;
        // that value is zero when no ticker was running, so a stopped or finished countdown is not
        // resumed.
        stopTimer();
        remainingMillis = left;
    }

    /**
     * 设置短信发送结果回调
     *
     * @param smsListener
     */
    public void setSmsListener(SmsListener smsListener) {
        this.smsListener = smsListener;
    }

    public void setTickFormat(String format) {
        tickFormat = format;
    }

    public void setTickFormat(int format) {
        // Out-of-range indexes are ignored. The index is read when a ticker is built and again on
        // every tick, so a change takes effect at the next tick of a running countdown.
        if (format < 0 || format >= tickFormats.length) {
            return;
        }

        formatIndex = format;
    }

    public void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    /**
     * Drives the text updates, reading the outer formatIndex, tickFormat and listeners on each
     * call rather than copying them.
     */
    private class CountdownTicker extends CountDownTimer {
        int hours;
        int minutes;
        int seconds;

        public CountdownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // Splits the starting duration so the full time shows at once, before the first tick;
            // e.g. 3725 s under index 2 gives 1 h, 2 min and 5 s, shown as 01:02:05.
            long remaining = millisInFuture / 1000;
            switch (formatIndex) {
                case 0:

                    hours = -1;
                    minutes = (int) (remaining / 60);
                    seconds = (int) (remaining % 60);
                    break;
                case 2:

                    long totalMinutes = remaining / 60;
                    hours = (int) (totalMinutes / 60);
                    minutes = (int) totalMinutes % 60;
                    seconds = (int) (remaining % 60);
                    break;
                case 3:

                    hours = -1;
                    minutes = -1;
                    // All seconds stay in one field, so 90 s shows as 90秒 rather than being split
                    // into minutes.
                    seconds = (int) remaining;
                    break;
                default:

                    hours = -1;
                    minutes = (int) (remaining / 60);
                    seconds = (int) (remaining % 60);
                    break;
            }
            setText(formatTime(hours, minutes, seconds));
        }

        /**
         * Pads only single digits: 5 becomes "05", while 125 stays "125".
         */
        private String padTwo(int num) {
            if (num < 10) {
                return "0" + num;
            }
            return Integer.toString(num);
        }

        /**
         * The argument count follows formatIndex, not the format string: index 2 passes three
         * values, index 3 one, and every other index two.
         */
        private SpannableString formatTime(int hours, int minutes, int seconds) {
            CharSequence time;
            switch (formatIndex) {
                case 2:
                    time = String.format(getTickFormat(), padTwo(hours), padTwo(minutes), padTwo(seconds));
                    break;
                case 3:
                    time = String.format(getTickFormat(), padTwo(seconds));
                    break;
                default:
                    time = String.format(getTickFormat(), padTwo(minutes), padTwo(seconds));
                    break;
            }
            return new SpannableString(time);
        }

        /**
         * Millis left at the last onTick; it stays 0 until the first tick arrives.
         */
        long remaining;

        public long getRemaining() {
            return remaining;
        }


        @Override
        public void onFinish() {
            // Shows zeros before calling the listener, then replaces them with the resend prompt
            // and re-enables the view for another send.
            setText(formatTime(0, 0, 0));
            // Clearing the timer here lets getTotalLeavingTime and onAttachedToWindow see the
            // countdown as over.
            stopTimer();
            if (timerListener != null) {
                timerListener.onFinish2(CountdownView.this);
            }
            setText("重新获取验证码");
            setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the raw millis for getRemaining before rounding down to whole seconds; e.g.
            // 59,990 ms shows 00分59秒 under index 0.
            this.remaining = millisUntilFinished;
            long remaining = millisUntilFinished / 1000;
            int tickHours;
            int tickMinutes;
            int tickSeconds;
            switch (formatIndex) {
                case 2:
                    long totalMinutes = remaining / 60;

                    tickHours = (int) (totalMinutes / 60);
                    tickMinutes = (int) totalMinutes % 60;
                    tickSeconds = (int) (remaining % 60);
                    break;
                case 3:
                    tickHours = -1;
                    tickMinutes = -1;
                    tickSeconds = (int) remaining;
                    break;
                default:
                    tickHours = -1;
                    tickMinutes = (int) (remaining / 60);
                    tickSeconds = (int) (remaining % 60);
                    break;
            }
            setText(formatTime(tickHours, tickMinutes, tickSeconds));
            if (timerListener != null) {
                // Listeners get the unrounded millis, not the displayed seconds.
                timerListener.onTick2(CountdownView.this, millisUntilFinished);
            }
        }
    }

    /**
     * Both callbacks receive this CountdownView as their view argument.
     */
    public interface TimerListener {
        void onFinish2(View view);

        void onTick2(View view, long millisUntilFinished);
    }
}
