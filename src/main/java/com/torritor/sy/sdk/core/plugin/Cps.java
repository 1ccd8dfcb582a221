/*
 * Locates the optional CPS plugin by reflection on com.torritor.sy.cps.CpsExpend, wraps it in a
 * CpsInvocationHandler proxy and caches that proxy. active reports activation through the plugin
 * only while the plugin is present and the shared-preferences flag read by isActive is still
 * false. setActive writes that flag.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.cps.CpsInvocationHandler;

import java.lang.reflect.InvocationTargetException;

public class Cps {


    public static final String SY_CPS_SP_KEY_IS_ACTIVE = "sy-cps-active-report-state";

    public static final String TAG = "sy-cps";

    /**
     * Holds the cached wrapped plugin; it is volatile so the unlocked first read in singleInstance
     * sees a fully published value.
     */
    private static volatile CpsFactory proxyCpsFactory;

    public static final CpsFactory EMPTY_FACTORY = Auto.proxy(CpsFactory.class);


    private static volatile boolean showLog = true;


    /**
     * Double-checked locking on CpsFactory.class: the fast path returns the cached proxy, and the
     * second read inside the lock stops two threads from building it twice.
     */
    public static CpsFactory singleInstance() {
        CpsFactory proxyCpsFactory = Cps.proxyCpsFactory;
        if (proxyCpsFactory != null) {
            return proxyCpsFactory;
        }
        synchronized (CpsFactory.class) {
            proxyCpsFactory = Cps.proxyCpsFactory;
            if (proxyCpsFactory != null) {
                return proxyCpsFactory;
            }
            try {
                CpsFactory cpsFactory = (CpsFactory) Class.forName("com.torritor.sy.cps.CpsExpend")
                        .getMethod("getInstance")
                        .invoke(null);
                if (showLog) {
                    try {
                        Log.d(TAG, "singleInstance: 找到注册类：" + cpsFactory.getClass().getSimpleName());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showLog = false;
                }
                Cps.proxyCpsFactory = proxy(cpsFactory);
                return Cps.proxyCpsFactory;
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                     InvocationTargetException e) {
                if (showLog) {
                    Log.e(TAG, "singleInstance:没有找到注册的CPS类，使用默认");
                    showLog = false;
                }
            }
            // The fallback is not cached, so while the plugin is absent every call re-enters the
            // lock and retries the lookup.
            return EMPTY_FACTORY;
        }
    }


    private static CpsFactory proxy(CpsFactory cpsFactory) {
        return Auto.proxy(CpsFactory.class, new CpsInvocationHandler(cpsFactory));
    }

    /**
     * Repeats the reflective lookup on each call and ignores the returned instance.
     */
    public static boolean isLive() {
        try {
            CpsFactory cpsFactory = (CpsFactory) Class.forName("com.torritor.sy.cps.CpsExpend")
                    .getMethod("getInstance")
                    .invoke(null);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException ignored) {
        }
        return false;
    }


    /**
     * 用户激活上报 cps
     *
     * @param activity    activity
     * @param utilFactory util
     */
    public static void active(Activity activity, UtilFactory utilFactory) {
        // Skipped when the plugin is absent or the flag is already true. This method does not
        // write the flag; that is left to setActive.
        if (!isLive()) {
            return;
        }
        if (isActive(utilFactory)) {
            Log.d(TAG, "active: cps 已经上报过");
            return;
        }
        singleInstance().active(activity);
    }

    /**
     * 用户是否激活了
     *
     * @param utilFactory util
     * @return boolean
     */
    public static boolean isActive(UtilFactory utilFactory) {
        SharedPreferences sp = utilFactory.activity().globalSP();
        // Defaults to false, so a fresh install counts as not yet activated.
        return sp.getBoolean(SY_CPS_SP_KEY_IS_ACTIVE, false);
    }

    /**
     * 设置是否激活状态
     *
     * @param utilFactory utilFactory
     * @param report      report
     */
    public static void setActive(UtilFactory utilFactory, boolean report) {
        utilFactory.activity().putSp(SY_CPS_SP_KEY_IS_ACTIVE, report);
    }

}
