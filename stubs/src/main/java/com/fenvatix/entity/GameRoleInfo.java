// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameBalance;
    private String vipLevel;
    private String gameUserLevel;
    private String partyName;
    private String roleCreateTime;
    private String partyId;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyRoleId;
    private String partyRoleName;
    private String professionId;
    private String profession;
    private String friendlist;

    public String getServerID() {
        return serverID;
    }

    public GameRoleInfo setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public GameRoleInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public GameRoleInfo setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
        return this;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public GameRoleInfo setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
        return this;
    }

    public String getGameBalance() {
        return gameBalance;
    }

    public GameRoleInfo setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
        return this;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public GameRoleInfo setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    /** The level set by setGameUserLevel. */
    public String getGameRoleLevel() {
        return gameUserLevel;
    }

    public GameRoleInfo setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
        return this;
    }

    public String getPartyName() {
        return partyName;
    }

    public GameRoleInfo setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    public GameRoleInfo setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public GameRoleInfo setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    public GameRoleInfo setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
        return this;
    }

    public GameRoleInfo setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
        return this;
    }

    public GameRoleInfo setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
        return this;
    }

    public GameRoleInfo setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
        return this;
    }

    public GameRoleInfo setProfessionId(String professionId) {
        this.professionId = professionId;
        return this;
    }

    public GameRoleInfo setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public GameRoleInfo setFriendlist(String friendlist) {
        this.friendlist = friendlist;
        return this;
    }
}
