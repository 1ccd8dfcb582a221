/*
 * Holds the debug flag and two lookup maps: a host string per ReqServer and a string per
 * WebUrlSuffix; the references are final and set only in the constructor.
 */
package com.torritor.sy.sdk.core.entity;

import com.torritor.sy.sdk.core.http.ReqServer;

import java.util.Map;

/**
 * 可供配置的一些参数
 */
public class ConfigParams {

    /**
     * 是否为调试模式
     */
    private final boolean debug;

    /**
     * 获取服务接口域名
     */
    private final Map<ReqServer, String> serverHost;

    /**
     * 获取Web服务域名
     */
    private final Map<WebUrlSuffix, String> webUrlSuffixMap;

    /**
     * The maps are kept as passed, not copied, so later changes by the caller show through the
     * getters.
     */
    public ConfigParams(boolean debug,
                        Map<ReqServer, String> serverHost,
                        Map<WebUrlSuffix, String> webUrlSuffixMap) {
        this.debug = debug;
        this.serverHost = serverHost;
        this.webUrlSuffixMap = webUrlSuffixMap;
    }

    public boolean isDebug() {
        return debug;
    }

    public Map<ReqServer, String> getServerHost() {
        return serverHost;
    }

    public Map<WebUrlSuffix, String> getWebUrlSuffixMap() { return webUrlSuffixMap; }
}
