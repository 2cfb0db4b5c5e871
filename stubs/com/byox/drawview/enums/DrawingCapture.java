package com.byox.drawview.enums;

/**
 * Stand-in for DrawView's capture kinds (DrawView is not served by any registry here): what
 * {@link com.byox.drawview.views.DrawView#createCapture} hands back.
 */
public enum DrawingCapture {
    /** An android.graphics.Bitmap of what was drawn, on a white ground. */
    BITMAP
}
