/*
 * Shows the static view_niuniu_pb_odds layout as a popup body with nothing to fill in; a close
 * icon passes taps to the host's close listener, and the confirm listener is not kept.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class DialogNiuniuPBOddsView extends LinearLayout implements PopupView {
    private CloseListener closeListener;

    public DialogNiuniuPBOddsView(Context context) {
        this(context, null);
    }

    public DialogNiuniuPBOddsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogNiuniuPBOddsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_niuniu_pb_odds, this);

        ImageView closeImageView = findViewById(R.id.dialog_close_iv);
        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setOnCloseListener runs, tapping the icon has no effect, because the view
                // never removes itself.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

    }

    @Override
    public void show() {

    }

    /**
     * Keeps only the latest close callback given by the host.
     */
    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

}
