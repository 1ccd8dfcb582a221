/*
 * Finds the stimulate-ad plugin at run time by loading the class named in ABSTRACT_CLASS_NAME and
 * calling its static getInstance(). If the class or method is absent or the call fails, it falls
 * back to the Auto.proxy instance EMPTY_FACTORY.
 */
package com.torritor.sy.sdk.core.plugin.ad;

import android.util.Log;

import com.torritor.auto.service.Auto;

import java.lang.reflect.InvocationTargetException;

public class StimulateAd {
    public static final String TAG = "sy-stimulate-ad";

    private static final String ABSTRACT_CLASS_NAME = "com.torritor.sy.sdk.plugin.ad.StimulateAdPluginSingle";

    public static final StimulateAdPlugin EMPTY_FACTORY = Auto.proxy(StimulateAdPlugin.class);
    /**
     * Cleared after the first lookup, whether it succeeded or failed, so only that first call
     * logs; later calls still repeat the full reflection.
     */
    private static volatile boolean showLog = true;

    public static StimulateAdPlugin singleInstance() {
        try {
            Class<?> pluginClass = Class.forName(ABSTRACT_CLASS_NAME);
            StimulateAdPlugin stimulateAdPlugin = (StimulateAdPlugin) pluginClass.getMethod("getInstance").invoke(null);
            if (showLog) Log.v(TAG, "激励广告: 找到注册类：" + stimulateAdPlugin.getClass().getSimpleName());
            showLog = false;
            return stimulateAdPlugin;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            if (showLog) Log.e(TAG, "getSDKInterface:没有找到注册的广告插件类，使用默认YW ：" + e.getMessage());
            showLog = false;
            return EMPTY_FACTORY;
        }
    }


    /**
     * 是否有激励广告插件注册
     *
     * @return
     */
    public static boolean isInstance() {
        // Performs the same reflective lookup as singleInstance but only reports whether it
        // succeeded, without logging or returning the instance.
        try {
            Class<?> pluginClass = Class.forName(ABSTRACT_CLASS_NAME);
            StimulateAdPlugin stimulateAdPlugin = (StimulateAdPlugin) pluginClass.getMethod("getInstance").invoke(null);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }
}
