// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Shows the background colour a moment, then calls onSplashStop(). */
public abstract class GameSplashActivity extends Activity {
    private static final long SHOW_MILLIS = 500;

    public int getBackgroundColor() {
        return Color.BLACK;
    }

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channel.adapters(this);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SHOW_MILLIS);
    }
}
