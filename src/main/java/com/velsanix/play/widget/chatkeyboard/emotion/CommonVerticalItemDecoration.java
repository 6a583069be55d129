/*
 * Draws a divider in the divider colour to the right of each item in a RecyclerView.
 * getItemOffsets reserves the space for it and onDraw paints into that space.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.application.ShishiApplication;

public class CommonVerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int dividerWidth;

    /**
     * Colour and width come from the application singleton instead of a Context, so the
     * application instance must exist before this is built.
     */
    public CommonVerticalItemDecoration() {
        this.divider = new ColorDrawable(ShishiApplication.getInstance().getResources().getColor(R.color.divider_color));
        this.dividerWidth = ShishiApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.px_1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right side is padded, so the last item also gets a trailing gap.
        outRect.set(0, 0, dividerWidth, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts at the child's right edge plus its right margin and spans the
            // padded height. For example, a child ending at 200 with no margin and a width of 1
            // fills x 200 to 201.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
