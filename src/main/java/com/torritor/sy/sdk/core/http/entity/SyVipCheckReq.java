/*
 * Request body that pairs a user id with an app key, built through chained setters that return
 * this.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class SyVipCheckReq {

    @SerializedName("user_id")
    private Integer userId;
    /**
     * The field is named appKey in Java but is written to JSON as "game_id", not "appkey" as in
     * the other requests.
     */
    @SerializedName("game_id")
    private String appKey;

    public Integer getUserId() {
        return userId;
    }

    public SyVipCheckReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyVipCheckReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
