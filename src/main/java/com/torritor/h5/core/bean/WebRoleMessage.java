package com.torritor.h5.core.bean;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

/**
 * 页面上报的角色信息（创建角色、进入游戏、升级）
 */
public class WebRoleMessage {

    @SerializedName("roleId")
    private String roleId;

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("roleLevel")
    private Integer roleLevel;

    @SerializedName("vipLevel")
    private Integer vipLevel;

    @SerializedName("serverId")
    private String serverId;

    @SerializedName("serverCreatedAt")
    private String serverCreatedAt;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public Integer getRoleLevel() {
        return roleLevel;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerCreatedAt() {
        return serverCreatedAt;
    }
}
