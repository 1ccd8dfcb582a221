package com.torritor.sy.sdk.core.entity;

/**
 * web服务地址后缀
 */
public enum WebUrlSuffix {
    /**
     * 登录
     */
    LOGIN,
    /**
     * 支付
     */
    PAY,
    /**
     * vip窗口
     */
    VIP_WINDOW,
    /**
     * 客服
     */
    CUSTOMER,
    /**
     * 礼包
     */
    GIFT,
    /**
     * 新游
     */
    NEW_GAME,
    /**
     * 个人中心
     */
    PERSONAL,
    /**
     * 浮球疯狂别称
     */
    FLOAT_BALL_FUN,
    /**
     * 防沉迷
     */
    ANTI_ADDICTION,
}
