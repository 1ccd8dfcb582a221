/*
 * Request body for a third-party login call, turned into JSON by Gson under the snake_case keys
 * given in each @SerializedName. Callers build it with the chained setters, each of which stores
 * one value and returns this, so a request can be filled in a single expression. The class only
 * holds values: it does not compute or check the timestamp or the sign.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

public class SyThirdLoginReq {

    /**
     * 传参主体类
     */

    //第三方平台ID
    @SerializedName("sdk_id")
    private int sdkId;

    //请求时间戳
    @SerializedName("time")
    private long time;

    //平台分配的GameKey
    @SerializedName("appkey")
    private String appKey;

    //渠道
    @SerializedName("channel")
    private String channel;

    //参数签名
    @SerializedName("sign")
    private String sign;

    //第三方渠道参数
    @SerializedName("extra_data")
    private String extraData;

    /**
     * Sent as "unique_id"; it stays null unless setUniqueId is called.
     */
    @SerializedName("unique_id")
    private String uniqueId;

    /**
     * Sent as "third_app_id"; like the other String fields it starts as null.
     */
    @SerializedName("third_app_id")
    private String thirdAppId;


    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns this so the calls can be chained, for example new
     * SyThirdLoginReq().setSdkId(3).setTime(t).
     */
    public SyThirdLoginReq setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    public int getSdkId() {
        return sdkId;
    }

    /**
     * sdkId and time are primitives, so they default to 0 rather than null and always appear in
     * the JSON, even when never set.
     */
    public SyThirdLoginReq setSdkId(int sdkId) {
        this.sdkId = sdkId;
        return this;
    }

    public long getTime() {
        return time;
    }

    public SyThirdLoginReq setTime(long time) {
        this.time = time;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyThirdLoginReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public SyThirdLoginReq setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public SyThirdLoginReq setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public SyThirdLoginReq setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
        return this;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * The extra data is held as a plain String, so any structured payload must already be encoded
     * as text before it is passed here.
     */
    public SyThirdLoginReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }
}
