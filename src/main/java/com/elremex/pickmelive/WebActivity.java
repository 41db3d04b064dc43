/*
 * Hosts one page in a WebView under a white status bar. The top bar's back arrow and the system
 * back key both step back through the page history before they close the screen, and the WebView
 * is torn down along with the activity.
 */
package com.elremex.pickmelive;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elremex.pickmelive.common.base.BaseActivity;

/**
 * Shows the web page whose URL is the "data" extra (banner and notice links); links open in place
 * and the page title becomes the screen title.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        final TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed below, so the arrow walks the page history just as
                // the system back key does.
                onBackPressed();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load inside this WebView instead of being handed
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("data"));
    }

    @Override
    public void onBackPressed() {
        // Stays on this screen while the WebView has earlier pages, and closes the activity only
        // from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView set in onCreate is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
