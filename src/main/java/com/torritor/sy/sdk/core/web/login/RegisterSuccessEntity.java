package com.torritor.sy.sdk.core.web.login;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 页面注册成功时传回的账号信息
 */
public class RegisterSuccessEntity {

    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("password")
    private String password;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
