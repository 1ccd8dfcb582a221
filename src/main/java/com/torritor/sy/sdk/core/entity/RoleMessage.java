/*
 * Holds a snapshot of a game role: owning app and user, role and server identity, and progress
 * values such as level, battle power, VIP and rebirth level, money and cumulative recharge, plus
 * an access token and the role creation time. Every setter returns this, so one expression can
 * fill many fields. Every field is an object type, so a value never set reads back as null instead
 * of zero.
 */
package com.torritor.sy.sdk.core.entity;

import java.math.BigDecimal;
import java.util.Date;

public class RoleMessage {
    /**
     * 游戏ID
     */
    private String appKey;
    /**
     * Integer here, while RequestParams keeps the user id as a String, so moving a value between
     * the two needs a conversion.
     */
    private Integer userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private Integer level;
    private String guild;
    /**
     * BigDecimal keeps currency amounts exact, unlike double; compare values with compareTo,
     * because equals also checks scale (1.0 is not equal to 1.00).
     */
    private BigDecimal money;
    /**
     * Long rather than Integer, so a battle power above 2147483647 still fits.
     */
    private Long battlePower;
    private BigDecimal totalRecharge;
    private String accessToken;
    private Integer vipLevel;

    /**
     * 角色创建时间
     */
    private Date serverCreatedTime;

    /**
     * 转生等级
     */
    private Integer turnLevel;

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns this, e.g. new RoleMessage().setRoleId(r).setLevel(10) yields one object with both
     * fields set.
     */
    public RoleMessage setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public RoleMessage setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleMessage setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RoleMessage setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public RoleMessage setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RoleMessage setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public RoleMessage setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public String getGuild() {
        return guild;
    }

    public RoleMessage setGuild(String guild) {
        this.guild = guild;
        return this;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public RoleMessage setMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    public Long getBattlePower() {
        return battlePower;
    }

    public RoleMessage setBattlePower(Long battlePower) {
        this.battlePower = battlePower;
        return this;
    }

    public BigDecimal getTotalRecharge() {
        return totalRecharge;
    }

    public RoleMessage setTotalRecharge(BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public RoleMessage setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public RoleMessage setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public Date getServerCreatedTime() {
        return serverCreatedTime;
    }

    /**
     * Stores the given Date object itself; Date is mutable, so later changes to it by the caller
     * also change this role's value.
     */
    public RoleMessage setServerCreatedTime(Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
        return this;
    }

    public Integer getTurnLevel() {
        return turnLevel;
    }

    public RoleMessage setTurnLevel(Integer turnLevel) {
        this.turnLevel = turnLevel;
        return this;
    }
}
