// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar).
package com.warkiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A seek bar (0 to 100) with an indicator above it that shows the current progress. */
public class IndicatorSeekBar extends LinearLayout {
    private final SeekBar seekBar;
    private final Indicator indicator;
    private boolean userSeekAble = true;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicator = new Indicator(label);
        seekBar = new SeekBar(context);
        // The range is fixed at 0 to 100 and the layout attributes are not read, unlike the
        // library's bar, whose min, max and other settings can come from those attributes.
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !userSeekAble;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                indicator.show(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        indicator.show(0);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setUserSeekAble(boolean seekAble) {
        userSeekAble = seekAble;
    }

    public void setProgress(float progress) {
        // Progress is rounded to a whole number here, whereas the library's bar can keep float
        // progress.
        seekBar.setProgress(Math.round(progress));
        indicator.show(seekBar.getProgress());
    }

    /** The label above the bar. */
    public static class Indicator {
        private final TextView contentView;

        Indicator(TextView contentView) {
            this.contentView = contentView;
        }

        public View getContentView() {
            return contentView;
        }

        void show(int progress) {
            contentView.setText(String.valueOf(progress));
        }
    }
}
