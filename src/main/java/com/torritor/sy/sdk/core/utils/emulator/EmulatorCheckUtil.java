package com.torritor.sy.sdk.core.utils.emulator;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过系统属性判断是否为模拟器
 */
public final class EmulatorCheckUtil {

    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * @return 可疑特征不少于 3 项时为 true
     */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) throws Exception {
        String hardware = property("ro.hardware");
        String flavor = property("ro.build.flavor");
        String model = property("ro.product.model");
        String board = property("ro.product.board");
        String platform = property("ro.board.platform");
        int suspect = 0;
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox") || hardware.contains("nox")) {
            suspect++;
        }
        if (flavor.contains("vbox") || flavor.contains("sdk_gphone")) {
            suspect++;
        }
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")) {
            suspect++;
        }
        if (board.isEmpty() || board.contains("android") || board.contains("goldfish")) {
            suspect++;
        }
        if (platform.isEmpty() || platform.contains("android") || platform.contains("goldfish")) {
            suspect++;
        }
        if (property("ro.kernel.qemu").equals("1")) {
            suspect++;
        }
        String message = "hardware=" + hardware + ", flavor=" + flavor + ", model=" + model + ", board=" + board
                + ", platform=" + platform + ", suspect=" + suspect;
        if (callback != null) {
            callback.findEmulator(message);
        }
        return suspect >= 3;
    }

    private static String property(String key) throws Exception {
        Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        Object value = get.invoke(null, key);
        return value == null ? "" : value.toString();
    }
}
