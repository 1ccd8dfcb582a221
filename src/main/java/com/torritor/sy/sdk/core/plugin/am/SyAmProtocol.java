/*
 * Holder for a market's user-agreement and privacy-policy texts, both null until set; the setters
 * return this so they can be chained.
 */
package com.torritor.sy.sdk.core.plugin.am;

/**
 * 应用市场的一些协议
 */
public class SyAmProtocol {
    // 用户协议
    private String userProtocol;
    // 隐私协议
    private String privateProtocol;

    /**
     * 用户协议
     *
     * @return
     */
    public String getUserProtocol() {
        // Null unless setUserProtocol was called; the default getProtocol in
        // AbstractAppMarketFactory never sets it.
        return userProtocol;
    }

    /**
     * 用户协议
     *
     * @param userProtocol
     */
    public SyAmProtocol setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
        return this;
    }

    /**
     * 隐私协议
     *
     * @return
     */
    public String getPrivateProtocol() {
        return privateProtocol;
    }

    /**
     * 隐私协议
     *
     * @param privateProtocol
     */
    public SyAmProtocol setPrivateProtocol(String privateProtocol) {
        this.privateProtocol = privateProtocol;
        return this;
    }
}
