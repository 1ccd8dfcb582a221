package com.torritor.sy.sdk.core.fun.splash.config;

import android.content.Context;
import android.view.View;

/**
 * 闪屏配置：展示的视图与时长
 */
public abstract class SplashConfig {

    /**
     * @return 展示时长（毫秒）
     */
    public long getShowTime() {
        return 1500;
    }

    public abstract View makeView(Context context);
}
