package com.velsanix.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls from left to right without end: it enters at the left edge,
 * crosses the view and starts again once it has left at the right.
 */
public class MarqueeL2RView extends AppCompatTextView {

    /** Pixels moved per frame. */
    private static final float STEP = 2f;

    private float offset;

    public MarqueeL2RView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public MarqueeL2RView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        float textWidth = getPaint().measureText(text, 0, text.length());
        if (offset > getWidth()) {
            offset = -textWidth;
        }
        getPaint().setColor(getCurrentTextColor());
        float baseline = (getHeight() - getPaint().descent() - getPaint().ascent()) / 2;
        canvas.drawText(text, 0, text.length(), offset, baseline, getPaint());
        offset += STEP;
        postInvalidateOnAnimation();
    }
}
