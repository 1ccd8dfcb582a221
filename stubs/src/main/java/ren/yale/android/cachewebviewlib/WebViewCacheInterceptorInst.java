package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Replacement for CacheWebView's interceptor singleton (not served), written from its caller (H5WebViewClient) only.
 * The product never initialises the cache, so it has nothing to serve: every request is left to the WebView (null).
 */
public class WebViewCacheInterceptorInst {

    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public WebResourceResponse interceptRequest(String url) {
        return null;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }
}
