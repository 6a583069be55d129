/*
 * A popup that shows the details of one hash draw (period, open time, two wallet addresses, hash
 * and block height), which setData fills in. The search buttons pass the stored wallet address to
 * the child-click listener. The check button calls onCheck and then closes. The link text opens a
 * configured URL from the current activity, and tapping the hash copies it to the clipboard.
 * Wallet labels get a number from the address's position in the lists held by WalletInfoHolder.
 * Until setData succeeds, walletA and walletB are null, so searches made before then pass null.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.model.HashWalletInfo;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateUtils;

import app.AppConfig;
import app.WalletInfoHolder;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.ActivityStack;

public class DialogHashCompleteNumView extends LinearLayout implements PopupView {

    private CloseListener closeListener;
    private OnHashCompleteListener searchListener;
    private TextView periodText;
    private TextView openDateText;
    private TextView walletAText;
    private TextView walletBText;
    private TextView hashText;
    private TextView heightText;
    private TextView linkWalletAddressText;
    private TextView walletNameAText;
    private TextView walletNameBText;
    /**
     * Set by setData and read when a search button is clicked, so a search always uses the
     * addresses from the latest data shown.
     */
    String walletA;
    String walletB;

    public DialogHashCompleteNumView(Context context) {
        this(context, null);
    }

    public DialogHashCompleteNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogHashCompleteNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain here, so views and handlers are bound once per instance.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hash_complete_num, this);
        periodText = findViewById(R.id.tvPeriod);
        openDateText = findViewById(R.id.tvOpenDate);
        walletAText = findViewById(R.id.wallet_a_tv);
        walletBText = findViewById(R.id.wallet_b_tv);
        hashText = findViewById(R.id.tvHash);
        heightText = findViewById(R.id.tvHashHeight);
        linkWalletAddressText = findViewById(R.id.tv_link_wallet_address);
        walletNameAText = findViewById(R.id.tvWalletNameA);
        walletNameBText = findViewById(R.id.tvWalletNameB);
        findViewById(R.id.tvClose).setOnClickListener(new OnClickListener() {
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
        // onCheck runs before the close request, so the listener can act while the popup is still
        // attached.
        findViewById(R.id.tvCheck).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    searchListener.onCheck();
                }
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        linkWalletAddressText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity at the top of ActivityStack rather than this view's context to
                // open the wallet address page.
                CommonUtils.openUrl(ActivityStack.currentActivity(), AppConfig.walletAddressUrl);
            }
        });
        hashText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown, which is the hash from the last successful
                // setData, or the layout's text before that.
                CommonUtils.copyToClipboard(getContext(), hashText.getText().toString());
            }
        });
    }

    public void setData(KaijiangHashInfo data) {
        // Null data leaves the previous text and stored addresses unchanged.
        if (data == null) {
            return;
        }
        walletA = data.walletA;
        walletB = data.walletB;
        periodText.setText("期号：" + data.period);
        // openTimes is formatted with DateUtils.formatMillisAlt using the dateTimeFormat pattern.
        openDateText.setText("时间：" + DateUtils.formatMillisAlt(data.openTimes, DateUtils.dateTimeFormat));
        walletAText.setText(walletA);
        walletBText.setText(walletB);
        hashText.setText(data.hash);
        heightText.setText("区块高度：" + data.blockNumber);
        // Without wallet info in the holder, or with a null list, the name labels keep their
        // previous text.
        HashWalletInfo hashWalletInfo = WalletInfoHolder.getInstance().getWalletInfo();
        if (hashWalletInfo != null) {
            if (hashWalletInfo.walletA != null) {
                // The label gets the zero-based index plus one; for example, index 2 shows 钱包A3.
                // Index -1, meaning the address was not found, leaves the label as plain 钱包A.
                int index = hashWalletInfo.walletA.indexOf(walletA);
                walletNameAText.setText("钱包A" + (index == -1 ? "" : index + 1));
            }
            if (hashWalletInfo.walletB != null) {
                int index = hashWalletInfo.walletB.indexOf(walletB);
                walletNameBText.setText("钱包B" + (index == -1 ? "" : index + 1));
            }
        }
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
     * One listener serves both searches and the check button; a new call replaces it.
     */
    public void setOnChildClickListener(OnHashCompleteListener listener) {
        this.searchListener = listener;
    }

    // 查询、核对
    public interface OnHashCompleteListener {

        /**
         * Called from the check button, just before the close request.
         */
        void onCheck();

        /**
         * Gets walletA or walletB depending on which search button was tapped; this may be null if
         * setData has not yet run.
         */
        void onSearch(String walletAddress);
    }
}
