/*
 * Callback contract that exposes the role information from the most recent report.
 */
package com.torritor.sy.sdk.core.fun.report;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface DataReportEvent extends SyEventCallback {
    /**
     * 最近一次上报的角色信息
     */
    RoleMessage getRoleMessage();

}
