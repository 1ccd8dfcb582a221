/*
 * Polls the server for locally recorded pay orders until each is confirmed paid, then reports it
 * once through Cps. Rows move through status 0 (saved by createOrder), 1 (confirmed paid) and 2
 * (reported). selectOrderInfo runs every 60 seconds on the scheduled executor, or at once on the
 * handler via checkOrder, and calls queryOrder for each pending row. A paid answer is handled on
 * the handler, which updates the row and then posts the report.
 */
package com.torritor.sy.sdk.core.fun.pay;

import android.util.Log;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.pay.db.DbOrderInfo;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.OrderResultMessage;
import com.torritor.sy.sdk.core.http.entity.SyOrderCheckReq;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;
import com.torritor.sy.sdk.core.web.pay.entity.OrderInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

public class OrderPolling {

    public static final String TAG = "sy-pay-poll";

    /**
     * 上报过的订单记录，避免多次推送的情况
     */
    private final Set<String> reportOrderSet = new HashSet<>();

    private final UtilFactory utilFactory;

    private ScheduledFuture<?> scheduledFuture;

    private final ScheduledExecutorService scheduledExecutorService;

    private final SyHandler handler;

    public OrderPolling(UtilFactory utilFactory){
        this.utilFactory = utilFactory;
        this.scheduledExecutorService = utilFactory.async().getScheduled();
        this.handler = utilFactory.async().newAsyncHandler("order-poll-handler");
    }


    /**
     * 启动轮训
     */
    public void startPolling(){
        // A done future means the task was cancelled or stopped by an exception, which ends
        // fixed-rate runs, so a new task is scheduled in that case too.
        if (scheduledFuture == null || scheduledFuture.isDone()) {
            Log.d(TAG,"startPolling: 启用");
            // First run after 2 seconds, then every 60 seconds.
            scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(this::selectOrderInfo,2, 60, TimeUnit.SECONDS);
        }else{
            Log.d(TAG,"startPolling: 早已启用");
        }
    }

    /**
     * 查询所有订单信息
     */
    private void selectOrderInfo(){
        // Without a login there is no user ID or token for the request, so the round is skipped.
        if (!utilFactory.config().isLogin()){
            return;
        }
        // 获取开始时间和截至时间
        Utils.SyDate beginDate = Utils.date().beginOfDay().offsetMinute(-15);
        Utils.SyDate endDate = Utils.date().endOfDay();
        Log.d(TAG,"check Order: " + beginDate + "<==>" + endDate);
        // Selects rows created after beginDate (15 minutes before the start of today) and before
        // the end of today, with status 0 and checkCount at most 15, oldest first. Because
        // queryOrder raises checkCount before each request, a row starting at 0 is queried at most
        // 16 times.
        List<DbOrderInfo> orders = LitePal.where("createTime > ? and createTime < ? and status = 0 and checkCount <= 15", String.valueOf(beginDate.getTime()),String.valueOf(endDate.getTime()))
                .order("createTime")
                .find(DbOrderInfo.class);
        Log.d(TAG,"检测到本地有 " + orders.size() + " 条订单未支付成功");
        for (DbOrderInfo orderInfo : orders) {
            queryOrder(orderInfo);
        }
    }

    /**
     * 查询单个订单
     * @param orderInfo 要查询的订单
     */
    private void queryOrder(DbOrderInfo orderInfo){
        final SyUserInfo userInfo = utilFactory.config().getUserInfo();
        final Integer userId = userInfo.getUserId();
        final String accessToken = userInfo.getAccessToken();
        final String appKey = utilFactory.base().appKey();
        // 将 CheckCount 进行自增
        new DbOrderInfo()
                .setCheckCount(orderInfo.getCheckCount() + 1)
                .update(orderInfo.getId());
        // The counter was raised before this request, so a request that fails or never answers
        // still uses up one of the order's checks.
        EntityCallback.execute(utilFactory.http().sy().checkOrder(
                new SyOrderCheckReq().setUserId(userId).setAccessToken(accessToken).setAppKey(appKey).setOrderSn(orderInfo.getOrderSn())
        ), new EntityCallback<SyResp<OrderResultMessage>>() {
            @Override
            public void onResponse(SyResp<OrderResultMessage> data) throws Exception {

                OrderResultMessage content = data.getContent();
                if (content != null){
                    // Null content, a null payStatus or any payStatus other than 1 leaves the row
                    // at status 0 for the next round.
                    if (content.getPayStatus() != null){
                        // 1 表示已经成功支付
                        if (1 == content.getPayStatus()){
                            handler.post(()->{
                                // 不存在了，删除了，或者更改了
                                DbOrderInfo dbOrderInfo = LitePal.where("orderSn = ? and status = ?", orderInfo.getOrderSn(), "0").findFirst(DbOrderInfo.class);
                                // The row is read again by orderSn with status 0 because it may
                                // have changed since the request, for example set to 1 by
                                // paySuccessOrder. In that case nothing is updated or reported.
                                if (dbOrderInfo == null){
                                    return;
                                }
                                // 更新为成功
                                new DbOrderInfo()
                                        .setStatus(1)
                                        .update(orderInfo.getId());
                                // 发送给游戏
                                sendPaySuccessMessage(orderInfo.getOrderSn());
                            });
                        }
                    }

                }
            }
        });
    }

    /**
     * 上报支付成功的订单，只有 status 为 1 的订单才会上报
     * @param orderSn 订单号
     */
    public void sendPaySuccessMessage(String orderSn){
        // Posted to the handler so it runs after any update already queued there; flag is passed
        // but unused.
        handler.post(()->invokePaySuccessMessage(orderSn, 1, 1));
    }


    /**
     * 订单支付成功，把数据库中对应订单的状态更新为 1
     * @param orderSn 订单号
     */
    public void paySuccessOrder(String orderSn){
        // Takes the first row with this orderSn whatever its status and sets it to 1, so a row
        // already at 2 goes back to 1. Any exception is printed and swallowed.
        try {
            final DbOrderInfo orderInfo = LitePal.where("orderSn = ? ", orderSn).findFirst(DbOrderInfo.class);
            orderInfo.setStatus(1).update(orderInfo.getId());
            Log.d(TAG,"paySuccessOrder: 设置 订单 " + orderSn + " 支付成功");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 将指定状态的订单进行上报，且只上报一次，只有使用了 CPS 功能才会上报。
     * @param orderSn 订单号，用来查找订单具体信息
     * @param flag 未使用
     * @param status 要查找的订单状态
     */
    private void invokePaySuccessMessage(String orderSn,int flag,int status){
        if (!Cps.isLive()){
            return;
        }
        final DbOrderInfo orderInfo = LitePal.where("orderSn = ? and status = ?", orderSn,String.valueOf(status)).findFirst(DbOrderInfo.class);
        // 这个订单信息不存在
        if (orderInfo == null){
            return;
        }

        // 更新为已进行过上报操作的订单状态
        new DbOrderInfo()
                .setStatus(2)
                .update(orderInfo.getId());

        // 如果已经上报过了，则不进行上报操作

        if (reportOrderSet.contains(orderSn)){
            return;
        }

        // The set lives only in memory, so after a restart only the change to status 2 stops a
        // repeat report: such a row no longer matches the status 1 lookup above.
        reportOrderSet.add(orderSn);
        // 否则通过 CPS 上报支付成功
        Cps.singleInstance().paySuccess(new CpsPaySuccessInfo(orderInfo));
    }


    /**
     * 订单创建成功时，为订单开始进行检测
     * @param info 订单信息
     */
    public void createOrder(OrderInfo info){
        // 开始创建数据库信息，用于进行后续的监测

        final DbOrderInfo dbOrderInfo = new DbOrderInfo();
        OrderInfo.OrderInfoBean orderInfo = info.getOrderInfo();
        // Status 0 and the current time as createTime are what let selectOrderInfo pick this row
        // up in the same day's rounds.
        dbOrderInfo.setStatus(0);
        dbOrderInfo.setUserId(info.getUid());
        dbOrderInfo.setOrderSn(orderInfo.getYwOrderSn());
        dbOrderInfo.setCreateTime(Utils.date());
        dbOrderInfo.setPayType(info.getPayType());
        dbOrderInfo.setProduct(orderInfo.getProduct());
        dbOrderInfo.setExchangeRate(orderInfo.getExchangeRate());
        dbOrderInfo.setAppRoleName(orderInfo.getAppRoleName());
        dbOrderInfo.setAppRoleId(orderInfo.getAppRoleId());
        dbOrderInfo.setTotalFee(orderInfo.getTotalFee());
        dbOrderInfo.setProductId(orderInfo.getProductId());
        dbOrderInfo.setServerId(orderInfo.getServerId());
        dbOrderInfo.setBody(orderInfo.getBody());
        dbOrderInfo.setNotifyUrl(orderInfo.getNotifyUrl());
        // save() runs here and its boolean result is only logged; a row that fails to save is
        // never polled.
        Log.d(TAG,"createOrder: 保存" + dbOrderInfo.save());
    }


    /**
     * 检查订单时执行的方法
     */
    public void checkOrder(){
        handler.post(this::selectOrderInfo);
    }

}
