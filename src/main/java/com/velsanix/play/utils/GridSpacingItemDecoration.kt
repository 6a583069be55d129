/*
 * Spaces RecyclerView grid items evenly by splitting spacing across each row's columns.
 * includeEdge chooses whether the outer sides and the first row's top also get spacing.
 */
package com.velsanix.play.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Takes the column from the adapter position, which assumes every item spans one column.
        val column = position % spanCount

        if (includeEdge) {
            // 设置左右边距
            outRect.left = spacing - column * spacing / spanCount
            // Example with spanCount 3 and spacing 30: the left/right offsets of the columns are
            // 30/10, 20/20 and 10/30, so every gap and both edges total 30.
            outRect.right = (column + 1) * spacing / spanCount
            // 首行设置顶部边距
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing // 统一设置底部边距
        } else {
            // 设置左右边距
            outRect.left = column * spacing / spanCount
            // Same example without edges: 0/20, 10/10 and 20/0, giving 30 between columns and none
            // at the sides. Rows after the first get top spacing instead of bottom spacing.
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // 非首行设置顶部边距
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
