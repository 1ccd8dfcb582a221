/*
 * Notified with no arguments when a logout has happened.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 登出回调
 */
public interface LogoutCallback {

    void logout();

}
