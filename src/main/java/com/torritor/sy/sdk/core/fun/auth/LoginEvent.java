package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.fun.SyEventCallback;

/**
 * Logout event, so other SDK parts can log the user out.
 */
public interface LoginEvent extends SyEventCallback {
    /**
     * 退出登录
     * @param isRestart 是否重新登录
     * @param isNotifyGame 是否回调给游戏
     */
    void logout(boolean isRestart, boolean isNotifyGame);
}
