/*
 * Relative layout that records the left, top and right system window insets and then zeroes them,
 * so only the bottom inset reaches RelativeLayout's own handling. Example: insets of left 0, top
 * 60, right 0 and bottom 120 leave the layout seeing just bottom 120.
 */
package com.velsanix.library.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class InsetsRelativeLayout extends RelativeLayout {
    /**
     * Indexes 0 to 2 hold the left, top and right insets, in that order.
     */
    private int[] systemInsets = new int[4];

    public InsetsRelativeLayout(Context context) {
        super(context);
    }

    public InsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
        systemInsets[0] = outLocalInsets.left;
        systemInsets[1] = outLocalInsets.top;
        systemInsets[2] = outLocalInsets.right;
        // Zeroing these sides before the super call keeps them out of the local insets; the bottom
        // side passes through unchanged.
        outLocalInsets.left = 0;
        outLocalInsets.top = 0;
        outLocalInsets.right = 0;
        return super.computeSystemWindowInsets(in, outLocalInsets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        systemInsets[0] = insets.getSystemWindowInsetLeft();
        systemInsets[1] = insets.getSystemWindowInsetTop();
        systemInsets[2] = insets.getSystemWindowInsetRight();
        insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }
}
