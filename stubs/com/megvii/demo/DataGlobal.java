package com.megvii.demo;

/**
 * Stand-in for the Megvii ID card demo's shared data (not served by any registry here): the card
 * detector leaves the captured front (pros) and back (cons) images here as JPEG bytes, then posts
 * a {@link com.megvii.demo.utils.CatcherOcrImageEvent}.
 */
public final class DataGlobal {
    private static byte[] sIdCardProsImageData;
    private static byte[] sIdCardConsImageData;

    private DataGlobal() {
    }

    public static byte[] getIdCardProsImageData() {
        return sIdCardProsImageData;
    }

    public static void setIdCardProsImageData(byte[] data) {
        sIdCardProsImageData = data;
    }

    public static byte[] getIdCardConsImageData() {
        return sIdCardConsImageData;
    }

    public static void setIdCardConsImageData(byte[] data) {
        sIdCardConsImageData = data;
    }
}
