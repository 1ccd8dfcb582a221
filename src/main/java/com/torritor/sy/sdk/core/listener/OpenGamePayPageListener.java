package com.torritor.sy.sdk.core.listener;

/**
 * 打开支付页面状态回调
 */
public interface OpenGamePayPageListener {

    /**
     * 已经打开支付页面了回调
     */
    void payPageOpen();

}
