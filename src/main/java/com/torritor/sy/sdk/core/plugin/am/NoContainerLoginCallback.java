package com.torritor.sy.sdk.core.plugin.am;

/**
 * 无页面跳转登录时候通过 自定义的登录界面时候的登录回调
 */
public interface NoContainerLoginCallback extends AppMarketLoginCallback {

}
