/*
 * Plain mutable record of one payment order: order number, role, server and product ids and names,
 * and the paid amount. Every setter returns the same instance, so a caller can fill it in one
 * chained expression. No field is checked, so any field may be null. It is what payOrders
 * receives, a hook that AbstractCpsFactory leaves empty.
 */
package com.torritor.sy.sdk.core.plugin.cps;

public class CpsPayOrdersInfo {

    /**
     * 订单号
     */
    private String orderSn;
    /**
     * 角色id
     */
    private String roleId;
    /**
     * 角色名
     */
    private String roleName;
    /**
     * 服务器id
     */
    private String serverId;
    /**
     * 服务器名
     */
    private String serverName;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品名
     */
    private String productName;
    /**
     * 支付金额
     */
    private Long payAmount;

    public String getOrderSn() {
        return orderSn;
    }

    public CpsPayOrdersInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public CpsPayOrdersInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public CpsPayOrdersInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public CpsPayOrdersInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public CpsPayOrdersInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public CpsPayOrdersInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public CpsPayOrdersInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public Long getPayAmount() {
        return payAmount;
    }

    /**
     * The amount is a boxed Long with no unit conversion here. A null value is accepted and kept.
     */
    public CpsPayOrdersInfo setPayAmount(Long payAmount) {
        this.payAmount = payAmount;
        return this;
    }
}
