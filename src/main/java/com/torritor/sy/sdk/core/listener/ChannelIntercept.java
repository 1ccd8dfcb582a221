package com.torritor.sy.sdk.core.listener;

/**
 * 渠道接管
 *
 */
public interface ChannelIntercept extends LoadUtilFactory {

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    default String channel() {
        // Defaults are an empty channel and no interception, so an implementer must override both
        // to take over.
        return "";
    }

    /**
     * 是否拦截渠道号设置
     *
     * @return true 拦截
     */
    default boolean interceptChannelGet() {
        return false;
    }

}
