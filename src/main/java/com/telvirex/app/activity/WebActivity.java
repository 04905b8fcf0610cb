package com.telvirex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvirex.R;

/**
 * Shows a web page (company sites, videos, help documents) in the app. Links open in the same
 * view; the back key goes back through the pages before it closes the screen.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_DOC = "doc";

    private WebView webView;

    public static void startActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(EXTRA_URL, url));
    }

    /**
     * Help documents of any format (pdf, txt, doc): the same page, zoomable and fitted to the
     * screen width.
     */
    public static void startPdfActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_DOC, true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        final TextView tvTitle = findViewById(R.id.tv_web_title);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (getIntent().getBooleanExtra(EXTRA_DOC, false)) {
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
