/*
 * Caps a RecyclerView's measured height at a pixel value, read from the maxHeight XML attribute or
 * set later through setMaxHeight. A value of zero or less passes the parent's height spec through
 * unchanged.
 */
package com.velsanix.play.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.velsanix.play.R

/**
 * 自适应高度 RecyclerView
 */
class MaxHeightRecyclerView : RecyclerView {
    /**
     * Pixels; 0 means no cap.
     */
    private var maxHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // match_parent and wrap_content come back as negative values, which leave the height
        // uncapped.
        maxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight)
        ta.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An AT_MOST spec lets the list shrink to its content but not grow past the cap. With a
        // cap of 600, content of 900 measures 600 and content of 300 measures 300. The parent's
        // own height spec is not consulted in this branch.
        val maxHeightSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else heightSpec

        super.onMeasure(widthSpec, maxHeightSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // The cap is read only in onMeasure, so a new measure pass is requested.
        requestLayout()
    }
}
