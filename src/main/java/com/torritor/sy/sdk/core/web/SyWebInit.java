/*
 * Builds a serializable snapshot of app, channel, SDK and device data for the web login page, with
 * Gson mapping each field to the JSON key in its SerializedName. SyWebInit.make reads the shared
 * UtilFactory from SyGlobalUtils and fills its own fields. It then passes the same Activity to
 * AttributeReportParamsBean.make and ExtraDataBean.make to fill the two nested objects. All three
 * make methods read from that one factory, so the channel, SDK version, device ID, IP, operator
 * and Wi-Fi name each appear more than once in the output, under different keys. The other members
 * are plain getters and setters with no checks.
 */
package com.torritor.sy.sdk.core.web;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorCheckUtil;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorUtils;

import java.io.Serializable;

/**
 * Top-level payload. Java field names differ from the JSON keys, so the wire format changes only
 * when a SerializedName value changes, not when a field is renamed.
 */
public class SyWebInit implements Serializable {
    /**
     * Nested under the camelCase key "attributeReportParams", while most other keys here use
     * snake_case; the receiving page must use these exact spellings.
     */
    @SerializedName("attributeReportParams")
    private AttributeReportParamsBean attributeReportParams;
    @SerializedName("extra_data")
    private ExtraDataBean extraData;
    @SerializedName("game_version")
    private String gameVersion;

    @SerializedName("jh_app_id")
    private String jhAppId;
    @SerializedName("jh_channel")
    private String jhChannel;
    @SerializedName("sdk_version")
    private String sdkVersion;
    /**
     * 是否为ysdk
     * 0：是
     * 1：否
     */
    @SerializedName("is_ysdk")
    private Integer isYsdk;

    /**
     * 第三方开启自动登录
     */
    @SerializedName("isSelectAutoLogin")
    private boolean isSelectAutoLogin;

    /**
     * 支持第三方平台时为 true，否则为 null
     */
    @SerializedName("third_sdk_status")
    private Boolean thirdSdkStatus;


    /**
     * SyGlobalUtils must already hold a UtilFactory, because every field is read from it. The
     * activity is only forwarded to the nested beans, which need it for the package name, screen
     * size and emulator checks.
     */
    public static SyWebInit make(Activity activity){
        SyWebInit syWebInit = new SyWebInit();

        UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();

        syWebInit.gameVersion = utilFactory.base().getAppVersion();
        syWebInit.jhAppId = utilFactory.base().appKey();
        syWebInit.jhChannel = utilFactory.base().channelId();
        syWebInit.sdkVersion = utilFactory.base().getSdkVersion();

        // The app-market config is read once, and supportThirdPlatform drives both isYsdk and
        // thirdSdkStatus below, so the two fields always agree with each other.
        AppMarket.Config config = utilFactory.config().getAppMarketConfig();
        boolean supportThirdPlatform = config.isSupportThirdPlatform();
        // isYsdk is 0 only when both conditions hold. For example, support true with platform YYB
        // gives 0, support true with another platform gives 1, and support false gives 1 whatever
        // the platform.
        if (supportThirdPlatform && config.getPlatform() == AppMarketType.YYB){
            syWebInit.isYsdk = 0;
        }else {
            syWebInit.isYsdk = 1;
        }

        // Copied as a primitive from the config at build time, so later config changes are not
        // reflected in an already built object.
        syWebInit.isSelectAutoLogin = utilFactory.config().isSelectAutoLogin();

        // Leaving the field null rather than false means that, with Gson's default settings, the
        // "third_sdk_status" key is dropped from the JSON instead of being sent as false.
        if (supportThirdPlatform){
            syWebInit.thirdSdkStatus = true;
        }else {
            syWebInit.thirdSdkStatus = null;
        }

        // The nested beans are built last and independently, each calling the factory again, so
        // their values may differ slightly from the top-level ones if the factory's answers change
        // in between.
        syWebInit.attributeReportParams = AttributeReportParamsBean.make(activity);
        syWebInit.extraData = ExtraDataBean.make(activity);
        return syWebInit;
    }

    public AttributeReportParamsBean getAttributeReportParams() {
        return attributeReportParams;
    }

    public void setAttributeReportParams(AttributeReportParamsBean attributeReportParams) {
        this.attributeReportParams = attributeReportParams;
    }

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getJhAppId() {
        return jhAppId;
    }

    public void setJhAppId(String jhAppId) {
        this.jhAppId = jhAppId;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public void setJhChannel(String jhChannel) {
        this.jhChannel = jhChannel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Returns the boxed value, which is null on an instance made with the no-arg constructor and
     * never filled by make or the setter.
     */
    public Integer getIsYsdk() {
        return isYsdk;
    }

    public void setIsYsdk(Integer isYsdk) {
        this.isYsdk = isYsdk;
    }

    public boolean isSelectAutoLogin() {
        return isSelectAutoLogin;
    }

    public void setSelectAutoLogin(boolean selectAutoLogin) {
        isSelectAutoLogin = selectAutoLogin;
    }

    /**
     * Turns the nullable field into a primitive: null and false both give false, so callers never
     * unbox null.
     */
    public boolean isThirdSdkStatus() {
        return Boolean.TRUE.equals(thirdSdkStatus);
    }

    /**
     * Takes a primitive, so after any call the field is non-null and the JSON key is always
     * written; only make can leave it null.
     */
    public void setThirdSdkStatus(boolean thirdSdkStatus) {
        this.thirdSdkStatus = thirdSdkStatus;
    }

    /**
     * Device and environment details sent under "extra_data". Filled only by its own make method
     * or the setters.
     */
    public static class ExtraDataBean implements Serializable{
        @SerializedName("android_sdk_level")
        private Integer androidSdkLevel;
        @SerializedName("android_version")
        private String androidVersion;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("device_name")
        private String deviceName;
        @SerializedName("imei")
        private String imei;
        /**
         * ip地址
         */
        @SerializedName("ip_addr")
        private String ipAddress;
        /**
         * 操作系统
         */
        @SerializedName("os")
        private String os;

        @SerializedName("jh_channel")
        private String jhChannel;

        @SerializedName("sdk_version")
        private String sdkVersion;

        /**
         * wifi名称
         */
        @SerializedName("wifiname")
        private String wifiName;

        @SerializedName("op")
        private String op;

        @SerializedName("oaid")
        private String oaid;

        /**
         * 是否为模拟器 0：不是模拟器 2：是模拟器
         */
        @SerializedName("system_proprety")
        private int systemProperty;

        @SerializedName("android_uuid")
        private String androidUuid;

        @SerializedName("android_id")
        private String androidId;

        @SerializedName("appkey")
        private String appKey;

        /**
         * Reads fresh from the factory and the Build constants, so each call gives a new snapshot.
         * The activity is used only by the emulator checks.
         */
        public static ExtraDataBean make(Activity activity){
            ExtraDataBean extraDataBean = new ExtraDataBean();

            UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();

            // SDK_INT is an int that is autoboxed into the Integer field, so make never leaves it
            // null.
            extraDataBean.androidSdkLevel = Build.VERSION.SDK_INT;
            extraDataBean.androidVersion = Build.VERSION.RELEASE;
            extraDataBean.deviceId = utilFactory.base().deviceId();
            extraDataBean.deviceName = utilFactory.base().getDeviceName();
            extraDataBean.imei = utilFactory.base().imei();
            // Same source as AttributeReportParamsBean.inip, so the IP appears under both
            // "ip_addr" and "inip".
            extraDataBean.ipAddress =  utilFactory.http().ip();
            extraDataBean.os = "android";
            extraDataBean.jhChannel = utilFactory.base().channelId();
            extraDataBean.sdkVersion = utilFactory.base().getSdkVersion();
            extraDataBean.wifiName = utilFactory.http().getWifiName();
            extraDataBean.op = utilFactory.http().getOperator();
            extraDataBean.oaid = utilFactory.base().oaid();
            // First emulator check: reads system properties through the application context with a
            // callback that does nothing. A true result becomes 2 and false becomes 0, matching
            // the codes on the field.
            try {
                extraDataBean.systemProperty = EmulatorCheckUtil.getSingleInstance().readSysProperty(utilFactory.application(),
                        property -> {})? 2 : 0;
            } catch (Exception e){
                e.printStackTrace();
                extraDataBean.systemProperty = EmulatorUtils.isEmulator(activity) ? 2 : 0;
            }

            // Runs whenever the value is still 0, so a device counts as an emulator if either
            // check says so. For example, the property check returns false and isEmulator returns
            // true, giving 0 and then 2. On the exception path with a 0 result, isEmulator is
            // called a second time.
            if (extraDataBean.systemProperty == 0){
                extraDataBean.systemProperty = EmulatorUtils.isEmulator(activity) ? 2 : 0;
            }

            // Logs only the final 0 or 2 code, not which check produced it.
            Log.d("sy-login-web", "是否为模拟器 " + extraDataBean.systemProperty);
            // Three separate identifiers come from the factory here: localUUID, androidId, and the
            // deviceId read earlier. They are sent under distinct keys.
            extraDataBean.androidUuid =  utilFactory.base().localUUID();
            extraDataBean.androidId = utilFactory.base().androidId();
            extraDataBean.appKey = utilFactory.base().appKey();

            return extraDataBean;
        }

        public Integer getAndroidSdkLevel() {
            return androidSdkLevel;
        }

        public void setAndroidSdkLevel(Integer androidSdkLevel) {
            this.androidSdkLevel = androidSdkLevel;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getJhChannel() {
            return jhChannel;
        }

        public void setJhChannel(String jhChannel) {
            this.jhChannel = jhChannel;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public String getOaid() {
            return oaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public int getSystemProperty() {
            return systemProperty;
        }

        public void setSystemProperty(int systemProperty) {
            this.systemProperty = systemProperty;
        }

        public String getAndroidUuid() {
            return androidUuid;
        }

        public void setAndroidUuid(String androidUuid) {
            this.androidUuid = androidUuid;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }

    /**
     * Attribution report fields. Several are fixed string constants rather than real values, and
     * all values are built by make.
     */
    public static class AttributeReportParamsBean implements Serializable{

        @SerializedName("appid")
        private String appId;
        @SerializedName("bundleid")
        private String bundleId;
        @SerializedName("channelid")
        private String channelId;
        @SerializedName("currencyamount")
        private String currencyAmount;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("devicetype")
        private String deviceType;
        @SerializedName("idfv")
        private String idfv ;
        @SerializedName("inip")
        private String inip;
        @SerializedName("istablet")
        private Boolean isTablet;
        @SerializedName("network")
        private String  network;
        @SerializedName("op")
        private String op;
        @SerializedName("os")
        private String os;
        @SerializedName("osversion")
        private String osVersion;
        @SerializedName("resolution")
        private String resolution;
        @SerializedName("sdkVersion")
        private String sdkVersion;
        @SerializedName("time")
        private Long time;
        @SerializedName("transactionid")
        private String  transactionId;
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("what")
        private String what;
        @SerializedName("who")
        private String who;
        @SerializedName("zfmenttype")
        private String zfmentType;
        @SerializedName("zftype")
        private String zfType;
        @SerializedName("isUploadActive")
        private String isUploadActive;
        @SerializedName("wifiname")
        private String wifiName;
        //是否使用ums的sdk，1：使用
        @SerializedName("set_ums_wx_sdk")
        private String setUmsWxSdk;

        /**
         * activity must be non-null, because it supplies the package name and is passed to
         * ResolutionRatio.
         */
        public static AttributeReportParamsBean make(Activity activity){
            UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();

            AttributeReportParamsBean bean = new AttributeReportParamsBean();

            bean.appId = utilFactory.base().appKey();
            bean.bundleId = activity.getPackageName();
            bean.channelId = utilFactory.base().channelId();
            // These placeholders are string literals, not Java null. The keys are therefore always
            // present in the JSON with text values: "null" in lower case here, and "NULL" in upper
            // case for idfv, transactionId, who, zfmentType and zfType.
            bean.currencyAmount = "null";
            bean.deviceId = utilFactory.base().deviceId();
            // Build.MODEL is the model string from the OS, not a value from the factory, unlike
            // deviceName in ExtraDataBean.
            bean.deviceType = Build.MODEL;
            bean.idfv = "NULL";
            bean.inip = utilFactory.http().ip();
            // Stored boxed, so the key is written as a JSON boolean rather than a string.
            bean.isTablet =  utilFactory.base().isPad();
            bean.network =  utilFactory.http().netWorkType();
            bean.op = utilFactory.http().getOperator();
            bean.os = "android";
            bean.osVersion = Build.VERSION.RELEASE;
            // ResolutionRatio returns a Point whose int x and y are joined with "*". For example,
            // x = 1080 and y = 2340 give "1080*2340". A null Point would throw here.
            Point displayMetrics = utilFactory.base().ResolutionRatio(activity);
            bean.resolution = displayMetrics.x + "*" + displayMetrics.y;
            bean.sdkVersion = utilFactory.base().getSdkVersion();
            // Milliseconds since the epoch, taken when the bean is built, not when it is sent.
            bean.time = System.currentTimeMillis();
            bean.transactionId = "NULL";
            // Taken from oaIdForUUID, a different factory call from the oaid stored in
            // ExtraDataBean.
            bean.uuid = utilFactory.base().oaIdForUUID();
            // Fixed event name for this report, with isUploadActive and setUmsWxSdk below also
            // fixed to the string "1".
            bean.what = "attribute";
            bean.who = "NULL";
            bean.zfmentType = "NULL";
            bean.zfType = "NULL";
            bean.isUploadActive = "1";
            bean.wifiName = utilFactory.http().getWifiName();
            bean.setUmsWxSdk = "1";
            return bean;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCurrencyAmount() {
            return currencyAmount;
        }

        public void setCurrencyAmount(String currencyAmount) {
            this.currencyAmount = currencyAmount;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getIdfv() {
            return idfv;
        }

        public void setIdfv(String idfv) {
            this.idfv = idfv;
        }

        public String getInip() {
            return inip;
        }

        public void setInip(String inip) {
            this.inip = inip;
        }

        /**
         * Accessor names drop the "is" prefix of the Boolean field isTablet; the JSON key stays
         * "istablet".
         */
        public Boolean getTablet() {
            return isTablet;
        }

        public void setTablet(Boolean tablet) {
            isTablet = tablet;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getWhat() {
            return what;
        }

        public void setWhat(String what) {
            this.what = what;
        }

        public String getWho() {
            return who;
        }

        public void setWho(String who) {
            this.who = who;
        }

        public String getZfmentType() {
            return zfmentType;
        }

        public void setZfmentType(String zfmentType) {
            this.zfmentType = zfmentType;
        }

        public String getZfType() {
            return zfType;
        }

        public void setZfType(String zfType) {
            this.zfType = zfType;
        }

        public String getIsUploadActive() {
            return isUploadActive;
        }

        public void setIsUploadActive(String isUploadActive) {
            this.isUploadActive = isUploadActive;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public String getSetUmsWxSdk() {
            return setUmsWxSdk;
        }

        public void setSetUmsWxSdk(String setUmsWxSdk) {
            this.setUmsWxSdk = setUmsWxSdk;
        }
    }
}
