package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Stand-in for Flutter's v2 plugin interface (the Flutter engine is a host not rebuilt here): the
 * engine attaches a plugin with a binding to the application, the messenger and the platform
 * view registry, and detaches it.
 */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What the engine gives an attached plugin. */
    class FlutterPluginBinding {
        /**
         * Only these three are held; Flutter's binding also gives the engine, its assets and the
         * texture registry.
         */
        private final Context mApplicationContext;
        private final BinaryMessenger mBinaryMessenger;
        private final PlatformViewRegistry mPlatformViewRegistry;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger,
                                    PlatformViewRegistry platformViewRegistry) {
            mApplicationContext = applicationContext;
            mBinaryMessenger = binaryMessenger;
            mPlatformViewRegistry = platformViewRegistry;
        }

        public Context getApplicationContext() {
            return mApplicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return mBinaryMessenger;
        }

        public PlatformViewRegistry getPlatformViewRegistry() {
            return mPlatformViewRegistry;
        }
    }
}
