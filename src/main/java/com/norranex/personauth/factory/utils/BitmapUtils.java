/*
 * Prepares photos for upload. It reads the EXIF rotation, rotates the image, scales the long side
 * down, and re-encodes it as JPEG at falling quality until it fits 500 KB or the quality reaches
 * 10. compressImageToByte chains these steps. The base64 and byte helpers return null on empty,
 * malformed or undecodable input instead of throwing.
 */
package com.norranex.personauth.factory.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 照片的旋转、缩放、压缩和 base64 转换
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    // 压缩后照片的最大字节数
    private static final int MAX_IMAGE_BYTES = 500 * 1024;

    private BitmapUtils() {
    }

    /**
     * 照片 EXIF 中记录的旋转角度（0、90、180、270），读不到时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            // When the tag is absent, ORIENTATION_NORMAL is used. Flipped and transposed
            // orientations also fall through to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.w(TAG, "readPictureDegree", e);
            return 0;
        }
    }

    /**
     * 顺时针旋转照片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With filter true the pixels are smoothed; for 90 and 270 degrees the width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 等比缩小到长边不超过 maxSize，本身不超过时原样返回
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int maxSize) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= maxSize) {
            return bitmap;
        }
        // Example: for 4000×3000 with maxSize 1280, the scale is 0.32, giving 1280×960.
        // Math.max(1, …) stops a very thin side from rounding to 0 pixels.
        float scale = (float) maxSize / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 按 JPEG 质量逐步压缩到不超过 MAX_IMAGE_BYTES，返回压缩后的照片
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        byte[] data = compressToJpeg(bitmap);
        // The bitmap is decoded from the compressed JPEG, so it carries the quality loss. Its
        // in-memory size is not bounded by MAX_IMAGE_BYTES.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 旋转 degree 度，长边缩到 maxSize 以内，再压缩为 JPEG 数据
     */
    public static byte[] compressImageToByte(int degree, Bitmap bitmap, int maxSize) {
        if (degree != 0) {
            bitmap = rotaingImageView(degree, bitmap);
        }
        return compressToJpeg(fitBitmap(bitmap, maxSize));
    }

    private static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality steps through 90, 80, …, 10, so there are at most 9 encodings. At 10 the data is
        // returned even if it is still over the limit.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > MAX_IMAGE_BYTES && quality > 10) {
            quality -= 10;
            // reset discards the previous attempt, so bos.size() measures only the new encoding.
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        return bos.toByteArray();
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality is 100 and there is no size cap, unlike compressToJpeg.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * base64 字符串转为字节，空串或格式错误时为 null
     */
    public static byte[] stringToByteArray(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // DEFAULT tolerates line breaks in the input; input that is not valid base64 throws
            // IllegalArgumentException.
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "stringToByteArray", e);
            return null;
        }
    }

    public static Bitmap byteArrayToBitMap(byte[] data) {
        if (data == null) {
            return null;
        }
        // decodeByteArray yields null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap stringToBitMap(String base64) {
        return byteArrayToBitMap(stringToByteArray(base64));
    }
}
