/*
 * Request body for a voucher list call, carrying the user id, app key, a version string and an
 * access token as JSON. Each setter returns this so the fields can be set in one chain.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class SyVoucherShowListReq {
    //用户id
    @SerializedName("user_id")
    private Integer userId;

    //渠道id，游戏配置时由平台分配
    @SerializedName("appkey")
    private String appKey;

    /**
     * The Java field is named sdkVersion, but Gson sends it under the key "game_version", so
     * whatever version string is set here goes out as the game version.
     */
    @SerializedName("game_version")
    private String sdkVersion;
    //登录token值
    @SerializedName("access_token")
    private String accessToken;

    public Integer getUserId() {
        return userId;
    }

    public SyVoucherShowListReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyVoucherShowListReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Stores the value unchanged and returns this.
     */
    public SyVoucherShowListReq setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SyVoucherShowListReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
