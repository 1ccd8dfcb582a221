package com.torritor.sy.sdk.core.fun.init;

/**
 * 数据获取时的回调
 */
public interface SdkInfoCallback {


    /**
     * 自带的数据获取回调
     * @param isSuccess true 成功, false 失败
     * @param info 成功时返回的 SDK 信息
     * @param msg 失败时返回的错误
     */
    void loadMsg(boolean isSuccess, SdkInfo info, String msg);
}
