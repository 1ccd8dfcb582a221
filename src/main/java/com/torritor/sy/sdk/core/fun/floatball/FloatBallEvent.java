/*
 * Event-side float ball contract: persist whether it may show, trigger an icon re-check, expose
 * the active-campaign config and forward which remind article was read.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.fun.floatball.active.ActiveConfig;

public interface FloatBallEvent extends SyEventCallback {

    /**
     * 设置悬浮球的显示状态
     *
     * @param status true =  展示  false =  不展示
     */
    void setFloatShowStatus(boolean status);

    /**
     * 检测悬浮球状态
     */
    void notifyFloatStatusCheck();

    ActiveConfig getActiveFloatConfig();

    void notifyRemindReadArticleId(String articleId);
}
