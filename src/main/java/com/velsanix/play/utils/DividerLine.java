/*
 * RecyclerView decoration that paints a drawable line below each visible child, to its right, or
 * both, as chosen by LineDrawMode. Lines are drawn in onDrawOver, on top of the items, and
 * getItemOffsets reserves no extra space, so each line overlays whatever lies past the child's
 * margins. A size of 0 falls back to a 1dp line via AppUtils.dpToPx.
 */
package com.velsanix.play.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public class DividerLine extends RecyclerView.ItemDecoration {
    public enum LineDrawMode {
        HORIZONTAL,//横绘制线
        VERTICAL,//竖直绘制线
        BOTH      //横竖都绘制
    }
    private Drawable divider;
    private int size;//分割线高度
    private LineDrawMode mode;//渲染模式

    public DividerLine(Drawable divider, int size, LineDrawMode mode) {
        this.divider = divider;
        this.size = size;
        this.mode = mode;
    }
    private void drawHorizontal(@NonNull Canvas c,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Only currently attached children are visited, so the lines follow the scroll position on
        // every frame.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The line spans the child's width widened by both side margins and starts just below
            // the bottom margin.
            final int left = child.getLeft() - params.leftMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int right = child.getRight() + params.rightMargin;
            final int bottom = top + (getSize() == 0?AppUtils.dpToPx(1):getSize());
            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(@NonNull Canvas c,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Vertical lines span the child's height extended by the top and bottom margins.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int lineLeft = child.getRight() + params.rightMargin;
            // The line runs from the child's right edge outward by size.
            final int lineRight = lineLeft + (getSize() == 0?AppUtils.dpToPx(1):getSize());
            divider.setBounds(lineLeft,top,lineRight,bottom);
            divider.draw(c);
        }

    }

    public int getSize() {
        return size;
    }

    public LineDrawMode getMode() {
        return mode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,@NonNull View view,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect,view,parent,state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        super.onDrawOver(c,parent,state);
        // A null mode fails on the first draw instead of silently drawing nothing.
        if(getMode() == null) {
            throw new IllegalStateException("assign LineDrawMode,please!");
        }
        switch(getMode()) {
            // BOTH draws horizontal lines first, so vertical lines lie on top where the two cross.
            case BOTH:
                drawHorizontal(c,parent,state);
                drawVertical(c,parent,state);
                break;
            case HORIZONTAL:
                drawHorizontal(c,parent,state);
                break;
            case VERTICAL:
                drawVertical(c,parent,state);
                break;
        }
    }
}
