/*
 * Registers the pdfview platform-view factory under a fixed view type, either through the legacy
 * Registrar or through the engine binding. Each created view receives the messenger for its own
 * channel. On attach, the plugin also binds a standalone FlutterPdfView with a random id as the
 * handler of the plain "pdfviewer" channel, and detach removes that handler.
 */
package com.norranex.personauth.plugins.pdfviewer;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Random;

public class PdfviewerPlugin implements FlutterPlugin {
    private MethodChannel channel;
    private Context mContext;
    private BinaryMessenger messenger;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        registrar.platformViewRegistry().registerViewFactory(
                "com.norranex.personauth.plugins.pdfviewer/pdfview", new PdfViewFactory(registrar.messenger()));
    }

    /**
     * Returns a value in [min, max] inclusive, so randInt(1, 999999) gives 1 through 999999. If
     * max is below min, the bound is not positive and nextInt throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        mContext = flutterPluginBinding.getApplicationContext();
        messenger = flutterPluginBinding.getBinaryMessenger();
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory(
                "com.norranex.personauth.plugins.pdfviewer/pdfview", new PdfViewFactory(messenger));
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "pdfviewer");
        channel.setMethodCallHandler(new FlutterPdfView(mContext, messenger, randInt(1, 999999)));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        channel.setMethodCallHandler(null);
    }
}
