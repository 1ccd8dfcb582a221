package com.torritor.h5.core.web;

import com.torritor.h5.core.MainActivity;
import com.torritor.lib.jsbridge.SyWebChromeClient;

/**
 * 游戏页面的 WebChromeClient：加载进度交给 {@link SyWebChromeClient}
 */
public class H5WebChromeClient extends SyWebChromeClient {

    public H5WebChromeClient(H5WebView webView, MainActivity activity) {
        super(webView);
    }
}
