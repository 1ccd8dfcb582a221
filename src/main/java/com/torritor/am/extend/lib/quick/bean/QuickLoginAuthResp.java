/*
 * Holds the uid from a quick login auth response. Its setter returns this for chaining.
 */
package com.torritor.am.extend.lib.quick.bean;

public class QuickLoginAuthResp {
    private String uid;

    public String getUid() {
        return uid;
    }

    public QuickLoginAuthResp setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
