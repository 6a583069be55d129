/*
 * Shows a countdown as three boxed, two-digit hour, minute and second fields laid out in a
 * horizontal row, driven by an inner CountDownTimer subclass. Callers start it with seconds or
 * milliseconds, and each start cancels any running timer first. The inner timer writes the split
 * time into the boxes when it is built and on every tick, and passes ticks and the finish to an
 * optional listener. Remaining time lives in two places: the view keeps the starting value and the
 * timer keeps the last tick, and getTotalLeavingTime prefers the timer's value.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;


import util.ScreenUtils;

/**
 * 倒计时组合控件
 */
public class MaintainsSplitCountDownView extends LinearLayout {

    private StrokeTextView hourView ;
    private StrokeTextView minuteView ;
    private StrokeTextView secondView ;
    private int tickTextColor;

    private CountDownListener timerListener;
    private SplitTimer countDownTimer;
    private long leavingMillis;

    /**
     * Tick interval in milliseconds used by startCountDown, and put in place of any non-positive
     * interval passed to startTimer.
     */
    private static long defaultInterval = 10;

    private String customTickFormat;

    private int tickFormatIndex = 0;

    /**
     * Chosen by setTickFormat(int); getTickFormat returns a non-empty customTickFormat ahead of
     * these.
     */
    private String[] tickFormats = { "%s分%s秒", "%s:%s", "%s:%s:%s" };

    private TextView colonView;

    public MaintainsSplitCountDownView(Context context) {
        this(context, null);
    }

    public MaintainsSplitCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintainsSplitCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tickTextColor = Color.parseColor("#FA0104");
        initViews(context);
    }

    private void initViews(Context context) {
        // Each box is 54 by 62 dp, and the second and third boxes get this 5 dp left margin, so
        // the row is 3 × 54 + 2 × 5 = 172 dp wide.
        int margin = ScreenUtils.dpToPx(context, 5);
        
        int boxWidthDp = 54;
        int boxHeightDp = 62;
        int width = ScreenUtils.dpToPx(context, boxWidthDp);
        int height = ScreenUtils.dpToPx(context, boxHeightDp);
        
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        
        LayoutParams leftLayout = new LayoutParams(width, height) ;
        int digitColor = Color.parseColor("#2791FF");

        LayoutParams centerTextLayout = new LayoutParams(width,height) ;
        LayoutParams rightTextLayout = new LayoutParams(width,height) ;
        
        hourView = new StrokeTextView(context);
        hourView.setTextColor(digitColor);
        hourView.setBackgroundResource(R.mipmap.maintains_time_bg);
        hourView.setTextSize(TypedValue.COMPLEX_UNIT_SP,33);
        hourView.setGravity(Gravity.CENTER);
        hourView.setText("00");
        hourView.setLayoutParams(leftLayout);
        addView(hourView);

        minuteView = new StrokeTextView(context);
        minuteView.setTextColor(digitColor);
        minuteView.setBackgroundResource(R.mipmap.maintains_time_bg);
        minuteView.setTextSize(TypedValue.COMPLEX_UNIT_SP,33);
        minuteView.setGravity(Gravity.CENTER);
        minuteView.setText("00");
        centerTextLayout.leftMargin = margin;
        minuteView.setLayoutParams(centerTextLayout);
        addView(minuteView);

        secondView = new StrokeTextView(context);
        secondView.setTextColor(digitColor);
        secondView.setBackgroundResource(R.mipmap.maintains_time_bg);
        secondView.setTextSize(TypedValue.COMPLEX_UNIT_SP,33);
        secondView.setGravity(Gravity.CENTER);
        secondView.setText("00");
        rightTextLayout.leftMargin = margin;
        secondView.setLayoutParams(rightTextLayout);
        addView(secondView);
    }

    /**
     * Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". Hours above 99 keep
     * all their digits, so 125 shows as "125".
     */
    private void setTimeText(int hour,int minute,int second) {
        String hourStr;
        String minuteStr;
        String secondStr;
        if (hour > 9) {
            hourStr = String.valueOf(hour);
        } else {
            hourStr = "0" + hour;
        }
        if (minute > 9) {
            minuteStr = String.valueOf(minute);
        } else {
            minuteStr = "0" + minute;
        }
        if (second > 9) {
            secondStr = String.valueOf(second);
        } else {
            secondStr = "0" + second;
        }
        hourView.setText(hourStr);
        minuteView.setText(minuteStr);
        secondView.setText(secondStr);
        
    }

    public void setMillisInFiveMinute(boolean b) {
    }

    private String getTickFormat() {
        if (!TextUtils.isEmpty(customTickFormat)) {
            return customTickFormat;
        }
        return tickFormats[tickFormatIndex];
    }

    public void applyTickColors(int colonColor, int textColor) {
        this.tickTextColor = textColor;
    }

    public void startCountDown(long leavingTimeSecond) {
        startWithInterval(leavingTimeSecond, defaultInterval);
    }

    public void startWithInterval(long leavingTimeSecond, long interval) {
        // Converts seconds to milliseconds, so 90 becomes 90000.
        startTimer(leavingTimeSecond * 1000, interval);
    }

    /**
     * Truncates to whole seconds. While a timer exists, this is the last ticked value, or the
     * starting value before the first tick. After cancelTimer or a finish, both the timer and
     * leavingMillis are cleared, so it returns 0.
     */
    public long getTotalLeavingTime(){
        if(countDownTimer != null){
            return countDownTimer.getRemainingMillis() / 1000;
        }else{
            return leavingMillis / 1000;
        }
    }

    public void startTimer(long leavingMillis, long interval) {
        // Cancelling first keeps two timers from writing into the same boxes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        this.leavingMillis = leavingMillis;
        if (interval <= 0) {
            interval = defaultInterval;
        }
        // A zero or negative duration starts no timer and leaves the shown digits as they were.
        if (this.leavingMillis > 0) {
            setVisibility(View.VISIBLE);
            countDownTimer = new SplitTimer(this.leavingMillis,interval);
            countDownTimer.start();
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Zeroing this makes getTotalLeavingTime report 0 once the countdown is stopped.
        leavingMillis = 0;
    }

    private class SplitTimer extends CountDownTimer {
        public SplitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            remainingMillis = millisInFuture;
            // Worked example: 3725000 ms gives 3725 s and 62 min, which splits into hours 1,
            // minutes 2 and seconds 5, shown as "01", "02" and "05". The constructor draws this
            // starting split before any tick arrives.
            long second = millisInFuture / 1000;
            long minute = second / 60 ;
            hours = (int)(minute / 60);
            minutes = (int) minute % 60;
            seconds = (int)(second % 60);
            setTimeText(hours,minutes,seconds);
        }

        public long getRemainingMillis() {
            return remainingMillis;
        }

        public void onFinish() {
            setTimeText(0,0,0);
            // The reference is cleared before the listener runs, so the listener sees 0 remaining
            // and can call startTimer again without that call cancelling this timer.
            cancelTimer();
            if (null != timerListener) {
                timerListener.onCountDownFinish(MaintainsSplitCountDownView.this);
            }
        }

        private long remainingMillis;

        public void onTick(long millisUntilFinished) {
            // Stored before redrawing so getRemainingMillis matches the digits on screen.
            remainingMillis = millisUntilFinished;
            long second = millisUntilFinished / 1000;
            long minute = second / 60 ;
            int hours = (int)(minute / 60);
            int minutes = (int) minute % 60;
            int seconds = (int)(second % 60);
            setTimeText(hours,minutes,seconds);
            if (null != timerListener) {
                timerListener.onCountDownTick(MaintainsSplitCountDownView.this, millisUntilFinished);
            }
        }
        /**
         * Hold the split worked out in the constructor. onTick uses locals with the same names, so
         * these keep the starting values.
         */
        int seconds ,hours,minutes ;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here means the timer no longer updates a detached view. Because leavingMillis
        // is zeroed, reattaching does not resume the countdown.
        cancelTimer();
    }

    /* 相关配置 */

    public void setTickBackgroundDraw(int resourceId) {
    }

    public void setTickColonColor(int color) {
        // Does nothing while colonView is null.
        if (colonView != null) {
            colonView.setTextColor(color);
        }
    }

    public void setTickFormat(String format) {
        // A null or empty string makes getTickFormat fall back to the indexed formats.
        customTickFormat = format;
    }

    /**
     * few format option.
     *
     * @param index index of array [0,1,2]
     */
    public void setTickFormat(int index) {
        // An out-of-range index is ignored and the earlier selection stays.
        if (index < 0 || index >= tickFormats.length) {
            return;
        }
        tickFormatIndex = index;
    }

    public void setTickTextColors(int textColor) {
        // Passes the current tickTextColor as the colon argument. applyTickColors then replaces
        // tickTextColor with textColor.
        applyTickColors(tickTextColor, textColor);
    }


    public void setTimerListener(CountDownListener timerListener) {
        // Timer callbacks read this field each time they run, so a replacement takes effect from
        // the next tick, and null makes them skip notification.
        this.timerListener = timerListener;
    }



    /**
     * These calls come from the countdown timer's onTick and onFinish. onCountDownTick receives the raw
     * milliseconds left.
     */
    public interface CountDownListener {
        void onCountDownFinish(View v);
        void onCountDownTick(View v,long millis);
    }
}
