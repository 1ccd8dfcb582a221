package com.torritor.lib.jsbridge.proxy;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 页面加载完成前暂存的一次 app -> js 调用
 */
public class CallHandlerBean {
    private final String handlerName;
    private final String data;
    private final CallBackFunction callBack;

    public CallHandlerBean(String handlerName, String data, CallBackFunction callBack) {
        this.handlerName = handlerName;
        this.data = data;
        this.callBack = callBack;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getData() {
        return data;
    }

    public CallBackFunction getCallBack() {
        return callBack;
    }
}
