/*
 * Declares the remote call that posts a client URL config request to the game-client-url endpoint
 * and returns a call whose response wraps a String in SyResp.
 */
package com.torritor.h5.core;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.http.Body;
import com.torritor.dependencies.retrofit2.http.POST;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyClientUrlConfigReq;

/**
 * @Description 请求接口
 */
public interface Api {
    /**
     * 创建
     *
     * @return 实例
     */
    static Api create(){
        // Builds the implementation through the shared SDK utility, bound to the SY_SERVER server
        // key.
        return SyGlobalUtils.syUtil().create(ReqServer.SY_SERVER,Api.class);
    }


    @POST("/game/info/game-client-url")
    Call<SyResp<String>> gameClientUrl(@Body SyClientUrlConfigReq syClientUrlConfigReq);
}
