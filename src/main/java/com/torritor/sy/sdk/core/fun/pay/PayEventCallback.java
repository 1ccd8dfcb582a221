package com.torritor.sy.sdk.core.fun.pay;

import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.web.pay.entity.OrderInfo;

/**
 * 支付事件回调接口
 */
public interface PayEventCallback extends SyEventCallback {

    /**
     * 启用轮训操作
     */
    void payStartPolling();

    /**
     * 检查之前的订单状态并进行存储操作
     */
    @Deprecated
    void checkYesterdayOrder();

    /**
     * 订单创建完成之后调用
     * @param info 当前的订单信息
     */
    void createOrder(OrderInfo info);

    /**
     * 订单支付完成之后触发上报，同一订单只上报一次
     * @param orderSn 订单号
     */
    void sendOrderPayFinishUploadReport(String orderSn);

    /**
     * 订单支付成功时调用，更新订单状态
     * @param orderSn 订单号
     */
    void paySuccessOrder(String orderSn);



}
