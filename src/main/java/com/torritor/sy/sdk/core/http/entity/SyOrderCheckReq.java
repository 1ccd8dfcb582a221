package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 检查订单信息
 */
public class SyOrderCheckReq {

    //用户id
    @SerializedName("user_id")
    private Integer userId;

    //登录token值
    @SerializedName("access_token")
    private String accessToken;

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //订单号
    @SerializedName("order_sn")
    private String orderSn;

    public Integer getUserId() {
        return userId;
    }

    public SyOrderCheckReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SyOrderCheckReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyOrderCheckReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public SyOrderCheckReq setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }
}
