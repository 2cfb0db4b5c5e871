/*
 * Shows a page inside a Flutter platform view using a WebView that loads a bundled asset page.
 * Each instance listens on its own method channel, whose name ends with the view id. A setUrl call
 * configures the WebView and loads index.html with the string sent from Dart as its query, and the
 * view stays invisible until the final page load finishes. Navigations to file URLs outside the
 * asset folder are dropped, and dispose detaches the channel before it destroys the WebView.
 */
package com.norranex.personauth.plugins.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

public class FlutterPdfView implements PlatformView, MethodChannel.MethodCallHandler {
    private final WebView webView;
    private final MethodChannel methodChannel;

    FlutterPdfView(Context context, BinaryMessenger messenger, int id) {
        webView = new WebView(context);
        webView.setBackgroundColor(Color.WHITE);
        // The view starts hidden so that nothing shows before a load completes; only
        // onPageFinished makes it visible.
        webView.setVisibility(View.INVISIBLE);
        methodChannel = new MethodChannel(messenger, "com.norranex.personauth.plugins.pdfviewer/pdfview_" + id);
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void dispose() {
        methodChannel.setMethodCallHandler(null);
        webView.destroy();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "setUrl":
                setUrl(call, result);
                break;
            default:
                result.notImplemented();
        }
    }

    private void setUrl(MethodCall call, MethodChannel.Result result) {
        // The argument must be a String. It is appended raw after '?', so index.html receives it
        // as its query string.
        String arguments = (String) call.arguments;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        webView.setBackgroundColor(Color.WHITE);
        webView.setVisibility(View.INVISIBLE);

        webView.setWebViewClient(new WebViewClient() {
            // These two flags track whether a newer navigation arrived before the previous page
            // finished loading.
            boolean loadingFinished = true;
            boolean redirect = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String urlNewString) {
                if (isLocalFileOutsideAssets(urlNewString)) {
                    return true;
                }
                // A navigation that comes in while a load is still running counts as a redirect,
                // so the pending onPageFinished for that load will not reveal the view.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(urlNewString);
                // Returning true after calling loadUrl by hand stops the WebView from also
                // handling the same URL on its own.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!redirect) {
                    loadingFinished = true;
                }

                // Example: when index.html loads with redirect false, loadingFinished becomes true
                // and the view is shown. If a redirect interrupted that load, this call only
                // clears redirect, and the next page to finish is the one that shows the view.
                if (loadingFinished && !redirect) {
                    view.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    redirect = false;
                }
            }
        });
        webView.loadUrl("file:///android_asset/index.html?" + arguments);
        // The reply is sent as soon as the load starts, not when the page finishes.
        result.success(null);
    }

    private static boolean isLocalFileOutsideAssets(String url) {
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String path = uri.getPath();
        return path == null || !path.startsWith("/android_asset/") || path.contains("..");
    }
}
