package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 请求游戏客户端Url
 */
public class SyClientUrlConfigReq {

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //sdk版本
    @SerializedName("sdk_version")
    private String sdkVersion;

    //请求时间戳（秒）
    @SerializedName("timestamp")
    private long timeStamp;

    //1：返回登录、支付等页面地址，2：返回游戏页面地址
    @SerializedName("is_native")
    private int isNative;

    //参数签名
    @SerializedName("sign")
    private String sign;

    public String getAppKey() {
        return appKey;
    }

    public SyClientUrlConfigReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public SyClientUrlConfigReq setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public SyClientUrlConfigReq setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public int getIsNative() {
        return isNative;
    }

    public SyClientUrlConfigReq setIsNative(int isNative) {
        this.isNative = isNative;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public SyClientUrlConfigReq setSign(String sign) {
        this.sign = sign;
        return this;
    }
}
