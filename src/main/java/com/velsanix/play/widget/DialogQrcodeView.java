/*
 * Shows a named QR code image in a popup with a button to save it. setQrcode sets the title,
 * stores the URL and loads the image with ImageLoader. The save button uses that stored URL,
 * saving through ImageSaver when write-storage permission is granted and otherwise offering to
 * open the system settings.
 */
package com.velsanix.play.widget;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.ImageSaver;
import com.velsanix.play.utils.SettingsOpener;

import app.image.ImageLoader;

import permission.PermissionChecker;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.ActivityStack;
import app.util.StringUtils;
import util.ToastUtils;

public class DialogQrcodeView extends LinearLayout implements PopupView {
    private CloseListener closeListener;

    private TextView titleView;
    private ImageView qrcodeImage;

    /**
     * Stays null until setQrcode is called, so a tap on save before then shows the "暂无可保存的二维码！"
     * toast.
     */
    private String qrCodeUrl;

    public DialogQrcodeView(Context context) {
        this(context, null);
    }

    public DialogQrcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogQrcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_qrcode_dialog, this);
        ImageView tvClose = findViewById(R.id.dialog_close_iv);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        titleView = findViewById(R.id.service_qrcode_title);
        qrcodeImage = findViewById(R.id.service_qrcode_image);

        View saveButton = findViewById(R.id.tv_save_qr_code);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty URL beginning with "http" can be saved, which covers https too.
                // Any other value shows the toast instead.
                if (!StringUtils.isEmpty(qrCodeUrl) && qrCodeUrl.startsWith("http")) {
                    // Permission is checked against the activity currently on ActivityStack, not
                    // against this view's context.
                    PermissionChecker checker = new PermissionChecker(ActivityStack.currentActivity());
                    if (checker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ImageSaver.saveImage(getContext(), qrCodeUrl);
                    } else {
                        // No runtime permission request is made here. The user is sent toward
                        // settings and must tap save again after granting.
                        requestStoragePermission();
                    }
                } else {
                    ToastUtils.show(getContext(), "暂无可保存的二维码！");
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with the storage-permission hint string, and its positive action
     * opens the settings screen through SettingsOpener.
     */
    private void requestStoragePermission() {
        String hint = getContext().getResources().getString(R.string.in_setting_open_storage_permission);
        CommonUtils.showConfirmDialog(getContext(), hint, new CommonUtils.PositiveCallback() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                new SettingsOpener(getContext()).openSettings();
            }
        }, null);
    }

    /**
     * Must be called before save can do anything, because it is the only place qrCodeUrl is set.
     * The mipmap resource passed to displayImage is the default QR image.
     */
    public void setQrcode(String qrName, String qrCodeUrl) {
        titleView.setText(qrName);
        this.qrCodeUrl = qrCodeUrl;
        ImageLoader.getInstance().displayImage(getContext(), qrCodeUrl, qrcodeImage, R.mipmap.ic_default_qr);
    }

    @Override
    public void show() {

    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {
        // intentionally do nothing
    }

}
