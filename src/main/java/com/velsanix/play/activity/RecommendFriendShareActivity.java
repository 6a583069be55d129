/*
 * Invite-sharing screen that turns a server-issued invitation code into a share link and a QR
 * code. afterCreate calls requestInviteInfo, whose callback always chains into requestShareLink.
 * That second callback builds shareLink and qrBitmap and dismisses the loading dialog the first
 * call opened. The copy, save and share actions read those two fields; when they are still empty,
 * the actions show a notice and rerun the same request chain. Saving and image sharing first check
 * write-storage permission and otherwise direct the user to the settings screen.
 */
package com.velsanix.play.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.RecommendFriendContentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.QrCodeGenerator;
import com.velsanix.play.utils.SettingsOpener;
import com.velsanix.play.widget.RecommendShareDialog;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import permission.PermissionChecker;

import java.io.OutputStream;

import org.apache.log4j.Logger;

import util.ScreenUtils;
import util.LoadingUtils;
import app.util.StringUtils;

public class RecommendFriendShareActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView qrImageView;
    /**
     * Null until a link has been built; the save button uses it to decide between saving and
     * refetching.
     */
    private Bitmap qrBitmap;
    /**
     * Empty means there is no usable link; copy and both share actions test this before acting.
     */
    private String shareLink;

    private RecommendShareDialog shareDialog;
    Logger logger = Logger.getLogger(RecommendFriendShareActivity.class);
    /**
     * Invite host from the detail response, tried before AppConfig.shareBaseUrl when the link is
     * built.
     */
    private String inviteLink;

    private void copyToClipboard(String sharedText) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", sharedText);
        clipboardManager.setPrimaryClip(clipData);
        showToast(getStringById(R.string.copied_to_clipboard));
    }

    /**
     * The response body is the invitation code. The link is built from inviteLink when set, else
     * from AppConfig.shareBaseUrl. If neither is set, the code is empty or the call fails, the QR
     * view shows the failure image.
     */
    private void requestShareLink() {
        // Clearing first means a failed or empty response leaves no stale link for the copy and
        // share actions.
        shareLink = "";
        HttpRequests.request(AppConfig.getInstance().friendShareUrl,
                new BaseParam(),
                this,
                new BaseResultCallback<String>() {
                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.dismiss();
                        qrImageView.setImageResource(R.mipmap.ic_qr_fail);
                        showToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(String response) {
                        LoadingUtils.dismiss();
                        if (StringUtils.isEmpty(response)) {
                            qrImageView.setImageResource(R.mipmap.ic_qr_fail);
                            return;
                        }
                        if (!StringUtils.isEmpty(inviteLink)) {
                            shareLink = buildInviteLink(inviteLink, response);
                        } else if (!StringUtils.isEmpty(AppConfig.shareBaseUrl)) {
                            shareLink = buildInviteLink(AppConfig.shareBaseUrl, response);
                        }

                        if(!StringUtils.isEmpty(shareLink)) {
                            // The QR bitmap is a 150 dp square, converted to pixels for this
                            // screen.
                            qrBitmap = QrCodeGenerator.createQrCode(shareLink
                                    , ScreenUtils.dpToPx(RecommendFriendShareActivity.this, 150)
                                    , ScreenUtils.dpToPx(RecommendFriendShareActivity.this, 150));
                            qrImageView.setImageBitmap(qrBitmap);
                        }else{
                            qrImageView.setImageResource(R.mipmap.ic_qr_fail);
                        }
                    }
                });
    }

    /**
     * Success and failure both go on to requestShareLink, so the loading dialog shown here is
     * always closed by that second request.
     */
    private void requestInviteInfo() {
        LoadingUtils.show(this);
        HttpRequests.request(AppConfig.getInstance().friendDetailUrl
                , new BaseParam()
                , this
                , new BaseResultCallback<RecommendFriendContentInfo>() {
                    @Override
                    public void onSuccess(RecommendFriendContentInfo response) {
                        // requestShareLink is issued before inviteLink is assigned, so the stored
                        // host is used only if it is set by the time the share response is
                        // handled.
                        requestShareLink();
                        if(response == null){
                            return;
                        }
                        inviteLink = response.inviteLink2;
                    }

                    @Override
                    public void onFail(ApiException e) {
                        requestShareLink();
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Inserts an empty row into the external image store and writes the bitmap into it as JPEG at
     * quality 90. It returns the new Uri on success, and null when compression fails or any step
     * throws. showMessage only decides whether the result is toasted, so sharing can save
     * silently.
     */
    private Uri saveImage(Bitmap bitmap, boolean showMessage) {
        // Create a content values object
        ContentValues contentValues = new ContentValues();
        // Insert the content values into the Content Resolver, obtain a file save location
        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // Use the obtained file save location to create an OutputStream for access
        try (OutputStream outputStream = getContentResolver().openOutputStream(imageUri, "rw")) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                //保存成功
                if(showMessage) {
                    showToast(getStringById(R.string.qr_code_saved_photo_album));
                }
                return imageUri;
            } else {
                if(showMessage) {
                    showToast(getStringById(R.string.qr_code_save_failed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(showMessage) {
                showToast(getStringById(R.string.qr_code_save_failed));
            }
        }
        return null;
    }

    /**
     * No runtime permission request is made here. A confirm dialog explains the need, and
     * confirming opens the system settings through SettingsOpener; the null second callback leaves
     * cancel with no action.
     */
    private void requestStoragePermission() {
        CommonUtils.showConfirmDialog(this, getStringById(R.string.in_setting_open_storage_permission),
                new CommonUtils.PositiveCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        SettingsOpener settingsOpener = new SettingsOpener(RecommendFriendShareActivity.this);
                        settingsOpener.open();
                    }
                }, null);
    }

    private void showShareDialog() {
        // The dialog and its listener are created once and reused, so later calls only show it
        // again.
        if (shareDialog == null) {
            shareDialog = new RecommendShareDialog(this);
            shareDialog.setShareClickListener(new RecommendShareDialog.ShareActionListener() {
                @Override
                public void onLinkShare() {
                    // With no link yet, the user sees a notice and the request chain reruns; the
                    // share must be tapped again once it completes.
                    if(StringUtils.isEmpty(shareLink)){
                        showToast("链接分享异常，请稍后再试");
                        requestInviteInfo();
                    }else {
                        shareText(shareLink);
                    }
                }

                @Override
                public void onQrCodeShare() {
                    if(StringUtils.isEmpty(shareLink)){
                        showToast("二维码分享异常，请稍后再试");
                        requestInviteInfo();
                        return;
                    }
                    PermissionChecker permissionChecker = new PermissionChecker(RecommendFriendShareActivity.this);
                    // QR sharing first saves the current bitmap to the album without a toast, so
                    // each share adds one more image. It then hands the new Uri to the chooser.
                    if (permissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Uri uri = saveImage(qrBitmap, false);
                        if (uri == null) {
                            showToast("二维码获取失败！");
                        } else {
                            shareImage(uri);
                        }
                    } else {
                        requestStoragePermission();
                    }
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Joins host and code with exactly one slash before the hash route. For example, host abc or
     * abc/ with code X1 both give abc/#/register?userInvitationCode=X1. The code is appended as
     * given.
     */
    private String buildInviteLink(String host, String code) {
        StringBuilder builder = new StringBuilder(host);
        if (!host.endsWith("/")) {
            builder.append("/");
        }
        builder.append("#/register?userInvitationCode=").append(code);
        return builder.toString();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommend_friend_share;
    }

    /**
     * SINGLE_TOP avoids stacking a second copy when this screen is already on top.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendFriendShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Any failure to launch the chooser is printed and logged instead of reaching the caller.
     */
    public void shareImage(Uri uri) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("shareSingleImage", e);
        }
    }

    /**
     * Sends the link as plain text through a chooser and logs launch failures the same way as
     * shareImage.
     */
    public void shareText(String text) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("shareText", e);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Starts the detail-then-link chain that fills shareLink and qrBitmap.
        requestInviteInfo();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initData reach this switch.
        switch (v.getId()) {
            case R.id.btn_share:
                showShareDialog();
                break;
            case R.id.tv_copy_link:
                if(!StringUtils.isEmpty(shareLink)) {
                    copyToClipboard(shareLink);
                }else {
                    showToast("暂无可复制的内容");
                    requestInviteInfo();
                }
                break;
            case R.id.tv_save_qr_code:
                // Saving is offered only once a QR bitmap exists; otherwise the request chain
                // reruns so a later tap can succeed.
                if(qrBitmap != null) {
                    PermissionChecker permissionChecker = new PermissionChecker(this);
                    if (permissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveImage(qrBitmap, true);
                    } else {
                        requestStoragePermission();
                    }
                }else {
                    showToast(getStringById(R.string.no_save_qr_code));
                    requestInviteInfo();
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        TextView actionbarRightText = findViewById(R.id.tv_actionbar_right);
        // The right action-bar text is hidden and given no listener on this screen.
        actionbarRightText.setVisibility(View.GONE);
        findViewById(R.id.tv_actionbar_left).setOnClickListener(this::onBackClick);
        TextView tv = findViewById(R.id.tv_actionbar_title);
        tv.setText("推荐好友");

        qrImageView = findViewById(R.id.iv_qr_code);
        findViewById(R.id.tv_copy_link).setOnClickListener(this);
        findViewById(R.id.tv_save_qr_code).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }
}
