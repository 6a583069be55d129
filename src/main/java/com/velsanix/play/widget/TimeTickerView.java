/*
 * Shows a countdown as one line of text that is rebuilt from a format pattern on every tick.
 * Starting works like the digit-box variant: the old timer is cancelled, an inner CountDownTimer
 * paints the start time from its constructor, and each tick splits the remaining time, formats it
 * through buildText and passes it on to the TimerListener. formatIndex is read on every tick and
 * chooses both whether hours are split out and which pattern is used. A custom format replaces the
 * indexed pattern in every mode except mode 3.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public class TimeTickerView extends AppCompatTextView {
    private long totalMillis; // 总时长
    private TickerCountDownTimer timer;
    private TimerListener listener;
    private static long defaultInterval = 10;


    /**
     * 提示文字个格式
     */
    private int formatIndex = 0;

    /**
     * A non-empty value replaces formats[formatIndex]. It must hold no more %s slots than the mode
     * supplies (two in modes 0 and 1, three in mode 2), or String.format throws.
     */
    private String customFormat;

    /**
     * 提示文字个格式
     */
    private String[] formats = new String[]{"%s分%s秒", "%s:%s", "%s:%s:%s", "%s:%s:%s"};


    public TimeTickerView(Context context) {
        super(context);
    }

    public TimeTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private String getTickFormat() {
        if (!TextUtils.isEmpty(customFormat)) {
            return customFormat;
        } else {
            return formats[formatIndex];
        }
    }


    public void startSeconds(long seconds) {
        // Uses the 10 ms default tick period.
        startSecondsWithInterval(seconds, defaultInterval);
    }

    public void startSecondsWithInterval(long seconds, long interval) {
        startMillis(seconds * 1000, interval);
    }

    public void startMillis(long millis, long interval) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        totalMillis = millis;

        if (interval <= 0) {
            interval = defaultInterval;
        }
        if (totalMillis > 0) {
            setVisibility(VISIBLE);
            timer = new TickerCountDownTimer(totalMillis, interval);
            timer.start();
        } else {
            // Negative durations are clamped to zero, so getTotalLeavingTime returns 0 while no
            // timer exists.
            totalMillis = 0;
            // Shows the zero time; this timer is never started.
            new TickerCountDownTimer(0, interval);
        }
    }


    public long getTotalLeavingTime() {
        if (timer != null) {
            return timer.getRemainingMillis() / 1000;
        } else {
            return totalMillis / 1000;
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // onFinish also reaches this, leaving timer null and totalMillis at 0.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        totalMillis = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks stop once the view leaves the window; the listener gets no onFinish here.
        cancelCountDown();
    }


    /**
     * 设置添加显示文字格式
     *
     * @param format 格式"%s分%s秒"
     */
    public void setTickFormat(String format) {
        this.customFormat = format;
    }

    /**
     * 设置内部文字格式
     *
     * @param formatIndex formats复用的index
     */
    public void setTickFormat(int formatIndex) {
        // Accepts 0 to 3; any other value keeps the current mode.
        if (formatIndex >= 0 && formatIndex < formats.length) {
            this.formatIndex = formatIndex;
        }
    }


    /**
     * 计数器控制类
     */
    private class TickerCountDownTimer extends CountDownTimer {
        int hours;
        int minutes;
        int seconds;

        long remainingMillis;

        public TickerCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            remainingMillis = millisInFuture;

            long leavingSeconds = millisInFuture / 1000;

            // Modes 2 and 3 wrap minutes at 60 and carry the rest into hours, so 3725 s gives 1 h
            // 2 min 5 s. Other modes leave minutes unwrapped (62 min 5 s) and set hours to -1,
            // which buildText does not read in those modes.
            if (formatIndex == 2 || formatIndex == 3) {
                long totalMinutes = leavingSeconds / 60;
                seconds = (int) (leavingSeconds % 60);
                minutes = (int) totalMinutes % 60;
                hours = (int) (totalMinutes / 60);
            } else {
                hours = -1;
                seconds = (int) (leavingSeconds % 60);
                minutes = (int) (leavingSeconds / 60);
            }

            setText(buildText(hours, minutes, seconds));
        }

        /**
         * Pads 0 to 9 with a leading zero; values of 100 or more keep all their digits, so 125
         * minutes shows as 125.
         */
        private String padTwoDigits(int value) {
            if (value < 10) {
                return "0" + value;
            }
            return Integer.toString(value);
        }

        private SpannableString buildText(int hours, int minutes, int seconds) {
            String timeFormat;
            // Mode 2 always shows hours, even when they are 0; with the default pattern, 3725 s
            // reads 01:02:05.
            if (formatIndex == 2) {
                timeFormat = String.format(getTickFormat(), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
            } else if (formatIndex == 3) {
                if (hours > 0) {
                    timeFormat = String.format(formats[2], padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
                } else {
                    timeFormat = String.format(formats[1], padTwoDigits(minutes), padTwoDigits(seconds));
                }
            } else {
                // Modes 0 and 1 show only minutes and seconds; with the mode-0 pattern, 3725 s
                // reads 62分05秒.
                timeFormat = String.format(getTickFormat(), padTwoDigits(minutes), padTwoDigits(seconds));
            }
            return new SpannableString(timeFormat);
        }

        public long getRemainingMillis() {
            return remainingMillis;
        }

        @Override
        public void onFinish() {
            // With zeros, mode 3 takes its two-part pattern, so the count ends on 00:00 there and
            // on 00:00:00 in mode 2.
            setText(buildText(0, 0, 0));
            cancelCountDown();
            if (listener != null) {
                listener.onFinish(TimeTickerView.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored before formatting, so getTotalLeavingTime matches the text this tick sets.
            remainingMillis = millisUntilFinished;
            long leavingSeconds = millisUntilFinished / 1000;
            if (formatIndex == 2 || formatIndex == 3) {
                long totalMinutes = leavingSeconds / 60;
                seconds = (int) (leavingSeconds % 60);
                minutes = (int) totalMinutes % 60;
                hours = (int) (totalMinutes / 60);
            } else {
                hours = -1;
                seconds = (int) (leavingSeconds % 60);
                minutes = (int) (leavingSeconds / 60);
            }
            setText(buildText(hours, minutes, seconds));
            if (listener != null) {
                listener.onTick(TimeTickerView.this, millisUntilFinished);
            }
        }
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        void onFinish(View view);

        void onTick(View view, long millisUntilFinished);
    }

    public void setMillisInFiveMinute(boolean isSix){

    }
}
