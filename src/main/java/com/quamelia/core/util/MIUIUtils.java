package com.quamelia.core.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * MIUI (Xiaomi) detection and its own switch for dark status-bar icons.
 */
public class MIUIUtils {

    /**
     * MIUI sets the system property ro.miui.ui.version.name (e.g. "V12").
     */
    public static boolean isMIUI() {
        try {
            // SystemProperties is hidden from the SDK and is reached by reflection. Any failure
            // counts as not MIUI.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name");
            // A missing or empty value means the property is not set.
            return !TextUtils.isEmpty(version);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Dark (isBlack) or light status-bar icons through MIUI's extra window flag; from API 23 the
     * standard light-status-bar flag is set as well, which newer MIUI versions read instead.
     * Returns whether MIUI's flag could be set.
     */
    public static boolean setStatusBarLightMode(Window window, boolean isBlack) {
        boolean result = false;
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // A static field, so the object passed is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The mask is darkModeFlag, so only that bit changes: set when isBlack is true,
            // cleared when it is false.
            setExtraFlags.invoke(window, isBlack ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not MIUI, or a version without the flag
        }
        // Runs whether or not MIUI's flag was set; the result reports only MIUI's flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only the light-status-bar bit changes; the other system UI flags are kept.
            decorView.setSystemUiVisibility(isBlack ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return result;
    }
}
