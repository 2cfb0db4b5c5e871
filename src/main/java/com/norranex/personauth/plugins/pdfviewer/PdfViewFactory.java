/*
 * Platform view factory that gives Flutter a new FlutterPdfView for each requested view, bound to
 * the shared messenger and that view's id.
 */
package com.norranex.personauth.plugins.pdfviewer;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Makes a FlutterPdfView for each "com.norranex.personauth.plugins.pdfviewer/pdfview" view.
 */
public class PdfViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public PdfViewFactory(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // The creation args are not passed on; only the id tells apart views that share one
        // messenger.
        return new FlutterPdfView(context, messenger, id);
    }
}
