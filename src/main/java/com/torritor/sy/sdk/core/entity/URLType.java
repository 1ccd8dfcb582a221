/*
 * Lists the web pages the SDK can open, pairs each with a host server and a WebUrlSuffix, and
 * gives each a string key through toSpKey.
 */
package com.torritor.sy.sdk.core.entity;

import com.torritor.sy.sdk.core.http.ReqServer;

public enum URLType {
    /**
     * 登录
     */
    LOGIN(ReqServer.WEB_SERVER, WebUrlSuffix.LOGIN),
    /**
     * 充值
     */
    PAY(ReqServer.WEB_SERVER, WebUrlSuffix.PAY),
    /**
     * 客服
     */
    CUSTOMER(ReqServer.WEB_SERVER, WebUrlSuffix.CUSTOMER),
    /**
     * 礼包
     */
    GIFT(ReqServer.WEB_SERVER, WebUrlSuffix.GIFT),
    /**
     * 新游
     */
    NEW_GAME(ReqServer.WEB_SERVER, WebUrlSuffix.NEW_GAME),
    /**
     * 个人中心
     */
    PERSONAL(ReqServer.WEB_SERVER, WebUrlSuffix.PERSONAL),
    /**
     * 优惠券
     */
    VOUCHER(null, null),
    /**
     * 活动连接 获取活动列表使用
     */
    ACTIVE_LINK_SUMMARY(null, null),
    /**
     * 活动连接 获取活动列表的第一页
     */
    ACTIVE_LINK_FLASH(null, null),
    /**
     * 浮球 疯狂别称
     */
    FLOAT_BALL_FUN_URL(ReqServer.WEB_SERVER, WebUrlSuffix.FLOAT_BALL_FUN),
    /**
     * 防沉迷
     */
    ANTI_ADDICTION(ReqServer.WEB_SERVER, WebUrlSuffix.ANTI_ADDICTION),
    /**
     * 弹框提示用户更新礼包
     */
    UPDATE_GIFT_URL(null, null)
    ;


    /**
     * Both values are null for VOUCHER, ACTIVE_LINK_SUMMARY, ACTIVE_LINK_FLASH and
     * UPDATE_GIFT_URL, so code that builds an address from these getters needs a null check.
     */
    private final ReqServer hostServer;
    private final WebUrlSuffix suffix;

    URLType(ReqServer hostServer, WebUrlSuffix suffix) {
        this.hostServer = hostServer;
        this.suffix = suffix;
    }

    public ReqServer getHostServer() {
        return hostServer;
    }

    public WebUrlSuffix getSuffix() {
        return suffix;
    }

    /**
     * Appends a fixed suffix to the constant name with no separator, e.g. PAY gives
     * "PAYweb-view_url"; renaming a constant changes its key.
     */
    public String toSpKey() {
        return name() + "web-view_url";
    }
}
