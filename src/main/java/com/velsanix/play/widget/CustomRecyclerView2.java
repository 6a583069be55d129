/*
 * Decides on each move whether a drag belongs to this list or to its parent. Horizontal drags keep
 * the parent from intercepting, while long vertical drags let the parent intercept and are
 * consumed here without reaching the list's own scrolling.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView2 extends RecyclerView {

    public CustomRecyclerView2(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float downX = 0f;
    private float downY = 0f;
    /**
     * Holds the last direction decision across events; it changes only on moves that cross a
     * threshold and is read again on up or cancel.
     */
    private boolean swipeVertical = false;//是否是上下滑动

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = e.getX();
                    float y = e.getY();
                    // Horizontal checks come first with a 1 px threshold, while vertical ones need
                    // more than 100 px. E.g. a down at (200,300) and a move to (199,150) give 1 px
                    // sideways, which is not over 1, and 150 px up, so the move counts as
                    // vertical.
                    if (downX - x > 1) { // 左滑
                        getParent().requestDisallowInterceptTouchEvent(true);
                        swipeVertical = false;
                    } else if (x - downX > 1) { // 右滑
                        getParent().requestDisallowInterceptTouchEvent(true);
                        swipeVertical = false;
                    } else if (downY - y > 100) { // 上滑
                        getParent().requestDisallowInterceptTouchEvent(false);
                        swipeVertical = true;
                    } else if (y - downY > 100) { // 下滑
                        getParent().requestDisallowInterceptTouchEvent(false);
                        swipeVertical = true;
                    }
                    // Vertical moves return true without calling super, so the list itself does
                    // not scroll them.
                    if (swipeVertical) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // After a vertical drag the parent may intercept again; otherwise it stays
                    // barred.
                    if(swipeVertical) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (swipeVertical) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }
}
