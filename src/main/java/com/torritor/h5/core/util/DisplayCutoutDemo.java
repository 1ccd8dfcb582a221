package com.torritor.h5.core.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏判断：Android P 的 DisplayCutout 与华为、OPPO、vivo 的厂商接口
 */
public final class DisplayCutoutDemo {

    private DisplayCutoutDemo() {
    }

    /**
     * Android P 及以上：根视图的 WindowInsets 带有 DisplayCutout 即为刘海屏
     */
    public static boolean hasNotchNormal(View view, boolean isLandscape) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || view == null) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean hasNotchInHuawei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (boolean) util.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchInVivo(Context context) {
        try {
            Class<?> feature = context.getClassLoader().loadClass("android.util.FtFeature");
            return (boolean) feature.getMethod("isFeatureSupport", int.class).invoke(null, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }
}
