/*
 * Records the down point and, on each move, decides interception from the drag direction, leaving
 * all other events to the standard RecyclerView logic.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动距离大于纵向时拦截触摸事件
 */

public class CustomerRecyclerView extends RecyclerView {
    private int downX;
    private int downY;
    public CustomerRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public CustomerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // The down also falls through to super, so RecyclerView records its own initial
                // touch state.
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (ev.getX() - downX);
                int deltaY = (int) (ev.getY() - downY);
                // Moves return here without calling super. E.g. a down at (50,50) and a move to
                // (80,60) give 30 against 10, so the list takes the gesture from its children,
                // while a move to (55,90) leaves it with them.
                return Math.abs(deltaX) > Math.abs(deltaY);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
