/*
 * Lazily created single instance that decodes image files at reduced size: a bounds-only pass
 * reads the dimensions, then the real decode uses a power-of-two sample size.
 */
package com.lorroren.intudemo.Utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    private static final int MAX_SIDE = 1024;
    private static ImageUtils instance;

    public static ImageUtils getInstance() {
        if (instance == null)
            instance = new ImageUtils();
        return instance;
    }

    /**
     * Decodes the file with the smallest power-of-two sample size that leaves no side over
     * MAX_SIDE pixels.
     */
    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000x3000 photo: 4000 > 1024 at 1, 2000 > 1024 at 2, then 1000 and 750 both fit, so
        // sample is 4.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
