/*
 * Stores one payment order as a LitePal table row: the paying user, the order number, creation
 * time, how often the order was checked, its status, pay type, product and role details, amount
 * and callback URL. Each setter returns the same object, so a caller can fill every field in one
 * chain and then use the save methods inherited from LitePalSupport.
 */
package com.torritor.sy.sdk.core.fun.pay.db;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * All numeric fields use boxed types, so in Java an unset value is null rather than zero.
 */
public class DbOrderInfo extends LitePalSupport {
    private Integer id;
    private String userId; // 用户ID
    /**
     * The order number must be present, is indexed for lookups, and is unique, so the database
     * refuses a second row with the same number.
     */
    @Column(unique = true, nullable = false, index = true)
    private String orderSn; // 订单号
    private Date createTime; //日期
    @Column(defaultValue = "0")
    private Integer checkCount;//查询次数
    /**
     * 订单状态
     */
    @Column(defaultValue = "0", nullable = false)
    private Integer status;
    private Integer payType;//支付类型
    private String product;//商品名称
    private Integer exchangeRate;//兑换比
    private String appRoleName;//用户游戏角色名
    private String appRoleId;//游戏角色id
    /**
     * Held as a Double, so the amount is a binary floating-point value, not an exact decimal.
     */
    private Double totalFee;//交易金额
    private String productId;//商品id
    private String serverId;//游戏服务器区域id
    private String body;
    private String notifyUrl;//回调通知地址

    public Integer getId() {
        return id;
    }

    /**
     * Every setter assigns one field and returns this, which is what allows chained construction
     * of an order row.
     */
    public DbOrderInfo setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DbOrderInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public DbOrderInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public DbOrderInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Integer getCheckCount() {
        return checkCount;
    }

    public DbOrderInfo setCheckCount(Integer checkCount) {
        this.checkCount = checkCount;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public DbOrderInfo setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public Integer getPayType() {
        return payType;
    }

    public DbOrderInfo setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public DbOrderInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public Integer getExchangeRate() {
        return exchangeRate;
    }

    public DbOrderInfo setExchangeRate(Integer exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public DbOrderInfo setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
        return this;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public DbOrderInfo setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
        return this;
    }

    public Double getTotalFee() {
        return totalFee;
    }

    public DbOrderInfo setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public DbOrderInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public DbOrderInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getBody() {
        return body;
    }

    public DbOrderInfo setBody(String body) {
        this.body = body;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public DbOrderInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }
}
