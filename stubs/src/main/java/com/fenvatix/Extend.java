// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import android.app.Activity;
import android.util.Log;

import com.fenvatix.utility.AppConfig;

/** Channel ids and the plugin hook (no plugins here). */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public int getParentChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public void callPlugin(Activity activity, int pluginType, Object... params) {
        Log.d("quick.extend", "callPlugin " + pluginType + ": no plugin");
    }
}
