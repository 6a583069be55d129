/*
 * Draws a trapezoid-shaped button on a TextView with two text pieces, the left in the view's text
 * color and the right in red, and accepts a press only inside that shape. readAttributes, when
 * attributes exist, runs before init so the paints and offsets use the configured stroke width,
 * colors and flags. onLayout stores the size that onDraw uses to rebuild the path, and ladderStyle
 * chooses which edge is shortened by slantRatio. For styles 0 and 1 the texts sit side by side,
 * for 2 and 3 they are stacked. dispatchTouchEvent tests a press against that same path, so the
 * hit area follows the last drawn shape.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.velsanix.play.R;

public class FtBetLadderTextView extends AppCompatTextView {
    /**
     * Stored in dp; init converts it to pixels for both paints and for lineOffset.
     */
    private float strokeWidth = 2;
    private boolean selected = false;
    private float textGap = 5;
    private String leftText;
    private String rightText;

    /**
     * Half the stroke width in pixels, used to inset every path point so the full stroke stays
     * inside the view.
     */
    private int lineOffset = 0;
    private int textOffset = 0;

    /**
     * Selects the shape in onDraw: 0 shortens the top edge, 1 the bottom, 2 the left and 3 the
     * right; other values draw nothing of their own.
     */
    private int ladderStyle = 0;
    /**
     * Fraction of the height for styles 0 and 1, or of the width for 2 and 3, cut from each end of
     * the shortened edge.
     */
    private float slantRatio = 1;

    private int selectedColor = Color.BLACK,
            normalColor = Color.BLACK,
            borderColor = Color.parseColor("#E6E6E6"),
            redColor = Color.parseColor("#D51000"),
            textColor = Color.parseColor("#444444");

    private Path path;

    private Paint fillPaint, strokePaint, textPaint;
    private Region region;

    private int viewWidth, viewHeight;

    public FtBetLadderTextView(Context context) {
        super(context);
        init();
    }

    /**
     * px 160 dpi == 1 dp
     */
    private int dpToPx(Context context, float dpValue) {
        // The added 0.5 rounds to the nearest pixel before truncating; for 2dp at density 2,
        // 2*2+0.5 = 4.5 becomes 4, and at density 3 it becomes 6.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取文本高度
     *
     * @param textPaint 画笔
     * @param content   文本字符串内容
     * @return 文本高度
     */
    private int textHeight(Paint textPaint, String content) {
        // Uses the tight bounds of the drawn glyphs, so an empty string measures 0.
        Rect bounds = new Rect();
        textPaint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }

    /**
     * 获取文本宽度
     *
     * @param textPaint 画笔
     * @param text      文本字符串内容
     * @return 文本宽度
     */
    private int textWidth(Paint textPaint, String text) {
        float width = 0f;
        // Null or empty text measures 0; otherwise the per-character widths are summed and rounded
        // up, so widths 7.2 and 6.5 give 13.7 and return 14.
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widthShadow = new float[len];
            textPaint.getTextWidths(text, widthShadow);
            for (int j = 0; j < len; j++) {
                width += widthShadow[j];
            }
        }
        return (int) Math.ceil(width);
    }

    private void init() {
        region = new Region();
        fillPaint = new Paint();
        strokePaint = new Paint();
        textPaint = new Paint();
        path = new Path();

        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(dpToPx(getContext(), strokeWidth));
        // The fill color follows selected as read from attributes or left at its field default.
        fillPaint.setColor(selected ? selectedColor : normalColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);

        strokePaint.setStrokeWidth(dpToPx(getContext(), strokeWidth));
        strokePaint.setColor(borderColor);
        strokePaint.setStyle(Paint.Style.STROKE);

        // text
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize());
        // This color is replaced in every onDraw, which sets textColor and then redColor before
        // each drawText.
        textPaint.setColor(selected ? Color.WHITE : selectedColor);

        // For a 2dp stroke at density 2 the stroke is 4px and the inset is 2px.
        lineOffset = dpToPx(getContext(), strokeWidth) / 2;
        // Computed once here from the current text size and baseline, so later changes to either
        // do not move the drawn text.
        textOffset = (int) (getTextSize() / 2f) + getBaseline() * 2;
        textColor = getCurrentTextColor();
    }

    /**
     * 获取参数
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Note that `selected` defaults to true here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FtBetLadderTextView);
        leftText = array.getString(R.styleable.FtBetLadderTextView_leftText);
        rightText = array.getString(R.styleable.FtBetLadderTextView_rightText);
        textGap = array.getDimension(R.styleable.FtBetLadderTextView_textGap, 5f);
        slantRatio = array.getFloat(R.styleable.FtBetLadderTextView_slantRatio, 0.5f);
        selected = array.getBoolean(R.styleable.FtBetLadderTextView_ladderSelected, true);
        normalColor = array.getColor(R.styleable.FtBetLadderTextView_normalColor, Color.GREEN);
        selectedColor = array.getColor(R.styleable.FtBetLadderTextView_selectedColor, Color.GREEN);
        float density = context.getResources().getDisplayMetrics().density;
        // The dimension comes back in pixels and is divided by density to store dp; 3dp at density
        // 2 reads as 6px, stored as 3, and init turns it back into 6px. With no attribute it
        // defaults to 1dp.
        strokeWidth = array.getDimension(R.styleable.FtBetLadderTextView_ladderStrokeWidth, density) / density;
        ladderStyle = array.getInt(R.styleable.FtBetLadderTextView_ladderStyle, 0);
        array.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is filtered; returning false for it means the view receives none
        // of the later events of that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean canTouch = isTouchInside(event);
            if (!canTouch) {
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是不是在触摸范围
     *
     * @return true 触摸在范围内
     */
    public boolean isTouchInside(MotionEvent motionEvent) {
        RectF bounds = new RectF();
        // Before the first onDraw the path is empty, so the clip region and the result are empty
        // and every press is refused.
        path.computeBounds(bounds, true);
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top,
                (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) motionEvent.getX(),
                (int) motionEvent.getY());
    }

    /**
     * 设置内容
     */
    public void setTexts(String left, String right) {
        this.leftText = left;
        this.rightText = right;
        invalidate();
    }

    /**
     * 是否选中
     */
    @Override
    public boolean isSelected() {
        // Returns the ladder flag set by attributes or setLadderSelected, not the standard View
        // selection state.
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int leftTextWidth = textWidth(textPaint, leftText);
        int rightTextWidth = textWidth(textPaint, rightText);
        int leftTextHeight = 0;
        int rightTextHeight = 0;
        this.path.reset();
        switch (ladderStyle) {
            case 0:
                // With width 200, height 40, slantRatio 0.5 and a 2px inset, the top edge runs
                // from x=22 to x=178 while the bottom spans x=2 to x=198.
                this.path.moveTo(0f + lineOffset + (slantRatio * viewHeight), lineOffset + 0f);
                this.path.lineTo(viewWidth - lineOffset - (slantRatio * viewHeight), lineOffset + 0f);

                this.path.lineTo(viewWidth - lineOffset, viewHeight - lineOffset);
                this.path.lineTo(lineOffset, viewHeight - lineOffset);
                this.path.close();
                canvas.drawPath(path, this.fillPaint);
                canvas.drawPath(path, this.strokePaint);

                this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                textPaint.setColor(textColor);
                String startText = leftText == null ? "" : leftText;
                // Centers the pair horizontally: with width 200, inset 2, no end padding, gap 5
                // and text widths 30 and 20, the left text starts at 100-2-27.5 = 70.5 and the
                // right one at 70.5+30+5 = 105.5.
                canvas.drawText(startText, (getWidth() / 2) - lineOffset - getPaddingEnd()
                        - (textGap + leftTextWidth + rightTextWidth) / 2f, viewHeight / 2 + textOffset, textPaint);

                textPaint.setColor(redColor);
                String endText = rightText == null ? "" : rightText;
                canvas.drawText(endText, (getWidth() / 2) - lineOffset - getPaddingEnd()
                        - (textGap + leftTextWidth + rightTextWidth) / 2f + leftTextWidth + textGap, viewHeight / 2 + textOffset, textPaint);
                break;
            case 1:
                this.path.moveTo(0f + lineOffset, lineOffset + 0f);
                this.path.lineTo(viewWidth - lineOffset, lineOffset + 0f);

                // Mirrors style 0: the full-width edge is on top and the bottom edge is inset by
                // slantRatio times the height at each end.
                this.path.lineTo(viewWidth - lineOffset - (slantRatio * viewHeight), viewHeight - lineOffset);
                this.path.lineTo(lineOffset + (slantRatio * viewHeight), viewHeight - lineOffset);
                this.path.close();
                canvas.drawPath(path, this.fillPaint);
                canvas.drawPath(path, this.strokePaint);

                this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                textPaint.setColor(textColor);
                String startText1 = leftText == null ? "" : leftText;
                canvas.drawText(startText1, (getWidth() / 2) - lineOffset - getPaddingEnd()
                        - (textGap + leftTextWidth + rightTextWidth) / 2f, viewHeight / 2 + textOffset, textPaint);

                textPaint.setColor(redColor);
                String endText1 = rightText == null ? "" : rightText;
                canvas.drawText(endText1, (getWidth() / 2) - lineOffset - getPaddingEnd()
                        - (textGap + leftTextWidth + rightTextWidth) / 2f + leftTextWidth + textGap, viewHeight / 2 + textOffset, textPaint);
                break;
            case 2:
                // The left side runs from slantRatio*width below the top to the same distance
                // above the bottom, while the right side spans the full height.
                this.path.moveTo(0f + lineOffset, lineOffset + 0f + (slantRatio * viewWidth));
                this.path.lineTo(viewWidth - lineOffset, lineOffset + 0f);

                this.path.lineTo(viewWidth - lineOffset, viewHeight - lineOffset);
                this.path.lineTo(lineOffset, viewHeight - lineOffset - (slantRatio * viewWidth));
                this.path.close();
                canvas.drawPath(path, this.fillPaint);
                canvas.drawPath(path, this.strokePaint);

                this.setTextAlignment(TEXT_ALIGNMENT_CENTER);

                // These heights are needed only here because styles 2 and 3 stack the texts
                // vertically rather than side by side.
                leftTextHeight = textHeight(textPaint, leftText == null ? "" : leftText);
                rightTextHeight = textHeight(textPaint, rightText == null ? "" : rightText);

                textPaint.setColor(textColor);
                String startText2 = leftText == null ? "" : leftText;
                // Each text is centered on its own width; the pair's combined height plus the gap
                // is centered vertically, and the second line sits the first text's height plus
                // the gap lower.
                canvas.drawText(startText2, viewWidth / 2 + getPaddingStart() + lineOffset
                        - leftTextWidth / 2, viewHeight / 2 - (textGap + leftTextHeight + rightTextHeight) / 2f + textOffset, textPaint);

                textPaint.setColor(redColor);
                String endText2 = rightText == null ? "" : rightText;
                canvas.drawText(endText2, viewWidth / 2 + getPaddingStart() + lineOffset - rightTextWidth / 2,
                        viewHeight / 2 + textOffset - (textGap + leftTextHeight + rightTextHeight) / 2f + leftTextHeight + textGap, textPaint);
                break;
            case 3:
                this.path.moveTo(0f + lineOffset, lineOffset + 0f);
                // Mirrors style 2: the left side spans the full height and the right side is
                // shortened by slantRatio*width at the top and bottom.
                this.path.lineTo(viewWidth - lineOffset, lineOffset + 0f + (slantRatio * viewWidth));

                this.path.lineTo(viewWidth - lineOffset, viewHeight - lineOffset - (slantRatio * viewWidth));
                this.path.lineTo(lineOffset, viewHeight - lineOffset);
                this.path.close();
                canvas.drawPath(path, this.fillPaint);
                canvas.drawPath(path, this.strokePaint);

                this.setTextAlignment(TEXT_ALIGNMENT_CENTER);

                leftTextHeight = textHeight(textPaint, leftText == null ? "" : leftText);
                rightTextHeight = textHeight(textPaint, rightText == null ? "" : rightText);

                textPaint.setColor(textColor);
                String startText3 = leftText == null ? "" : leftText;
                canvas.drawText(startText3, viewWidth / 2 + getPaddingStart() + lineOffset - leftTextWidth / 2, viewHeight / 2 - (textGap + leftTextHeight + rightTextHeight) / 2f + textOffset, textPaint);

                textPaint.setColor(redColor);
                String endText3 = rightText == null ? "" : rightText;
                canvas.drawText(endText3, viewWidth / 2 + getPaddingStart() + lineOffset - rightTextWidth / 2,
                        viewHeight / 2 + textOffset - (textGap + leftTextHeight + rightTextHeight) / 2f + leftTextHeight + textGap, textPaint);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here for onDraw, so the path uses the dimensions from the latest
        // layout pass.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();


    }

    public void setLadderSelected(boolean selected) {
        // Only the fill color reflects selection; the drawn text colors do not change.
        this.fillPaint.setColor(selected ? selectedColor : normalColor);
        this.selected = selected;
        invalidate();
    }

    public void setTextContent(String content) {
        // Replaces only the left text; the right text keeps its earlier value.
        this.leftText = content;
        invalidate();
    }

    public FtBetLadderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so init builds its paints and offsets from the
        // configured values rather than the field defaults.
        readAttributes(context, attrs);
        init();
    }

    public FtBetLadderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }
}
