/*
 * Request body that reports a player's game state, such as server, role, level, guild, money,
 * device and network, together with the user id, app key and access token. Gson maps each field to
 * the snake_case key in its annotation. Every setter returns this, so the report can be built as
 * one chain of calls. All fields are wrapper or reference types, so any value that is never set
 * stays null instead of taking a default.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.torritor.dependencies.com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Gson leaves null fields out of the output unless its instance is set to serialize nulls, so
 * unset fields here usually do not reach the request at all.
 */
public class SyUpdateReportReq {
    //用户id
    @SerializedName("user_id")
    private Integer userId;

    //渠道id，游戏配置时由平台分配
    @SerializedName("appkey")
    private String appKey;
    //服务区ID
    @SerializedName("server_id")
    private String serverId;
    //服务区名字
    @SerializedName("server_name")
    private String serverName;
    //游戏角色ID
    @SerializedName("role_id")
    private String roleId;
    //游戏角色名称
    @SerializedName("role_name")
    private String roleName;
    //游戏角色等级
    @SerializedName("role_level")
    private Integer roleLevel;
    //公会名称
    @SerializedName("guild")
    private String guild;
    //角色当前货币金额
    @SerializedName("money")
    private BigDecimal money;
    //登录token值
    @SerializedName("access_token")
    private String accessToken;
    //device_id
    @SerializedName("device_id")
    private String deviceId;
    //IMEI
    @SerializedName("device_id_second")
    private String deviceIdSecond;
    //device_type
    @SerializedName("device_type")
    private String deviceType;
    //登陆网络：1wifi 2流量，进入游戏的网络
    @SerializedName("network")
    private String network;
    //真实时间戳
    @SerializedName("device_time")
    private Long deviceTime;
    //用户版本号
    @SerializedName("game_version")
    private String gameVersion;
    //额外上报
    @SerializedName("extra_data")
    private String extraData;

    /**
     * userId is an Integer, so a caller that unboxes it into an int gets a NullPointerException
     * when the id was never set.
     */
    public Integer getUserId() {
        return userId;
    }

    public SyUpdateReportReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyUpdateReportReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public SyUpdateReportReq setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public SyUpdateReportReq setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public SyUpdateReportReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public SyUpdateReportReq setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public Integer getRoleLevel() {
        return roleLevel;
    }

    /**
     * roleLevel is an Integer and goes out as a JSON number, while roleId and serverId are Strings
     * and go out as JSON strings.
     */
    public SyUpdateReportReq setRoleLevel(Integer roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getGuild() {
        return guild;
    }

    public SyUpdateReportReq setGuild(String guild) {
        this.guild = guild;
        return this;
    }

    /**
     * money is a BigDecimal, so a value such as 12.50 keeps its exact decimal digits and is not
     * rounded as a double would be.
     */
    public BigDecimal getMoney() {
        return money;
    }

    /**
     * The BigDecimal is stored by reference; no scale or rounding is applied here.
     */
    public SyUpdateReportReq setMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SyUpdateReportReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SyUpdateReportReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceIdSecond() {
        return deviceIdSecond;
    }

    /**
     * Sent under the key "device_id_second", separate from deviceId, which is sent as "device_id".
     */
    public SyUpdateReportReq setDeviceIdSecond(String deviceIdSecond) {
        this.deviceIdSecond = deviceIdSecond;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SyUpdateReportReq setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * network is a String even though its own comment gives numeric codes, so a caller passes "1"
     * or "2" and the JSON carries a string, not a number.
     */
    public SyUpdateReportReq setNetwork(String network) {
        this.network = network;
        return this;
    }

    public Long getDeviceTime() {
        return deviceTime;
    }

    /**
     * deviceTime is a Long and is stored exactly as given; no unit is checked or converted here.
     */
    public SyUpdateReportReq setDeviceTime(Long deviceTime) {
        this.deviceTime = deviceTime;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public SyUpdateReportReq setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * As in the login request, the extra data is a plain String, so anything structured must be
     * encoded before it is set.
     */
    public SyUpdateReportReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }
}
