/*
 * Holds the payment request parameters from the game, serialized with Gson under the keys given by
 * SerializedName. PayImpl.pay checks them with Verify before PayActivity receives them. Every
 * field except body, extra and accessToken carries a constraint, and accessToken is filled by
 * PayImpl.pay, not the caller. Setters return this, so a request can be built in one chain.
 */
package com.torritor.sy.sdk.core.fun.pay;

import com.torritor.android.lib.util.verify.Min;
import com.torritor.android.lib.util.verify.NotBlank;
import com.torritor.android.lib.util.verify.NotNull;
import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *  需要实现 {@link java.io.Serializable} 接口
 */
public class PayInfo implements Serializable {

    /**
     * 订单号
     */
    @SerializedName("cp_trade_no")
    @NotBlank
    private String orderId;

    /**
     * 角色 ID
     */
    @SerializedName("app_role_id")
    @NotBlank
    private String roleId;
    /**
     * 角色名称
     */
    @SerializedName("app_role_name")
    @NotBlank
    private String roleName;
    /**
     * cp 提供的游戏服务器 ID
     */
    @SerializedName("server_id")
    @NotBlank
    private String serverId;
    /**
     * 道具的 ID，必填
     */
    @SerializedName("product_id")
    @NotBlank
    private String productId;
    /**
     * 道具的名称
     */
    @SerializedName("product")
    @NotBlank
    private String productName;
    /**
     * 支付结果通知地址
     */
    @SerializedName("notify_url")
    @NotBlank
    private String notifyUrl;
    /**
     * 货币比
     */
    @SerializedName("exchange_rate")
    @Min(0)
    @NotNull
    private Integer rate;
    /**
     * 产品详情
     */
    @SerializedName("body")
    private String payInfo;
    /**
     * 支付的金额
     */
    @SerializedName("total_fee")
    @Min(0)
    @NotNull
    private BigDecimal amount;
    /**
     * 附加信息
     */
    @SerializedName("extra")
    private String extra;
    /**
     * 提供的 AccessToken
     */
    @SerializedName("access_token")
    private String accessToken;


    /**
     * Fields start null, so a PayInfo built without setters fails the NotBlank and NotNull checks
     * in pay.
     */
    public PayInfo() {
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Sent as cp_trade_no and must pass the NotBlank check.
     */
    public PayInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public PayInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public PayInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Sent as server_id and required.
     */
    public PayInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public PayInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Sent under the key product and required.
     */
    public PayInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Sent as notify_url and required.
     */
    public PayInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public Integer getRate() {
        return rate;
    }

    /**
     * Sent as exchange_rate; it must be non-null and not below 0.
     */
    public PayInfo setRate(Integer rate) {
        this.rate = rate;
        return this;
    }

    public String getPayInfo() {
        return payInfo;
    }

    /**
     * Sent as body and, unlike most fields, not validated.
     */
    public PayInfo setPayInfo(String payInfo) {
        this.payInfo = payInfo;
        return this;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Sent as total_fee; a BigDecimal that must be non-null and not below 0.
     */
    public PayInfo setAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Sent as extra; optional and passed on without validation.
     */
    public PayInfo setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * PayImpl.pay calls this with the logged-in user's token just before starting PayActivity,
     * replacing any earlier value.
     */
    public PayInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
