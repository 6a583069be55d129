/*
 * A text view that can report itself as focused without real input focus. setFocused stores a flag
 * and schedules a redraw, and isFocused ORs that flag with the real focus state.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DinAlternateBoldView extends AppCompatTextView {

    /**
     * An extra focus flag kept apart from the view's real focus.
     */
    private boolean focused;

    public DinAlternateBoldView(Context context) {
        this(context, null);
    }

    public DinAlternateBoldView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinAlternateBoldView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // onInit is skipped in the layout editor preview.
        if (!isInEditMode()) {
            onInit();
        }
    }

    @Override
    public boolean isFocused() {
        return focused || super.isFocused();
    }

    // Initialization hook for subclasses; nothing to do here
    protected void onInit() {
    }


    public void setFocused(boolean focused) {
        this.focused = focused;
        // postInvalidate can be called from any thread and schedules a redraw so the new focus
        // state is drawn.
        postInvalidate();
    }
}
