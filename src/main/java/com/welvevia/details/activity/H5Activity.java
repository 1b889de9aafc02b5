/*
 * Shows a web page under a title bar. onCreate inflates the layout and makes the title bar's back
 * button finish the activity. It then loads the intent's "url" extra into a JavaScript-enabled
 * WebView, whose chrome client copies each page title it receives into the title bar.
 */
package com.welvevia.details.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.retail.anaerobic.twelve.R;
import com.welvevia.details.widget.TitleView;

/**
 * Page screen that the floating ad opens: a title bar over a WebView that loads the "url" extra.
 */
public class H5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // Declared final so that the anonymous chrome client below can reach it when titles arrive
        // later.
        final TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
