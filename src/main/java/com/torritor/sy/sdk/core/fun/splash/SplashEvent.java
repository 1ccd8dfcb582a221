package com.torritor.sy.sdk.core.fun.splash;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.fun.SyEventCallback;

/**
 * 初始化前展示闪屏的事件
 */
public interface SplashEvent extends SyEventCallback {

    void showSplash(Activity activity, SyInitConfig sdkInitConfig, SplashFinish splashFinish);
}
