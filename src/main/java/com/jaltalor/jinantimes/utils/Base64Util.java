/*
 * Turns base64 image text into a Bitmap, cutting off a data URI prefix first when there is one.
 */
package com.jaltalor.jinantimes.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * base64图片（可带 data:image/...;base64, 前缀）转Bitmap
 */
public class Base64Util {

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) return null;
        int comma = base64.indexOf(',');
        // Only text that starts with "data:" is cut after its first comma, so
        // "data:image/png;base64,XYZ" becomes "XYZ", while plain base64 is decoded whole.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray gives null when the bytes are not an image, so both bad base64 and
            // non-image data end up as null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
