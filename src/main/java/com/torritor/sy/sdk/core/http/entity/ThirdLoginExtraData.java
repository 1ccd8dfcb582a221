/*
 * Device and app details for the third-party login, turned into JSON through Gson under the
 * snake_case keys in the annotations. Most fields start as null. Three have field initializers: os
 * is "android", wifiName is the empty string and systemProperty is 0. Those defaults are set when
 * the object is built and stay in place until a setter replaces them. Each setter returns this, so
 * all the details can be filled in one chain of calls.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class ThirdLoginExtraData {

    //安卓SDK级别
    @SerializedName("android_sdk_level")
    private Integer androidSdkLevel ;

    //安卓版本
    @SerializedName("android_version")
    private String androidVersion;

    //设备号
    @SerializedName("device_id")
    private String deviceId;

    //设备名称
    @SerializedName("device_name")
    private String deviceName;

    //imei
    @SerializedName("imei")
    private String imei;

    //Ip地址
    @SerializedName("ip_addr")
    private String ipAddr;

    //操作系统
    @SerializedName("os")
    private String os = "android";

    //渠道号
    @SerializedName("channel_id")
    private String channelId;

    //渠道号
    @SerializedName("jh_channel")
    private String jhChannel;

    //sdk版本
    @SerializedName("sdk_version")
    private String sdkVersion;

    //wifi名
    @SerializedName("wifiname")
    private String wifiName = "";

    //系统属性状态 (1是模拟器, 2是备用 0是未知)
    @SerializedName("system_property")
    private Integer systemProperty = 0;

    //oaid
    @SerializedName("oaid")
    private String oaid;

    //android_id
    @SerializedName("android_id")
    private String androidId;

    //appkey
    @SerializedName("appkey")
    private String appKey;

    /**
     * androidSdkLevel is an Integer sent as a JSON number, while androidVersion is a String.
     */
    public Integer getAndroidSdkLevel() {
        return androidSdkLevel;
    }

    public ThirdLoginExtraData setAndroidSdkLevel(Integer androidSdkLevel) {
        this.androidSdkLevel = androidSdkLevel;
        return this;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public ThirdLoginExtraData setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ThirdLoginExtraData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ThirdLoginExtraData setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public ThirdLoginExtraData setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public ThirdLoginExtraData setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
        return this;
    }

    /**
     * Returns "android" unless setOs has replaced it.
     */
    public String getOs() {
        return os;
    }

    /**
     * Passing null replaces the "android" default, and the key is then usually left out of the
     * JSON.
     */
    public ThirdLoginExtraData setOs(String os) {
        this.os = os;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * channelId and jhChannel are separate fields, sent as "channel_id" and "jh_channel", and
     * nothing here keeps them in step.
     */
    public ThirdLoginExtraData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public ThirdLoginExtraData setJhChannel(String jhChannel) {
        this.jhChannel = jhChannel;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public ThirdLoginExtraData setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    /**
     * Starts as the empty string, not null, so the "wifiname" key is sent even when no name was
     * ever set.
     */
    public String getWifiName() {
        return wifiName;
    }

    public ThirdLoginExtraData setWifiName(String wifiName) {
        this.wifiName = wifiName;
        return this;
    }

    /**
     * Starts at 0, which its own comment calls unknown; 1 and 2 are the other values listed there,
     * and this class does not check them.
     */
    public Integer getSystemProperty() {
        return systemProperty;
    }

    /**
     * Any Integer is accepted, including null and values outside 0 to 2.
     */
    public ThirdLoginExtraData setSystemProperty(Integer systemProperty) {
        this.systemProperty = systemProperty;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public ThirdLoginExtraData setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public ThirdLoginExtraData setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * This appKey is inside the extra data, on top of any app key set on the request that carries
     * it.
     */
    public ThirdLoginExtraData setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
