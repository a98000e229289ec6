/*
 * Decodes a picture file and, when its EXIF orientation asks for a quarter, half or three-quarter
 * turn, returns a rotated copy so that it stands upright.
 */
package com.lorravia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Picture helpers for uploads.
 */
public class BitmapUtil {

    /**
     * The picture at the path turned upright as its EXIF orientation says, or null when it
     * cannot be decoded.
     */
    public static Bitmap rotateBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // Any other orientation, including mirrored ones and a missing tag (read as normal),
        // leaves 0, and the decoded bitmap is returned as it is.
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // Unreadable EXIF is logged and treated as no turn, so the decoded picture is still
            // returned.
            LogUtil.e(LogUtil.TAG_ERROR, "no EXIF in " + path + ": " + e);
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 the copy's sides swap: 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
