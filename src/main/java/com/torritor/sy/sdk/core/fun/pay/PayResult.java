package com.torritor.sy.sdk.core.fun.pay;

/**
 * 支付结果返回状态码
 */
public enum  PayResult {
    /**
     * 支付成功 - 成功标识
     */
    SUCCESS,
    /**
     * 支付失败
     */
    FAILURE,
    /**
     * 支付取消 - 取消标识
     */
    CANCEL,
    /**
     * payResult 结果出现了意外的问题，正常流程不会返回这种获取状态。
     */
    NONE
}
