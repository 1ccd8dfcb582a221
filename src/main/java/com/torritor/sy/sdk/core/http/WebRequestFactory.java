/*
 * Creates API proxies bound to a ReqServer host. sy, ad and log are shortcuts for create with
 * SY_SERVER, AD_SERVER and LOG_SERVER, and init takes the application and configuration. Also
 * exposes network facts: wifi name, operator, type and IP.
 */
package com.torritor.sy.sdk.core.http;

import android.app.Application;

import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.http.api.AdApi;
import com.torritor.sy.sdk.core.http.api.LogApi;
import com.torritor.sy.sdk.core.http.api.SyApi;

public interface WebRequestFactory {
    void init(Application application, ConfigParams params);

    // 平台接口
    default SyApi sy() {
        return create(ReqServer.SY_SERVER, SyApi.class);
    }

    default AdApi ad() {
        return create(ReqServer.AD_SERVER, AdApi.class);
    }

    default LogApi log() {
        return create(ReqServer.LOG_SERVER, LogApi.class);
    }


    <T> T create(ReqServer server, Class<T> tClass);

    String getWifiName();

    String getOperator();

    String netWorkType();

    String ip();
}
