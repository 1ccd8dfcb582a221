/*
 * Builds the list of selectable debug environments from a map whose keys are environment names and
 * whose values hold per-environment parameters, and persists the chosen name in a dedicated
 * SharedPreferences store. getDebugConfigSet turns every key into a Config through make, collects
 * them in a set and returns them sorted. getConfig reads the stored name, falling back to the
 * caller's value, and setConfig overwrites it; the log text says a new choice applies after
 * restart.
 */
package com.torritor.sy.sdk.core.fun.debug.config;

import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.utils.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SyDebugConfigImpl implements DebugConfig {
    public final static String TAG = "sy-debug-config";
    private final UtilFactory utilFactory;
    private final Map<String, Map<String, String>> configMap;
    public SyDebugConfigImpl(UtilFactory utilFactory, Map<String, Map<String, String>> configMap) {
        this.utilFactory = utilFactory;
        this.configMap = configMap;
    }

    @Override
    public List<Config> getDebugConfigSet() {
        // Each environment name becomes a Config built by make.
        HashSet<Config> set = ListUtil.mapToSet(configMap.keySet(), this::make);
       ArrayList<Config> list = new ArrayList<>(set);
       Collections.sort(list);
        return list;
    }

    @Override
    public Config getConfig(String defaultConfig) {
        // The stored name wins over defaultConfig; a name absent from configMap still yields a
        // Config whose alias and sort are the name itself.
        return  make(utilFactory.activity().sp("debug_config_sp_name").getString("debug_config_sp_key",defaultConfig));
    }


    /**
     * 设置环境配置
     */
    @Override
    public void setConfig(String config){
        utilFactory.activity().sp("debug_config_sp_name").edit()
                .putString("debug_config_sp_key", config)
                .apply();
        Log.d(TAG, String.format("setDebugConfig: 设置环境为 %s 重启后生效",  config));
    }

    /**
     * Example: with configMap {"test": {"CONFIG_NAME": "Test"}}, make("test") gives alias "Test"
     * and sort "test", since "sort" is missing.
     */
    private Config make(String defaultConfig){
        return new Config()
                .setConfig(defaultConfig)
                .setAliasName(getDebugConfigParam(defaultConfig,"CONFIG_NAME"))
                .setSort(getDebugConfigParam(defaultConfig,"sort"));
    }


    /**
     * Returns the named parameter, falling back to the environment name when the key is empty, the
     * environment is not in configMap, or the value is empty.
     */
    private String getDebugConfigParam(String defaultConfig, String keyName){
        if(TextUtils.isEmpty(keyName)){
            return defaultConfig;
        }
        Map<String, String> config = configMap.get(defaultConfig);
        if(config == null){
            return defaultConfig;
        }
        String value = config.get(keyName);
        if(TextUtils.isEmpty(value)){
            return defaultConfig;
        }
        return value;
    }
}
