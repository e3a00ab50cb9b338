/*
 * Saves a bitmap to the shared image collection by inserting a MediaStore entry, opening an output
 * stream to it and writing the bitmap as a full-quality JPEG.
 */
package com.jaltalor.jinantimes.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * 图片保存到系统相册
 */
public class ImageUrls {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        ContentValues values = new ContentValues();
        // The current time in milliseconds keeps repeated saves from sharing a display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "jinantimes_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        OutputStream out = null;
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null uri means the system declined to create the entry, so nothing is written.
            if (uri == null) return false;
            out = context.getContentResolver().openOutputStream(uri);
            // The result is false when the stream cannot be opened or compress reports failure.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path; StreamUtil.close skips a null stream, so early returns are
            // covered.
            StreamUtil.close(out);
        }
    }
}
