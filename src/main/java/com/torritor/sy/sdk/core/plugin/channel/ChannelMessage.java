/*
 * Resolves the channel-id handler. make looks up a ChannelMessage class in another package by
 * reflection and calls its static getInstance. instance returns that handler, or the Auto.proxy
 * fallback when reflection fails. isIntercept asks the found handler whether channel lookup is
 * intercepted. A volatile flag limits the log of which handler was chosen to the first call.
 */
package com.torritor.sy.sdk.core.plugin.channel;

import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.listener.ChannelIntercept;

import java.lang.reflect.InvocationTargetException;

/**
 * 描述：获取渠道号
 */
public class ChannelMessage {

    public static final String TAG = "sy-channel-id";

    public static final ChannelIntercept EMPTY_FACTORY = Auto.proxy(ChannelIntercept.class);
    /**
     * Whichever branch of instance runs first clears this, so later calls log nothing.
     */
    private static volatile boolean showLog = true;

    public static ChannelIntercept instance() {
        try {
            ChannelIntercept channel = make();
            if (showLog) {
                Log.d(TAG, "渠道信息：" + channel.getClass().getSimpleName());
                showLog = false;
            }
            return channel;
        } catch (ClassNotFoundException |
                 NoSuchMethodException |
                 IllegalAccessException |
                 InvocationTargetException ignored) {
        }
        if (showLog) {
            Log.d(TAG, "使用默认渠道工具获取渠道号");
            showLog = false;
        }
        return EMPTY_FACTORY;
    }

    private static ChannelIntercept make() throws
            NoSuchMethodException,
            ClassNotFoundException,
            InvocationTargetException,
            IllegalAccessException {
        Class<?> aClass = Class.forName("com.torritor.sy.channel" +
                ".ChannelMessage");
        return (ChannelIntercept) aClass.getMethod("getInstance").invoke(null);
    }

    public static boolean isIntercept() {
        try {
            // Reflects again on every call. A missing class or method yields false instead of an
            // exception.
            return make().interceptChannelGet();
        } catch (NoSuchMethodException |
                 ClassNotFoundException |
                 InvocationTargetException |
                 IllegalAccessException e) {
            return false;
        }
    }
}
