/*
 * Declares the platform endpoints as Retrofit methods that return unexecuted Calls. Callers reach
 * them through WebRequestFactory.sy(), which binds them to SY_SERVER, then enqueue them or run
 * them with EntityCallback.execute. Most methods POST a request object as the converted body. The
 * status and float-remind lookups use GET with a path segment or query parameter instead. Every
 * path starts with "/", so Retrofit resolves it against the host root and drops any path in the
 * base URL. Responses other than the deprecated threshold report are wrapped in SyResp, so
 * EntityCallback's token check applies and its ret values 501 to 504 force a logout.
 */
package com.torritor.sy.sdk.core.http.api;

import com.torritor.dependencies.okhttp3.ResponseBody;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.http.Body;
import com.torritor.dependencies.retrofit2.http.GET;
import com.torritor.dependencies.retrofit2.http.POST;
import com.torritor.dependencies.retrofit2.http.Path;
import com.torritor.dependencies.retrofit2.http.Query;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.ClientUrlGroup;
import com.torritor.sy.sdk.core.http.entity.ExitNoticeMessage;
import com.torritor.sy.sdk.core.http.entity.OrderResultMessage;
import com.torritor.sy.sdk.core.http.entity.RPRule;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionReq;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionResp;
import com.torritor.sy.sdk.core.http.entity.SyClickMessageReq;
import com.torritor.sy.sdk.core.http.entity.SyClientUrlConfigReq;
import com.torritor.sy.sdk.core.http.entity.SyExitNoticeReq;
import com.torritor.sy.sdk.core.http.entity.SyFloatRemindResp;
import com.torritor.sy.sdk.core.http.entity.SyOrderCheckReq;
import com.torritor.sy.sdk.core.http.entity.SyPacketRuleReq;
import com.torritor.sy.sdk.core.http.entity.SyRedPacketThresholdReq;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeReq;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeResp;
import com.torritor.sy.sdk.core.http.entity.SyThirdLoginReq;
import com.torritor.sy.sdk.core.http.entity.SyUpdateReportReq;
import com.torritor.sy.sdk.core.http.entity.SyUserCheckReq;
import com.torritor.sy.sdk.core.http.entity.SyVoucherShowListReq;
import com.torritor.sy.sdk.core.http.entity.ThirdLoginMessage;
import com.torritor.sy.sdk.core.http.entity.ThirdSdkCheck;
import com.torritor.sy.sdk.core.http.entity.UserStatusMessage;
import com.torritor.sy.sdk.core.http.entity.VoucherMessage;

import java.util.List;

/**
 * 平台接口 SyApi
 */

public interface SyApi {

    /**
     * 检查用户状态
     */
    @POST("/user/info/status")
    Call<SyResp<UserStatusMessage>> userCheck(
            @Body SyUserCheckReq req
    );

    /**
     * 检查第三方sdk接入状态
     */
    @GET("/game/info/status/{appKey}")
    Call<SyResp<ThirdSdkCheck>> checkThirdSDK(@Path("appKey") String appKey);

    /**
     * 游戏第三方登陆映射
     */
    @POST("/third-service/sdk-login-mapper")
    Call<SyResp<ThirdLoginMessage>> thirdLogin(@Body SyThirdLoginReq req);

    /**
     * 提交点击事件
     */
    @POST("/noncore/event-track")
    Call<SyResp<String>> clickSubmit(@Body SyClickMessageReq req);

    /**
     * 废弃-提交红包规则到服务器
     */
    @POST("/sdkPackets/rule")
    @Deprecated
    Call<SyResp<List<RPRule>>> redPacketRule(@Body SyPacketRuleReq req);

    /**
     * 用户角色等级信息上报
     */
    @POST("/data/role/level-up")
    Call<SyResp<String>> roleMessageReport(@Body SyUpdateReportReq req);

    /**
     * 代金券显示
     */
    @POST("/pay/voucher/show/list")
    Call<SyResp<List<VoucherMessage>>> checkVoucher(
            @Body SyVoucherShowListReq syVoucherShowListReq
    );

    /**
     * 请求游戏客户端Url
     */
    @POST("/game/info/game-client-url")
    Call<SyResp<ClientUrlGroup>> gameClientUrl(@Body SyClientUrlConfigReq req);

    /**
     * 检查订单信息
     */
    @POST("/pay/order/show")
    Call<SyResp<OrderResultMessage>> checkOrder(@Body SyOrderCheckReq syOrderCheckReq);

    /**
     * 获取游戏的防沉迷信息
     */
    @POST("/user/anti-addiction/beat")
    Call<SyResp<SyAntiAddictionResp>> checkAnti(@Body SyAntiAddictionReq antiAddictionReq);

    /**
     * 退出提示弹窗显示
     */
    @POST("/game/notice/exit")
    Call<SyResp<ExitNoticeMessage>> exitNotice(@Body SyExitNoticeReq req);

    /**
     * 获取游戏适龄内容
     */
    @POST("/game/info/suit-age")
    Call<SyResp<SySuitAgeResp>> getSuitAge(@Body SySuitAgeReq req);

    /**
     * 活动页面获取
     */
    @POST("/activity/show")
    Call<SyResp<SyActivityShowResp>> activityShow(@Body SyActivityShowReq req

    );

    /**
     * 废弃-红包检查
     */
    @POST("/sdkPackets/thresholdReport")
    @Deprecated
    Call<ResponseBody> thresholdReport(
            @Body SyRedPacketThresholdReq thresholdReq
    );


    /**
     * The app key travels as the "appkey" query parameter. Retrofit leaves out a query parameter
     * whose value is null, so a null key sends the bare path. The SyResp wrapper means an
     * expired-token ret triggers logout here too.
     */
    @GET("/game/sdk-float/remind")
    Call<SyResp<SyFloatRemindResp>> floatRemind(@Query("appkey") String appKey);
}
