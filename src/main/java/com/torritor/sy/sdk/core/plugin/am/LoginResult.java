/*
 * Outcome of an app-market login, as passed to AppMarketLoginCallback.done.
 */
package com.torritor.sy.sdk.core.plugin.am;

public enum LoginResult {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 失败
     */
    FAILURE,
    /**
     * 取消登录
     */
    CANCEL,
    /**
     * 其他
     */
    OTHER
}
