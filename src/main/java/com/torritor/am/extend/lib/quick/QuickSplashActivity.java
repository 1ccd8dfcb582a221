/*
 * Abstract GameSplashActivity base whose only change is a white background.
 */
package com.torritor.am.extend.lib.quick;

import android.graphics.Color;

import com.fenvatix.GameSplashActivity;

public abstract class QuickSplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
