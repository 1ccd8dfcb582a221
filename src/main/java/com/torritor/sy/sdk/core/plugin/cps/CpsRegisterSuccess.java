/*
 * Immutable record of a successful registration: user id, user name, jhChannel and imei are set
 * once through the constructor and only read back through the getters, with no null checks on any
 * of them.
 */
package com.torritor.sy.sdk.core.plugin.cps;

public class CpsRegisterSuccess {

    private final Integer userId;
    private final String userName;
    private final String jhChannel;
    private final String imei;

    public CpsRegisterSuccess(Integer userId, String userName, String jhChannel, String imei) {
        this.userId = userId;
        this.userName = userName;
        this.jhChannel = jhChannel;
        this.imei = imei;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public String getImei() {
        return imei;
    }

    public String getUserName() {
        return userName;
    }
}
