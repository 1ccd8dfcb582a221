/*
 * Holds the device, network, app and SDK values sent as init information, as a bean whose setters
 * each return this, so SdkInfoModelImpl fills it in one expression. No setter checks its argument,
 * so null or empty values are stored as given. toString renders every field.
 */
package com.torritor.sy.sdk.core.fun.init;

/**
 * 初始化信息-也有可能是请求映射信息
 */
public class SdkInfo {

    /**
     * 请求应用ID,若平台不支持设置为null
     * android-英文缩写
     */
    private String appKey;
    /**
     * 渠道ID
     */
    private String channel;
    /**
     * 客户端IP
     */
    private String inIp;
    /**
     * 设备型号
     */
    private String deviceType;
    /**
     * 网络类型,如FOURTH_TYPE,WIFI
     */
    private String network;
    /**
     *  运营商
     */
    private String op;
    /**
     * 系统类型,android,IOS等
     */
    private String os;
    /**
     * 系统版本
     */
    private String osVersion;
    /**
     * app_version
     */
    private String gameVersion;
    /**
     * 版本号
     */
    private String sdkVersion;
    /**
     * IOS设备识别码
     */
    private String idfv;
    /**
     * Android设备识别码1
     */
    private String androidId;
    /**
     * Android设备识别码2
     */
    private String imei;
    /**
     * IOS设备识别码
     */
    private String idfa;
    /**
     * 第三方广告设备识别码(开发者可不传
     */
    private String oaid;


    public String getAppKey() {
        return appKey;
    }

    /**
     * Each setter here returns this same instance, not a copy, so a chain of setters changes one
     * object.
     */
    public SdkInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public SdkInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getInIp() {
        return inIp;
    }

    /**
     * SdkInfoModelImpl fills this from utilFactory.http().ip(), the client IP as that helper
     * reports it.
     */
    public SdkInfo setInIp(String inIp) {
        this.inIp = inIp;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SdkInfo setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public SdkInfo setNetwork(String network) {
        this.network = network;
        return this;
    }

    public String getOp() {
        return op;
    }

    public SdkInfo setOp(String op) {
        this.op = op;
        return this;
    }

    public String getOs() {
        return os;
    }

    /**
     * SdkInfoModelImpl always passes the fixed text android here and takes the OS version from
     * Build.VERSION.RELEASE.
     */
    public SdkInfo setOs(String os) {
        this.os = os;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public SdkInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public SdkInfo setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public SdkInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getIdfv() {
        return idfv;
    }

    /**
     * SdkInfoModelImpl passes the four-character text "null" here and in setIdfa, not a Java null,
     * so getIdfv returns that text.
     */
    public SdkInfo setIdfv(String idfv) {
        this.idfv = idfv;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public SdkInfo setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public SdkInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getIdfa() {
        return idfa;
    }

    public SdkInfo setIdfa(String idfa) {
        this.idfa = idfa;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * SdkInfoModelImpl reads the OAID once before its setter chain starts, and whatever it gets,
     * null included, is stored unchanged.
     */
    public SdkInfo setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    @Override
    public String toString() {
        // Every field, the device identifiers included, is written with its value in single
        // quotes. A null field therefore appears as 'null', which looks the same as the text
        // "null" that idfv and idfa hold.
        return "SdkInfo{" +
                "appKey='" + appKey + '\'' +
                ", channel='" + channel + '\'' +
                ", inIp='" + inIp + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", network='" + network + '\'' +
                ", op='" + op + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", idfv='" + idfv + '\'' +
                ", androidId='" + androidId + '\'' +
                ", imei='" + imei + '\'' +
                ", idfa='" + idfa + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
