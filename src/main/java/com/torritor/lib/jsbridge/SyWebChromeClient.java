package com.torritor.lib.jsbridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * SyWebView 的 WebChromeClient：把加载进度交给 SyWebView（进度 100 时发送暂存的 JS 调用）
 */
public class SyWebChromeClient extends WebChromeClient {

    private final SyWebView webView;

    public SyWebChromeClient(SyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webView.onPageLoadProgress(newProgress);
    }
}
