/*
 * Builds ObjectAnimators for common view motions: an endless Y-axis flip, an endless spin and a
 * one-shot horizontal slide. rotateY starts only when asked, while the other two start at once.
 * Each returns its animator so callers can cancel it or attach listeners.
 */
package com.velsanix.play.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class ViewAnimator {

    public static ObjectAnimator rotateY(View view,float start,float end,boolean start_animate){
        // The pivot comes from the current size, so a call before layout, when width is 0, pivots
        // around the top-left corner.
        view.setPivotX(view.getWidth()/2f);
        view.setPivotY(view.getHeight()/2f);
        ObjectAnimator oa = ObjectAnimator.ofFloat(view,"rotationY",start,end);
        oa.setDuration(1000);
        // Infinite repeats with RESTART jump back to start after every one-second cycle.
        oa.setRepeatCount(Animation.INFINITE);
        oa.setRepeatMode(ObjectAnimator.RESTART);
        if(start_animate)
            oa.start();
        return oa;
    }

    public static ObjectAnimator spin(View view){
        ObjectAnimator oa = ObjectAnimator.ofFloat(view,"rotation",0,360);
        oa.setDuration(300);
        oa.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the 300 ms turns smooth across repeats, with no easing at each
        // restart.
        oa.setInterpolator(new LinearInterpolator());
        oa.start();
        return oa;
    }

    public static ObjectAnimator translateX(View view,float v1,float v2,AnimatorListenerAdapter listener){
        ObjectAnimator oa = ObjectAnimator.ofFloat(view,"translationX",v1,v2);
        oa.setDuration(300);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        // The listener is added before start, so it also receives onAnimationStart.
        if(listener!=null)
            oa.addListener(listener);
        oa.start();
        return oa;
    }

}
