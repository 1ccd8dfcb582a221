/*
 * Chrome client for an SDKWebView that only passes the view to SyWebChromeClient.
 */
package com.torritor.sy.sdk.core.web;

import com.torritor.lib.jsbridge.SyWebChromeClient;

public class SyBaseWebChromeClient extends SyWebChromeClient {

    public SyBaseWebChromeClient(SDKWebView webView) {
        super(webView);

    }

}
