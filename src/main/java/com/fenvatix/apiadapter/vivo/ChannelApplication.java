package com.fenvatix.apiadapter.vivo;

import android.app.Application;

import com.fenvatix.utility.AppConfig;

public class ChannelApplication extends Application {
    public static String channelTag = "";
    static {
        channelTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
