package com.torritor.sy.sdk.core.web.login;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 页面传回的浮点显示配置，0 为不显示
 */
public class SyShowFloatConfigWebResp {

    @SerializedName("is_show_float")
    private Integer isShowFloat;

    public Integer getIsShowFloat() {
        return isShowFloat;
    }
}
