/*
 * LinearLayoutManager whose smooth scrolls use a fixed, density-scaled time per pixel. This is
 * slower than LinearSmoothScroller's usual speed; layout behaviour is unchanged.
 */
package com.velsanix.play.model;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A new scroller is built on every call, because each LinearSmoothScroller runs toward a
        // single target.
        LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //返回：滑过1px时经历的时间(ms)。
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this is 150/480 = 0.3125 ms per pixel, so 1000 px take about 312 ms.
                // Denser screens spend less time per pixel.
                return 150f / displayMetrics.densityDpi;
            }
        };

        // The target has to be set before startSmoothScroll hands the scroller to the
        // RecyclerView.
        mLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mLinearSmoothScroller);
    }
}
