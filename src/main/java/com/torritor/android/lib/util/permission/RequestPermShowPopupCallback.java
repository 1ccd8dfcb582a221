/*
 * Permission callback that is also given the denied but still askable permissions that a request
 * left unasked.
 */
package com.torritor.android.lib.util.permission;

public interface RequestPermShowPopupCallback extends RequestPermissionCallback{
    /**
     * 请求权限时,拒绝的权限且没有选择不再询问时将会调用的方法
     * @param perms 弹框提示
     */
    void shouldShowRequestPermissionRationale(String[] perms);
}
