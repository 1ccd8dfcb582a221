package com.torritor.sy.sdk.core.fun.splash.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;

/**
 * 闪屏页：展示配置的视图一段时间后关闭，并回调 {@link SplashFinish}
 */
public class SplashScreenActivity extends Activity {

    private static SplashConfig splashConfig;
    private static SplashFinish splashFinish;

    public static void show(Activity activity, SplashConfig config, SplashFinish finish) {
        splashConfig = config;
        splashFinish = finish;
        activity.startActivity(new Intent(activity, SplashScreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (splashConfig == null) {
            finishSplash();
            return;
        }
        setContentView(splashConfig.makeView(this));
        new Handler(Looper.getMainLooper()).postDelayed(this::finishSplash, splashConfig.getShowTime());
    }

    @Override
    public void onBackPressed() {
    }

    private void finishSplash() {
        SplashFinish finish = splashFinish;
        splashConfig = null;
        splashFinish = null;
        finish();
        if (finish != null) {
            finish.finish();
        }
    }
}
