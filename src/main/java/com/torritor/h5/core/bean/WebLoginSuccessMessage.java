/*
 * Holds the user id, user name and password from a web login message, mapped by Gson through the
 * @SerializedName keys.
 */
package com.torritor.h5.core.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class WebLoginSuccessMessage {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String username;

    /**
     * The JSON key is "user_passwords", plural, while the Java field is password; incoming JSON
     * must use the annotated key.
     */
    @SerializedName("user_passwords")
    private String password;

    public String getUserId() {
        return userId;
    }

    public WebLoginSuccessMessage setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public WebLoginSuccessMessage setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public WebLoginSuccessMessage setPassword(String password) {
        this.password = password;
        return this;
    }
}
