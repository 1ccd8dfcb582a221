package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 获取游戏适龄内容
 */
public class SySuitAgeReq {

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public SySuitAgeReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
