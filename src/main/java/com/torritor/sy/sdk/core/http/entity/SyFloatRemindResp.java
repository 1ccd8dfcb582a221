package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 悬浮球强提醒
 */
public class SyFloatRemindResp {

    //提醒图标地址
    @SerializedName("remind_icon")
    private String remindIcon;

    //1：强提醒
    @SerializedName("remind")
    private Integer remind;

    //提醒的内容ID，即详情ID
    @SerializedName("remind_article_id")
    private Integer remindArticleId;

    //提醒的类型
    @SerializedName("remind_type")
    private Integer remindType;

    //对应的目录ID
    @SerializedName("remind_menu_id")
    private Integer remindMenuId;

    //公告系统ID
    @SerializedName("message_article_list")
    private List<Integer> messageArticleList;

    public String getRemindIcon() {
        return remindIcon;
    }

    public SyFloatRemindResp setRemindIcon(String remindIcon) {
        this.remindIcon = remindIcon;
        return this;
    }

    public Integer getRemind() {
        return remind;
    }

    public SyFloatRemindResp setRemind(Integer remind) {
        this.remind = remind;
        return this;
    }

    public Integer getRemindArticleId() {
        return remindArticleId;
    }

    public SyFloatRemindResp setRemindArticleId(Integer remindArticleId) {
        this.remindArticleId = remindArticleId;
        return this;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public SyFloatRemindResp setRemindType(Integer remindType) {
        this.remindType = remindType;
        return this;
    }

    public Integer getRemindMenuId() {
        return remindMenuId;
    }

    public SyFloatRemindResp setRemindMenuId(Integer remindMenuId) {
        this.remindMenuId = remindMenuId;
        return this;
    }

    public List<Integer> getMessageArticleList() {
        return messageArticleList;
    }

    public SyFloatRemindResp setMessageArticleList(List<Integer> messageArticleList) {
        this.messageArticleList = messageArticleList;
        return this;
    }
}
