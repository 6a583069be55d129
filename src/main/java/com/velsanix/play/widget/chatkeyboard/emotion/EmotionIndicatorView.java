/*
 * Shows one dot per emotion page and highlights the current one.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.csy.g888act.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情包指示器
 */
public class EmotionIndicatorView extends LinearLayout {
    private Map<Integer, View> dots = new HashMap<>();
    private int dotSize;
    private int dotMargin;

    public EmotionIndicatorView(Context context) {
        super(context);
        initDimens();
    }

    public EmotionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public EmotionIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    private void initDimens() {
        dotSize = getResources().getDimensionPixelSize(R.dimen.dp_5);
        dotMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
    }

    /**
     * Rebuilds the dots with the first one selected. Every dot after the first gets a left margin,
     * so 3 dots take 3*dotSize + 2*dotMargin of width.
     */
    public void setDotCount(int num) {
        removeAllViews();
        for (int i = 0; i < num; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                layoutParams.leftMargin = dotMargin;
            }

            View view = new View(getContext());
            view.setLayoutParams(layoutParams);

            if (i == 0) {
                view.setBackgroundResource(R.drawable.keyboard_emotion_indicator_select_bg);
            } else {
                view.setBackgroundResource(R.drawable.keyboard_emotion_indicator_nomal_bg);
            }
            dots.put(i, view);
            addView(view);
        }
    }

    /**
     * Equal positions do nothing. Both positions must be keys that setDotCount has put in dots, or
     * dots.get gives null.
     */
    public void updateSelectedDot(int oldPosition, int newPosition) {
        if (oldPosition == newPosition) {
            return;
        }
        View old = dots.get(oldPosition);
        View newDot = dots.get(newPosition);
        old.setBackgroundResource(R.drawable.keyboard_emotion_indicator_nomal_bg);
        newDot.setBackgroundResource(R.drawable.keyboard_emotion_indicator_select_bg);
    }
}
