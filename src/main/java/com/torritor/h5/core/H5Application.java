/*
 * Application subclass that, after the parent's setup, initialises the H5 SDK singleton with
 * itself.
 */
package com.torritor.h5.core;

import com.torritor.sy.sdk.core.application.SyChannelApplication;

public class H5Application  extends SyChannelApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        H5SDK.getInstance().init(this);
    }
}
