package com.quamelia.core.util;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme (Meizu) detection and its own switch for dark status-bar icons.
 */
public class FlymeUtils {

    /**
     * Flyme names itself in the build's display id (e.g. "Flyme 8.0.5A").
     */
    public static boolean isFlyme() {
        // Lower-cased, so "Flyme" and "flyme" both match.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * Dark (isBlack) or light status-bar icons through Flyme's meizuFlags field of the window
     * attributes. Returns whether the flag could be set.
     */
    public static boolean setStatusBarLightMode(Window window, boolean isBlack) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields exist only on Flyme builds. Elsewhere this throws, and the method
            // returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // A static field, so there is no instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes; the other meizuFlags bits are kept.
            meizuFlags.setInt(lp, isBlack ? value | bit : value & ~bit);
            // The window uses the changed flags only once the attributes are set again.
            window.setAttributes(lp);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
