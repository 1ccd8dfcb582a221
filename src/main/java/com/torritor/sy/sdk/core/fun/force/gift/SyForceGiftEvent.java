package com.torritor.sy.sdk.core.fun.force.gift;

import android.app.Activity;

import com.torritor.sy.sdk.core.fun.SyEventCallback;

/**
 * 强制领礼包事件
 */
public interface SyForceGiftEvent  extends SyEventCallback {

    /**
     * 保存礼包URL
     * @param url 参数
     */
    void forceGiftSaveUrl(String url);

    /**
     * 打开礼包页面
     * @param activity 参数
     */
    void forceGiftOpenPage(Activity activity);

    /**
     * 删除保存的礼包URL
     */
    void forceGiftClearCache();
}
