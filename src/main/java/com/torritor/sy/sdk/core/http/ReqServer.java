/*
 * Names the backend hosts that requests can target. makeReqServerMap looks up each constant's name
 * as a key, so any missing key maps to null.
 */
package com.torritor.sy.sdk.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于注入不同域名的 server
 */
public enum ReqServer {
    SY_SERVER,
    WEB_SERVER,
    AD_SERVER,
    LOG_SERVER;

    public static HashMap<ReqServer,String> makeReqServerMap(Map<String,String> keywordUrlMap){
        HashMap<ReqServer, String> urlMap = new HashMap<>();
        for (ReqServer reqServer : ReqServer.values()) {
            urlMap.put(reqServer,keywordUrlMap.get(reqServer.name()));
        }
        return urlMap;
    }
}
