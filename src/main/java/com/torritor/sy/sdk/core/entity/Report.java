/*
 * Kinds of role events to report: server selection, role creation, entering the game, level and
 * power gains, and cumulative recharge.
 */
package com.torritor.sy.sdk.core.entity;

public enum Report {
    /**
     * 角色进入选服页面
     */
    SELECT_SERVER_PAGE,
    /**
     * 角色进入创建页面
     */
    CREATE_ROLE_PAGE,
    /**
     * 创建角色
     */
    CREATE_ROLE,
    /**
     * 进入游戏
     */
    ENTER_GAME,
    /**
     * 角色升级的等级
     */
    UPGRADE_LEVEL,
    /**
     * 角色升级的战力
     */
    UPGRADE_POWER,
    /**
     * 累计充值
     */
    TOTAL_RECHARGE
}
