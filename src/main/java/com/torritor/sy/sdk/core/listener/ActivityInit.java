package com.torritor.sy.sdk.core.listener;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.factory.ModelFactory;

/**
 * Activity-level init contract; it extends ModelFactory, so implementers also carry that factory's
 * members.
 */
public interface ActivityInit extends ModelFactory {


    /**
     * 初始化一些数据，使用默认的初始化配置
     *
     * @param activity     activity
     * @param initCallback 初始化完成回调
     */
    default void init(Activity activity, InitCallback initCallback) {
        // Builds a new default SyInitConfig on every call; use the three-argument init to pass
        // custom settings.
        init(activity, new SyInitConfig(), initCallback);
    }

    /**
     * 初始化一些数据
     *
     * @param activity     activity
     * @param config       初始化数据
     * @param initCallback 初始化完成回调
     */
    void init(Activity activity, SyInitConfig config, InitCallback initCallback);


}
