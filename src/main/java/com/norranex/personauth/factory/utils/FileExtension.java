/*
 * Identifies an image format from the data's leading magic bytes and returns its extension, or
 * null. The checks run in order and the first match wins.
 */
package com.norranex.personauth.factory.utils;

/**
 * 由文件头判断文件类型
 */
public class FileExtension {

    private FileExtension() {
    }

    /**
     * @return 扩展名（jpg、png、gif、bmp、webp），无法识别时为 null
     */
    public static String getDataType(byte[] data) {
        // 12 bytes is the most any check reads (the "WEBP" tag at offsets 8–11), so shorter input
        // returns null even when a shorter signature would match.
        if (data == null || data.length < 12) {
            return null;
        }
        // Masking with 0xFF turns signed bytes into 0–255 so they compare correctly with the hex
        // constants.
        if ((data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8 && (data[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if ((data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "png";
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            return "gif";
        }
        // BMP is matched on two bytes only, so any data starting with "BM" counts as a BMP.
        if (data[0] == 'B' && data[1] == 'M') {
            return "bmp";
        }
        if (data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            return "webp";
        }
        return null;
    }
}
