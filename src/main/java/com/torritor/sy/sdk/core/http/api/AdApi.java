package com.torritor.sy.sdk.core.http.api;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.http.Field;
import com.torritor.dependencies.retrofit2.http.FormUrlEncoded;
import com.torritor.dependencies.retrofit2.http.POST;
import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdResp;

import java.math.BigDecimal;

/**
 * 广告上报请求
 */
public interface AdApi {
    /**
     * 日志打印
     *
     * @param type        日志类型
     * @param channelType 渠道类型
     * @param time        执行时间
     * @param jhChannel   子渠道号
     * @param userId      账户ID
     * @param orderSn     订单号
     * @param content     日志内容
     * @param sign        签名
     */
    @FormUrlEncoded
    @POST("sdk/log")
    Call<AdResp<String>> sdkLog(@Field("type") Integer type,
                                @Field("channel_type") Integer channelType,
                                @Field("time") Long time,
                                @Field("imei") String imei,
                                @Field("oaid") String oaid,
                                @Field("jh_channel") String jhChannel,
                                @Field("user_id") Integer userId,
                                @Field("order_sn") String orderSn,
                                @Field("content") String content,
                                @Field("sign") String sign
    );

    /**
     * 检验上报
     *
     * @param channel 渠道号
     * @param appKey  游戏key
     * @param type    埋点类型
     * @param planId  广告计划id
     * @param userId  用户id
     * @param price   付费金额
     * @param orderSn 订单号
     */
    @FormUrlEncoded
    @POST("/asyn/sdkReport")
    Call<AdResp<AdReportCheckMessage>> sdkReportCheck(
            @Field("channel") Integer channel,
            @Field("appKey") String appKey,
            @Field("type") Integer type,
            @Field("planId") String planId,
            @Field("imei") String imei,
            @Field("oaid") String oaid,
            @Field("userId") String userId,
            @Field("price") BigDecimal price,
            @Field("orderSn") String orderSn
    );


}
