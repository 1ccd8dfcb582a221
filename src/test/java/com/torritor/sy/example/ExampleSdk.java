package com.torritor.sy.example;

import com.torritor.h5.core.BuildConfig;
import com.torritor.sy.sdk.core.AbstractSySDKFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.splash.config.PictureSplashConfig;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.listener.DebugConfig;

/** The game's part of the sy front end: its hosts and pages, its splash. */
public class ExampleSdk extends AbstractSySDKFactory {

    /** Runs inside the super constructor: reads no fields. */
    @Override
    protected ConfigParams configParams() {
        return new ConfigParams(false, ReqServer.makeReqServerMap(BuildConfig.HOST_CONFIG), makeWebUrlMap());
    }

    @Override
    protected SplashConfig getSplashConfig() {
        return new PictureSplashConfig();
    }

    @Override
    protected DebugConfig getDebugConfig(UtilFactory utilFactory) {
        return null;
    }
}
