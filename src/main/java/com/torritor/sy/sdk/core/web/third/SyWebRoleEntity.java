/*
 * Role snapshot that ThirdWebFragment fills from the current RoleMessage and hands to the page
 * through sendRoleMessage. SerializedName fixes the JSON key each field uses when Gson writes it.
 * Several fields are Strings even where the source is numeric, such as level. Boxed numeric fields
 * stay null when unset, and Gson's default settings omit null fields, so an unset value is left
 * out of the output rather than written as 0.
 */
package com.torritor.sy.sdk.core.web.third;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class SyWebRoleEntity {

    /**
     * Filled from the role's server creation Date through Utils.date(...).format(). It is left
     * null when that date is null or when formatting throws.
     */
    @SerializedName("server_created_at")
    private String serverCreatedAt;
    /**
     * A String even though it is built with String.valueOf of the role level, so a level of 35 is
     * sent as the JSON string "35" rather than a number.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("role_id")
    private String roleId;
    /**
     * ThirdWebFragment always sets this to the empty string. A flash id is received separately by
     * its setActionFloatParams handler.
     */
    @SerializedName("show_flash_id")
    private String showFlashId;
    /**
     * An Integer, unlike roleId, so user_id is written as a JSON number.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("guild")
    private String guild;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("server_name")
    private String serverName;
    /**
     * A Long, so power values above Integer.MAX_VALUE (2147483647) still fit.
     */
    @SerializedName("battle_power")
    private Long battlePower;
    /**
     * BigDecimal keeps the exact digits of the recharge total. For example, 6.00 is written with
     * its trailing zeros.
     */
    @SerializedName("total_recharge")
    private BigDecimal totalRecharge;
    @SerializedName("turn_level")
    private Integer turnLevel;
    @SerializedName("vip_level")
    private Integer vipLevel;

    public String getServerCreatedAt() {
        return serverCreatedAt;
    }

    public SyWebRoleEntity setServerCreatedAt(String serverCreatedAt) {
        this.serverCreatedAt = serverCreatedAt;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public SyWebRoleEntity setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public SyWebRoleEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getShowFlashId() {
        return showFlashId;
    }

    public SyWebRoleEntity setShowFlashId(String showFlashId) {
        this.showFlashId = showFlashId;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SyWebRoleEntity setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public SyWebRoleEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getGuild() {
        return guild;
    }

    public SyWebRoleEntity setGuild(String guild) {
        this.guild = guild;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public SyWebRoleEntity setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public SyWebRoleEntity setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public Long getBattlePower() {
        return battlePower;
    }

    public SyWebRoleEntity setBattlePower(Long battlePower) {
        this.battlePower = battlePower;
        return this;
    }

    public BigDecimal getTotalRecharge() {
        return totalRecharge;
    }

    public SyWebRoleEntity setTotalRecharge(BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
        return this;
    }

    public Integer getTurnLevel() {
        return turnLevel;
    }

    public SyWebRoleEntity setTurnLevel(Integer turnLevel) {
        this.turnLevel = turnLevel;
        return this;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public SyWebRoleEntity setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }
}
