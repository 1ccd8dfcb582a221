package com.fenvatix.apiadapter.vivo;

import android.util.Log;

import com.fenvatix.entity.GameRoleInfo;

public class CheckedGameRoleInfo {

	private static GameRoleInfo gameRoleInfo;
        private String logTag = ActivityAdapter.logTag;

	public CheckedGameRoleInfo(GameRoleInfo info) {
        gameRoleInfo = info;
    }
	
	public CheckedGameRoleInfo() {
	}

	
    /**
	 * 角色等级
	 */
	public String getGameRoleLevel() {
		String level = gameRoleInfo.getGameRoleLevel();
		if (level == null || "".equals(level)) {

			Log.e(logTag, "gameRoleLevel is empty");
			level = "0";
		}
		return level;
	}

	/**
	 * 角色ID
	 */
	public String getGameRoleID() {
		String gameRoleID = gameRoleInfo.getGameRoleID();
		if (gameRoleID == null || "".equals(gameRoleID)) {
			Log.e(logTag, "gameRoleID is empty");
			gameRoleID = "0";
		}
		return gameRoleID;

	}

	/**
	 * 角色名称
	 */
	public String getGameRoleName() {
		String gameRoleName = gameRoleInfo.getGameRoleName();
		if (gameRoleName == null || "".equals(gameRoleName)) {
			Log.e(logTag, "gameRoleName is empty");
			gameRoleName = "";
		}
		return gameRoleName;
	}

	/**
	 * 所在服务器id
	 */
	public String getServerID() {
		String serverID = gameRoleInfo.getServerID();
		if (serverID == null || "".equals(serverID)) {

			Log.e(logTag, "serverID is empty");
			serverID = "0";
		}
		return serverID;
	}

	/**
	 * 所在服务器名称
	 */
	public String getServerName() {
		String serverName = gameRoleInfo.getServerName();
		if (serverName == null || "".equals(serverName)) {

			Log.e(logTag, "serverName is empty");
			serverName = "";
		}
		return serverName;
	}

	/**
	 * 用户游戏余额
	 */
	public String getGameBalance() {
		String gameBalance = gameRoleInfo.getGameBalance();
		if (gameBalance == null || "".equals(gameBalance)) {

			Log.e(logTag, "gameBalance is empty");
			gameBalance = "0";
		}
		return gameBalance;
	}

	/**
	 * vip等级
	 */
	public String getVipLevel() {
		String vipLevel = gameRoleInfo.getVipLevel();
		if (vipLevel == null || "".equals(vipLevel)) {

			Log.e(logTag, "vipLevel is empty");
			vipLevel = "0";
		}
		return vipLevel;
	}

	/**
	 * 用户所在帮派
	 */
	public String getPartyName() {
		String partyName = gameRoleInfo.getPartyName();
		if (partyName == null || "".equals(partyName)) {
			Log.e(logTag, "partyName is empty");
			partyName = "";
		}
		return partyName;
	}

}
