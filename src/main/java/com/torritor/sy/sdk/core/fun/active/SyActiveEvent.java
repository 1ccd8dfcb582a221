/*
 * Declares the activity-event contract: recording which splash page ids have been shown, and
 * checking activity configuration for a role.
 */
package com.torritor.sy.sdk.core.fun.active;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface SyActiveEvent extends SyEventCallback {

    /**
     * 设置闪屏页id
     *
     * @param flashId
     */
    void setAlreadyShowFlashId(String flashId);

    /**
     * 验证活动配置
     */
    void checkActiveConfig(RoleMessage roleMessage);

}
