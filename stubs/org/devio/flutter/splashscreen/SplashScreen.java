package org.devio.flutter.splashscreen;

import android.app.Activity;

/**
 * Stand-in for the flutter_splash_screen plugin's SplashScreen (not served by any registry here).
 * The splash would cover the screen until the Dart side hides it; the Dart side is not rebuilt
 * here, so the stand-in shows none.
 */
public final class SplashScreen {
    private SplashScreen() {
    }

    /**
     * Shows nothing, unlike the plugin, which covers the screen with a splash.
     */
    public static void show(Activity activity, boolean fullScreen) {
    }
}
