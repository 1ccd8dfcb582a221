package com.torritor.sy.sdk.core.web.login;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 三方登录后交给页面登录的账号信息
 */
public class SyWebThirdLoginMsg {

    @SerializedName("user_name")
    private String userName;
    /**
     * md5(密码 + md5(密码))
     */
    @SerializedName("password")
    private String password;
    /**
     * 原始密码
     */
    @SerializedName("origncv")
    private String origncv;

    public String getUserName() {
        return userName;
    }

    public SyWebThirdLoginMsg setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public SyWebThirdLoginMsg setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getOrigncv() {
        return origncv;
    }

    public SyWebThirdLoginMsg setOrigncv(String origncv) {
        this.origncv = origncv;
        return this;
    }
}
