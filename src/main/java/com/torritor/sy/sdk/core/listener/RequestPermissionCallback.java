/*
 * Receives a single flag telling whether the requested permissions were allowed.
 */
package com.torritor.sy.sdk.core.listener;

public interface RequestPermissionCallback {

    void callback(boolean isAllow);

}
