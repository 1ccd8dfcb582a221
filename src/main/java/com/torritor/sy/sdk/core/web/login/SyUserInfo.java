package com.torritor.sy.sdk.core.web.login;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录用户信息，本地储存并随登录结果返回
 */
public class SyUserInfo implements Serializable {

    @SerializedName("authorize_code")
    private String authorizeCode;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("password")
    private String password;
    @SerializedName("second_token")
    private String secondToken;
    @SerializedName("real_user_name")
    private String realUserName;

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public SyUserInfo setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SyUserInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SyUserInfo setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public SyUserInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public SyUserInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public SyUserInfo setSecondToken(String secondToken) {
        this.secondToken = secondToken;
        return this;
    }

    public SyUserInfo setRealUserName(String realUserName) {
        this.realUserName = realUserName;
        return this;
    }
}
