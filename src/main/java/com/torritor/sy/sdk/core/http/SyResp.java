package com.torritor.sy.sdk.core.http;

/**
 * 服务端统一返回结构：ret 为 1 表示成功，msg 为提示信息，content 为数据
 */
public class SyResp<T> {

    private Integer ret;
    private String msg;
    private T content;

    public Integer getRet() {
        return ret;
    }

    public SyResp<T> setRet(Integer ret) {
        this.ret = ret;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SyResp<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getContent() {
        return content;
    }

    public SyResp<T> setContent(T content) {
        this.content = content;
        return this;
    }

    @Override
    public String toString() {
        return "SyResp{ret=" + ret + ", msg='" + msg + "', content=" + content + '}';
    }
}
