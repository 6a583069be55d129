package com.velsanix.library.base.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsanix.library.R;

import util.ScreenUtils;

/**
 * The footer under a list that has loaded: one line of gray text saying there is no more.
 */
public class RecyclerLoadedView extends TextView {

    public RecyclerLoadedView(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ScreenUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText(R.string.no_more);
    }
}
