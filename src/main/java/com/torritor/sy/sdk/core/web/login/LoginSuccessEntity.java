/*
 * Holds the login-success payload sent by the web page, with JSON keys mapped through Gson
 * SerializedName annotations. Every field is a boxed type or object, so a key the page omits stays
 * null rather than taking a primitive default. The class is Serializable, as are its nested
 * ActivityLinkBean and MenuListBean, which map the activityLink object and each menu_list element.
 * LoginFragment.loginSuccess reads only some of the fields.
 */
package com.torritor.sy.sdk.core.web.login;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginSuccessEntity implements Serializable {


    /**
     * Becomes the SyUserInfo authorize code and the Cps session id in LoginFragment.
     */
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Boxed, so a missing user_id stays null; LoginFragment uses it for SyUserInfo, Cps and the
     * VIP link key.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    /**
     * Copied into SyUserInfo and saved, then cleared on that object before the login result is
     * returned.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("ios_password")
    private String iosPassword;
    @SerializedName("login_flag")
    private Integer loginFlag;
    /**
     * The JSON key keeps the "is" prefix while the getter and setter drop it; null leaves the
     * stored auto-login choice unchanged.
     */
    @SerializedName("isSelectAutoLogin")
    private Boolean isSelectAutoLogin;
    @SerializedName("bind_flag")
    private Integer bindFlag;
    @SerializedName("bind_status")
    private Integer bindStatus;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("id_card_status")
    private Boolean idCardStatus;
    @SerializedName("force_bind_tel")
    private Integer forceBindTel;
    /**
     * Same naming pattern as isSelectAutoLogin: the accessors are getOpenActivityUrl and
     * setOpenActivityUrl.
     */
    @SerializedName("is_open_activity_url")
    private Boolean isOpenActivityUrl;
    @SerializedName("activity_url")
    private String activityUrl;
    @SerializedName("register_time")
    private Integer registerTime;
    /**
     * An Integer flag, while idCardStatus and isOpenActivityUrl are Boolean.
     */
    @SerializedName("is_vip")
    private Integer isVip;
    /**
     * A non-empty value opens a small window on each login.
     */
    @SerializedName("vip_push")
    private String vipPush;
    /**
     * Used only when it is non-empty and starts with "http", and at most once per user id.
     */
    @SerializedName("vip_link")
    private String vipLink;
    /**
     * LoginFragment reads both links from this object without a null check, so loginSuccess needs
     * it present.
     */
    @SerializedName("activityLink")
    private ActivityLinkBean activityLink;
    /**
     * The key anti_addiction_real_url maps to the shorter field name antRealUrl; LoginFragment
     * saves it only when non-empty.
     */
    @SerializedName("anti_addiction_real_url")
    private String antRealUrl;
    /**
     * Voucher and float URLs are put into the config URL map as sent, null included.
     */
    @SerializedName("voucher_url")
    private String voucherUrl;
    /**
     * Each element is a MenuListBean; LoginFragment does not read this list.
     */
    @SerializedName("menu_list")
    private List<MenuListBean> menuList;
    @SerializedName("float_url")
    private String floatUrl;
    /**
     * LoginFragment passes this on even when null or empty.
     */
    @SerializedName("update_gift_url")
    private String updateGiftUrl;


    public String getSessionId() {
        return sessionId;
    }

    /**
     * Setters return this, so new LoginSuccessEntity().setUserId(42).setUserName("a") builds a
     * payload in one expression.
     */
    public LoginSuccessEntity setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public LoginSuccessEntity setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoginSuccessEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginSuccessEntity setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getIosPassword() {
        return iosPassword;
    }

    public LoginSuccessEntity setIosPassword(String iosPassword) {
        this.iosPassword = iosPassword;
        return this;
    }

    public Integer getLoginFlag() {
        return loginFlag;
    }

    public LoginSuccessEntity setLoginFlag(Integer loginFlag) {
        this.loginFlag = loginFlag;
        return this;
    }

    /**
     * Returns a Boolean that may be null, so callers check it before unboxing, as LoginFragment
     * does.
     */
    public Boolean getSelectAutoLogin() {
        return isSelectAutoLogin;
    }

    public LoginSuccessEntity setSelectAutoLogin(Boolean selectAutoLogin) {
        isSelectAutoLogin = selectAutoLogin;
        return this;
    }

    public Integer getBindFlag() {
        return bindFlag;
    }

    public LoginSuccessEntity setBindFlag(Integer bindFlag) {
        this.bindFlag = bindFlag;
        return this;
    }

    public Integer getBindStatus() {
        return bindStatus;
    }

    public LoginSuccessEntity setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public LoginSuccessEntity setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Boolean getIdCardStatus() {
        return idCardStatus;
    }

    public LoginSuccessEntity setIdCardStatus(Boolean idCardStatus) {
        this.idCardStatus = idCardStatus;
        return this;
    }

    public Integer getForceBindTel() {
        return forceBindTel;
    }

    public LoginSuccessEntity setForceBindTel(Integer forceBindTel) {
        this.forceBindTel = forceBindTel;
        return this;
    }

    public Boolean getOpenActivityUrl() {
        return isOpenActivityUrl;
    }

    public LoginSuccessEntity setOpenActivityUrl(Boolean openActivityUrl) {
        isOpenActivityUrl = openActivityUrl;
        return this;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public LoginSuccessEntity setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
        return this;
    }

    public Integer getRegisterTime() {
        return registerTime;
    }

    public LoginSuccessEntity setRegisterTime(Integer registerTime) {
        this.registerTime = registerTime;
        return this;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public LoginSuccessEntity setIsVip(Integer isVip) {
        this.isVip = isVip;
        return this;
    }

    public String getVipPush() {
        return vipPush;
    }

    public LoginSuccessEntity setVipPush(String vipPush) {
        this.vipPush = vipPush;
        return this;
    }

    public String getVipLink() {
        return vipLink;
    }

    public LoginSuccessEntity setVipLink(String vipLink) {
        this.vipLink = vipLink;
        return this;
    }

    public ActivityLinkBean getActivityLink() {
        return activityLink;
    }

    public LoginSuccessEntity setActivityLink(ActivityLinkBean activityLink) {
        this.activityLink = activityLink;
        return this;
    }

    public String getAntRealUrl() {
        return antRealUrl;
    }

    public LoginSuccessEntity setAntRealUrl(String antRealUrl) {
        this.antRealUrl = antRealUrl;
        return this;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public LoginSuccessEntity setVoucherUrl(String voucherUrl) {
        this.voucherUrl = voucherUrl;
        return this;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public LoginSuccessEntity setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
        return this;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public LoginSuccessEntity setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
        return this;
    }

    public String getUpdateGiftUrl() {
        return updateGiftUrl;
    }

    public LoginSuccessEntity setUpdateGiftUrl(String updateGiftUrl) {
        this.updateGiftUrl = updateGiftUrl;
        return this;
    }

    /**
     * Maps the activityLink object; LoginFragment stores summary under ACTIVE_LINK_SUMMARY and
     * flash under ACTIVE_LINK_FLASH in the URL map. It is Serializable because an outer instance
     * holding one is serialized with it.
     */
    public static class ActivityLinkBean implements Serializable {
        @SerializedName("summary")
        private String summary;
        @SerializedName("flash")
        private String flash;

        public String getSummary() {
            return summary;
        }

        public ActivityLinkBean setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public String getFlash() {
            return flash;
        }

        public ActivityLinkBean setFlash(String flash) {
            this.flash = flash;
            return this;
        }
    }

    /**
     * Maps one menu_list element; Serializable because the list field is serialized with the outer
     * entity. fullScreen is a Boolean, so an absent key stays null.
     */
    public static class MenuListBean implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private Integer type;
        @SerializedName("emit")
        private String emit;
        @SerializedName("icon_url")
        private String iconUrl;
        @SerializedName("url")
        private String url;
        /**
         * hintUrl and fullScreen keep camelCase JSON keys, unlike icon_url above.
         */
        @SerializedName("hintUrl")
        private String hintUrl;
        @SerializedName("fullScreen")
        private Boolean fullScreen;

        public String getName() {
            return name;
        }

        public MenuListBean setName(String name) {
            this.name = name;
            return this;
        }

        public Integer getType() {
            return type;
        }

        public MenuListBean setType(Integer type) {
            this.type = type;
            return this;
        }

        public String getEmit() {
            return emit;
        }

        public MenuListBean setEmit(String emit) {
            this.emit = emit;
            return this;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public MenuListBean setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public MenuListBean setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getHintUrl() {
            return hintUrl;
        }

        public MenuListBean setHintUrl(String hintUrl) {
            this.hintUrl = hintUrl;
            return this;
        }

        public Boolean getFullScreen() {
            return fullScreen;
        }

        public MenuListBean setFullScreen(Boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }
    }
}
