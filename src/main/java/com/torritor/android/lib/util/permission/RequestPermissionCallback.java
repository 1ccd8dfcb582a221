package com.torritor.android.lib.util.permission;

/**
 * agree is true only when every requested permission ends up granted.
 */
public interface RequestPermissionCallback {
    /**
     * 回调
     * @param agree 权限成功/失败
     */
    void callback(boolean agree);
}
