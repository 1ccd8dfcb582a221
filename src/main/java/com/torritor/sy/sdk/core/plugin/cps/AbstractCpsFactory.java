/*
 * Base class for CPS report plugins that talk to the ad backend. checkChannelReport asks the
 * server whether a conversion may be reported and at what price, and stores the answer in
 * canReport. It calls the listener only when reporting is allowed. reportAd sends a signed sdk/log
 * event with device ids, user id, order number and a JSON map that getContent fills with app and
 * device fields. Both requests are enqueued, so both methods return before any result is known.
 * The lifecycle and event hooks are empty for subclasses to override.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.torritor.auto.service.channel.Cps;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.plugin.AbstractExpendsFactory;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractCpsFactory extends AbstractExpendsFactory implements CpsFactory {


    /**
     * Meta-data key whose value getContent sends as pack_Time.
     */
    public static final String PACK_TIME = "Pack_Time";
    /**
     * Prefix hashed together with the request time into the sdk/log signature.
     */
    private static final String SALT = "YOUR_SIGN_SALT";


    /**
     * This and the other empty overrides are hooks for subclasses.
     */
    @Override
    public void init(Activity activity) {

    }


    @Override
    public String tag() {
        // Used as the log tag and as the key for sp(). A subclass named FooCps gets
        // "sy-cps-FooCps".
        return "sy-cps-" + getClass().getSimpleName();
    }

    /**
     * Gives one preferences store per concrete subclass, keyed by tag().
     */
    protected SharedPreferences sp() {
        return activity().sp(tag());
    }

    @Override
    public void initApplication(Application application) {
    }


    /**
     * Starts false and is rewritten by every checkChannelReport answer that passes the code check.
     * It is volatile so writes from callbacks are seen by other threads.
     */
    private volatile boolean canReport = false;

    protected boolean isCanReport() {
        return canReport;
    }

    public interface ReportListener {

        void report(AdReportCheckMessage checkMessage);
    }

    /**
     * Missing channel id, IMEI, OAID and order number are sent as the text "null", a missing
     * amount as zero and a missing user id as empty text. The request is enqueued, so the listener
     * runs later or not at all.
     */
    @Override
    public void checkChannelReport(
            int checkChannel,
            int type,
            BigDecimal money,
            String orderNo,
            ReportListener reportListener) {

        String appKey = SyGlobalUtils.syUtil().appKey();
        String channelId = Utils.notNull(SyGlobalUtils.syUtil().channelId(), "null");
        String imei = Utils.notNull(SyGlobalUtils.syUtil().imei(), "null");
        String oaid = Utils.notNull(SyGlobalUtils.syUtil().oaid(), "null");
        Integer id = SyGlobalUtils.syUtil().config().getUserId();
        String userIdText = id != null ? String.valueOf(id) : "";
        money = Utils.notNull(money, BigDecimal.ZERO);
        orderNo = Utils.notNull(orderNo, "null");
        SyGlobalUtils.syUtil().ad()
                .sdkReportCheck(checkChannel, appKey, type, channelId, imei, oaid, userIdText, money, orderNo)
                .enqueue(new EntityCallback<AdResp<AdReportCheckMessage>>() {
                    @Override
                    public void onResponse(AdResp<AdReportCheckMessage> response) throws Exception {
                        Integer code = response.getCode();
                        // A non-zero code drops the result. The listener is not called and
                        // canReport keeps its previous value.
                        if (code != 0) {
                            // 服务器异常
                            Log.w(tag(), "onResponse: 检查 report code != 0");
                            return;
                        }

                        // Each field is copied in its own try block, so a missing data part only
                        // leaves that field at its default instead of ending the callback.
                        AdReportCheckMessage adReportCheckMessage = new AdReportCheckMessage();
                        try {
                            adReportCheckMessage.setCanReport(response.getData().getCanReport());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // True only when the copied value equals 1.
                        canReport = adReportCheckMessage.getCanReport() == 1;

                        try {
                            adReportCheckMessage.setPrice(response.getData().getPrice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Passes on the server's price. CpsInvocationHandler replaces the payment
                        // amount with it only when it is above zero.
                        if (canReport) reportListener.report(adReportCheckMessage);
                    }

                    @Override
                    public void onFailure(Call<AdResp<AdReportCheckMessage>> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.w(tag(), "媒体上报 false");
                        MAIN_HANDLER.post(() -> {

                            AdReportCheckMessage adReportCheckMessage = new AdReportCheckMessage();
                            adReportCheckMessage.setCanReport(1)
                                    .setPrice(BigDecimal.ZERO);

                            canReport = adReportCheckMessage.getCanReport() == 1;

                            reportListener.report(adReportCheckMessage);
                        });
                    }
                });
    }

    /**
     * @param orderNo 部分 可为空
     */
    public void reportAd(Integer id, String orderNo) {
        Cps cps = getClass().getAnnotation(Cps.class);
        reportAd(id, cps.sdkLogChannelType(), orderNo, getContent(), null);
    }

    @Override
    public void reportAd(Integer id, Integer channel, String orderNo, Map<String, String> paramsMap, SdkLog sdkLog) {

        // Whole seconds. The same value is both sent and hashed, e.g. time 1234567890 gives md5 of
        // SALT followed by "1234567890".
        long time = System.currentTimeMillis() / 1000;

        String md5 = Utils.md5(SALT + time);
        Integer uId = SyGlobalUtils.syUtil().config().getUserId();
        orderNo = Utils.notNull(orderNo, "null");
        // Unlike checkChannelReport, missing ids go out as empty text here. A missing user id is
        // sent as 0 and a missing order number as "null".
        String channelId = Utils.notNull(SyGlobalUtils.syUtil().channelId(), "");
        String imei = Utils.notNull(SyGlobalUtils.syUtil().imei(), "");
        String oaid = Utils.notNull(SyGlobalUtils.syUtil().oaid(), "");
        uId = Utils.notNull(uId, 0);
        Log.d(tag(), "channelId: " + channelId);
        Log.d(tag(), "imei: " + imei);
        Log.d(tag(), "oaid: " + oaid);
        SyGlobalUtils.syUtil().ad()
                .sdkLog(id,
                        channel,
                        time,
                        imei,
                        oaid,
                        channelId,
                        uId,
                        orderNo,
                        SyGlobalUtils.syUtil().toJson(Utils.notNull(paramsMap, new HashMap<>())),
                        md5
                )
                .enqueue(new EntityCallback<AdResp<String>>() {
                    @Override
                    public void onResponse(AdResp<String> response) throws Exception {
                        Log.d(tag(), String.format("(.../sdk/log\t(channel/type)%d/%d）广告接口上报成功", channel, id));
                        // Only success for an SdkLog marked active calls Cps.setActive with true.
                        // Failures only log.
                        if (sdkLog != null && sdkLog.active()) {
                            com.torritor.sy.sdk.core.plugin.Cps.setActive(utilFactory, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdResp<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.d(tag(), String.format("(.../sdk/log\t(channel/type)%d/%d）广告接口上失败", channel, id));
                    }
                });
    }

    /**
     * Ignores every argument and returns the common fields. Subclasses override it to add
     * event-specific fields.
     */
    @Override
    public Map<String, String> getContent(
            int type,
            CpsLoginSuccess cpsLoginSuccess,
            CpsRegisterSuccess cpsRegisterSuccess,
            CpsPaySuccessInfo paySuccessInfo,
            Report report,
            RoleMessage roleMessage) {

        return getContent();
    }

    @Override
    public void payOrders(CpsPayOrdersInfo ordersInfo) {

    }

    @Override
    public void logoutEvent() {

    }

    /**
     * Builds a new map on each call with app name, package, app key, pack time, SDK version,
     * device build fields and report time, all as strings.
     */
    protected Map<String, String> getContent() {

        String gameName = base().appName();
        String packageName = application().getPackageName();
        String appKey = base().appKey();
        String packTime = activity().getMetaData(PACK_TIME);

        // 自定义字段值
        Map<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        map.put("gameName", gameName);
        map.put("yw_appkey", appKey);
        map.put("pack_Time", packTime);

        map.put("SY_SDK_VERSION", base().getSdkVersion());


        //设备类型
        map.put("DEVICE_TYPE", "Android");
        //底板版本号
        map.put("BOARD", Build.BOARD);
        //制造商
        map.put("BRAND", Build.BRAND);
        //工业设备名
        map.put("DEVICE", Build.DEVICE);
        //硬件制造商名称
        map.put("HARDWARE", Build.HARDWARE);
        //设备产品名
        map.put("PRODUCT", Build.PRODUCT);
        //硬件型号名字
        map.put("MODEL", Build.MODEL);
        //手机api版本
        map.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        //系统版本号
        map.put("RELEASE", Build.VERSION.RELEASE);
        map.put("report_time", Utils.date().format());
        return map;
    }

    @Override
    public void exit() {
    }
}
