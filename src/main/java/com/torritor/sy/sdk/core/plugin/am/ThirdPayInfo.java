/*
 * Pay order from the backend that arrives as the @ToJson argument of the pay observer's thirdPay
 * and is then handed to the factory's pay method. Gson's SerializedName binds each field to its
 * JSON key. Every setter returns this, so values can be chained when building an instance by hand.
 */
package com.torritor.sy.sdk.core.plugin.am;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class ThirdPayInfo {
    /**
     * Renaming a Java field leaves parsing unchanged, while changing a SerializedName value
     * changes which JSON key is read.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Boxed, so it is null instead of 0 when total_fee is absent from the JSON.
     */
    @SerializedName("total_fee")
    private Long totalFee;
    @SerializedName("extra")
    private String extra;
    /**
     * Read from the key notify_url; the similar key notifyUrl fills syNotifyUrl instead, so the
     * two hold distinct values.
     */
    @SerializedName("notify_url")
    private String notifyUrl;
    @SerializedName("cp_trade_no")
    private String cpTradeNo;
    @SerializedName("body")
    private String body;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product")
    private String product;
    @SerializedName("exchange_rate")
    private String exchangeRate;
    @SerializedName("app_role_id")
    private String appRoleId;
    @SerializedName("app_role_name")
    private String appRoleName;
    @SerializedName("server_id")
    private String serverId;
    /**
     * Unlike the snake-case keys around it, this key uses the same camel-case spelling as the
     * field.
     */
    @SerializedName("zfAmount")
    private String zfAmount;
    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;

    @SerializedName("order_sn")
    private String orderSn;
    /**
     * Filled from the camel-case key notifyUrl, not from notify_url.
     */
    @SerializedName("notifyUrl")
    private String syNotifyUrl;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Setters only assign and return this; none of them validates or converts its value.
     */
    public ThirdPayInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Returns null when the fee was not supplied, so callers must check before unboxing.
     */
    public Long getTotalFee() {
        return totalFee;
    }

    public ThirdPayInfo setTotalFee(Long totalFee) {
        this.totalFee = totalFee;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public ThirdPayInfo setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public ThirdPayInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public ThirdPayInfo setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
        return this;
    }

    public String getBody() {
        return body;
    }

    public ThirdPayInfo setBody(String body) {
        this.body = body;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public ThirdPayInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public ThirdPayInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public ThirdPayInfo setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public ThirdPayInfo setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
        return this;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public ThirdPayInfo setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public ThirdPayInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getZfAmount() {
        return zfAmount;
    }

    public ThirdPayInfo setZfAmount(String zfAmount) {
        this.zfAmount = zfAmount;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public ThirdPayInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public ThirdPayInfo setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public ThirdPayInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public String getSyNotifyUrl() {
        return syNotifyUrl;
    }

    public ThirdPayInfo setSyNotifyUrl(String syNotifyUrl) {
        this.syNotifyUrl = syNotifyUrl;
        return this;
    }
}
