package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 悬浮球点击事件
 */
public class SyClickMessageReq {

    /**
     * 悬浮球点击类型
     */
    public enum FloatClickType {
        //有强提醒时点击
        BALL_WITH_STRONG_REMIND,
        //无强提醒时点击
        BALL_WITHOUT_STRONG_REMIND
    }

    //点击类型
    @SerializedName("event")
    private FloatClickType event;

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //设备号
    @SerializedName("device_id")
    private String deviceId;

    //用户id
    @SerializedName("user_id")
    private Integer userId;

    //操作系统
    @SerializedName("os")
    private String os;

    public FloatClickType getEvent() {
        return event;
    }

    public SyClickMessageReq setEvent(FloatClickType event) {
        this.event = event;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyClickMessageReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SyClickMessageReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SyClickMessageReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getOs() {
        return os;
    }

    public SyClickMessageReq setOs(String os) {
        this.os = os;
        return this;
    }
}
