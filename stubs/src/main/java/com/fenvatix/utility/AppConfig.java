// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.utility;

import java.util.HashMap;
import java.util.Map;

/** The channel's configuration; the values below are this stand-in's test values (the one place that holds them). */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final Map<String, String> values = new HashMap<>();

    private AppConfig() {
        values.put("quicksdk_channel_name", "vivo");
        values.put("channel_type", "30");
        values.put("channel_app_id", "105467321");
        values.put("channel_app_key", "standin-vivo-app-key");
        values.put("channel_cp_id", "standin-vivo-cp-id");
        values.put("need_one_nine", "false");
        values.put("callbackUrl", "https://callback.quick.example/callback/vivo");
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getConfigValue(String key) {
        return values.get(key);
    }

    public synchronized void addConfigValue(String key, String value) {
        values.put(key, value);
    }

    public int getChannelType() {
        return Integer.parseInt(getConfigValue("channel_type"));
    }

    /** The product code given to Sdk.init. */
    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
