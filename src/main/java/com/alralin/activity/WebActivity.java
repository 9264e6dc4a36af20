/*
 * The intent must carry the "extra" bundle, because it is read with no null check.
 */
package com.alralin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the page named by the "label" of the bundle under "extra" (an asset, label + ".html"),
 * under its "title" when one is given.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getBundleExtra("extra");
        String title = extra.getString("title");
        if (title != null) {
            setTitle(title);
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/" + extra.getString("label") + ".html");
    }
}
