/*
 * Opens one full-screen WebView. Its title comes from the launching intent's "news" extra and it
 * loads that intent's "url" extra; MainActivity taps and feed-card clicks start it with both
 * extras.
 */
package com.teltezo.allmalayalamnewspapers.ActivityClass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "url" extra, with the "news" extra as title.
 */
public class WebviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside the app rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is switched on before loadUrl, so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("news"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
