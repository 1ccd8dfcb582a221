package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 防沉迷结果
 */
public class SyAntiAddictionResp {

    //0：停止轮询，3：游戏时间到，4：唤起实名认证，其他：继续轮询
    @SerializedName("result")
    private Integer result;

    public Integer getResult() {
        return result;
    }

    public SyAntiAddictionResp setResult(Integer result) {
        this.result = result;
        return this;
    }
}
