package com.briletix.adfalcon.android.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The in-app browser: shows its "url" extra in a WebView.
 */
public class ADFBrowser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is the whole content view, so it is the content frame's only child.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
