package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 活动页面获取
 */
public class SyActivityShowReq {

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //用户id
    @SerializedName("user_id")
    private Integer userId;

    //开服时间 yyyy-MM-dd
    @SerializedName("server_created_at")
    private String serverCreatedAt;

    //角色等级
    @SerializedName("level")
    private Integer level;

    //游戏角色ID
    @SerializedName("role_id")
    private String roleId;

    //已显示过的闪屏ID，逗号分隔
    @SerializedName("show_flash_id")
    private String showFlashId;

    //已点击的活动汇总ID
    @SerializedName("click_sum_id")
    private String clickSumId;

    public String getAppKey() {
        return appKey;
    }

    public SyActivityShowReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SyActivityShowReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getServerCreatedAt() {
        return serverCreatedAt;
    }

    public SyActivityShowReq setServerCreatedAt(String serverCreatedAt) {
        this.serverCreatedAt = serverCreatedAt;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public SyActivityShowReq setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public SyActivityShowReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getShowFlashId() {
        return showFlashId;
    }

    public SyActivityShowReq setShowFlashId(String showFlashId) {
        this.showFlashId = showFlashId;
        return this;
    }

    public String getClickSumId() {
        return clickSumId;
    }

    public SyActivityShowReq setClickSumId(String clickSumId) {
        this.clickSumId = clickSumId;
        return this;
    }
}
