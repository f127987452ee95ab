/*
 * Encodes text with a logo into a QR bitmap and decodes it back, both asynchronously, waiting
 * through Idle on a done flag that the callbacks set. awaitDone clears the flag after each wait,
 * so the same flag serves the encode and the decode in turn, and a blank bitmap checks that
 * decoding without a code reports null.
 */
package com.synedex.zxing.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanlatro.epark.testing.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private Bitmap encoded;
    private String decoded;
    private boolean done;

    /**
     * Shared by both tests; it stores the result and raises done.
     */
    private final BarcodeDecoder.DecodeCallback decodeCallback = new BarcodeDecoder.DecodeCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            decoded = result;
            done = true;
        }
    };

    private void awaitDone() {
        Idle.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done;
            }
        });
        // Cleared so the next wait does not end at once on the previous result.
        done = false;
    }

    @Test
    public void encodedTextWithLogoDecodesBackAndLeavesTheLogoUsable() {
        // A plain white 40 by 40 logo is enough to check that the encoder places it and leaves it
        // usable.
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        // The requested size 240 becomes the bitmap width checked below.
        QrCodeEncoder.encodeAsync("月卡 MO5001", 240, Color.BLACK, logo, new QrCodeEncoder.EncodeCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                encoded = bitmap;
                done = true;
            }
        });
        awaitDone();
        assertNotNull(encoded);
        assertEquals(240, encoded.getWidth());
        // The encoder must not recycle the caller's logo bitmap.
        assertFalse(logo.isRecycled());

        BarcodeDecoder.decodeAsync(encoded, decodeCallback);
        awaitDone();
        assertEquals("月卡 MO5001", decoded);
    }

    @Test
    public void bitmapWithoutCodeDecodesToNull() {
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A non-null starting value proves the null below came from the callback.
        decoded = "unset";
        BarcodeDecoder.decodeAsync(blank, decodeCallback);
        awaitDone();
        assertNull(decoded);
    }
}
