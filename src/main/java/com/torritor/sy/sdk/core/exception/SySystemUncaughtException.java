/*
 * Wraps an uncaught thread failure in a checked exception whose message records the thread, SDK
 * version, app package, channel, app version and device build fields. make guards each lookup on
 * its own, so one failure leaves a "null" or 0 placeholder instead of aborting. The build text is
 * made once by buildMessage and cached in a static field for all later calls.
 */
package com.torritor.sy.sdk.core.exception;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.sy.sdk.core.BuildConfig;
import com.torritor.sy.sdk.core.SyGlobalUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 系统未捕获异常
 */
public class SySystemUncaughtException extends Exception {
    public SySystemUncaughtException() {
    }

    public SySystemUncaughtException(String message) {
        super(message);
    }

    public SySystemUncaughtException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public SySystemUncaughtException(Throwable throwable) {
        super(throwable);
    }

    public static SySystemUncaughtException make(Thread thread, Throwable throwable, Application application) {
        long threadId = 0;
        try {
            threadId = thread.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String threadName = "null";
        try {
            threadName = thread.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String packageName = "null";
        try {
            packageName = application.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String versionName = "null";
        int versionCode = 0;
        try {
            // versionName from the package info may itself be null, and %s then prints it as
            // "null".
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String channelId = "null";
        try {
            channelId = SyGlobalUtils.syUtil().channelId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The check and the set are not atomic, so concurrent first calls may each run
        // buildMessage; volatile makes the stored string visible to other threads.
        if (null == sysMessage) {
            sysMessage = buildMessage();
        }
        // Locale.CHINA fixes how %d digits are formatted; e.g. thread "main" with id 2 prints as
        // main[2].
        String message = String.format(Locale.CHINA, "系统异常:%s[%d]ApkVersion:%s package:%s channel:%s vn:%s vc:%d\nsys_msg:%s",
                threadName, threadId,
                BuildConfig.MAVEN_AAR_VERSION,
                packageName, channelId, versionName, versionCode,
                sysMessage);
        SySystemUncaughtException exception = new SySystemUncaughtException(message, throwable);
        try {
            // Replaces the trace with the thread's current stack rather than the throwable's; the
            // throwable keeps its own trace as the cause.
            exception.setStackTrace(thread.getStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exception;
    }

    private static volatile String sysMessage;

    /**
     * Reads every public field of android.os.Build by reflection into a map of name to string
     * value and returns it as JSON; a field that fails to read is logged and left out.
     */
    public static String buildMessage() {
        Map<String, String> systemMessage = new HashMap<>();
        final java.lang.reflect.Field[] fields = Build.class.getFields();
        if (fields.length > 0) {
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    systemMessage.put(field.getName(), String.valueOf(field.get(null)));
                } catch (Exception e) {
                    Log.e("sy-err", "an error occured when collect crash info", e);
                } finally {
                    try {
                        // Resets accessibility after each read, whether or not the read succeeded.
                        field.setAccessible(false);
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return new Gson().toJson(systemMessage);
    }
}
