package com.torritor.am.extend.lib.quick;

import com.torritor.am.extend.lib.quick.bean.QuickAuthReq;
import com.torritor.am.extend.lib.quick.bean.QuickLoginAuthResp;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.http.Body;
import com.torritor.dependencies.retrofit2.http.POST;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;

/**
 * Quick 渠道的平台接口
 */
public interface Api {

    static Api get() {
        return SyGlobalUtils.syUtil().create(ReqServer.SY_SERVER, Api.class);
    }

    /**
     * 校验 Quick 登录 token，返回 Quick uid
     */
    @POST("/third-service/quick/login-auth")
    Call<SyResp<QuickLoginAuthResp>> loginAuth(@Body QuickAuthReq req);
}
