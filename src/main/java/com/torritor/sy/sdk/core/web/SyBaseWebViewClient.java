/*
 * WebView client that routes each resource request through a WebResCache limited by a URL rule.
 */
package com.torritor.sy.sdk.core.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.torritor.android.util.lib.web.cache.WebResCache;
import com.torritor.lib.jsbridge.SyWebViewClient;

import java.util.regex.Pattern;

public class SyBaseWebViewClient extends SyWebViewClient {

    private final WebResCache webResCache = new WebResCache();

    public SyBaseWebViewClient(SDKWebView webView) {
        super(webView);
        // The rule pattern picks http or https URLs containing ttf, such as font files.
        webResCache.setRule(Pattern.compile("(?=http[s]?://).*ttf"));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The superclass lookup is passed in as the fallback.
        return webResCache.load(view.getContext(), request, () -> super.shouldInterceptRequest(view, request));
    }
}
