/*
 * Enum singleton: the single constant builds, when the enum class initialises, one dynamic
 * H5SdkApi proxy whose calls all go to one H5SdkFactory.
 */
package com.torritor.h5.core;

import java.lang.reflect.Proxy;

public final class H5SDK {
    public static H5SdkApi getInstance(){
        return H5SDK.SingleEnum.Single.getInstance();
    }

    private enum SingleEnum {
        /**
         * SDK 单例
         */
        Single(new H5SdkFactory());

        private final H5SdkApi instance;

        SingleEnum(H5SdkFactory h5SdkFactory) {
            // The factory is passed as the InvocationHandler, so every method called on the
            // returned instance runs through its invoke.
            instance = (H5SdkApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{H5SdkApi.class},
                    h5SdkFactory);
        }

        H5SdkApi getInstance() {
            return instance;
        }

    }


}
