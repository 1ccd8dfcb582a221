/*
 * Declares one JS-bridge registration, exposed as registReturnGameFunction, for listening to the
 * page's close request.
 */
package com.torritor.sy.sdk.core.web;

import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.proxy.SyRegisterHandler;
import com.torritor.lib.jsbridge.proxy.SyWeb;

public interface CommentWebViewApi {


    /**
     * 关闭的注册监听
     */
    @SyHandler("registReturnGameFunction")
    @SyRegisterHandler
    SyWeb.Register closeListener();

}
