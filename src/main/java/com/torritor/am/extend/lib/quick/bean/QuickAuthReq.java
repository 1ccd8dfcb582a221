/*
 * Plain request body for a quick login auth call. Each field carries a Gson @SerializedName, so
 * the JSON keys are token, appkey, quick_channel, product_code and uid, whatever the Java field
 * names are. Each setter returns this so that a request can be built in one chained expression. No
 * field is checked or defaulted, and a field left unset stays null.
 */
package com.torritor.am.extend.lib.quick.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class QuickAuthReq {
    @SerializedName("token")
    private String token;
    /**
     * The Java name appKey is written as the lowercase JSON key appkey.
     */
    @SerializedName("appkey")
    private String appKey;
    @SerializedName("quick_channel")
    private String quickChannel;
    @SerializedName("product_code")
    private String productCode;
    @SerializedName("uid")
    private String uid;

    public String getToken() {
        return token;
    }

    public QuickAuthReq setToken(String token) {
        this.token = token;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public QuickAuthReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getQuickChannel() {
        return quickChannel;
    }

    public QuickAuthReq setQuickChannel(String quickChannel) {
        this.quickChannel = quickChannel;
        return this;
    }

    public String getProductCode() {
        return productCode;
    }

    public QuickAuthReq setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public QuickAuthReq setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
