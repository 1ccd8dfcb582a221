package com.torritor.sy.sdk.core.plugin.cps;

/**
 * 登录成功上报给 CPS 插件的数据
 */
public class CpsLoginSuccess {

    private Integer userId;
    private String accessToken;
    private String sessionId;
    private String imei;
    private String oaid;

    public Integer getUserId() {
        return userId;
    }

    public CpsLoginSuccess setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public CpsLoginSuccess setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public CpsLoginSuccess setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public CpsLoginSuccess setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public CpsLoginSuccess setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }
}
