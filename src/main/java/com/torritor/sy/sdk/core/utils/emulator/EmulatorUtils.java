package com.torritor.sy.sdk.core.utils.emulator;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 通过 Build 信息与运营商名判断是否为模拟器
 */
public final class EmulatorUtils {

    private EmulatorUtils() {
    }

    public static boolean isEmulator(Context context) {
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("vbox")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)) {
            return true;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return "android".equalsIgnoreCase(manager.getNetworkOperatorName());
        } catch (Exception e) {
            return false;
        }
    }
}
