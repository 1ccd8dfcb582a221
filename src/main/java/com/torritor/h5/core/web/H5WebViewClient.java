/*
 * Sends navigations and resource loads for URLs starting with Utils' wechatPrefix, alipayPrefix or
 * qqPrefix to external apps through ACTION_VIEW intents, and sends .apk links to a fixed browser
 * activity. It also lets cacheable requests be answered by the WebViewCacheInterceptorInst
 * singleton. Both shouldOverrideUrlLoading overloads funnel into thirdUrlInvoke, both
 * shouldInterceptRequest overloads share isCache, and toPaySkip runs after each successful
 * external launch.
 */
package com.torritor.h5.core.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import com.torritor.h5.core.util.Utils;
import com.torritor.lib.jsbridge.SyWebViewClient;
import com.torritor.sy.sdk.core.SyGlobalUtils;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class H5WebViewClient extends SyWebViewClient {

    public static final String TAG = "h5-web-client";

    private final H5WebViewLoginApi h5LoginApi;
    private final H5WebView webView;

    public H5WebViewClient(H5WebView webView, H5WebViewLoginApi h5LoginApi) {
        super(webView);
        this.webView = webView;
        this.h5LoginApi = h5LoginApi;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The string overload handles these schemes only before API 24, where the system calls
        // this variant; later versions go through the request overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (thirdUrlInvoke(view, url)) return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (thirdUrlInvoke(view, request.getUrl().toString())) return true;
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Returns false for any URL outside the three prefixes so normal loading proceeds; true tells
     * the WebView not to load the URL itself.
     */
    private boolean thirdUrlInvoke(WebView view, String url) {
        if (!url.startsWith(Utils.wechatPrefix())
                && !url.startsWith(Utils.alipayPrefix())
                && !url.startsWith(Utils.qqPrefix())) {
            return false;
        }
        try {
            Log.d(TAG, "thirdUrlInvoke: " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().getApplicationContext().startActivity(intent);
            if (url.startsWith(Utils.wechatPrefix())) {
                h5LoginApi.closeOrderFrame();
            }
            toPaySkip();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "支付调起异常", e);
        }
        // Reached only when the launch threw, for example when no app handles the scheme. A
        // qqPrefix URL shows a toast and returns false. An alipayPrefix URL is swallowed silently
        // with true. A wechatPrefix URL falls through to the generic toast and false.
        if (url.startsWith(Utils.qqPrefix())) {
            Toast.makeText(webView.getContext(), "未安装QQ，请检查", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (url.startsWith(Utils.alipayPrefix())) {
            return true;
        }

        Toast.makeText(webView.getContext(), "无法打开超链接，请检查是否安装对应app", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // A wechatPrefix URL requested as a subresource still launches externally and stops the
        // page load. Neither this branch nor the .apk branch reaches super.
        if (url.startsWith(Utils.wechatPrefix())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().getApplicationContext().startActivity(intent);
                webView.stopLoading();
                toPaySkip();
            } catch (Exception e) {
                Toast.makeText(webView.getContext(), "未安装微信，请检查", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (url.endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            try {
                // Only ActivityNotFoundException is caught, so the toast appears when that browser
                // activity is absent.
                view.getContext().getApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(webView.getContext(), "无法打开超链接，请检查是否安装对应app", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onLoadResource(view, url);
    }

    /**
     * An empty, overridable hook run after every successful external launch in this class.
     */
    public void toPaySkip() {

    }


    /**
     * URLs containing "game.example" or "wxbz" always bypass the cache. For other URLs the
     * H5_WEB_VIEW_CACHE metadata decides, defaulting to "true" when absent. The comparison is
     * exact and case-sensitive, so "TRUE" turns caching off.
     */
    private boolean isCache(String url) {
        if (url.contains("game.example") || url.contains("wxbz")) {
            return false;
        }
        return "true".equals(SyGlobalUtils.syUtil().getMetaData("H5_WEB_VIEW_CACHE", "true"));
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A cacheable URL is handed wholly to the interceptor for its response; other URLs fall
        // back to the parent client.
        if (isCache(url)) {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        if (isCache(webResourceRequest.getUrl().toString())) {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(webResourceRequest);
        } else {
            return super.shouldInterceptRequest(view, webResourceRequest);
        }
    }
}
