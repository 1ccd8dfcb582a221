/*
 * Builds the payload handed to the H5 web page at start-up. make gathers app, channel and SDK
 * identifiers from the UtilFactory, app-market flags, two nested device beans, a screen-notch
 * flag, a stored page string and the saved account list. The @SerializedName strings fix the JSON
 * keys, so Java field names can be renamed freely but the annotation strings cannot without
 * changing what the page receives. make also reads and writes the "h5-web-register"
 * SharedPreferences store, so the isfirst value it produces depends on whether make has run before
 * on the device.
 */
package com.torritor.h5.core.bean;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;
import com.torritor.h5.core.db.DBOpenHelper;
import com.torritor.h5.core.util.DisplayCutoutDemo;
import com.torritor.h5.core.web.H5WebView;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorCheckUtil;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Plain data holder: every field is filled by make or by the chaining setters, and nothing here
 * validates values.
 */
public class H5WebInit {

    /**
     * Nested object built by H5AttributeReportParamsBean.make; serialized as a JSON object under
     * its own key, not flattened into this one.
     */
    @SerializedName("attributeReportParams")
    private H5AttributeReportParamsBean attributeReportParams;

    @SerializedName("game_version")
    private String gameVersion;

    @SerializedName("jh_app_id")
    private String jhAppId;

    @SerializedName("jh_channel")
    private String jhChannel;

    @SerializedName("sdk_version")
    private String sdkVersion;

    /**
     * Second device description built by ExtraDataBean.make; it overlaps with
     * attributeReportParams (channel, SDK version, IP, Wi-Fi name, operator) because each nested
     * bean fetches those values separately.
     */
    @SerializedName("extra_data")
    private ExtraDataBean extraData;

    /**
     * Primitive boolean, so it is always serialized as true or false and defaults to false if make
     * is bypassed, unlike the boxed flags below, which stay null until set.
     */
    @SerializedName("isSelectAutoLogin")
    private boolean isSelectAutoLogin;

    /**
     * Set by make to 1 or 0 only; 0 requires both third-platform support and the AppMarketType.YYB
     * platform.
     */
    @SerializedName("is_ysdk")
    private Integer isYsdk;

    @SerializedName("third_sdk_status")
    private Boolean thirdSdkStatus;

    /**
     * True only for the first make call against a fresh preference store; every later call yields
     * false.
     */
    @SerializedName("isfirst")
    private Boolean isFirst;

    @SerializedName("has_notch")
    private Boolean hasNotch;

    /**
     * Holds whatever string was stored under the "jsDataStorage" preference key, read back in
     * make.
     */
    @SerializedName("jsDataStorage")
    private String jsDataStorage;

    /**
     * Filled from DBOpenHelper.getUserList, so its contents and order are whatever that helper
     * returns.
     */
    @SerializedName("user_info")
    private List<UserInfo> userInfoList;

    /**
     * make sets this to the literal "attributeTrue"; it is not computed from any other field.
     */
    @SerializedName("attributeTrue")
    private String attributeTrue;

    /**
     * Assembles the whole payload in one pass: identifiers, market flags, nested beans, notch
     * check, preference reads and the database user list. It has a side effect: the first call
     * writes isFirst=false to preferences, so calling make twice changes the second result. The
     * activity is used for the nested beans, the notch checks and the database helper; the web
     * view is needed only for the first notch check.
     */
    public static H5WebInit make(Activity activity, H5WebView h5webView) {
        H5WebInit h5WebInitBean = new H5WebInit();

        // One lookup serves all the identifier calls below; each nested make fetches its own
        // UtilFactory the same way.
        UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();

        h5WebInitBean.setGameVersion(utilFactory.base().getAppVersion());
        h5WebInitBean.setJhAppId(utilFactory.base().appKey());
        h5WebInitBean.setJhChannel(utilFactory.base().channelId());
        h5WebInitBean.setSdkVersion(utilFactory.base().getSdkVersion());

        // The market config decides both isYsdk and thirdSdkStatus; for example, support enabled
        // with platform YYB gives isYsdk 0 and thirdSdkStatus true.
        AppMarket.Config defaultConfig = utilFactory.config().getAppMarketConfig();
        boolean hasThirdSdk = defaultConfig.isSupportThirdPlatform();
        //不使用第三方sdk 或者 平台不为 YYB 时为1
        h5WebInitBean.setIsYsdk((!hasThirdSdk || defaultConfig.getPlatform() != AppMarketType.YYB) ? 1 : 0);
        // The raw support flag is also sent on its own, so the page can tell the cases that both
        // give isYsdk 1 apart (no support versus a different platform).
        h5WebInitBean.setThirdSdkStatus(hasThirdSdk);
        // Read from the config, not from preferences, so it reflects the current configuration on
        // each call.
        h5WebInitBean.setSelectAutoLogin(utilFactory.config().isSelectAutoLogin());
        // The nested beans are built here, at make time, so their time stamp and network values
        // are snapshots taken at this moment.
        h5WebInitBean.setAttributeReportParams(H5AttributeReportParamsBean.make(activity));
        h5WebInitBean.setExtraData(ExtraDataBean.make(activity));

        // The || chain short-circuits: checks run left to right and stop at the first one that
        // reports a notch, so the vendor-specific checks run only when the generic web-view check
        // (which also takes landscape orientation into account) finds none.
        h5WebInitBean.setHasNotch(DisplayCutoutDemo.hasNotchNormal(h5webView, SyGlobalUtils.syUtil().isLandscape(activity)) || DisplayCutoutDemo.hasNotchInHuawei(activity) || DisplayCutoutDemo.hasNotchInOppo(activity) || DisplayCutoutDemo.hasNotchInVivo(activity));

        //设置js存储的key
        h5WebInitBean.setJsDataStorage("jsDataStorage");
        // Store shared across calls to make; it holds both the page string and the first-run
        // marker.
        SharedPreferences spH5 = SyGlobalUtils.syUtil().activity().sp("h5-web-register");
        // Replaces the value set just above with the stored one, falling back to an empty string
        // when the key has never been written.
        h5WebInitBean.setJsDataStorage(spH5.getString("jsDataStorage", ""));
        //true表示是第一次  false表示不是第一次
        if (spH5.getBoolean("isFirst", true)) {
            // First run: the default true is returned because the key is absent, and false is then
            // written so later calls take the else branch.
            h5WebInitBean.isFirst = true;
            // apply() writes asynchronously; the in-memory preference value is updated at once, so
            // a second make in the same process already sees false.
            spH5.edit().putBoolean("isFirst", false).apply();
        } else {
            h5WebInitBean.isFirst = false;
        }
        // A new helper is created on each make call, and the list it returns is stored as is.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(activity);
        h5WebInitBean.userInfoList = dbOpenHelper.getUserList();
        h5WebInitBean.setAttributeTrue("attributeTrue");

        return h5WebInitBean;
    }

    public H5AttributeReportParamsBean getAttributeReportParams() {
        return attributeReportParams;
    }

    /**
     * Setters on this outer class return this so calls can be chained; make calls them one per
     * statement.
     */
    public H5WebInit setAttributeReportParams(H5AttributeReportParamsBean attributeReportParams) {
        this.attributeReportParams = attributeReportParams;
        return this;
    }

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public H5WebInit setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public H5WebInit setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getJhAppId() {
        return jhAppId;
    }

    public H5WebInit setJhAppId(String jhAppId) {
        this.jhAppId = jhAppId;
        return this;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public H5WebInit setJhChannel(String jhChannel) {
        this.jhChannel = jhChannel;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public H5WebInit setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }


    public Integer getIsYsdk() {
        return isYsdk;
    }

    public H5WebInit setIsYsdk(Integer isYsdk) {
        this.isYsdk = isYsdk;
        return this;
    }

    public boolean isSelectAutoLogin() {
        return isSelectAutoLogin;
    }

    public H5WebInit setSelectAutoLogin(boolean selectAutoLogin) {
        isSelectAutoLogin = selectAutoLogin;
        return this;
    }

    public Boolean getThirdSdkStatus() {
        return thirdSdkStatus;
    }

    public H5WebInit setThirdSdkStatus(Boolean thirdSdkStatus) {
        this.thirdSdkStatus = thirdSdkStatus;
        return this;
    }

    public Boolean getHasNotch() {
        return hasNotch;
    }

    public H5WebInit setHasNotch(Boolean hasNotch) {
        this.hasNotch = hasNotch;
        return this;
    }

    public String getJsDataStorage() {
        return jsDataStorage;
    }

    public H5WebInit setJsDataStorage(String jsDataStorage) {
        this.jsDataStorage = jsDataStorage;
        return this;
    }

    public String getAttributeTrue() {
        return attributeTrue;
    }

    public H5WebInit setAttributeTrue(String attributeTrue) {
        this.attributeTrue = attributeTrue;
        return this;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public H5WebInit setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
        return this;
    }

    /**
     * One saved account as sent in the user_info list; make fills these only through
     * DBOpenHelper.getUserList.
     */
    public static class UserInfo {

        @SerializedName("username")
        private String username;

        @SerializedName("password")
        private String password;

        public String getUsername() {
            return username;
        }

        public UserInfo setUsername(String username) {
            this.username = username;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public UserInfo setPassword(String password) {
            this.password = password;
            return this;
        }
    }

    /**
     * Attribution-report fields, mostly strings, with placeholder text for values not collected
     * here. Its setters return void, except setSetNowWxSdk, which returns this.
     */
    public static class H5AttributeReportParamsBean {
        @SerializedName("isUploadActive")
        private String isUploadActive;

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
        private String idfv;

        @SerializedName("inip")
        private String inip;

        @SerializedName("istablet")
        private Boolean isTablet;

        @SerializedName("op")
        private String op;

        @SerializedName("os")
        private String os;

        @SerializedName("osversion")
        private String osVersion;

        /**
         * Written by make as width and height joined by "*", not as two numbers.
         */
        @SerializedName("resolution")
        private String resolution;

        @SerializedName("sdkVersion")
        private String sdkVersion;

        /**
         * Epoch milliseconds taken from System.currentTimeMillis() when make runs.
         */
        @SerializedName("time")
        private Long time;

        @SerializedName("transactionid")
        private String transactionId;

        /**
         * Comes from oaIdForUUID as returned, without the "unknown" substitution applied to
         * deviceId.
         */
        @SerializedName("uuid")
        private String uuid;

        @SerializedName("what")
        private String what;

        @SerializedName("who")
        private String who;

        @SerializedName("network")
        private String network;

        @SerializedName("wifiname")
        private String wifiName;

        @SerializedName("zftype")
        private String zfType;

        @SerializedName("zfmenttype")
        private String zfmentType;

        @SerializedName("set_ums_wx_sdk")
        private String setUmsWxSdk;

        /**
         * make never sets this field, so it keeps whatever a caller assigns through
         * setSetNowWxSdk.
         */
        @SerializedName("set_now_wx_sdk")
        private String setNowWxSdk;

        public String getSetNowWxSdk() {
            return setNowWxSdk;
        }

        public H5AttributeReportParamsBean setSetNowWxSdk(String setNowWxSdk) {
            this.setNowWxSdk = setNowWxSdk;
            return this;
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

        /**
         * Fills the attribution fields from the UtilFactory, Build constants and the activity;
         * several fields get fixed placeholder strings. The result is a snapshot taken at call
         * time, including the time stamp.
         */
        public static H5AttributeReportParamsBean make(Activity activity) {

            UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();

            H5AttributeReportParamsBean bean = new H5AttributeReportParamsBean();
            bean.setAppId(utilFactory.base().appKey());
            // The activity's own package name, not a configured value.
            bean.setBundleId(activity.getPackageName());
            bean.setChannelId(utilFactory.base().channelId());
            // The four-character string "null", which is sent as text, not as a JSON null.
            bean.setCurrencyAmount("null");

            String imei = utilFactory.base().imei();
            // Both an empty or null result and the literal text "null" are normalized; for
            // example, an imei of "null" is sent as "unknown".
            if (TextUtils.isEmpty(imei) || "null".equals(imei)) {
                imei = "unknown";
            }
            bean.setDeviceId(imei);

            bean.setDeviceType(Build.MODEL);
            // Placeholder uppercase "NULL" text is used here and for transactionid, who,
            // zfmenttype and zftype, differing in case from currencyamount's "null".
            bean.setIdfv("NULL");
            bean.setInip(utilFactory.http().ip());
            bean.setTablet(utilFactory.base().isPad());
            bean.setNetwork(utilFactory.http().netWorkType());
            bean.setOp(utilFactory.http().getOperator());
            bean.setOs("android");
            bean.setOsVersion(Build.VERSION.RELEASE);

            // ResolutionRatio returns a Point; with x 1080 and y 2340 the field becomes
            // "1080*2340".
            Point point = utilFactory.base().ResolutionRatio(activity);
            bean.setResolution(point.x + "*" + point.y);

            bean.setSdkVersion(utilFactory.base().getSdkVersion());
            bean.setTime(System.currentTimeMillis());
            bean.setTransactionId("NULL");

            String deviceId = utilFactory.base().oaIdForUUID();
            bean.setUuid(deviceId);

            // what, isUploadActive ("1") and set_ums_wx_sdk ("1") are constants, the same on every
            // call.
            bean.setWhat("attribute");
            bean.setWho("NULL");
            bean.setZfmentType("NULL");
            bean.setZfType("NULL");
            bean.setIsUploadActive("1");
            // Fetched independently of ExtraDataBean.make, so the two beans may hold different
            // readings if the network changes between calls.
            bean.setWifiName(utilFactory.http().getWifiName());

            bean.setSetUmsWxSdk("1");

            return bean;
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

    /**
     * Second device description, also Java-Serializable, built once per outer make. Several values
     * duplicate those in the attribution bean but are read again here.
     */
    public static class ExtraDataBean implements Serializable {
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

        @SerializedName("ip_addr")
        private String ipAddress;

        @SerializedName("os")
        private String os;

        @SerializedName("jh_channel")
        private String jhChannel;

        @SerializedName("sdk_version")
        private String sdkVersion;

        @SerializedName("wifiname")
        private String wifiName;

        @SerializedName("op")
        private String op;

        @SerializedName("oaid")
        private String oaid;

        /**
         * Emulator indicator, only 0 or 2 after make; as a primitive int it defaults to 0.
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
         * Reads device, OS, network and identifier values, then runs the emulator checks to set
         * systemProperty. Exceptions from the system-property check are caught and handled inside,
         * so they do not reach the caller.
         */
        public static ExtraDataBean make(Activity activity) {
            ExtraDataBean bean = new ExtraDataBean();
            UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();

            // Numeric API level from Build.VERSION.SDK_INT, alongside the human-readable release
            // string.
            bean.setAndroidSdkLevel(Build.VERSION.SDK_INT);
            bean.setAndroidVersion(Build.VERSION.RELEASE);

            String deviceId = utilFactory.base().oaIdForUUID();
            // Same normalization as the attribution deviceId, but applied to the oaIdForUUID
            // value; for example, an empty result becomes "unknown".
            if (TextUtils.isEmpty(deviceId) || "null".equals(deviceId)) {
                deviceId = "unknown";
            }

            bean.setDeviceId(deviceId);
            bean.setDeviceName(utilFactory.base().getDeviceName());
            // Stored as returned, without the "unknown" substitution used in the attribution bean.
            bean.setImei(utilFactory.base().imei());
            bean.setIpAddress(utilFactory.http().ip());
            bean.setOs("android");
            bean.setJhChannel(utilFactory.base().channelId());
            bean.setSdkVersion(utilFactory.base().getSdkVersion());
            bean.setWifiName(utilFactory.http().getWifiName());
            bean.setOp(utilFactory.http().getOperator());
            bean.setOaid(utilFactory.base().oaid());

            try {
                // The callback passed to readSysProperty does nothing; only the boolean result is
                // used, mapping true to 2 and false to 0.
                bean.systemProperty = EmulatorCheckUtil.getSingleInstance().readSysProperty(utilFactory.application(), str -> {
                }) ? 2 : 0;
            } catch (Exception e) {
                // If the property check throws, the other emulator check decides instead.
                e.printStackTrace();
                bean.systemProperty = EmulatorUtils.isEmulator(activity) ? 2 : 0;
            }
            // A second chance: when the first check gave 0, EmulatorUtils decides, so the value is
            // 2 if either check reports an emulator; after the exception path this check can run
            // twice with the same result.
            if (bean.systemProperty == 0) {
                bean.systemProperty = EmulatorUtils.isEmulator(activity) ? 2 : 0;
            }

            // Logs the final 0 or 2 under the "sy-login-web" tag.
            Log.d("sy-login-web", "是否为模拟器 " + bean.systemProperty);
            // localUUID, androidId and appKey are stored as returned, with no empty-value
            // substitution.
            String androidUuid = utilFactory.base().localUUID();
            bean.setAndroidUuid(androidUuid);

            String androidId = utilFactory.base().androidId();
            bean.setAndroidId(androidId);

            String appKey = utilFactory.base().appKey();
            bean.setAppKey(appKey);

            return bean;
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
}
