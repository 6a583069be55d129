/*
 * Lets a parent that scrolls sideways take over horizontal drags, while vertical drags stay in
 * this list.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int downX;// 手指down时的x坐标
    private int downY;// 手指down时的y坐标

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // At the start of every gesture the parent is barred from intercepting, so the
                // list gets the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = currentX;
                downY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = currentX - downX;
                int deltaY = currentY - downY;
                // Horizontal movement larger than vertical hands the gesture back to the parent;
                // e.g. a down at (100,100) followed by a move to (130,110) gives 30 against 10, so
                // the parent may intercept.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event still goes through normal dispatch, so the list scrolls as usual while it
        // holds the gesture.
        return super.dispatchTouchEvent(event);
    }
}
