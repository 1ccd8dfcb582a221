/*
 * Request body holding only a user id, sent as "user_id"; the setter returns this for chaining.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class SyUserCheckReq {
    @SerializedName("user_id")
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    /**
     * Integer rather than int, so an unset id stays null.
     */
    public SyUserCheckReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }
}
