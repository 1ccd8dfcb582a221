package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 游戏客户端各页面地址
 */
public class ClientUrlGroup {

    //登录页
    @SerializedName("login_url")
    private String loginUrl;

    //支付页
    @SerializedName("payment_url")
    private String paymentUrl;

    //客服页
    @SerializedName("customer_url")
    private String customerUrl;

    //礼包页
    @SerializedName("gift_url")
    private String giftUrl;

    //新游页
    @SerializedName("new_game_url")
    private String new_gameUrl;

    //个人中心
    @SerializedName("personal_url")
    private String personalUrl;

    public String getLoginUrl() {
        return loginUrl;
    }

    public ClientUrlGroup setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
        return this;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public ClientUrlGroup setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
        return this;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public ClientUrlGroup setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
        return this;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public ClientUrlGroup setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
        return this;
    }

    public String getNew_gameUrl() {
        return new_gameUrl;
    }

    public ClientUrlGroup setNew_gameUrl(String new_gameUrl) {
        this.new_gameUrl = new_gameUrl;
        return this;
    }

    public String getPersonalUrl() {
        return personalUrl;
    }

    public ClientUrlGroup setPersonalUrl(String personalUrl) {
        this.personalUrl = personalUrl;
        return this;
    }
}
