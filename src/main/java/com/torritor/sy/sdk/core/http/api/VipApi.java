/*
 * Declares a Retrofit POST for the VIP check. Its path has no leading slash, so it resolves under
 * the base URL's own path.
 */
package com.torritor.sy.sdk.core.http.api;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.http.Body;
import com.torritor.dependencies.retrofit2.http.POST;
import com.torritor.sy.sdk.core.http.entity.SyVipCheckReq;
import com.torritor.sy.sdk.core.http.entity.SyVipResp;

public interface VipApi {

    /**
     * 检查VIP可用状态
     */
    @POST("api/v1/admin/check_vip")
    Call<SyVipResp> checkVip(@Body SyVipCheckReq req);
}
