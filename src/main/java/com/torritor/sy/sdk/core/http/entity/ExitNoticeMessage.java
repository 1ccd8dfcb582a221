package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 退出提示弹窗内容
 */
public class ExitNoticeMessage {

    //点击复制的账号
    @SerializedName("exit_account")
    private String exitAccount;

    //说明文字
    @SerializedName("exit_explain")
    private String exitExplain;

    //图片地址
    @SerializedName("exit_image")
    private String exitImage;

    public String getExitAccount() {
        return exitAccount;
    }

    public ExitNoticeMessage setExitAccount(String exitAccount) {
        this.exitAccount = exitAccount;
        return this;
    }

    public String getExitExplain() {
        return exitExplain;
    }

    public ExitNoticeMessage setExitExplain(String exitExplain) {
        this.exitExplain = exitExplain;
        return this;
    }

    public String getExitImage() {
        return exitImage;
    }

    public ExitNoticeMessage setExitImage(String exitImage) {
        this.exitImage = exitImage;
        return this;
    }
}
