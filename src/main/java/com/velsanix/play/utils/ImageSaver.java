/*
 * Downloads an image from a URL on a background thread, writes it as a JPEG under DCIM/Camera on
 * external storage, and asks the media scanner to index it. saveImage stores the context and URL
 * in static fields, shows a modal progress dialog and starts saveTask. saveTask sets resultMessage
 * and posts to resultHandler, which dismisses the dialog and shows the message as a toast. All of
 * this state is static, so a second call made before the first finishes replaces the context, URL
 * and dialog that both runs use.
 */
package com.velsanix.play.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import app.util.StringUtils;
import util.ToastUtils;

/**
 * 图片保存到相册
 */

public class ImageSaver {
    private static Context context;
    private static ProgressDialog progressDialog;
    private static String imageUrl;
    private static Bitmap bitmap;
    private static String resultMessage = "失败";

    public static void saveImage(Context context, String imageUrl) {
        ImageSaver.context = context;
        ImageSaver.imageUrl = imageUrl;
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveTask).start();
    }

    private static Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            try {
                bitmap = null;
                // An empty URL, or a stream that does not decode, leaves bitmap null;
                // writeToGallery then throws at compress, and that is reported below as failure.
                if (!StringUtils.isEmpty(imageUrl)) {
                    URL url = new URL(imageUrl);
                    InputStream is = url.openStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                }
                writeToGallery(bitmap);
                resultMessage = "图片保存成功！";
            } catch (IOException io) {
                resultMessage = "图片保存失败！";
                io.printStackTrace();
            } catch (Exception e) {
                resultMessage = "图片保存失败！";
                e.printStackTrace();
            }

            // Sent after success or a caught exception, so the dialog is dismissed in both cases.
            resultHandler.sendMessage(resultHandler.obtainMessage());
        }
    };

    private static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            ToastUtils.show(context, resultMessage);
        }
    };

    /**
     * 将图片写到SD卡
     *
     * @param bitmap
     * @throws IOException
     */
    public static void writeToGallery(Bitmap bitmap) throws IOException {
        File sdCardPath = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!sdCardPath.exists()) {
            sdCardPath.mkdirs();
        }

        // A random UUID name keeps repeated saves from overwriting one another.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        // written becomes true only after compress at quality 80 and flush both finish; otherwise
        // the finally block closes the stream and deletes the partial file.
        boolean written = false;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
            bufferedOutputStream.flush();
            written = true;
        } finally {
            try {
                bufferedOutputStream.close();
            } finally {
                if (!written) {
                    photoFile.delete();
                }
            }
        }

        // Uses the static context set by saveImage; before any saveImage call that context is
        // null.
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photoFile);
        mediaScannerIntent.setData(contentUri);
        context.sendBroadcast(mediaScannerIntent);
    }
}
