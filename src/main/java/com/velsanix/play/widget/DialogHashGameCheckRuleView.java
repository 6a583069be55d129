/*
 * A popup describing the hash game check rules, with a close icon and two search buttons. The
 * close icon calls the close listener. The search buttons pass the walletA or walletB field to the
 * search listener. Both listeners are optional, and clicks do nothing while the matching listener
 * is unset.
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

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class DialogHashGameCheckRuleView extends LinearLayout implements PopupView {

    private CloseListener closeListener;
    private OnRuleSearchListener searchListener;
    /**
     * Package-private and read only when a search button is clicked, so a value assigned after
     * construction still reaches the listener.
     */
    String walletA;
    String walletB;

    public DialogHashGameCheckRuleView(Context context) {
        this(context, null);
    }

    public DialogHashGameCheckRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogHashGameCheckRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain here, so the layout is inflated and handlers attached exactly
        // once.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hash_game_check_rule, this);
        TextView walletAText = findViewById(R.id.wallet_a_tv);
        TextView walletBText = findViewById(R.id.wallet_b_tv);
        ImageView ivClose = findViewById(R.id.dialog_close_iv);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        findViewById(R.id.wallet_a_search_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    searchListener.onSearch(walletA);
                }
            }
        });
        findViewById(R.id.wallet_b_search_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    searchListener.onSearch(walletB);
                }
            }
        });
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void show() {

    }

    /**
     * Only one search listener is kept; a later call replaces it.
     */
    public void setOnSearchClickListener(OnRuleSearchListener listener) {
        this.searchListener = listener;
    }

    public interface OnRuleSearchListener {

        /**
         * Gets the current walletA or walletB value, depending on which search button was tapped.
         */
        void onSearch(String walletAddress);
    }
}
