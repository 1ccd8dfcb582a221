/*
 * Carries the data reported for a successful payment: the order number, fixed once built, plus
 * amount, user, time, pay type, product, exchange rate, game role, server, pass-through body and
 * notify URL. It is filled in one of three ways: by copying a stored order record, through the
 * deprecated PayInfo path, or from just an order number followed by chained setters. The
 * validation annotations mark orderSn and product as not blank, price and userId as not null, and
 * price as at least 0. Neither the constructors nor the setters check them, so the values are held
 * exactly as set.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import com.torritor.android.lib.util.verify.Min;
import com.torritor.android.lib.util.verify.NotBlank;
import com.torritor.android.lib.util.verify.NotNull;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.db.DbOrderInfo;
import com.torritor.sy.sdk.core.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付成功上报实体
 *
 */
public class CpsPaySuccessInfo implements Serializable {

    /**
     * 平台订单Id
     * 必填
     */
    @NotBlank
    private final String orderSn;

    /**
     * 支付金额
     * 必填
     */
    @NotNull
    @Min(0.0)
    private BigDecimal price;

    /**
     * 用户Id
     */
    @NotNull
    private String userId;


    /**
     * 创建时间
     */
    private Date createTime;


    /**
     * 支付类型
     */
    private Integer payType;


    /**
     * 商品名称
     */
    @NotBlank
    private String product;

    /**
     * 汇率
     */
    private Integer exchangeRate;

    /**
     * 透传的游戏角色名
     */
    private String appRoleName;


    /**
     * 透传的游戏角色Id
     */
    private String appRoleId;

    /**
     * 商品id
     */
    private String productId;

    /**
     * 区服Id
     */
    private String serverId;

    /**
     * 透传的额外参数
     */
    private String body;

    /**
     * 回调地址
     */
    private String notifyUrl;

    /**
     * Leaves every field but orderSn null, including the annotated price, userId and product, so
     * those must be set with the setters below to meet their annotations.
     */
    public CpsPaySuccessInfo(String orderSn) {
        this.orderSn = orderSn;
    }

    public CpsPaySuccessInfo(DbOrderInfo orderInfo) {
        this.orderSn = orderInfo.getOrderSn();
        // The fee passes through a double and BigDecimal.valueOf, which uses the double's shortest
        // decimal string, so a total fee of 6 becomes 6.0 with scale 1; a null total fee throws
        // NullPointerException here.
        this.price=BigDecimal.valueOf(orderInfo.getTotalFee().doubleValue());
        this.userId=orderInfo.getUserId();
        this.createTime=orderInfo.getCreateTime();
        this.payType=orderInfo.getPayType();
        this.product=orderInfo.getProduct();
        this.exchangeRate=orderInfo.getExchangeRate();
        this.appRoleName=orderInfo.getAppRoleName();
        this.appRoleId=orderInfo.getAppRoleId();
        this.productId=orderInfo.getProductId();
        this.serverId=orderInfo.getServerId();
        this.body=orderInfo.getBody();
        this.notifyUrl=orderInfo.getNotifyUrl();
    }

    /**
     * Unlike the order-record constructor, this path never sets userId or payType, and it takes
     * createTime from Utils.date() rather than from stored data; price is the very BigDecimal that
     * PayInfo returns.
     */
    @Deprecated
    public CpsPaySuccessInfo(PayInfo info) {
        this.orderSn = info.getOrderId();
        this.price = info.getAmount();
        this.createTime = Utils.date();
        this.product = info.getProductName();
        this.exchangeRate = info.getRate();
        this.appRoleName = info.getRoleName();
        this.appRoleId = info.getRoleId();
        this.productId = info.getProductId();
        this.serverId = info.getServerId();
        this.body = info.getExtra();
        this.notifyUrl=info.getNotifyUrl();
    }

    public String getOrderSn() {
        return orderSn;
    }


    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * CpsPaySuccessInfo(sn).setPrice(p).setUserId(u); none checks its argument, so null or a
     * negative price is stored as given.
     */
    public CpsPaySuccessInfo setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CpsPaySuccessInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public CpsPaySuccessInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Integer getPayType() {
        return payType;
    }

    public CpsPaySuccessInfo setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public CpsPaySuccessInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public Integer getExchangeRate() {
        return exchangeRate;
    }

    public CpsPaySuccessInfo setExchangeRate(Integer exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public CpsPaySuccessInfo setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
        return this;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public CpsPaySuccessInfo setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public CpsPaySuccessInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public CpsPaySuccessInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getBody() {
        return body;
    }

    public CpsPaySuccessInfo setBody(String body) {
        this.body = body;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public CpsPaySuccessInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }
}
