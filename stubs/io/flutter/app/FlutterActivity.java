package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.FlutterView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Flutter's v1 embedding FlutterActivity (the Flutter engine and the Dart side are a
 * host not rebuilt here): an Activity that makes the {@link FlutterView} in onCreate (the
 * messenger for the app's channels and where the Dart side is played) and hands each plugin key
 * a registrar once.
 */
public class FlutterActivity extends Activity implements PluginRegistry {
    private final Set<String> mPluginKeys = new HashSet<>();
    private FlutterView mFlutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This view is never set as the content view, so nothing is shown; Flutter's
        // FlutterActivity shows it.
        mFlutterView = new FlutterView(this);
    }

    public FlutterView getFlutterView() {
        return mFlutterView;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (!mPluginKeys.add(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        return new Registrar() {
            @Override
            public Activity activity() {
                return FlutterActivity.this;
            }

            @Override
            public Context context() {
                return getApplicationContext();
            }

            @Override
            public BinaryMessenger messenger() {
                return mFlutterView;
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return mFlutterView;
            }
        };
    }
}
