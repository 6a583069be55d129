/*
 * Intercepts every touch event after the down, so once a gesture goes on, its children lose it and
 * the pager handles the swipe itself.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager2 extends ViewPager {
    public CustomViewPager2(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // The down still reaches the superclass, so the pager records where the gesture began
            // before it takes over.
            super.onInterceptTouchEvent(ev);
            return false;
        }
        return true;
    }
}
