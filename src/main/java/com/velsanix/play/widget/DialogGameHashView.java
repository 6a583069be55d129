/*
 * Content view for a popup that shows a game hash. Tapping the hash text copies it to the
 * clipboard, the view with id copy_hash_tv opens AppConfig.gameHashUrl in the current activity,
 * and the close icon calls the close listener supplied through PopupView.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.utils.CommonUtils;

import app.AppConfig;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.ActivityStack;
import app.util.StringUtils;

public class DialogGameHashView extends LinearLayout implements PopupView {

    private TextView hashText;
    /**
     * Last text taken from hashText, refreshed on each tap of the hash.
     */
    private String hash;

    public DialogGameHashView(Context context) {
        this(context, null);
    }

    public DialogGameHashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogGameHashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {


        LayoutInflater.from(getContext()).inflate(R.layout.view_game_hash, this);
        hashText = findViewById(R.id.game_hash_tv);
        ImageView closeView = findViewById(R.id.dialog_close_iv);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a close listener is set do nothing.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        hashText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text at tap time, so it copies whatever is shown then; an empty text
                // copies nothing.
                hash = hashText.getText() == null ? null : hashText.getText().toString();
                if (StringUtils.isEmpty(hash)) {
                    return;
                }
                CommonUtils.copyToClipboard(getContext(), hash);
            }
        });

        View copyBtn = findViewById(R.id.copy_hash_tv);
        copyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link with the activity on top of ActivityStack rather than with this
                // view's context.
                CommonUtils.openUrl(ActivityStack.getCurrentActivity(), AppConfig.gameHashUrl);
            }
        });
    }

    private CloseListener closeListener;


    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }


    @Override
    public void show() {
    }

}
