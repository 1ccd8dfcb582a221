package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 退出提示弹窗配置
 */
public class SyExitNoticeReq {

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //用户id
    @SerializedName("user_id")
    private Integer userId;

    public String getAppKey() {
        return appKey;
    }

    public SyExitNoticeReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SyExitNoticeReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }
}
