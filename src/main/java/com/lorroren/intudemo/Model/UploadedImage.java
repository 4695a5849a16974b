/*
 * Pairs a Bitmap, which ImageAdapter displays, with a base64 string for the same upload.
 */
package com.lorroren.intudemo.Model;

import android.graphics.Bitmap;

public class UploadedImage {

    private Bitmap uploadedImageBitmap;
    String base64;

    public UploadedImage(Bitmap uploadedImageBitmap, String base64) {
        this.uploadedImageBitmap = uploadedImageBitmap;
        // The constructor adds a JPEG data-URI header, so the input "abc" is stored as
        // "data:image/jpeg;base64,abc". setBase64 stores its argument as given, without adding the
        // header.
        this.base64 = "data:image/jpeg;base64," + base64;
    }

    public Bitmap getUploadedImageBitmap() {
        return uploadedImageBitmap;
    }

    public void setUploadedImageBitmap(Bitmap uploadedImageBitmap) {
        this.uploadedImageBitmap = uploadedImageBitmap;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
