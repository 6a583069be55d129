/*
 * Draws a sweeping diagonal band of translucent white over the image to make a shimmer. The
 * AnimatorSet built in startShimmer moves shimmerOffset from just left of the view to its right
 * edge. Each update stores the value and invalidates the view, and onDraw builds a gradient
 * anchored at that offset and paints it over the image. The animation is rebuilt whenever the size
 * changes, because its range depends on the width. It is cancelled on detach and started again on
 * attach if it is not running.
 */
package com.velsanix.play.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.cos
import kotlin.math.sin

/**
 * 控件: 荧光光影
 */
class HighlightImageView : AppCompatImageView {
    /**
     * Reused on every frame; its shader and transfer mode are replaced in each onDraw.
     */
    private val paint: Paint = Paint()
    /**
     * Current x of the gradient's start point, written only by updateShimmerOffset.
     */
    private var shimmerOffset = 0f
    /**
     * Length in pixels of the gradient axis, which is also how far left of the view the sweep
     * begins.
     */
    private val gradientLength = 200f
    private val gradientAngle = 45f
    private var animator: AnimatorSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        startShimmer()
    }

    /**
     * 启动光影动效
     */
    private fun startShimmer() {
        // 渐变滑动
        val slideAnimator = ValueAnimator.ofFloat(-gradientLength, width.toFloat()).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { updateShimmerOffset(this) }
        }
        val alphaAnimator = ObjectAnimator.ofFloat(
            0f, 1f
        ).apply {
            duration = 1000
            startDelay = 0
        }

        animator = AnimatorSet().apply {
            playSequentially(slideAnimator, alphaAnimator)
            start()
        }
    }

    private fun updateShimmerOffset(animation: ValueAnimator) {
        shimmerOffset = animation.animatedValue as Float
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The old set still spans the previous width, so it is cancelled before a new one replaces
        // it.
        animator?.cancel()
        startShimmer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After onDetachedFromWindow cancels the set, isStarted is false, so re-attaching starts
        // it again; a set that is already running is left alone.
        if (animator?.isStarted == false) animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        val angleRad = Math.toRadians(gradientAngle.toDouble())
        // At 45° cos and sin are both about 0.707, so the axis reaches about 141 px in x and y. At
        // offset 50 and height 100 it runs from (50, 0) to (191, 241).
        val endX = shimmerOffset + gradientLength * cos(angleRad).toFloat()
        val endY = height + gradientLength * sin(angleRad).toFloat()

        // Clear white at both ends and half-alpha white (0x80) in the middle. CLAMP keeps the
        // transparent end colour beyond the axis.
        val gradient = LinearGradient(
            shimmerOffset, 0f, endX, endY,
            intArrayOf(
                0x00FFFFFF,
                0x80FFFFFF.toInt(),
                0x00FFFFFF
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )

        paint.shader = gradient
        // SRC_ATOP keeps the destination's alpha and blends the gradient into what is already
        // drawn, instead of laying a plain white rectangle over the view.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

        // 覆盖整个视图
        canvas.drawRect(0f, 0f, width, height, paint)
    }
}
