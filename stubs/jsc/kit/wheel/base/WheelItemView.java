// Stand-in for the jsc wheel view (jsc.kit.wheel.base.WheelItemView).
package jsc.kit.wheel.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of entries: a few rows are shown, the middle one between two mask lines is the chosen
 * entry. Dragging up or down moves the choice one row per row height dragged.
 */
public class WheelItemView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelItem[] items = new WheelItem[0];
    private int showCount = 5;
    private int itemVerticalSpace;
    private int selectedIndex;
    private float downY;
    private int downIndex;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        itemVerticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** In pixels. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
    }

    public void setShowCount(int count) {
        showCount = count;
        requestLayout();
    }

    public void setItemVerticalSpace(int space) {
        itemVerticalSpace = space;
        requestLayout();
    }

    public void setMaskLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setItems(WheelItem[] items) {
        this.items = items == null ? new WheelItem[0] : items;
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.length - 1));
        invalidate();
    }

    private int rowHeight() {
        return (int) (textPaint.getFontSpacing() + itemVerticalSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(rowHeight() * showCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        int middle = showCount / 2;
        float centerX = getWidth() / 2f;
        for (int i = 0; i < showCount; i++) {
            int index = selectedIndex - middle + i;
            if (index < 0 || index >= items.length) {
                continue;
            }
            textPaint.setAlpha(i == middle ? 255 : 110);
            float baseline = row * i + row / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(items[index].getLabel(), centerX, baseline, textPaint);
        }
        canvas.drawLine(0, row * middle, getWidth(), row * middle, linePaint);
        canvas.drawLine(0, row * (middle + 1), getWidth(), row * (middle + 1), linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = selectedIndex;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setSelectedIndex(downIndex + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
