package com.torritor.sy.sdk.core.web.login;

import com.torritor.lib.jsbridge.proxy.SyCallHandler;
import com.torritor.lib.jsbridge.proxy.SyWeb;
import com.torritor.sy.sdk.core.web.SyWebInit;

/**
 * 登录页面 app -> js 的调用
 */
public interface WebViewLoginApi {

    /**
     * 页面初始化数据
     */
    @SyCallHandler("registJSInitial")
    SyWeb.Call init(SyWebInit bean);

    /**
     * 三方登录成功，通知页面登录
     */
    @SyCallHandler
    SyWeb.Call thirdPartyLogins(SyWebThirdLoginMsg msg);
}
