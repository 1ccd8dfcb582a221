/*
 * Holds a single login_status string for JSON exchange; the setter returns this for chaining.
 */
package com.torritor.h5.core.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class LoginStatus {

    @SerializedName("login_status")
    private String loginStatus;

    public String getLoginStatus() {
        return loginStatus;
    }

    public LoginStatus setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
        return this;
    }
}
