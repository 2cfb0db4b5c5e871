package io.flutter.plugin.platform;

import android.content.Context;

/**
 * Stand-in for Flutter's PlatformViewFactory (the Flutter engine is a host not rebuilt here):
 * makes the platform view that the Dart side asks for, with the Dart side's creation arguments.
 */
public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
