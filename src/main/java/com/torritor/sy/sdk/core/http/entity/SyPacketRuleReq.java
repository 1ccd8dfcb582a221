package com.torritor.sy.sdk.core.http.entity;

/**
 * 废弃-提交红包规则到服务器
 */
public class SyPacketRuleReq {
}
