/*
 * Adds spacing around RecyclerView items. Every item gets half the spacing below it. The first
 * item can optionally get a fixed top offset. When edgeMode is 0, every item also gets a right gap
 * and the first item gets a left gap.
 */
package com.velsanix.play.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int spacing;

    private boolean applyTopOffset;
    private int topOffset;
    private int edgeMode;

    public SpaceItemDecoration(int spacing, boolean applyTopOffset, int topOffset, int edgeMode) {
        this.spacing = spacing;
        this.applyTopOffset = applyTopOffset;
        this.topOffset = topOffset;
        this.edgeMode = edgeMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = spacing / 2;
        // For an item that is being removed this can be NO_POSITION (-1). That value fails both
        // pos == 0 checks, so only the bottom offset applies.
        int pos = parent.getChildAdapterPosition(view);
        if(applyTopOffset && pos == 0){
            outRect.top = topOffset;
        }
        // Example with spacing 20 and edgeMode 0: item 0 gets left 20, right 20 and bottom 10;
        // each later item gets right 20 and bottom 10. Any other edgeMode leaves left and right at
        // zero.
        if(edgeMode == 0){
            outRect.right = spacing;
            if(pos == 0){
                outRect.left = spacing;
            }
        }
    }
}
