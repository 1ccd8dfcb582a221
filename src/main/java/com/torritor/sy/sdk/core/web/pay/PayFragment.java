package com.torritor.sy.sdk.core.web.pay;

import android.net.Uri;
import android.text.TextUtils;

import com.torritor.dependencies.com.google.gson.JsonElement;
import com.torritor.dependencies.com.google.gson.JsonObject;
import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.web.SDKWebView;
import com.torritor.sy.sdk.core.web.WebFragment;
import com.torritor.sy.sdk.core.web.pay.entity.OrderInfo;
import com.torritor.sy.sdk.core.web.pay.entity.PayFinishInfo;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import java.util.Map;

/**
 * 支付页面：订单参数随链接交给页面，页面回传下单、支付完成
 */
public class PayFragment extends WebFragment {

    private boolean hasResult;

    @Override
    public void setResult(int resultCode) {
        hasResult = true;
        super.setResult(resultCode);
    }

    /**
     * 页面是否已给出支付结果
     */
    boolean hasResult() {
        return hasResult;
    }

    @Override
    protected String webUrl() {
        PayInfo payInfo = ActUtil.getSerializable(PayInfo.class, getArguments());
        Uri.Builder builder = Uri.parse(SyGlobalUtils.config().webUrl().get(URLType.PAY)).buildUpon();
        if (payInfo != null) {
            JsonObject params = SyGlobalUtils.syUtil().gson().make().toJsonTree(payInfo).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return builder.build().toString();
    }

    @Override
    protected void loadBefore(SDKWebView webView, CallApi callApi) {
        webView.register(AppMarket.singleInstance().payWebObserver(this, webView, (payResult, msg) -> {
            callApi.closeOrderFrame(msg);
            setResult(payResult == PayResult.SUCCESS ? PayActivity.PAY_SUCCESS.getResultCode()
                    : payResult == PayResult.CANCEL ? PayActivity.PAY_CANCEL.getResultCode()
                    : PayActivity.PAY_FAILURE.getResultCode());
        }));
    }

    /**
     * 页面下单完成
     */
    @SyHandler("getOrdersInfo")
    public void createOrder(@ToJson OrderInfo info) {
        SyGlobalUtils.event().createOrder(info);
    }

    /**
     * 页面支付完成
     */
    @SyHandler("registFunSuccessReportFunction")
    public void paySuccess(@ToJson PayFinishInfo info) {
        SyGlobalUtils.event().paySuccessOrder(info.getYwOrderSn());
        SyGlobalUtils.event().sendOrderPayFinishUploadReport(info.getYwOrderSn());
        setResult(PayActivity.PAY_SUCCESS.getResultCode());
        if (!TextUtils.isEmpty(info.getVipLink())) {
            ThirdApplicationContainerActivity.load(getContext(), new LoadConfig(info.getVipLink()).setSizeType(LoadConfig.SizeType.SMALL));
        }
    }

    /**
     * 页面支付失败
     */
    @SyHandler("registFunFailFunction")
    public void payFailure() {
        setResult(PayActivity.PAY_FAILURE.getResultCode());
    }
}
