package com.mivorio.dev660614.app730971;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TextureLimits {

    static int maxWidth;
    static int maxHeight;

    /**
     * Returns the smallest power of two for which both sides fit the desired size, capped by
     * maxWidth/maxHeight, or 1024 when those are unset. For example, 4000x3000 needs 4, giving
     * 1000x750.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int desireW, int desireH) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;

        // Manage max size
        int mW = 1024;
        int mH = 1024;
        if (maxWidth > 0) {
            mW = maxWidth;
        }
        if (maxHeight > 0) {
            mH = maxHeight;
        }
        desireW = Math.min(desireW, mW);
        desireH = Math.min(desireH, mH);
        while ((height / sampleSize) > desireH || (width / sampleSize) > desireW) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap decode(InputStream input) {
        Bitmap bmp;

        // Load Options
        final BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image bounds and decodes no pixels.
        o.inJustDecodeBounds = true;
        // The mark lets the second pass start again from here; a stream without mark support is
        // buffered first.
        if (!input.markSupported()) {
            input = new BufferedInputStream(input);
        }
        input.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(input, null, o);

        // Compute sampling size
        int width = 1024;
        int height = 1024;
        o.inSampleSize = calculateSampleSize(o, width, height);

        // Decode
        o.inJustDecodeBounds = false;
        try {
            // The second pass must start where the first began, at the mark set above.
            input.reset();
        } catch (IOException ignored) {
        }
        bmp = BitmapFactory.decodeStream(input, null, o);

        return bmp;
    }
}
