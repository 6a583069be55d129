/*
 * Clips a FrameLayout and everything it draws, background and children alike, to a rounded
 * rectangle. The radius comes from the roundSize attribute or from setRoundSize. onLayout and
 * setRoundSize rebuild the shared path from the current bounds, and draw clips the canvas to that
 * path before normal drawing.
 */
package com.velsanix.play.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.velsanix.play.R
import app.util.dpToPx

/**
 * 圆角 FrameLayout
 */
open class RoundedFrameLayout : FrameLayout {
    /**
     * Corner radius in pixels, used by both path rebuilds.
     */
    private var roundSize = dpToPx(0).toFloat()
    /**
     * Rebuilt only on layout or a radius change, and read on every draw.
     */
    private val path = Path()
    private val rect = RectF()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
        // ViewGroups skip draw by default when they have nothing of their own to paint. Clearing
        // the flag makes the framework call the overridden draw, so the clip is applied.
        setWillNotDraw(false)
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout)
        // The radius is in pixels; the default of dpToPx(0) gives square corners.
        roundSize = ta.getDimension(
            R.styleable.RoundedLayout_roundSize, dpToPx(0).toFloat())
        ta.recycle()
    }

    override fun draw(canvas: Canvas) {
        // Clipping in draw rather than onDraw also covers the background and children. Save and
        // restore keep the clip from reaching later drawing on this canvas.
        canvas?.save()
        canvas?.clipPath(path)
        super.draw(canvas)
        canvas?.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Example: a 300 × 200 view with roundSize 24 gets the rect (0, 0, 300, 200) with 24-pixel
        // corners.
        rect.apply {
            this.left = 0f
            this.top = 0f
            this.right = width.toFloat()
            this.bottom = height.toFloat()
        }

        path.reset()
        path.addRoundRect(
            rect, this.roundSize, this.roundSize, Path.Direction.CW)
    }

    /**
     * 设置圆角大小
     */
    fun setRoundSize(roundSize: Float) {
        // The value is used as pixels with no conversion. Before the first layout the rect is
        // still empty, so the path stays empty until onLayout rebuilds it.
        this.roundSize = roundSize
        path.reset()
        path.addRoundRect(
            rect, this.roundSize, this.roundSize, Path.Direction.CW)
        invalidate()
    }
}
