package com.torritor.sy.sdk.core.http.entity;

/**
 * 废弃-红包检查
 */
public class SyRedPacketThresholdReq {
}
