/*
 * Shows an image clipped to rounded corners. The radius is read once from the roundSize attribute
 * during construction. onSizeChanged rebuilds the clip path for the new size, and onDraw clips to
 * it around the image drawing. Only the drawable is clipped: the background is painted by draw
 * before onDraw runs, so it keeps square corners.
 */
package com.velsanix.play.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.velsanix.play.R

class RoundedImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(ctx, attrs, defStyleAttr) {
    private val clipPath = Path()
    private val bounds = RectF()
    /**
     * Pixels. There is no setter, so it keeps the attribute value.
     */
    private var cornerRadius = 0.0f

    init {
        // 获取圆角半径
        val ta = ctx.theme.obtainStyledAttributes(attrs, R.styleable.RoundedLayout, 0, 0)
        try {
            cornerRadius = ta.getDimension(
                R.styleable.RoundedLayout_roundSize, 0f)
        } finally {
            ta.recycle()
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.save()
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
        canvas?.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip covers the whole view, padding included: a 120 × 80 view with radius 12 gets
        // the path (0, 0, 120, 80) with 12-pixel corners.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }
}
