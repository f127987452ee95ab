/*
 * Decodes barcodes and QR codes off the UI thread with ZXing, from either a bitmap or an image
 * file. decodeAsync and decodeFileAsync each start a DecodeTask, and the file variant first loads
 * a downsampled bitmap on the background thread. decodeBitmap tries a HybridBinarizer pass and, if
 * that throws, a GlobalHistogramBinarizer pass on the same luminance source. The callback's
 * onStart runs before the work, and onSuccess runs after it with the decoded text, or with null
 * when nothing was found.
 */
package com.synedex.zxing.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码解析
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class BarcodeDecoder {

  public interface DecodeCallback {

    void onStart();

    /**
     * Also called when decoding fails, with null as the argument, so implementations must handle
     * null.
     */
    void onSuccess(String decodeResult);
  }

  /**
   * Hints shared by every decode: a thorough search, 17 allowed formats and UTF-8 text. Any change
   * to this public map applies to all later decodes.
   */
  public static final Map<DecodeHintType,Object> DECODE_HINTS;
  static {
    DECODE_HINTS = new EnumMap<>(DecodeHintType.class);
    List<BarcodeFormat> allFormats = new ArrayList<>();
    allFormats.add(BarcodeFormat.AZTEC);
    allFormats.add(BarcodeFormat.CODABAR);
    allFormats.add(BarcodeFormat.CODE_39);
    allFormats.add(BarcodeFormat.CODE_93);
    allFormats.add(BarcodeFormat.CODE_128);
    allFormats.add(BarcodeFormat.DATA_MATRIX);
    allFormats.add(BarcodeFormat.EAN_8);
    allFormats.add(BarcodeFormat.EAN_13);
    allFormats.add(BarcodeFormat.ITF);
    allFormats.add(BarcodeFormat.MAXICODE);
    allFormats.add(BarcodeFormat.PDF_417);
    allFormats.add(BarcodeFormat.QR_CODE);
    allFormats.add(BarcodeFormat.RSS_14);
    allFormats.add(BarcodeFormat.RSS_EXPANDED);
    allFormats.add(BarcodeFormat.UPC_A);
    allFormats.add(BarcodeFormat.UPC_E);
    allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    DECODE_HINTS.put(DecodeHintType.TRY_HARDER,BarcodeFormat.QR_CODE);
    DECODE_HINTS.put(DecodeHintType.POSSIBLE_FORMATS,allFormats);
    DECODE_HINTS.put(DecodeHintType.CHARACTER_SET,"utf-8");
  }

  private BarcodeDecoder() {
  }

  /**
   * Returns null for a null bitmap or when both binarizer passes fail. Errors outside Exception,
   * such as running out of memory, are not caught in the first pass.
   */
  private static String decodeBitmap(Bitmap scanBitmap) {
    if(scanBitmap == null){
      return null;
    }

    RGBLuminanceSource source = null;
    Result rawResult;

    try {
      int width = scanBitmap.getWidth();
      int height = scanBitmap.getHeight();
      // One int per pixel, so a 1000 by 1500 bitmap needs 1.5 million ints, about 6 MB. This is
      // why file input is downsampled first.
      int[] pixels = new int[width * height];
      scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      source = new RGBLuminanceSource(width, height, pixels);
      rawResult = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), DECODE_HINTS);
      return rawResult.getText();
    } catch (Exception e) {
      e.printStackTrace();
      // source is null only if the failure happened before it was built, in which case there is
      // nothing to retry with.
      if (source != null) {
        try {
          // The global histogram binarizer uses one threshold for the whole image and can succeed
          // where the local hybrid thresholds failed.
          rawResult = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), DECODE_HINTS);

          return rawResult.getText();
        } catch (Throwable e1) {
          e1.printStackTrace();
        }
      }
    }
    return null;
  }

  private static Bitmap loadScaledBitmap(String picturePath) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
      // allocated.
      BitmapFactory.decodeFile(picturePath, options);
      //扫描照片只为了快速得到结果，按高度除以400计算采样率，不足1时按照原图处理
      int sampleSize = (options.outHeight / 400);
      // An 1800-pixel-high photo gives 4, so width and height are quartered. A 300-pixel photo
      // gives 0, which becomes 1 (full size). The decoder rounds values that are not powers of two
      // down, so 1400 / 400 = 3 acts as 2.
      if (sampleSize <= 0) {
        sampleSize = 1;
      }
      options.inSampleSize = sampleSize;
      options.inJustDecodeBounds = false;
      // decodeFile returns null for a missing or undecodable file instead of throwing, so callers
      // can get null either way.
      return BitmapFactory.decodeFile(picturePath, options);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Starts the task on AsyncTask's default executor and returns it so the caller can cancel it.
   */
  public static AsyncTask decodeAsync(Bitmap bitmap, DecodeCallback callback) {
    DecodeTask decodeTask = new DecodeTask(callback);
    decodeTask.execute(bitmap);
    return decodeTask;
  }

  public static AsyncTask decodeFileAsync(final String decodePicturePath
      ,DecodeCallback callback){
    DecodeTask decodeTask = new DecodeTask(callback) {
      @Override protected String doInBackground(Bitmap... params) {
        // execute() is called with no arguments, so params is empty here. This override must not
        // forward params and passes the loaded bitmap instead, which also keeps the file read off
        // the UI thread.
        return super.doInBackground(loadScaledBitmap(decodePicturePath));
      }
    };
    decodeTask.execute();
    return decodeTask;
  }

  public static class DecodeTask extends AsyncTask<Bitmap,Void,String> {

    private DecodeCallback callback;

    public DecodeTask(DecodeCallback callback) {
      this.callback = callback;
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
      if (callback != null) {
        callback.onStart();
      }
    }

    @Override protected String doInBackground(Bitmap... params) {
      // Expects exactly one bitmap. An empty argument list would throw at params[0].
      return decodeBitmap(params[0]);
    }

    @Override protected void onPostExecute(String decodeResult) {
      deliverResult(decodeResult);
    }

    /**
     * Protected so that subclasses can change how results are delivered. The callback receives
     * null results as well as decoded text.
     */
    protected void deliverResult(final String decodeResult) {
      super.onPostExecute(decodeResult);
      if (callback != null) {
        callback.onSuccess(decodeResult);
      }
    }
  }
}
