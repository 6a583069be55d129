/*
 * Image view that sets its height from its measured width whenever both ratio attributes are
 * positive, so that width and height keep the configured ratio. The attributes are read only in
 * the three-argument constructor, which the two-argument one calls. The one-argument constructor
 * leaves both ratios at 0, so the view measures like a plain image view.
 */
package com.velsanix.library.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velsanix.library.R;

public class RatioImageView extends AppCompatImageView {
    /**
     * 宽度
     */
    private float ratioWidth;

    /**
     * 高度
     */
    private float ratioHeight;


    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            if (wSize > 0) {
                // Example: ratioWidth 16, ratioHeight 9 and a width of 320 give 320 / (16/9) =
                // 180. A width of 0 keeps the height from the spec.
                hSize = (int) (wSize / (ratioWidth / ratioHeight));
            }
            setMeasuredDimension(wSize, hSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        if (typedArray != null) {
            // A missing attribute defaults to 0, which turns off ratio measuring.
            ratioHeight = typedArray.getFloat(R.styleable.RatioImageView_ratioHeigh, 0);
            ratioWidth = typedArray.getFloat(R.styleable.RatioImageView_ratioWidth, 0);
            typedArray.recycle();
        }
    }

}
