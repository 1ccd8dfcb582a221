/*
 * When the inherited splash sequence stops, opens MainActivity and finishes this screen so Back
 * does not return to the splash.
 */
package com.torritor.h5.demo.am.quick;

import android.content.Intent;

import com.torritor.am.extend.lib.quick.QuickSplashActivity;
import com.torritor.h5.core.MainActivity;

/**
 * H5的SDK中的闪屏页面
 */
public class H5QuickSplashActivity extends QuickSplashActivity {

    @Override
    public void onSplashStop() {
        // 跳转到Main工程中
        final Intent toActivity = new Intent(this, MainActivity.class);
        startActivity(toActivity);
        finish();
    }
}
