package com.torritor.lib.jsbridge.proxy;

/**
 * js -> app
 * 返回值为空时，js中则 返回 null
 */
public interface RegisterMethodResultListener {
    /**
     * Gets the raw data from JS. The returned string is passed to the JS callback by
     * SyWeb.Register.
     */
    String invoke(String jsonEntity);
}
