/*
 * Keeps the left, top and right system window insets for callers to read, and lets only the bottom
 * inset reach the layout's normal inset fitting.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomInsetLayout extends LinearLayout {

    private int[] insets = new int[4];

    public final int[] getInsets(){
        return insets;
    }

    public CustomInsetLayout(Context context) {
        super(context);
    }

    public CustomInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * From KitKat on, the left, top and right values are stored in slots 0 to 2 and cleared in the
     * Rect before the superclass sees it; slot 3 is never written and stays 0. getInsets returns
     * this same array, so callers see later updates.
     */
    @Override
    protected final boolean fitSystemWindows(Rect insets) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;

            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }

        return super.fitSystemWindows(insets);
    }
}
