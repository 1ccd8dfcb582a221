/*
 * Describes a web payment request: a nested Info with the order and role details, plus pay_type
 * and uid at the top level. Gson uses the @SerializedName keys when it reads or writes these
 * objects, and every setter returns this for chaining.
 */
package com.torritor.h5.core.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class WebOrderInfo {

    /**
     * The outer key "orderInfo" holds an object, while the nested Info also has a string field
     * under the same key name, so JSON here nests "orderInfo" inside "orderInfo".
     */
    @SerializedName("orderInfo")
    private Info orderInfo;

    /**
     * Boxed Integer, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("pay_type")
    private Integer payType;

    @SerializedName("uid")
    private String uid;

    public Info getOrderInfo() {
        return orderInfo;
    }

    public WebOrderInfo setOrderInfo(Info orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public Integer getPayType() {
        return payType;
    }

    public WebOrderInfo setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public WebOrderInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Order details for the request; the amount is a Long and every other field is a string.
     */
    public static class Info {
        @SerializedName("orderInfo")
        private String orderInfo;

        @SerializedName("yw_order_sn")
        private String ywOrderSn;

        /**
         * Boxed Long, so a missing key leaves null rather than 0.
         */
        @SerializedName("zfAmount")
        private Long zfAmount;

        @SerializedName("roleId")
        private String roleId;

        @SerializedName("roleName")
        private String roleName;

        @SerializedName("serverId")
        private String serverId;

        @SerializedName("productId")
        private String productId;

        @SerializedName("productName")
        private String productName;

        public String getOrderInfo() {
            return orderInfo;
        }

        public Info setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public String getYwOrderSn() {
            return ywOrderSn;
        }

        public Info setYwOrderSn(String ywOrderSn) {
            this.ywOrderSn = ywOrderSn;
            return this;
        }

        public Long getZfAmount() {
            return zfAmount;
        }

        public Info setZfAmount(Long zfAmount) {
            this.zfAmount = zfAmount;
            return this;
        }

        public String getRoleId() {
            return roleId;
        }

        public Info setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public String getRoleName() {
            return roleName;
        }

        public Info setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public String getServerId() {
            return serverId;
        }

        public Info setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public String getProductId() {
            return productId;
        }

        public Info setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public String getProductName() {
            return productName;
        }

        public Info setProductName(String productName) {
            this.productName = productName;
            return this;
        }
    }
}
