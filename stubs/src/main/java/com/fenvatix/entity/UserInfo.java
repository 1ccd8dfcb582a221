// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.entity;

/** A user: the channel's (from the adapter) or Quick's (from Connect.login). */
public class UserInfo {
    private String uid;
    private String userName;
    private String token;
    private String platformUid;
    private String realName;
    private String age;

    public String getUID() {
        return uid;
    }

    public UserInfo setUID(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public UserInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getToken() {
        return token;
    }

    public UserInfo setToken(String token) {
        this.token = token;
        return this;
    }

    /** The channel's uid of a Quick user. */
    public String getPlatformUid() {
        return platformUid;
    }

    public UserInfo setPlatformUid(String platformUid) {
        this.platformUid = platformUid;
        return this;
    }

    public UserInfo setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public UserInfo setAge(String age) {
        this.age = age;
        return this;
    }
}
