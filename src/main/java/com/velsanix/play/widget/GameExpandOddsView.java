/*
 * Abstract two-column grid for one expanded group of odds. It keeps the listener, parent position
 * and left type that subclasses need when they fill the grid in setChildList and report taps.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.Nullable;

import com.velsanix.play.model.OddsInfo;

import java.util.ArrayList;

import util.ScreenUtils;

/**
 * Base grid for an expanded group of odds. Subclasses fill it through setChildList and report
 * taps through childClickListener.
 */
public abstract class GameExpandOddsView extends GridLayout {
    protected OnChildItemClickListener childClickListener;

    protected int parentPosition, leftType;

    /**
     * Field initialisers run after the GridLayout constructor returns, so getContext is already
     * available for the dp-to-pixel conversion.
     */
    protected int horizontalSpacing = ScreenUtils.dpToPx(getContext(), 5); // 每列之间的间距

    protected int verticalSpacing = ScreenUtils.dpToPx(getContext(), 5); // 每行之间的间距

    protected int columnCount = 2;
    /**
     * This public flag is neither read nor written here.
     */
    public boolean expanded;

    public GameExpandOddsView(Context context) {
        super(context);
        init();
    }

    /**
     * Called from every constructor. A subclass override runs inside the super constructor, before
     * the subclass's own fields are initialised.
     */
    protected  void init(){
        setColumnCount(2);
    };

    public void setExpandChildItemClickListener(OnChildItemClickListener childItemClickListener) {
        this.childClickListener = childItemClickListener;
    }

    public void setLeftType(int leftType) {
        this.leftType = leftType;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }


    public GameExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public abstract void setChildList(ArrayList<OddsInfo> list);

    public interface OnChildItemClickListener {
        void onChildClick(View view, OddsInfo childInfo);
    }
}
