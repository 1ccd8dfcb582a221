package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 游戏适龄内容
 */
public class SySuitAgeResp {

    //1：显示适龄提醒
    @SerializedName("status")
    private Integer status;

    //适龄：8、12、16
    @SerializedName("suit_age")
    private Integer suitAge;

    //适龄提示内容
    @SerializedName("content")
    private String content;

    public Integer getStatus() {
        return status;
    }

    public SySuitAgeResp setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public Integer getSuitAge() {
        return suitAge;
    }

    public SySuitAgeResp setSuitAge(Integer suitAge) {
        this.suitAge = suitAge;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SySuitAgeResp setContent(String content) {
        this.content = content;
        return this;
    }
}
