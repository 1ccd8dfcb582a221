/*
 * Adds a hook for permissions whose rationale popup should be shown to the allow/deny permission
 * result.
 */
package com.torritor.sy.sdk.core.listener;

public interface RequestPermShowPopupCallback extends RequestPermissionCallback {

    /**
     * 应该显示弹窗
     *
     * @param permissions 权限列表
     */
    void shouldShowRequestPermissionRationale(String[] permissions);


}
