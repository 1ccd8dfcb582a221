/*
 * Holds a numeric code and a text message; with no @SerializedName annotations, Gson reads and
 * writes them under the field names "code" and "message".
 */
package com.torritor.sy.sdk.core.http.entity;

public class SyVipResp {
    private Integer code;
    private String message;


    /**
     * Integer, so a missing code reads as null rather than 0.
     */
    public Integer getCode() {
        return code;
    }

    public SyVipResp setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SyVipResp setMessage(String message) {
        this.message = message;
        return this;
    }
}
