/*
 * Picks the build configuration handler at run time. When both BlockCanary classes are on the
 * classpath, it loads a debug handler through that class's static getInstance method. Otherwise it
 * falls back to a proxy made once by Auto.proxy.
 */
package com.torritor.sy.sdk.core.plugin.build.util;

import com.torritor.auto.service.Auto;

import java.lang.reflect.InvocationTargetException;

/**
 * 描述：编译时的一些处理
 */
public class BuildConfigUtil {

    private static final BuildConfigInterface EMPTY_FACTORY = Auto.proxy(BuildConfigInterface.class);

    public static BuildConfigInterface singleInstance() {
        try {
            // 仅当 BlockCanary 存在时才加载调试配置
            Class.forName("com.github.moduth.blockcanary.BlockCanaryContext");
            Class.forName("com.github.moduth.blockcanary.BlockCanary");
            Class<?> aClass = Class.forName("com.torritor.sy.sdk.core.plugin.build" +
                    ".util.DebugConfigUtil");
            // The method is static, so the receiver is null. The lookup runs again on each call
            // because nothing is cached.
            return (BuildConfigInterface) aClass.getMethod("getInstance").invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
        }
        return EMPTY_FACTORY;
    }
}
