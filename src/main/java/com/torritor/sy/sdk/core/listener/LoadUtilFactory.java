/*
 * Lets an implementation receive the shared UtilFactory that it later uses for helper services.
 */
package com.torritor.sy.sdk.core.listener;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public interface LoadUtilFactory {

    /**
     * 设置通用方法封装集合对象
     *
     * @param utilFactory utilFactory
     */
    void setUtilFactory(UtilFactory utilFactory);

}
