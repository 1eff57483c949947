/*
 * Full-screen WebView with JavaScript enabled that loads the "url" string extra of its starting
 * intent; the tests start it from the About screen's layout_weibo row.
 */
package com.dalroto.android.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalroto.android.activity.BaseActivity;

public class BaseJsBridgeWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}
