package com.torritor.sy.sdk.core.fun;

/**
 * SDK 内部事件回调标记接口
 */
public interface SyEventCallback {
}
