/*
 * Permission API: collect names to request later, request them from an Activity with an optional
 * callback, and check a single grant; the shorter reqPerm always passes force as true.
 */
package com.torritor.sy.sdk.core.utils.perm;

import android.app.Activity;

import com.torritor.sy.sdk.core.listener.RequestPermissionCallback;

public interface PermissionFactory {

    void registerPermissionReq(String... perm);

    void requestRegisterPerm(Activity context);

    void requestRegisterPerm(Activity context, RequestPermissionCallback callback);

    void reqPerm(Activity context, boolean force, String[] perm, RequestPermissionCallback callback);

    default void reqPerm(Activity context, String[] perm, RequestPermissionCallback callback) {
        reqPerm(context, true, perm, callback);
    }

    boolean checkPerm(String perm);
}
