package io.flutter.plugin.platform;

/**
 * Stand-in for Flutter's PlatformViewRegistry (the Flutter engine is a host not rebuilt here):
 * the factories of the platform view types that the Dart side can show.
 */
public interface PlatformViewRegistry {
    /** False when the type already has a factory. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
