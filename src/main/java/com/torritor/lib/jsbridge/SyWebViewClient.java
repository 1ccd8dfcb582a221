package com.torritor.lib.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * SyWebView 的 WebViewClient：桥的消息与脚本注入交给 {@link BridgeWebViewClient}，再通知 SyWebView 页面开始/完成加载
 */
public class SyWebViewClient extends BridgeWebViewClient {

    private final SyWebView webView;

    public SyWebViewClient(SyWebView webView) {
        super(webView);
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageLoadStart(url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoadFinish(url);
    }
}
