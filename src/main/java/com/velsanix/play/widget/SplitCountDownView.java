/*
 * Shows a countdown as separate digit boxes: an optional hundreds-of-minutes box, two minute
 * boxes, a colon and two second boxes, all built in code and styled from XML attributes. A start
 * call converts seconds to milliseconds, cancels any running timer and creates an inner
 * CountDownTimer whose constructor paints the starting time at once. Each tick splits the
 * remaining milliseconds into minutes and seconds, repaints the boxes through updateDisplay and
 * passes the tick on to the TimerListener. When the count ends, the boxes show zero, the timer and
 * stored total are cleared, and then the listener's onFinish runs. Detaching the view cancels the
 * count without calling the listener.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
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
import app.util.StringUtils;

public class SplitCountDownView extends LinearLayout {
    /**
     * Duration in milliseconds of the current or last start. getTotalLeavingTime reads it only
     * while no timer exists, and cancelCountDown resets it to 0.
     */
    private long totalMillis; // 总时长
    /**
     * Non-null only between a start that actually creates a timer and the next cancel or finish.
     * startMillis cancels the old one first, so two timers never write into the same boxes.
     */
    private DigitCountDownTimer timer;
    private TimerListener listener;


    /**
     * Tick period in milliseconds, used when no interval or a non-positive one is given; at 10 ms
     * the boxes are repainted about a hundred times per second.
     */
    private static long defaultInterval = 10;

    /**
     * Stays hidden until the minute count exceeds 99; it then holds the third digit from the right
     * of the minutes.
     */
    private StrokeTextView hundredsView;

    private StrokeTextView minuteTensView;

    private StrokeTextView minuteOnesView;

    private TextView colonView;

    private StrokeTextView secondTensView;

    private StrokeTextView secondOnesView;

    /**
     * 提示文字格式
     */
    private int formatIndex = 0;

    private String customFormat;

    /**
     * 提示文字个格式
     */
    private String[] formats = new String[]{"%s分%s秒", "%s:%s", "%s:%s:%s"};



    /**
     * 正常状态文字颜色
     */
    private int textColor = Color.WHITE;
    /**
     * 提示状态文字颜色
     */
    private int alertColor = Color.parseColor("#FA0104");


    public SplitCountDownView(Context context) {
        this(context, null);
    }

    public SplitCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 初始化view
        initViews(context, attrs);
    }

    /**
     * Reads the styleable attributes once and recycles the TypedArray before any child exists. It
     * then adds the six children left to right in display order. The digit boxes get the fixed dp
     * width and height, while the colon keeps the default wrap-content params of a LinearLayout.
     */
    private void initViews(Context context, AttributeSet attributeSet) {
        int margin = ScreenUtils.dp2px(context, 5);
        margin = ScreenUtils.dp2px(context, 2);
        int itemWidth = ScreenUtils.dp2px(context, 14);
        int itemHeight = ScreenUtils.dp2px(context, 23);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, com.velsanix.play.R.styleable.SplitCountDownView);
        // These attribute defaults overwrite the field initializers, so without XML attributes the
        // digits use #646464 rather than the white set on the field.
        textColor = typedArray.getColor(com.velsanix.play.R.styleable.SplitCountDownView_tickTextColor, Color.parseColor("#646464"));
        alertColor = typedArray.getColor(com.velsanix.play.R.styleable.SplitCountDownView_alertColor, Color.parseColor("#FA0104"));
        // getDimension returns pixels, which is why the children below are sized with
        // COMPLEX_UNIT_PX.
        float textSize = typedArray.getDimension(com.velsanix.play.R.styleable.SplitCountDownView_tickTextSize, ScreenUtils.dp2px(context, 15));
        int tickBackground = typedArray.getResourceId(com.velsanix.play.R.styleable.SplitCountDownView_tickBackground, R.drawable.shape_count_down_view_open_bg);

        int colonColor = typedArray.getColor(com.velsanix.play.R.styleable.SplitCountDownView_colonColor, Color.parseColor("#646464"));
        float colonTextSize = typedArray.getDimension(com.velsanix.play.R.styleable.SplitCountDownView_colonTextSize, ScreenUtils.dp2px(context, 15));
        typedArray.recycle();
        LayoutParams hundredsLp = new LayoutParams(itemWidth, itemHeight);
        LayoutParams minuteTensLp = new LayoutParams(itemWidth, itemHeight);
        LayoutParams minuteOnesLp = new LayoutParams(itemWidth, itemHeight);
        LayoutParams secondTensLp = new LayoutParams(itemWidth, itemHeight);
        LayoutParams secondOnesLp = new LayoutParams(itemWidth, itemHeight);

        hundredsView = new StrokeTextView(context);
        hundredsView.setTextColor(textColor);
        hundredsView.setBackgroundResource(tickBackground);
        hundredsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hundredsView.setGravity(Gravity.CENTER);
        hundredsView.setText("0");
        hundredsView.setLayoutParams(hundredsLp);
        // This is set after setLayoutParams but on the same LayoutParams object, so the gap to the
        // right of the hundreds box still applies at layout.
        hundredsLp.rightMargin = margin;
        addView(hundredsView);
        // Starts GONE so that counts under 100 minutes take no space for it; updateDisplay shows
        // or hides it.
        hundredsView.setVisibility(View.GONE);

        minuteTensView = new StrokeTextView(context);
        minuteTensView.setTextColor(textColor);
        minuteTensView.setBackgroundResource(tickBackground);
        minuteTensView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        minuteTensView.setGravity(Gravity.CENTER);
        minuteTensView.setText("0");
        minuteTensView.setLayoutParams(minuteTensLp);
        addView(minuteTensView);

        minuteOnesView = new StrokeTextView(context);
        minuteOnesView.setTextColor(textColor);
        minuteOnesView.setBackgroundResource(tickBackground);
        minuteOnesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        minuteOnesView.setGravity(Gravity.CENTER);
        minuteOnesView.setText("0");
        addView(minuteOnesView);
        // Only the minute-ones and second-ones boxes carry a left margin, so each pair of digits
        // sits apart from the box before it.
        minuteOnesLp.leftMargin = margin;
        minuteOnesView.setLayoutParams(minuteOnesLp);

        colonView = new TextView(context);
        colonView.setTextColor(colonColor);
        colonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonTextSize);
        colonView.setText(":");
        colonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        colonView.setGravity(Gravity.CENTER);
        // This padding is in raw pixels, unlike the dp-based box sizes, so the colon spacing does
        // not scale with screen density.
        colonView.setPadding(10, 0, 10, 0);
        addView(colonView);

        secondTensView = new StrokeTextView(context);
        secondTensView.setTextColor(textColor);
        secondTensView.setBackgroundResource(tickBackground);
        secondTensView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secondTensView.setGravity(Gravity.CENTER);
        secondTensView.setText("0");
        secondTensView.setLayoutParams(secondTensLp);
        addView(secondTensView);

        secondOnesView = new StrokeTextView(context);
        secondOnesView.setTextColor(textColor);
        secondOnesView.setBackgroundResource(tickBackground);
        secondOnesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secondOnesView.setGravity(Gravity.CENTER);
        secondOnesView.setText("0");
        addView(secondOnesView);

        secondOnesLp.leftMargin = margin;
        secondOnesView.setLayoutParams(secondOnesLp);
    }


    /**
     * 更新剩余时间显示
     *
     * @param minute 剩余分钟
     * @param second 剩余秒数
     */
    private void updateDisplay(int minute, int second) {
        // Digits are taken from the right end of the decimal string. For minute 125 the boxes read
        // 1, 2, 5 and the hundreds box is shown; for 47 they read 4, 7; for 7 the tens box stays
        // 0. Minutes above 999 keep only their last three digits, so 1234 shows 2, 3, 4.
        String minuteStr = String.valueOf(minute);
        String hundredStr = null;
        String minuteTensText = "0";
        String minuteOnesText = "0";
        if(minute > 99){
            //分钟大于99
            hundredStr = String.valueOf(minuteStr.charAt(minuteStr.length()-3));
            minuteTensText = String.valueOf(minuteStr.charAt(minuteStr.length()-2));
            minuteOnesText = String.valueOf(minuteStr.charAt(minuteStr.length()-1));

        }else if(minute > 9){
            minuteTensText = String.valueOf(minuteStr.charAt(minuteStr.length()-2));
            minuteOnesText = String.valueOf(minuteStr.charAt(minuteStr.length()-1));
        }else if(minute >= 0){
            minuteOnesText = String.valueOf(minuteStr);
        }

        String secondStr = String.valueOf(second);
        String secondTensText = "0";
        String secondOnesText = "0";
        // The timer passes seconds as a remainder of 60, so two digits suffice; 5 shows as 0 and
        // 5.
        if(second > 9){
            secondTensText = String.valueOf(secondStr.charAt(secondStr.length()-2));
            secondOnesText = String.valueOf(secondStr.charAt(secondStr.length()-1));
        }else if(second >= 0){
            secondOnesText = String.valueOf(secondStr);
        }

        int color;
        // The alert colour applies only to minute 0 with seconds 0 to 9, and the final 0, 0 from
        // onFinish keeps it.
        if (minute <= 0 && second < 10) {
            // 秒数少于10秒报警
            color = alertColor;

        } else {
            color = textColor;
        }
        // A null hundreds string means minutes stayed below 100. The box is then hidden, and its
        // text and colour are left as they were.
        if (StringUtils.isEmpty(hundredStr)) {
            hundredsView.setVisibility(View.GONE);
        } else {
            hundredsView.setText(hundredStr);
            hundredsView.setTextColor(color);
            hundredsView.setVisibility(View.VISIBLE);
        }
        minuteTensView.setText(minuteTensText);
        minuteOnesView.setText(minuteOnesText);
        secondTensView.setText(secondTensText);
        secondOnesView.setText(secondOnesText);
        minuteTensView.setTextColor(color);
        minuteOnesView.setTextColor(color);
        secondTensView.setTextColor(color);
        secondOnesView.setTextColor(color);
    }

    private String getTickFormat() {
        if (!TextUtils.isEmpty(customFormat)) {
            return customFormat;
        } else {
            return formats[formatIndex];
        }
    }

    /**
     * Only stores the colours. The boxes change colour on the next updateDisplay, which means the
     * next tick or the next start.
     */
    public void setColors(int textColor, int alertColor) {
        this.textColor = textColor;
        this.alertColor = alertColor;
    }

    public void startSeconds(long seconds) {
        // Uses the 10 ms default tick period.
        startSecondsWithInterval(seconds, defaultInterval);
    }

    public void startSecondsWithInterval(long seconds, long interval) {
        // Converts to milliseconds in long arithmetic before delegating; the interval passes
        // through unchanged.
        startMillis(seconds * 1000, interval);
    }

    /**
     * Returns whole seconds left, truncated. While a timer exists this is its last tick value,
     * the starting time until the first onTick arrives. After cancelCountDown or finish it
     * returns 0.
     */
    public long getTotalLeavingTime() {
        if (timer != null) {
            return timer.getRemainingMillis() / 1000;
        } else {
            return totalMillis / 1000;
        }
    }

    public void startMillis(long millis, long interval) {
        // The old timer is cancelled and dropped before totalMillis is replaced, so
        // getTotalLeavingTime never reads the previous count's timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        totalMillis = millis;

        if (interval <= 0) {
            interval = defaultInterval;
        }
        // For zero or negative durations no timer is created and the boxes keep whatever they
        // showed. Visibility is forced on only when a count actually starts.
        if (totalMillis > 0) {
            setVisibility(VISIBLE);
            timer = new DigitCountDownTimer(totalMillis, interval);
            timer.start();
        }
    }

    public void setMillisInFiveMinute(boolean isSix) {

    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // The timer's own onFinish also calls this, which is how a finished count ends with timer
        // null and getTotalLeavingTime at 0.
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
        // Stops ticks from reaching a detached view; on this path the listener receives no
        // onFinish.
        cancelCountDown();
    }

    /**
     * 设置数字字体大小
     *
     * @param size dp
     */
    public void setTextSize(float size) {
        // initViews sizes text in pixels, but this call reads the size as dp; the colon is not
        // resized.
        hundredsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        minuteTensView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        minuteOnesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        secondTensView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        secondOnesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }


    /**
     * 设置数字背景图片
     *
     * @param resId 背景图片
     */
    public void setTickBackgroundDraw(int resId) {
        // The colon has no background and is left unchanged.
        hundredsView.setBackgroundResource(resId);
        minuteTensView.setBackgroundResource(resId);
        minuteOnesView.setBackgroundResource(resId);
        secondTensView.setBackgroundResource(resId);
        secondOnesView.setBackgroundResource(resId);
    }

    /**
     * 设置冒号的颜色
     *
     * @param color 冒号颜色
     */
    public void setTickColonColor(int color) {
        colonView.setTextColor(color);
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
        // Out-of-range indexes are ignored, so the previous format stays in place.
        if (formatIndex >= 0 && formatIndex < formats.length) {
            this.formatIndex = formatIndex;
        }
    }


    /**
     * 设置数字颜色
     *
     * @param textColor 正常时数字颜色
     */
    public void setTickTextColors(int textColor) {
        // Keeps the current alert colour and, like setColors, takes effect at the next repaint.
        setColors(textColor, alertColor);
    }

    /**
     * 计数器控制类
     */
    private class DigitCountDownTimer extends CountDownTimer {
        /**
         * Last computed minutes and seconds, overwritten on each tick.
         */
        int minutes;
        int seconds;
        long remainingMillis;

        public DigitCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            remainingMillis = millisInFuture;
            // Whole seconds are truncated: 90500 ms gives 90 s, which shows as 1 minute 30 seconds
            // before the first tick.
            long leavingSeconds = millisInFuture / 1000;
            seconds = (int) (leavingSeconds % 60);
            minutes = (int) (leavingSeconds / 60);

            // Painting here makes the boxes show the start value as soon as the timer is built,
            // before any tick is delivered.
            updateDisplay(minutes, seconds);
        }

        public long getRemainingMillis() {
            return remainingMillis;
        }

        @Override
        public void onFinish() {
            // Sets zeros explicitly so the final display does not depend on the value of the last
            // tick.
            updateDisplay(0, 0);
            // Clears timer and totalMillis before notifying. A listener that calls
            // getTotalLeavingTime then gets 0, and one that calls startMillis begins a fresh
            // count.
            cancelCountDown();
            if (listener != null) {
                listener.onFinish(SplitCountDownView.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored first, so getTotalLeavingTime matches what this tick displays.
            remainingMillis = millisUntilFinished;
            long leavingSeconds = millisUntilFinished / 1000;
            // Minutes are not wrapped at 60: 3725 s becomes 62 minutes and 5 seconds.
            seconds = (int) (leavingSeconds % 60);
            minutes = (int) (leavingSeconds / 60);
            updateDisplay(minutes, seconds);
            if (listener != null) {
                listener.onTick(SplitCountDownView.this, millisUntilFinished);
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


}
