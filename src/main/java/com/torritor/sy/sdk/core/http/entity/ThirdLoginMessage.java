package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 第三方登录映射结果
 */
public class ThirdLoginMessage {

    //平台账号
    @SerializedName("account_id")
    private String accountId;

    //密码（DES 加密后 Base64）
    @SerializedName("password")
    private String password;

    public String getAccountId() {
        return accountId;
    }

    public ThirdLoginMessage setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ThirdLoginMessage setPassword(String password) {
        this.password = password;
        return this;
    }
}
