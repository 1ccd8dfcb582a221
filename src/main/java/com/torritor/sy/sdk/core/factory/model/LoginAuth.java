/*
 * Declares the login module, covering login, logout, account switching and user-info setup, plus
 * setters for the callbacks that receive their outcomes.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;

/**
 * 登录认证
 */
public interface LoginAuth extends ModelFactory {
    void login(Activity activity);

    void logout(boolean force, boolean back);

    /**
     * Shorthand for a logout with both the force and back flags set to false.
     */
    default void logout() {
        logout(false, false);
    }

    void initUserInfo(String userId, String userName, String token);

    void switchAccount(Activity activity);

    void setLoginCallback(LoginCallback listener);

    void setLogoutCallback(LogoutCallback listener);

    void setSwitchAccountCallback(SwitchAccountCallback listener);
}
