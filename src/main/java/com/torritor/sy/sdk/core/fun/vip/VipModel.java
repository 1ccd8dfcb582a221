package com.torritor.sy.sdk.core.fun.vip;

import android.content.Context;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.Callback;
import com.torritor.dependencies.retrofit2.Response;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.Vip;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.api.VipApi;
import com.torritor.sy.sdk.core.http.entity.SyVipCheckReq;
import com.torritor.sy.sdk.core.http.entity.SyVipResp;
import com.torritor.sy.sdk.core.listener.CallbackListener;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

/**
 * VIP：查询是否为 VIP，打开 VIP 特权窗口
 */
public class VipModel implements Vip, VipEvent {

    private final UtilFactory utilFactory;

    public VipModel(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void isVIP(CallbackListener<Boolean> listener) {
        SyVipCheckReq req = new SyVipCheckReq()
                .setUserId(utilFactory.config().getUserId())
                .setAppKey(utilFactory.base().appKey());
        utilFactory.http().create(ReqServer.SY_SERVER, VipApi.class).checkVip(req).enqueue(new Callback<SyVipResp>() {
            @Override
            public void onResponse(Call<SyVipResp> call, Response<SyVipResp> response) {
                SyVipResp body = response.body();
                listener.invoke(body != null && Integer.valueOf(1).equals(body.getCode()));
            }

            @Override
            public void onFailure(Call<SyVipResp> call, Throwable t) {
                listener.invoke(false);
            }
        });
    }

    @Override
    public void showVIPWindows(Context context) {
        ThirdApplicationContainerActivity.load(context, new LoadConfig(utilFactory.config().webUrl().vipWindowUrl()));
    }
}
