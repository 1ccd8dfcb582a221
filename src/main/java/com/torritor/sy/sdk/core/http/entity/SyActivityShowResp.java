package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 活动配置
 */
public class SyActivityShowResp {

    //活动汇总ID
    @SerializedName("sum_id")
    private Integer sumId;

    //1：显示闪屏
    @SerializedName("flash")
    private Integer flash;

    //3：悬浮球显示活动图标
    @SerializedName("float_type")
    private Integer floatType;

    //悬浮球活动图标地址
    @SerializedName("float_background")
    private String floatBackground;

    public Integer getSumId() {
        return sumId;
    }

    public SyActivityShowResp setSumId(Integer sumId) {
        this.sumId = sumId;
        return this;
    }

    public Integer getFlash() {
        return flash;
    }

    public SyActivityShowResp setFlash(Integer flash) {
        this.flash = flash;
        return this;
    }

    public Integer getFloatType() {
        return floatType;
    }

    public SyActivityShowResp setFloatType(Integer floatType) {
        this.floatType = floatType;
        return this;
    }

    public String getFloatBackground() {
        return floatBackground;
    }

    public SyActivityShowResp setFloatBackground(String floatBackground) {
        this.floatBackground = floatBackground;
        return this;
    }
}
