/*
 * Holds the channel payment request sent by the web page, decoded from JSON through Gson's
 * SerializedName keys. It is Serializable, and its setters return the instance so calls can be
 * chained. WebMethodGroup.appMarketPay reads its getters and copies the values into the SDK's
 * ThirdPayInfo.
 */
package com.torritor.h5.core.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 第三方渠道支付信息
 */
public class H5ThirdPayInfo implements Serializable {

    /**
     * Copied into the SDK payload as the CP trade number.
     */
    @SerializedName("orderId")
    private String orderId;

    /**
     * Boxed, so it is null when the key is absent from the JSON; the pay flow uses it both as the
     * total fee and, through String.valueOf, as a text amount.
     */
    @SerializedName("zfAmount")
    private Long zfAmount;

    @SerializedName("productCount")
    private String productCount;

    @SerializedName("productId")
    private String productId;

    @SerializedName("productName")
    private String productName;

    /**
     * Kept as text and passed on unchanged as the exchange rate.
     */
    @SerializedName("rate")
    private String rate;

    @SerializedName("zfDesc")
    private String zfDesc;

    /**
     * Copied into both notify URL fields of the SDK payload.
     */
    @SerializedName("notifyUrl")
    private String notifyUrl;

    @SerializedName("roleId")
    private String roleId;

    @SerializedName("serverName")
    private String serverName;

    @SerializedName("serverId")
    private String serverId;

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("appleProductId")
    private String appleProductId;

    @SerializedName("uid")
    private String uid;

    @SerializedName("username")
    private String username;

    /**
     * The only snake_case key in this class, so the page must send exactly "order_sn" for this
     * field to be filled.
     */
    @SerializedName("order_sn")
    private String orderSn;


    public String getOrderId() {
        return orderId;
    }

    public H5ThirdPayInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getZfAmount() {
        return zfAmount;
    }

    public H5ThirdPayInfo setZfAmount(Long zfAmount) {
        this.zfAmount = zfAmount;
        return this;
    }

    public String getProductCount() {
        return productCount;
    }

    public H5ThirdPayInfo setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public H5ThirdPayInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public H5ThirdPayInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getRate() {
        return rate;
    }

    public H5ThirdPayInfo setRate(String rate) {
        this.rate = rate;
        return this;
    }

    public String getZfDesc() {
        return zfDesc;
    }

    public H5ThirdPayInfo setZfDesc(String zfDesc) {
        this.zfDesc = zfDesc;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public H5ThirdPayInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public H5ThirdPayInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public H5ThirdPayInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public H5ThirdPayInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public H5ThirdPayInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public H5ThirdPayInfo setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public H5ThirdPayInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public H5ThirdPayInfo setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public H5ThirdPayInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }
}
