/*
 * Layout that emits rising, fading bubbles. Each addBubble adds an ImageView with one of four
 * random drawables, anchored at the bottom centre. It moves the bubble over three seconds along a
 * path computed by WheelBezierEvaluator from two random points, ending at a random x on the top
 * edge, using one of four interpolators chosen at random. The bubble grows from half size to full
 * size and fades to transparent, and is removed from the layout when its animation ends. The start
 * point and the random points use the size cached in onMeasure, so bubbles added before the first
 * measure use a zero size.
 */
package com.velsanix.play.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.csy.g888act.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout{

    /**
     * Both arrays hold exactly four entries, matching the random.nextInt(4) calls that index them.
     */
    private Drawable[] drawables;
    private Random random = new Random();

    /**
     * These are cached in onMeasure and stay 0 until the layout is first measured.
     */
    private int viewWidth;
    private int viewHeight;

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    private Interpolator[] interpolators;


    public PeriscopeLayout(Context context) {
        super(context);
        initResources();
    }

    private void initResources() {

        drawables = new Drawable[4];
        Drawable drawable1 = getResources().getDrawable(R.drawable.circle_blue1);
        Drawable drawable2 = getResources().getDrawable(R.drawable.circle_blue2);
        Drawable drawable3 = getResources().getDrawable(R.drawable.circle_blue3);
        Drawable drawable4 = getResources().getDrawable(R.drawable.circle_blue4);

        drawables[0] = drawable1;
        drawables[1] = drawable2;
        drawables[2] = drawable3;
        drawables[3] = drawable4;

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }


    public void addBubble() {

        ImageView iv = new ImageView(getContext());
        int i = random.nextInt(4);
        Drawable drawable = drawables[i];
        iv.setImageDrawable(drawable);

        // The bubble is sized to the chosen drawable's intrinsic size, so the four drawables may
        // produce bubbles of different sizes.
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();

        LayoutParams rl = new LayoutParams(intrinsicWidth,intrinsicHeight);
        // These rules place the bubble at the bottom centre for the first layout, until the
        // animation starts setting X and Y directly.
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        iv.setLayoutParams(rl);
        addView(iv);

        Animator animator = buildAnimator(iv);
        // Removing the view on end keeps finished bubbles from piling up as children.
        animator.addListener(new RemoveViewListener(iv));
        animator.start();

    }


    private Animator buildAnimator(View target) {

        ValueAnimator particleAnimator = createValueAnimator(target);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set wraps a single animator, and the interpolator given to the set is applied to
        // that child, so each bubble's easing is random.
        animatorSet.playSequentially(particleAnimator);

        animatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        animatorSet.setTarget(target);
        return animatorSet;
    }

    private ValueAnimator createValueAnimator(final View view){

        // randomPoint divides y by its argument, so the first point lies higher than the second.
        // For example, with a view height of 500 the first y is below 200 and the second below
        // 400.
        WheelBezierEvaluator wheelBezierEvaluator = new WheelBezierEvaluator(randomPoint(2), randomPoint(1));
        int width = getWidth();
        // The end point is a random x across the current width on the top edge. When the width is
        // still 0, the bubble ends at x 0.
        int randomX = 0;
        if(width > 0){
            randomX = random.nextInt(width);
        }
        // The new view has not been laid out yet, so its size is read from its layout params. The
        // start point is therefore the bubble placed at the layout's bottom centre.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofObject(wheelBezierEvaluator,
                new PointF((viewWidth - lp.width) / 2.0f, viewHeight - lp.height),
                new PointF(randomX, 0));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                view.setX(pointF.x);
                view.setY(pointF.y);

                float animatedFraction = animation.getAnimatedFraction();
                // Scale runs from 0.5 to 1.0 and alpha from 1 to 0 as the fraction goes from 0 to
                // 1. Halfway, the bubble is at scale 0.75 and alpha 0.5.
                view.setScaleX(animatedFraction * 0.5f + 0.5f);
                view.setScaleY(animatedFraction * 0.5f + 0.5f);
                view.setAlpha(1 - animatedFraction);

            }
        });
        valueAnimator.setTarget(view);
        valueAnimator.setDuration(3000);
        return valueAnimator;
    }

    private PointF randomPoint(int rate) {

        PointF pointF = new PointF();
        // Math.max keeps the bound at least 1, because Random.nextInt throws on a bound of zero or
        // less. For example, a width of 80px gives a bound of 1, so x is always 0.
        int widthMaxSize = Math.max(1,viewWidth - 100);
        int heightMaxSize = Math.max(1,viewHeight - 100);

        pointF.x = random.nextInt(widthMaxSize);
        pointF.y = (float) random.nextInt(heightMaxSize) / rate;

        return pointF;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured size is saved here for use by later addBubble calls.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveViewListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // removeView is called on the enclosing layout, detaching the finished bubble.
            removeView(target);
        }
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }
}
