/*
 * Mutable holder of user, role, server and ad code identifiers; each setter returns this, so
 * several values can be set in one expression.
 */
package com.torritor.sy.sdk.core.entity;

public class RequestParams {

    /**
     * Every field starts as null and stays null until set; no setter checks or trims its input.
     */
    private String userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String adCodeId;

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the same instance, e.g. new RequestParams().setUserId(u).setRoleId(r) yields one
     * object holding both values.
     */
    public RequestParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RequestParams setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RequestParams setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public RequestParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RequestParams setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public RequestParams setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

}
