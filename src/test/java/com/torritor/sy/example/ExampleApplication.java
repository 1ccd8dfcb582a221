package com.torritor.sy.example;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.application.SyChannelApplication;
import com.torritor.sy.sdk.core.factory.SdkFactory;

/** The game's Application: builds the sy SDK's proxy and initialises it, as H5Application does for H5SDK. */
public class ExampleApplication extends SyChannelApplication {

    public static SdkFactory sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        sdk = Auto.proxy(SdkFactory.class, new ExampleSdk());
        sdk.init(this);
    }
}
