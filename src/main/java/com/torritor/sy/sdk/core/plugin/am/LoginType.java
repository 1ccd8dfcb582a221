package com.torritor.sy.sdk.core.plugin.am;

/**
 * 登录类型
 */
public enum LoginType {
    /**
     * 普通登录，这个登录类型以为着登录的结果默认通过内置登录界面进行拓展
     */
    NORMAL,
    /**
     * QQ 登录
     */
    YYB_QQ,
    /**
     * 微信登录
     */
    YYB_WECHAT,
}
