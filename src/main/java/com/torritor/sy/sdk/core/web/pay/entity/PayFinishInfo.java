/*
 * Flat record of a finished payment as Gson maps it to or from JSON. It merges the keys of
 * OrderInfo's nested orderInfo object with the top-level pay_type and uid, and adds type and
 * vip_link. Money fields use BigDecimal, so values keep their exact decimal digits. Every field is
 * a reference type, so absent keys read back as null. Setters return the receiver for chaining.
 */
package com.torritor.sy.sdk.core.web.pay.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayFinishInfo implements Serializable {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("product")
    private String product;
    @SerializedName("cp_trade_no")
    private String cpTradeNo;
    /**
     * Accepts fractional rates, unlike the Integer used for this key in OrderInfo.OrderInfoBean.
     * Compare values with compareTo, because BigDecimal.equals also compares scale, which makes 1
     * and 1.0 unequal.
     */
    @SerializedName("exchange_rate")
    private BigDecimal exchangeRate;
    @SerializedName("app_role_name")
    private String appRoleName;
    /**
     * Keeps the amount exactly as sent, for example 12.50 stays 12.50 with scale 2. Converting it
     * to double would bring back binary rounding.
     */
    @SerializedName("total_fee")
    private BigDecimal totalFee;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("body")
    private String body;
    @SerializedName("notify_url")
    private String notifyUrl;
    @SerializedName("app_role_id")
    private String appRoleId;
    @SerializedName(value = "yw_order_sn")
    private String ywOrderSn;
    /**
     * A free-form String with no counterpart in OrderInfo. This class validates none of its
     * values.
     */
    @SerializedName(value = "type")
    private String type;
    /**
     * Same pay_type key as the top-level field of OrderInfo. It stays null when the key is absent.
     */
    @SerializedName("pay_type")
    private Integer payType;
    @SerializedName("uid")
    private String uid;
    /**
     * Kept as a plain String. Nothing here checks that it is a well-formed link.
     */
    @SerializedName("vip_link")
    private String vipLink;

    public String getAccessToken() {
        return accessToken;
    }

    public PayFinishInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public PayFinishInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public PayFinishInfo setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
        return this;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public PayFinishInfo setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public PayFinishInfo setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
        return this;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    /**
     * Stores the given reference. BigDecimal is immutable, so the caller cannot change the stored
     * amount through it afterwards.
     */
    public PayFinishInfo setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public PayFinishInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public PayFinishInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getBody() {
        return body;
    }

    public PayFinishInfo setBody(String body) {
        this.body = body;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public PayFinishInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public PayFinishInfo setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
        return this;
    }

    public String getYwOrderSn() {
        return ywOrderSn;
    }

    public PayFinishInfo setYwOrderSn(String ywOrderSn) {
        this.ywOrderSn = ywOrderSn;
        return this;
    }

    public String getType() {
        return type;
    }

    public PayFinishInfo setType(String type) {
        this.type = type;
        return this;
    }

    public Integer getPayType() {
        return payType;
    }

    public PayFinishInfo setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public PayFinishInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getVipLink() {
        return vipLink;
    }

    public PayFinishInfo setVipLink(String vipLink) {
        this.vipLink = vipLink;
        return this;
    }
}
