/*
 * Describes a successful web payment: amount, product, order number, role, user id, type and pay
 * type. Gson maps the fields by their @SerializedName keys, and the setters return this for
 * chaining.
 */
package com.torritor.h5.core.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class WebPaySuccessInfo {

    /**
     * The Java name payAmount differs from the JSON key "zfAmount", which is the same key
     * WebOrderInfo.Info uses for its amount.
     */
    @SerializedName("zfAmount")
    private Long payAmount;

    @SerializedName("productName")
    private String productName;

    @SerializedName("productId")
    private String productId;

    @SerializedName("type")
    private String type;

    /**
     * Mapped from "yw_order_sn", the order key also used in WebOrderInfo.Info.
     */
    @SerializedName("yw_order_sn")
    private String orderSn;

    @SerializedName("roleId")
    private String roleId;

    /**
     * The JSON key is "uid"; userId is only the Java name.
     */
    @SerializedName("uid")
    private String userId;

    /**
     * Declared as a String here, while WebOrderInfo holds its pay_type as an Integer.
     */
    @SerializedName("pay_type")
    private String payType;

    public Long getPayAmount() {
        return payAmount;
    }

    public WebPaySuccessInfo setPayAmount(Long payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public WebPaySuccessInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public WebPaySuccessInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getType() {
        return type;
    }

    public WebPaySuccessInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public WebPaySuccessInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public WebPaySuccessInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public WebPaySuccessInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public WebPaySuccessInfo setPayType(String payType) {
        this.payType = payType;
        return this;
    }
}
