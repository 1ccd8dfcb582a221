/*
 * Settings object whose fields match the JSON keys in its @SerializedName annotations, so Gson can
 * fill it from a response or write it out. Unlike the request classes beside it, its setters
 * return void and cannot be chained. Every field is a wrapper or String type, so any key missing
 * from the JSON leaves that field null.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class ThirdSdkCheck {

    /**
     * Field declarations follow; each annotation gives the JSON key Gson uses for the field below
     * it.
     */
    @SerializedName("game_page")
    private String gamePage;

    @SerializedName("os")
    private String os;

    @SerializedName("screen_bangs")
    private Integer screenBangs;

    @SerializedName("screen_orientation")
    private Integer screenOrientation;

    /**
     * A Boolean, not a boolean, so it can be true, false or null when the key is absent; callers
     * that unbox it must first check for null.
     */
    @SerializedName("use_ysdk_day_status")
    private Boolean useYSdkDayStatus;

    /**
     * ySdkDayStatus and ySdkStatus come from the separate keys "ysdk_day_status" and
     * "ysdk_status"; this class does not tie either one to the Boolean above.
     */
    @SerializedName("ysdk_day_status")
    private Integer ySdkDayStatus;

    @SerializedName("ysdk_status")
    private Integer ySdkStatus;

    @SerializedName("captcha_status")
    private Integer captchaStatus;

    @SerializedName("appname")
    private String appName;

    /**
     * The key "p_name" maps to the field pName.
     */
    @SerializedName("p_name")
    private String pName;

    @SerializedName("auto_login")
    private Integer autoLogin;

    @SerializedName("notice_status")
    private Integer noticeStatus;

    @SerializedName("app_status")
    private Integer appStatus;

    /**
     * pid is an Integer like the other numeric flags, and no range for it is enforced here.
     */
    @SerializedName("pid")
    private Integer pid;

    @SerializedName("ios_lead")
    private Integer iosLead;

    public String getGamePage() {
        return gamePage;
    }

    public void setGamePage(String gamePage) {
        this.gamePage = gamePage;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public Integer getScreenBangs() {
        return screenBangs;
    }

    public void setScreenBangs(Integer screenBangs) {
        this.screenBangs = screenBangs;
    }

    public Integer getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(Integer screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * The getter returns the Boolean as stored, null included.
     */
    public Boolean getUseYSdkDayStatus() {
        return useYSdkDayStatus;
    }

    public void setUseYSdkDayStatus(Boolean useYSdkDayStatus) {
        this.useYSdkDayStatus = useYSdkDayStatus;
    }

    /**
     * The accessor names keep the field's lowercase y, so they are getySdkDayStatus and
     * setySdkDayStatus; code that looks up getters by name must use this spelling.
     */
    public Integer getySdkDayStatus() {
        return ySdkDayStatus;
    }

    public void setySdkDayStatus(Integer ySdkDayStatus) {
        this.ySdkDayStatus = ySdkDayStatus;
    }

    public Integer getySdkStatus() {
        return ySdkStatus;
    }

    public void setySdkStatus(Integer ySdkStatus) {
        this.ySdkStatus = ySdkStatus;
    }

    public Integer getCaptchaStatus() {
        return captchaStatus;
    }

    public void setCaptchaStatus(Integer captchaStatus) {
        this.captchaStatus = captchaStatus;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Spelled getpName and setpName, matching the field pName.
     */
    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public Integer getAutoLogin() {
        return autoLogin;
    }

    /**
     * Setters here return void, so they cannot be chained like the setters in the request classes.
     */
    public void setAutoLogin(Integer autoLogin) {
        this.autoLogin = autoLogin;
    }

    public Integer getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(Integer noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getIosLead() {
        return iosLead;
    }

    public void setIosLead(Integer iosLead) {
        this.iosLead = iosLead;
    }
}
