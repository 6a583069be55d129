/*
 * Clips a LinearLayout to a rounded rectangle inset by its padding. The radius comes from the
 * roundSize attribute or from setRoundSize. draw rebuilds the path from the current size and
 * padding on every pass, so no layout or size callback is needed to keep it in step.
 */
package com.velsanix.play.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.velsanix.play.R
import util.DensityUtils

/**
 * 圆角 LinearLayout
 */
class RoundedLinearLayout : LinearLayout {
    /**
     * Starting value, kept when attrs are absent or the attribute is unset.
     */
    private var roundSize = DensityUtils.toPixels(context, 0f) * 1.0f
    private val path = Path()
    private val rect = RectF()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    /**
     * 加载圆角半径属性
     */
    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        // Views built in code pass null attrs and keep the starting radius.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout)
            roundSize = ta.getDimension(
                R.styleable.RoundedLayout_roundSize, roundSize
            )
            ta.recycle()
        }
    }

    /**
     * 按内边距区域的圆角裁剪后绘制
     */
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        // The padding region lies outside the clip, so background and content drawn there are cut
        // off. A 400 × 200 view with 16 px padding on each side clips to (16, 16, 384, 184).
        rect.set(
            paddingLeft * 1.0f, paddingTop * 1.0f,
            (width - this.paddingRight) * 1.0f, (height - this.paddingBottom) * 1.0f
        )
        path.reset()
        path.addRoundRect(rect, roundSize, roundSize, Path.Direction.CW)
        canvas.clipPath(path)
        super.draw(canvas)
        // Restoring to the saved count removes the clip before anything else is drawn on this
        // canvas.
        canvas.restoreToCount(save)
    }

    /**
     * 设置圆角大小
     */
    fun setRoundSize(roundSize: Float) {
        // The argument goes through DensityUtils.toPixels first, unlike the attribute value, which
        // getDimension already returns in pixels.
        this.roundSize = DensityUtils.toPixels(context, roundSize) * 1.0f
        invalidate()
    }
}
