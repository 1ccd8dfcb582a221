package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 订单信息
 */
public class OrderResultMessage {

    //1：已支付
    @SerializedName("pay_status")
    private Integer payStatus;

    public Integer getPayStatus() {
        return payStatus;
    }

    public OrderResultMessage setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
        return this;
    }
}
