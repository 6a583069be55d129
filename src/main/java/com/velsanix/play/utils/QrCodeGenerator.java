/*
 * Renders text as a QR code bitmap with ZXing's QRCodeWriter. createQrCode fixes UTF-8, error
 * correction H, margin 2 and black on white, then delegates to createQrCodeStyled. That method
 * fills an ARGB_8888 bitmap pixel by pixel from the encoded bit matrix. Null is returned for empty
 * text, non-positive sizes or an encoding failure.
 */
package com.velsanix.play.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {
  @Nullable
  public static Bitmap createQrCode(String info, int width, int height) {
    return createQrCodeStyled(info, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
  }

  /**
   *
   * @param info qr code
   * @param width final width
   * @param height final height
   * @param character_set UTF-8
   * @param error_correction default H
   * @param margin default 2
   */
  @Nullable
  public static Bitmap createQrCodeStyled(String info, int width, int height, @Nullable String character_set, @Nullable
          String error_correction, @Nullable String margin, @ColorInt int code_color, @ColorInt int background_color) {
    if (TextUtils.isEmpty(info))
      return null;

    // Zero or negative sizes return null instead of reaching the encoder.
    if (width <= 0 || height <= 0)
      return null;

    try {
      Hashtable<EncodeHintType, String> hst = new Hashtable<>();

      // Null or empty hint strings are left out, so ZXing uses its own default for that hint.
      if (!TextUtils.isEmpty(character_set))
        hst.put(EncodeHintType.CHARACTER_SET, character_set);
      if (!TextUtils.isEmpty(error_correction))
        hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
      if (!TextUtils.isEmpty(margin))
        hst.put(EncodeHintType.MARGIN, margin);

      // The matrix is requested at the bitmap's own width and height, so each matrix cell below
      // maps to exactly one pixel.
      BitMatrix matrix = new QRCodeWriter().encode(info, BarcodeFormat.QR_CODE, width, height, hst);
      int[] pixels = new int[width * height];
      for (int i = 0; i < height; i++) {
        for (int j = 0; j < width; j++)
          if (matrix.get(j, i)) {
            // matrix.get takes (x, y), so j is the column and i the row; pixels is filled row by
            // row with stride width.
            pixels[i * width + j] = code_color;
          } else {
            pixels[i * width + j] = background_color;
          }
      }
      Bitmap bitmap;
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // The stride equals width because pixels holds rows back to back with no padding.
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }
}
