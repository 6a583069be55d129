/*
 * Shows a full-width share dialog at the bottom of the screen that offers link and QR code
 * sharing. Each option calls the matching ShareActionListener method if one is set, then
 * dismisses; the close button only dismisses.
 */
package com.velsanix.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.csy.g888act.R;

public class RecommendShareDialog extends Dialog {

    private ShareActionListener shareListener;

    public RecommendShareDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_friend_share, null, false);
        setContentView(view);
        // 设置窗口定位和宽高
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.DialogAnimationStyle);
        // Touches outside leave the dialog open, so it closes through its buttons.
        setCanceledOnTouchOutside(false);

        //设置关闭按钮
        this.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //链接分享按钮
        this.findViewById(R.id.tv_share_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onLinkShare();
                }
                dismiss();
            }
        });

        //分享二维码按钮
        this.findViewById(R.id.tv_share_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onQrCodeShare();
                }
                dismiss();
            }
        });
    }

    public interface ShareActionListener {
        void onLinkShare();

        void onQrCodeShare();
    }

    /**
     * The click handlers read this field at click time, so it can be set before or after showing;
     * if it is null, taps just dismiss.
     */
    public void setShareClickListener(ShareActionListener shareListener) {
        this.shareListener = shareListener;
    }
}
