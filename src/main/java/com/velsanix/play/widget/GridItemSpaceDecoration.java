/*
 * Adds even gaps between the cells of a RecyclerView grid by splitting the spacing between each
 * item's left and right sides according to its column, with outer edges optional.
 */
package com.velsanix.play.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {

    /** 行列数 **/
    private int spanCount;
    /** item间距 **/
    private int spacing;
    private boolean includeEdge;

    public GridItemSpaceDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * With spanCount 3 and spacing 30, includeEdge gives left/right offsets of 30/10, 20/20 and
     * 10/30, so inner gaps and both edges are 30; without it they are 0/20, 10/10 and 20/0. Only
     * with includeEdge does the first row get a top offset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        int column = position % spanCount;              // item column
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount)                             // top edge
                outRect.top = spacing;
            outRect.bottom = spacing;                             // item bottom
        } else
        {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount)
                outRect.top = spacing;                            // item top
        }
    }
}
