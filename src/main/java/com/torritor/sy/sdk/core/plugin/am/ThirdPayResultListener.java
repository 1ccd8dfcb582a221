package com.torritor.sy.sdk.core.plugin.am;

import com.torritor.sy.sdk.core.fun.pay.PayResult;

/**
 * Receives the pay outcome and an accompanying message string.
 */
public interface ThirdPayResultListener {
    /**
     * 支付结果回调
     *
     * @param payResult
     * @param msg
     */
    void result(PayResult payResult, String msg);
}
