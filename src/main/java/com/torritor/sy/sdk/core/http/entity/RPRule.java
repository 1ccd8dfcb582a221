package com.torritor.sy.sdk.core.http.entity;

/**
 * 废弃-红包规则
 */
public class RPRule {
}
