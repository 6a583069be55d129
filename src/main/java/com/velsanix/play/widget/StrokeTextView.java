/*
 * Draws text with a white outline. Each onDraw strokes the current text with a 4-pixel white pen
 * that copies the view's text size, flags and alpha, and then the normal TextView drawing fills
 * the glyphs on top. A second plain TextView is kept in step with this one: it receives the same
 * layout params, text, measure specs and layout bounds.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    /**
     * A shadow view that mirrors this view's params, text, measurement and bounds. Every
     * constructor creates it, so the overrides below use it without null checks.
     */
    private TextView plainTextView = null;

    /**
     * Created on the first draw and reused afterwards; its settings are refreshed on every frame.
     */
    private TextPaint strokePaint;

    public StrokeTextView(Context context) {
        super(context);
        this.plainTextView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.plainTextView = new TextView(context, attrs, defStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.plainTextView = new TextView(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }

        //获取StrokeTextView的paint
        TextPaint tp = this.getPaint();
        //将StrokeTextView的Paint拷贝到strokePaint中，使得strokePaint和StrokeTextView里边的字大小一致
        strokePaint.setTextSize(tp.getTextSize());
        strokePaint.setFlags(tp.getFlags());
        strokePaint.setAlpha(tp.getAlpha());
        //下面设置描边样式、描边颜色、描边宽度
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline colour is fixed at white, whatever text colour callers set.
        strokePaint.setColor(Color.WHITE);
        // Alpha is applied again because setColor replaces the paint's alpha with the alpha of the
        // colour.
        strokePaint.setAlpha(tp.getAlpha());
        // Half of the stroke width lies outside the glyph edge, so about 2 px of outline show
        // around the fill drawn next.
        strokePaint.setStrokeWidth(4f);

        //将StrokeTextView的文字赋给一个String
        String showText = this.getText().toString();
        //现在开始绘制
        canvas.drawText(showText, (getWidth() - strokePaint.measureText(showText)) / 2, getBaseline(), strokePaint);

        //在描边之上绘制原本的文字
        super.onDraw(canvas);


    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.plainTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence plainTextContent = this.plainTextView.getText();
        // Copies the text only when it differs, and requests a redraw after a change.
        if (plainTextContent == null || !plainTextContent.equals(getText())) {
            plainTextView.setText(getText());
            postInvalidate();
        }
        this.plainTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        this.plainTextView.setLayoutParams(params);
    }


}
