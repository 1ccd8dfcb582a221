/*
 * Callback contract for red packets, with one method that refreshes the rules for a role and one
 * that reports the role.
 */
package com.torritor.sy.sdk.core.fun.red.packets;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface RedPacketEvent extends SyEventCallback {

    /**
     * 刷新红包规则
     */
    void checkRedPacketRule(RoleMessage roleMessage);

    /**
     * 角色上报
     */
    void report(RoleMessage roleMessage);
}
