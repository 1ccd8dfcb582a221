package com.torritor.sy.sdk.core.fun.anti.addiction;

import com.torritor.sy.sdk.core.fun.SyEventCallback;

/**
 * 防沉迷事件
 */
public interface SyAntiAddictionEvent extends SyEventCallback {


    /**
     * 检查防沉迷内容
     */
    void checkAnti();

    /**
     * 保存防沉迷地址
     */
    void saveAntiUrl(String url);
}
