/*
 * Reports the outcome of a third-party login: success carries the message, failure carries the
 * error.
 */
package com.torritor.sy.sdk.core.plugin;

import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

public interface SyThirdLoginCallback {
    /**
     * 登录成功
     *
     * @param msg
     */
    void loginSuccess(SyWebThirdLoginMsg msg);

    /**
     * 登录失败
     *
     * @param throwable
     */
    void loginFailure(Throwable throwable);
}
