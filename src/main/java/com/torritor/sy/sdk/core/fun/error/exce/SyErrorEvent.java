/*
 * Callback contract through which SDK code hands any throwable over for error reporting.
 */
package com.torritor.sy.sdk.core.fun.error.exce;

import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface SyErrorEvent extends SyEventCallback {

    /**
     * SDK内的所有异常
     * @param throwable 异常内容
     */
    void throwErr(Throwable throwable);
}
