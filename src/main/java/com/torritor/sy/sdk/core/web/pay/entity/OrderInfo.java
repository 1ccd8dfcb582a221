/*
 * Holds a payment order as Gson maps it to and from JSON: a top-level object with a nested
 * orderInfo object, a pay_type and a uid. Each SerializedName fixes the JSON key, so renaming a
 * Java field leaves the wire format unchanged, while editing an annotation changes it. Setters
 * return the receiver so an order can be built in one chained expression. Both classes are
 * Serializable, which lets them be put into an Intent or Bundle as extras.
 */
package com.torritor.sy.sdk.core.web.pay.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * orderInfo : {"access_token":"token","product":"月卡","cp_trade_no":"cp_t_001","exchange_rate":1,"app_role_name":"角色名","total_fee":12,"product_id":"product_id","server_id":"1","body":"","notify_url":"成功通知服务器地址","app_role_id":"角色id"}
     * pay_type : -1
     * uid : uid
     */

    @SerializedName("orderInfo")
    private OrderInfoBean orderInfo;
    /**
     * Boxed, so a JSON document without pay_type leaves this null rather than 0, and callers that
     * unbox it must check for null first.
     */
    @SerializedName("pay_type")
    private Integer payType;
    @SerializedName("uid")
    private String uid;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * Replaces the nested object as a whole. Passing null makes Gson, under its default settings,
     * omit the orderInfo key when writing JSON.
     */
    public OrderInfo setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public Integer getPayType() {
        return payType;
    }

    public OrderInfo setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public OrderInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Being static, it can be created on its own without an enclosing OrderInfo. It carries the
     * keys found inside the orderInfo JSON object.
     */
    public static class OrderInfoBean implements Serializable {
        /**
         * access_token : token
         * product : 月卡
         * cp_trade_no : cp_t_001
         * exchange_rate : 1
         * app_role_name : 角色名
         * total_fee : 12
         * product_id : product_id
         * server_id : 1
         * body :
         * notify_url : 成功通知服务器地址
         * app_role_id : 角色id
         */

        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("product")
        private String product;
        @SerializedName("cp_trade_no")
        private String cpTradeNo;
        /**
         * An Integer, so Gson rejects a fractional JSON value such as 1.5 with a parse error
         * instead of truncating it. PayFinishInfo reads the same key as BigDecimal.
         */
        @SerializedName("exchange_rate")
        private Integer exchangeRate;
        @SerializedName("app_role_name")
        private String appRoleName;
        /**
         * A Double, so a sample amount of 12 is read as 12.0 and written back as 12.0, and decimal
         * amounts carry binary floating-point rounding. PayFinishInfo reads the same key as
         * BigDecimal, which keeps the exact digits.
         */
        @SerializedName("total_fee")
        private Double totalFee;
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
        /**
         * yw_order_sn is not in the sample above. When the JSON lacks it, the field stays null.
         */
        @SerializedName(value = "yw_order_sn")
        private String ywOrderSn;

        public String getAccessToken() {
            return accessToken;
        }

        public OrderInfoBean setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public String getProduct() {
            return product;
        }

        public OrderInfoBean setProduct(String product) {
            this.product = product;
            return this;
        }

        public String getCpTradeNo() {
            return cpTradeNo;
        }

        public OrderInfoBean setCpTradeNo(String cpTradeNo) {
            this.cpTradeNo = cpTradeNo;
            return this;
        }

        public Integer getExchangeRate() {
            return exchangeRate;
        }

        /**
         * Accepts null, which clears the rate so that it is left out of JSON written with Gson's
         * defaults.
         */
        public OrderInfoBean setExchangeRate(Integer exchangeRate) {
            this.exchangeRate = exchangeRate;
            return this;
        }

        public String getAppRoleName() {
            return appRoleName;
        }

        public OrderInfoBean setAppRoleName(String appRoleName) {
            this.appRoleName = appRoleName;
            return this;
        }

        public Double getTotalFee() {
            return totalFee;
        }

        /**
         * Takes a boxed Double, so null is accepted and treated like any other unset field.
         */
        public OrderInfoBean setTotalFee(Double totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public String getProductId() {
            return productId;
        }

        public OrderInfoBean setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public String getServerId() {
            return serverId;
        }

        public OrderInfoBean setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public String getBody() {
            return body;
        }

        public OrderInfoBean setBody(String body) {
            this.body = body;
            return this;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public OrderInfoBean setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public String getAppRoleId() {
            return appRoleId;
        }

        public OrderInfoBean setAppRoleId(String appRoleId) {
            this.appRoleId = appRoleId;
            return this;
        }

        public String getYwOrderSn() {
            return ywOrderSn;
        }

        /**
         * Chains like the other setters, so the order number can be added after the rest of the
         * bean has been built.
         */
        public OrderInfoBean setYwOrderSn(String ywOrderSn) {
            this.ywOrderSn = ywOrderSn;
            return this;
        }
    }
}
