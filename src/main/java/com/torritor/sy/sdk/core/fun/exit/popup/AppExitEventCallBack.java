/*
 * Event-side contract of the exit feature: opening the exit popup, refreshing its cached settings,
 * and tracking SDK activities so they can all be finished together.
 */
package com.torritor.sy.sdk.core.fun.exit.popup;

import android.app.Activity;

import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface AppExitEventCallBack extends SyEventCallback {


    /**
     * 触发退出
     */
    void eventExitApp();

    /**
     * 校验退出框配置
     */
    void checkExitConfig();

    /**
     *记录当前activity 用于退出SDK所有activity
     * @param activity  在SDK当前返回的activity
     */
    void exitEventRecordActivity(Activity activity);

    /**
     *移除当前activity
     * @param activity  在SDK当前返回的activity
     */
    void exitEventRemoveActivity(Activity activity);

    /**
     * 关闭SDK中的所有activity
     */
    void finishAllActivity();
}
