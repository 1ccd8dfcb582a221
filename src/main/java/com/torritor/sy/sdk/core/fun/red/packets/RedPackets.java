/*
 * Holds red-packet rule state: three rule-type keys, a list of RPRule entries, a map from rule
 * type to RuleGroup, and the UtilFactory passed to the constructor. The class is marked
 * deprecated.
 */
package com.torritor.sy.sdk.core.fun.red.packets;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.entity.RPRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包券逻辑
 */
@Deprecated
public class RedPackets implements RedPacketEvent {
    public static final String TAG = "sy-red-packet";

    public static final int RULE_LEVEL_KEY = 1;
    public static final int RULE_RECHARGE_KEY = 2;
    public static final int RULE_BATTLE_POWER_KEY = 3;

    private List<RPRule> ruleList;
    /**
     * Static, so every RedPackets instance reads and writes the same map of rule groups.
     */
    private final static Map<Integer, RuleGroup> ruleTypeMap = new HashMap<>();
    private final UtilFactory utilFactory;

    public RedPackets(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void checkRedPacketRule(RoleMessage roleMessage) {
    }

    @Override
    public void report(RoleMessage roleMessage) {
    }

}
