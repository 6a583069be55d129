/*
 * Returns false from both touch methods. The pager therefore never intercepts its pages' gestures
 * and never consumes a touch itself, so a swipe cannot move it and the touch passes on to other
 * views.
 */
package com.velsanix.play.widget.chatkeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager the finger cannot swipe; pages change only through setCurrentItem.
 */
public class NoHorizontalScrollViewPager extends ViewPager {

    public NoHorizontalScrollViewPager(Context context) {
        super(context);
    }

    public NoHorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
