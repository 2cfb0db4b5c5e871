/*
 * Opens a preview screen for a single file. startActivity puts the given path or URI string into
 * the intent. onCreate hides the title switch, sets the page title and wires back to finish(). It
 * then loads the bundled index.html with that string URL-encoded as the file query parameter.
 */
package com.norranex.personauth.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zh.law_oa_app.R;

import java.util.Map;

/**
 * Shows a PDF the way FlutterPdfView does: a WebView on the asset page that renders the file named
 * in its query; the back button closes it.
 */
public class PdfViewerActivity extends BaseActivity {
    private static final String KEY_FILE_PATH_URI = "key_file_path_uri";

    public static void startActivity(Activity activity, Map<String, Object> param, String filePathUri) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra(KEY_FILE_PATH_URI, filePathUri);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer_page);
        findViewById(R.id.title_switch).setVisibility(View.INVISIBLE);
        TextView title = findViewById(R.id.tv_title);
        title.setText("文件预览");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.pdf_viewer_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // Uri.encode escapes reserved characters such as '/', ':' and spaces. A path like
        // /sdcard/a b.pdf therefore arrives as %2Fsdcard%2Fa%20b.pdf and cannot split the query
        // string.
        webView.loadUrl("file:///android_asset/index.html?file="
                + Uri.encode(getIntent().getStringExtra(KEY_FILE_PATH_URI)));
    }
}
