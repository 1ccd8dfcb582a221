/*
 * Implements the public pay call and passes pay events on to an OrderPolling. That OrderPolling
 * exists only if Cps.isLive() was true at construction; otherwise every event method here does
 * nothing.
 */
package com.torritor.sy.sdk.core.fun.pay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.torritor.android.lib.util.verify.Verify;
import com.torritor.android.lib.util.verify.VerifyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.web.pay.PayActivity;
import com.torritor.sy.sdk.core.web.pay.entity.OrderInfo;

/**
 * 统一支付方式
 */
public class PayImpl implements Pay, PayEventCallback {


    public static final String TAG = "sy-pay";

    private final UtilFactory utilFactory;

    private final OrderPolling orderPolling;

    public PayImpl(UtilFactory utilFactory){
        this.utilFactory = utilFactory;
        // Cps liveness is read once here, so if Cps turns live later, this instance still does no
        // polling.
        if (Cps.isLive()){
            orderPolling = new OrderPolling(utilFactory);
        }else{
            orderPolling = null;
        }


    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayResultListener listener) {
        // Login is checked first because the access token attached below comes from the logged-in
        // user.
        if (!utilFactory.config().isLogin()){
            Toast.makeText(activity,"尚未登录，请在登录后发起支付",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Verify checks the constraint annotations on PayInfo's fields. On failure the error
            // is logged, a toast is shown, and the listener is never called.
            Verify.verify(payInfo);
        } catch (VerifyException e) {
            Log.e(TAG,"pay: " + e.getErrorMsg(),e);
            Toast.makeText(activity,"支付参数异常，请查看日志",Toast.LENGTH_SHORT).show();
            return;
        }
        // Any accessToken the caller set is overwritten with the current user's token before
        // PayActivity starts.
        payInfo.setAccessToken(utilFactory.config().getUserInfo().getAccessToken());
        PayActivity.pay(activity,payInfo,listener);
    }


    /**
     * 分为三步，第一步，启用支付轮训，第二步，将创建的订单保存至数据库供轮询时使用，第三步，
     * 是暴露一个方法提供给 CPS 进行使用，触发 CPS 的一次上传数据功能。
     */

    /**
     * 第一步，启用支付轮训
     */
    @SyLifecycle(SyLifeType.onCreate)
    @Override
    public void payStartPolling() {
        // Repeat calls add no second task, because startPolling keeps one that is still running.
        if (orderPolling != null){
            orderPolling.startPolling();
        }
    }

    /**
     * 检测订单
     * @param activity 拿不到传递 null 即可
     */
    @SyLifecycle(SyLifeType.onResume)
    public void checkOrder(Activity activity){
        // Starts a check at once instead of waiting up to 60 seconds; the activity parameter is
        // not used.
        if (orderPolling != null){
            orderPolling.checkOrder();
        }
    }

    /**
     * 第二步，存储订单至数据库。方便后续的查询操作。
     * @param info 当前订单的信息
     */
    @Override
    public void createOrder(OrderInfo info) {
        if (orderPolling != null){
            orderPolling.createOrder(info);
        }
    }

    /**
     * 第三步，上报支付成功的订单，同一订单只上报一次。
     * @param orderSn 订单号
     */
    @Override
    public void sendOrderPayFinishUploadReport(String orderSn) {
        if (orderPolling != null){
            orderPolling.sendPaySuccessMessage(orderSn);
        }
    }


    /**
     * 订单支付成功时调用
     * @param orderSn 订单号
     */
    @Override
    public void paySuccessOrder(String orderSn) {
        if (orderPolling != null){
            orderPolling.paySuccessOrder(orderSn);
        }
    }

    @Override
    public void checkYesterdayOrder() {

    }
}
