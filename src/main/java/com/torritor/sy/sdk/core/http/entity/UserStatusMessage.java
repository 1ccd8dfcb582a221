/*
 * Holds a single Integer status that stays null until set; with no @SerializedName, Gson uses the
 * key "status", and the setter returns this.
 */
package com.torritor.sy.sdk.core.http.entity;

public class UserStatusMessage {

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public UserStatusMessage setStatus(Integer status) {
        this.status = status;
        return this;
    }
}
