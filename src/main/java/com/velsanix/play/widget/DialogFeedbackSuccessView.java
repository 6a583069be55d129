/*
 * Content view for a popup dialog that shows a title and a close text; tapping the close text
 * calls the close listener set through the PopupView interface. The title and close label can be
 * changed after construction, because the child views are found when the layout is inflated in the
 * constructor.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class DialogFeedbackSuccessView extends LinearLayout implements PopupView {

    private TextView titleText;
    private TextView closeText;

    public DialogFeedbackSuccessView(Context context) {
        this(context, null);
    }

    public DialogFeedbackSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogFeedbackSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this layout, which is why findViewById on this view finds the title and
        // close text.
        LayoutInflater.from(getContext()).inflate(R.layout.view_feedback_success, this);
        titleText = findViewById(R.id.dialog_title_tv);

        closeText = findViewById(R.id.dialog_close_tv);
        closeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a close listener is set do nothing.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }


    /**
     * Works any time after construction, since closeText is found in initView.
     */
    public void setCloseText(String text) {
        closeText.setText(text);
    }
    private CloseListener closeListener;

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void show() {

    }

}
