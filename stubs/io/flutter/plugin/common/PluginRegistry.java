package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Stand-in for Flutter's v1 PluginRegistry (the Flutter engine is a host not rebuilt here): gives
 * each plugin, by its key, a registrar with what it needs from the host.
 */
public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    /** What a v1 plugin gets from the host. */
    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }
}
