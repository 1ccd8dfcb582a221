/*
 * Declares the JS handlers native code can call, each bound to a handler name by @SyCallHandler;
 * SyWebView.create turns the interface into a callable instance, and H5WebViewClient calls
 * closeOrderFrame.
 */
package com.torritor.h5.core.web;

import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.lib.jsbridge.proxy.SyCallHandler;
import com.torritor.lib.jsbridge.proxy.SyWeb;

public interface H5WebViewLoginApi {

    /**
     * 注册JS
     */
    @SyCallHandler("registJSInitial")
    SyWeb.Call init(H5WebInit bean);

    /**
     * 关闭订单Frame
     */
    @SyCallHandler("closeOrderFrame")
    void closeOrderFrame();

    /**
     * 检查订单状态
     */
    @SyCallHandler("checkOrderState")
    void checkOrderState();
}
