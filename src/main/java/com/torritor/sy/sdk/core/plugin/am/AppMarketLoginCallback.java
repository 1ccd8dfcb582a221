package com.torritor.sy.sdk.core.plugin.am;

/**
 * Gets the login result together with the returned data.
 */
public interface AppMarketLoginCallback {
    /**
     * 登录完成
     *
     * @param loginResult 登录结果
     * @param loginInfo   登录反回的数据
     */
    void done(LoginResult loginResult, AmLoginInfo loginInfo);
}
