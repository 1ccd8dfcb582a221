/*
 * Contract for showing the float ball over a given Activity and dismissing it, combined with model
 * factory and event-callback roles.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import android.app.Activity;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface FloatBall extends ModelFactory, SyEventCallback {
    /**
     * 显示悬浮窗
     */
    void floatPopupShow(Activity context);
    /**
     * 隐藏悬浮窗
     */
    void floatPopupDismiss();
}
