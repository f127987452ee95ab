/*
 * Renders text as a square QR code bitmap off the UI thread with ZXing, optionally with a logo in
 * the middle. The encodeAsync overloads fill in defaults (black on white, no logo) and start an
 * EncodeTask with five positional arguments. The task builds a pixel array from the bit matrix,
 * makes an ARGB bitmap from it, and scales the logo to one fifth of the code's width and draws it
 * at the centre. The callback's onStart runs before the work, and onSuccess runs after it with the
 * bitmap, or with null when any step fails.
 */
package com.synedex.zxing.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码编码
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class QrCodeEncoder {

  public static final Map<EncodeHintType,Object> ENCODE_HINTS;

  static {
    // High error correction lets the code still be read with part of it covered, which leaves room
    // for the centred logo.
    ENCODE_HINTS = new EnumMap<>(EncodeHintType.class);
    ENCODE_HINTS.put(EncodeHintType.CHARACTER_SET,"utf-8");
    //指定纠错等级,纠错级别（L 7%、M 15%、Q 25%、H 30%）
    ENCODE_HINTS.put(EncodeHintType.ERROR_CORRECTION,ErrorCorrectionLevel.H);
    //指定二维码的边距，当值为0时，二维码将紧凑显示，定义内容之外没有额外的空间
    ENCODE_HINTS.put(EncodeHintType.MARGIN,0);
  }

  private QrCodeEncoder() {
  }

  public static AsyncTask encodeAsync(String qrCodeContent, int qrImageSize,
      EncodeCallback callback) {
    // Defaults to a white background and no logo.
    return encodeAsync(qrCodeContent, qrImageSize, Color.BLACK,callback);
  }

  public static AsyncTask encodeAsync(String qrCodeContent, int qrImageSize,
      int qrForeColor, EncodeCallback callback) {
    return encodeAsync(qrCodeContent, qrImageSize, qrForeColor, Color.WHITE, null, callback);
  }

  public static AsyncTask encodeAsync(String qrCodeContent, int qrImageSize,
      int qrForeColor, final Bitmap logo, EncodeCallback callback) {
    return encodeAsync(qrCodeContent, qrImageSize, qrForeColor, Color.WHITE,logo,callback);
  }

  /**
   * The five values are read back by position and cast in encodeInBackground, so their order and
   * types here must match those casts.
   */
  public static AsyncTask encodeAsync(String qrCodeContent, int qrImageSize, int qrForeColor,
      int qrBgColor, Bitmap overBitmap, EncodeCallback callback) {
    final EncodeTask encodeTask = new EncodeTask(callback);
    encodeTask.execute(qrCodeContent, qrImageSize, qrForeColor, qrBgColor, overBitmap);
    return encodeTask;
  }

  public static class EncodeTask extends AsyncTask<Object,Void,Bitmap> {

    private EncodeCallback callback;

    public EncodeTask(EncodeCallback callback) {
      this.callback = callback;
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
      if (callback != null) {
        callback.onStart();
      }
    }

    @Override protected Bitmap doInBackground(Object... params) {
      return encodeInBackground(params);
    }

    @Override protected void onPostExecute(Bitmap encodeBitmap) {
      deliverResult(encodeBitmap);
    }

    /**
     * The int values arrive boxed as Integer and are unboxed by the casts. A wrong type or order
     * throws a ClassCastException, which is caught, and null is returned.
     */
    protected Bitmap encodeInBackground(Object... params) {
      Bitmap qrcodeBitmap = null;
      try {
        final String qrDataContent = (String) params[0];
        final int qrImageSize = (int) params[1];
        final int qrForeColor = (int) params[2];
        final int qrBgColor = (int) params[3];
        final Bitmap overBitmap = (Bitmap) params[4];

        qrcodeBitmap = encodeQrCode(qrDataContent, qrImageSize, qrForeColor, qrBgColor, overBitmap);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return qrcodeBitmap;
    }

    /**
     * onSuccess is called even when encoding failed, with null as the argument.
     */
    protected void deliverResult(Bitmap encodeBitmap) {
      super.onPostExecute(encodeBitmap);
      if (callback != null) {
        callback.onSuccess(encodeBitmap);
      }
    }

    /**
     * 生成二维码
     *
     * @param qrCodeContent 编码的文本内容
     * @param imageSize 二维码图像的宽高，注意是正方形的二维码
     */
    private Bitmap encodeQrCode(String qrCodeContent, int imageSize, int qrForeColor, int qrBgColor,
        Bitmap overlayBitmap) {
      Bitmap outputBitmap = null;
      try {
        final MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        final BitMatrix byteMatrix =
            multiFormatWriter.encode(qrCodeContent, BarcodeFormat.QR_CODE, imageSize, imageSize,ENCODE_HINTS);
        // The matrix was requested at imageSize by imageSize, so the loops read every cell. The
        // bitmap is always square even if the caller wanted otherwise.
        int[] pixels_arr = new int[imageSize * imageSize];
        for (int y = 0; y < imageSize; ++y) {
          for (int x = 0; x < imageSize; ++x) {
            if (byteMatrix.get(x, y)) {
              // Row-major index: with imageSize 300, the cell at x = 10, y = 2 goes to 2 * 300 +
              // 10 = 610.
              pixels_arr[y * imageSize + x] = qrForeColor;
            } else {
              pixels_arr[y * imageSize + x] = qrBgColor;
            }
          }
        }
        Bitmap origin = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
        origin.setPixels(pixels_arr, 0, imageSize, 0, 0, imageSize, imageSize);
        // overlayLogo recycles origin when a logo is given, so origin must not be used after this
        // call.
        outputBitmap = overlayLogo(origin, overlayBitmap);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return outputBitmap;
    }

    private Bitmap overlayLogo(Bitmap originBitmap, Bitmap overlayBitmap) {
      // With no logo, the plain code bitmap is returned unchanged and is not recycled.
      if (originBitmap == null || overlayBitmap == null) {
        return originBitmap;
      }

      final int originWidth = originBitmap.getWidth();
      final int originHeight = originBitmap.getHeight();
      final int overlayWidth = overlayBitmap.getWidth();
      final int overlayHeight = overlayBitmap.getHeight();

      // Sets the logo's drawn width to one fifth of the code width: a 500-pixel code with a
      // 200-pixel logo gives 500 / 5 / 200 = 0.5, so the logo is drawn 100 pixels wide. The height
      // uses the same factor, so the aspect ratio is kept.
      final float irregularScale = originWidth * 1.0f / 5.0f / overlayWidth;

      final Bitmap outputBitmap =
          Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
      try {
        //创建一个相同大小的画布
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(originBitmap, 0, 0, null);
        // Scaling about the centre leaves the centre fixed. The logo is placed centred in unscaled
        // coordinates, so it stays centred: in the example, the logo's centre is at 150 + 100 =
        // 250, which is also the pivot.
        canvas.scale(irregularScale, irregularScale, (originWidth / 2), (originHeight / 2));
        canvas.drawBitmap(overlayBitmap, (originWidth - overlayWidth) / 2,
            (originHeight - overlayHeight) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        //Restore
        canvas.restore();
      } catch (Exception e) {
        return null;
      } finally {
        // The source bitmap is recycled on every path, including the null return after an
        // exception, so the caller gets either the new bitmap or nothing.
        if (!originBitmap.isRecycled()) {
          originBitmap.recycle();
        }
      }
      return outputBitmap;
    }
  }

  public interface EncodeCallback {

    void onStart();

    /**
     * encodeBitmap is null when encoding failed.
     */
    void onSuccess(Bitmap encodeBitmap);
  }
}
