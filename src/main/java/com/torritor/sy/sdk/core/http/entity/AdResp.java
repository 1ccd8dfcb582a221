package com.torritor.sy.sdk.core.http.entity;

/**
 * 广告服务器统一返回结构：code 为 0 表示成功，data 为数据
 */
public class AdResp<T> {

    private Integer code;
    private T data;

    public Integer getCode() {
        return code;
    }

    public AdResp<T> setCode(Integer code) {
        this.code = code;
        return this;
    }

    public T getData() {
        return data;
    }

    public AdResp<T> setData(T data) {
        this.data = data;
        return this;
    }
}
