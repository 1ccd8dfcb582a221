package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 防沉迷心跳
 */
public class SyAntiAddictionReq {

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //用户id
    @SerializedName("user_id")
    private Integer userId;

    //登录token值
    @SerializedName("access_token")
    private String accessToken;

    //设备号
    @SerializedName("device_id")
    private String deviceId;

    //是否游客
    @SerializedName("is_guest")
    private String isGuest;

    public String getAppKey() {
        return appKey;
    }

    public SyAntiAddictionReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SyAntiAddictionReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SyAntiAddictionReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SyAntiAddictionReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getIsGuest() {
        return isGuest;
    }

    public SyAntiAddictionReq setIsGuest(String isGuest) {
        this.isGuest = isGuest;
        return this;
    }
}
