package com.torritor.sy.sdk.core.listener;

/**
 * 实名认证拦截
 *
 */
public interface RealNameCallback {
}
