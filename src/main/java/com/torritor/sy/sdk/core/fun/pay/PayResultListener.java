package com.torritor.sy.sdk.core.fun.pay;

/**
 * 订单付款结果的监听接口
 */
public interface PayResultListener {

    /**
     * 订单支付结果回调
     * @param payResult 成功、失败、取消-状态标识
     * @param msg 附带消息
     */
    void payResult(PayResult payResult, String msg);

}
