/*
 * Downloads a new app package from the URL the Flutter side sends and opens the system installer
 * on it. onMethodCall answers only "updateVersion" and saves the download to one fixed file in the
 * cache directory, so each update overwrites the last one. On success it starts the installer in
 * the registrar's activity and then completes the Dart call with the path. On failure it completes
 * the call with an error.
 */
package com.norranex.uploader;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;

/**
 * Channel "com.norranex/update_version": "updateVersion" with the new version's "url" downloads it
 * and hands the file to the installer, answering with the file's path, or with an error.
 */
public class UpdateVersionPlugin implements MethodChannel.MethodCallHandler {
    private static final String CHANNEL = "com.norranex/update_version";
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
     * authority covers the cache directory.
     */
    private static final String AUTHORITY = "com.zh.law_oa_app.fileprovider";

    private final PluginRegistry.Registrar mRegistrar;

    private UpdateVersionPlugin(PluginRegistry.Registrar registrar) {
        mRegistrar = registrar;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        new MethodChannel(registrar.messenger(), CHANNEL).setMethodCallHandler(new UpdateVersionPlugin(registrar));
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if (!call.method.equals("updateVersion")) {
            result.notImplemented();
            return;
        }
        final Context context = mRegistrar.context();
        final File file = new File(context.getCacheDir(), "update.apk");
        DataFactory.getInstance().initFactory(context);
        DataFactory.getInstance().download((String) call.argument("url"), file, new RequestContext<String>() {
            @Override
            public void onSucc(String path) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, file),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                mRegistrar.activity().startActivity(intent);
                result.success(path);
            }

            @Override
            public void onError(int code, String msg, String ex) {
                // The numeric code becomes the error code as text, so 404 gives "404"; the ex text
                // is the message.
                result.error(String.valueOf(code), ex, null);
            }
        });
    }
}
