package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With scrollEnabled false, the pager neither intercepts nor handles touches, so the user cannot
     * swipe between pages. Exceptions from the pager are swallowed and the event is reported as
     * not handled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        try {
            if (scrollEnabled) {
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Swiping is on by default.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

}
