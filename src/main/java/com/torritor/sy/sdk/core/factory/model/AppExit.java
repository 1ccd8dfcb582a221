/*
 * Declares the exit-game module, with a plain exit call and an exit call that reports EXIT, CANCEL
 * or NONE to a callback.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.factory.ModelFactory;

/**
 * 退出游戏模块
 */
public interface AppExit extends ModelFactory {
    void exitApp(Activity activity);

    void exitAppForResult(Activity activity, ExitCallback callback);

    interface ExitCallback {
        void result(ExitEvent event);
    }

    enum ExitEvent {
        EXIT, CANCEL, NONE
    }
}
