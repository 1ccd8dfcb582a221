/*
 * Sends device activation and role events to the logging and SDK services, and keeps the last
 * reported role. Activation starts in activeForPermCheck, which may ask for READ_PHONE_STATE.
 * sdkActive then waits up to three seconds for an OAID on a background task, and requestActive
 * posts the HTTP call to the UI thread. A persisted flag stops activation once a call succeeds.
 * reportedData records the role, drops events when nobody is logged in, and routes each Report
 * type to its upload and the red-packet rule check.
 */
package com.torritor.sy.sdk.core.fun.report;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.dependencies.okhttp3.ResponseBody;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.http.entity.SyUpdateReportReq;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Holds mutable state across calls: the last role, the running activation task and the activation
 * attempt count.
 */
public class DataReportImpl implements DataReport, DataReportEvent {
    public static final String TAG = "sy-data-report";
    private final UtilFactory utilFactory;
    /**
     * Assigned on every reportedData call before the login check, so getRoleMessage returns it
     * even when that report was not sent.
     */
    private RoleMessage roleMessage;

    public DataReportImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    /**
     * The activation task still running, if any, which sdkActive checks so that only one runs at a
     * time.
     */
    private Future<?> activeSubmit;
    /**
     * Key of a boolean in the global SharedPreferences. Once it is true, activation stops for this
     * and every later launch.
     */
    public static final String SY_SP_KEY_IS_ACTIVE = "sy-active-report-state";

    /**
     * Returns at once if already active. Otherwise it requests the phone-state permission only
     * where that is useful, and reaches sdkActive on every other path.
     */
    @Override
    public void activeForPermCheck(Activity activity) {
        if (isActive()) {
            Log.d(TAG, "activeForPermCheck: sy 已经激活");
            return;
        }
        // When AppMarket reports that reading system parameters is intercepted, the permission
        // step is skipped entirely.
        if (AppMarket.isReadSystemParamsIntercept()) {
            sdkActive(activity);
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Only below Android 10 is the permission requested. The callback ignores whether the
            // user agreed and activates either way. On Android 10 and later, activation runs
            // without asking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    utilFactory.perm().reqPerm(activity, new String[]{READ_PHONE_STATE},
                            agree -> sdkActive(activity)
                    );
                } catch (Exception exception) {
                    // A failed permission request still leads to activation, so the device is
                    // never left unreported because of it.
                    exception.printStackTrace();
                    sdkActive(activity);
                }
            } else sdkActive(activity);
        } else {
            sdkActive(activity);
        }
    }

    @Override
    public void sdkActive(Activity activity) {
        // A second call while a task is still pending is dropped, which stops duplicate OAID waits
        // and requests.
        if (activeSubmit != null && !activeSubmit.isDone()) {
            return;
        }
        activeSubmit = SyGlobalUtils.syUtil().async().submit(new Runnable() {
            // Shared by the OAID callback and the timeout path, so that only the first of the two
            // calls requestActive.
            private volatile boolean isReq = false;

            @Override
            public void run() {
                // Starts with zero permits. The OAID callback releases one, which lets tryAcquire
                // return before its three-second limit.
                Semaphore semaphore = new Semaphore(0);
                utilFactory.base().syncOAID(oaid -> {
                    semaphore.release();
                    // The OAID may arrive after the timeout has already sent a request, and this
                    // check keeps it from sending a second.
                    if (isReq) return;
                    isReq = true;
                    requestActive(activity);
                });
                try {
                    // 最多等待3秒获取OAID，超时后直接激活
                    if (!semaphore.tryAcquire(3, TimeUnit.SECONDS)){
                        if (isReq) return;
                        isReq = true;
                        requestActive(activity);
                    }
                } catch (InterruptedException ex) {
                    // On interruption this path sends nothing, but a later OAID callback can still
                    // trigger the request.
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Counts activation requests over this object's lifetime and is never reset, which bounds the
     * retries below.
     */
    private int times = 0;
    public static final int MAX_REPORT_TIMES = 10;

    /**
     * Checks the persisted flag again, because an earlier attempt may have succeeded while this
     * one waited for the OAID.
     */
    private void requestActive(Activity activity) {
        if (isActive()) {
            Log.d(TAG, "sdkActive: sy 已经激活");
            return;
        }
        Log.d(TAG, "sdkActive: 去激活");
        SyHandler.getUi().post(() -> {
            BaseMessageFactory base = utilFactory.base();
            WebRequestFactory http = utilFactory.http();
            SyActivityFactory activityFactory = utilFactory.activity();
            // Incremented before the call, so the first request runs with times equal to 1.
            times++;
            // The arguments are positional and must match the order of the log service's active
            // method. Channel id, Android id and app key are each passed twice.
            http.log().active("attribute",
                    base.appKey(),
                    getDeviceId(),
                    activity.getPackageName(), base.channelId(), base.oaIdForUUID(), android.os.Build.MODEL, http.ip(), activityFactory.isPad(), http.netWorkType(), http.getOperator(), Build.VERSION.RELEASE, "default", base.androidId(), "null", "null", "android", base.oaid(), base.localUUID(), base.imei(), base.channelId(), base.androidId(), base.appKey(), base.getExtraData())
                    .enqueue(new EntityCallback<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody responseBody) throws Exception {
                            Log.d(TAG, "onResponse: 激活成功");
                            // Persisting success here is what makes isActive true and ends every
                            // later activation attempt.
                            setActive(true);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable e) {
                            super.onFailure(call, e);
                            // Retries go back through sdkActive and its OAID wait. A failure with
                            // times at 10 still retries, and a failure at 11 stops, so at most 11
                            // requests are sent.
                            if (MAX_REPORT_TIMES >= times) {
                                HANDLER.postDelayed(() -> sdkActive(activity), 1000);
                            }
                        }
                    });
        });
    }

    /**
     * Defaults to false, so a fresh install counts as not activated.
     */
    private boolean isActive() {
        return utilFactory.activity().globalSP().getBoolean(SY_SP_KEY_IS_ACTIVE, false);
    }

    private void setActive(boolean active) {
        utilFactory.activity().putSp(SY_SP_KEY_IS_ACTIVE, active);
    }

    private String getDeviceId() {
        return utilFactory.base().deviceId();
    }

    /**
     * The dispatch covers six Report values. Any other value only updates the stored role.
     */
    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        this.roleMessage = roleMessage;
        if (!utilFactory.config().isLogin()) {
            Log.w(TAG, "roleChange: 还未登录");
            return;
        }
        Log.i(TAG, "上报: " + report.name());
        switch (report) {
            case SELECT_SERVER_PAGE:
                selectServerPage(roleMessage);
                break;
            case CREATE_ROLE_PAGE:
                roleCreatePage(roleMessage);
                break;
            case CREATE_ROLE:
                roleCreateSuccess(roleMessage);
                break;
            case ENTER_GAME:
                enterGame(roleMessage);
                // Entering the game also triggers the red-packet rule check and the
                // activation-config query, in that order, after the upload is queued.
                reportRuleGet(roleMessage);
                //查询激活配置
                SyGlobalUtils.event().checkActiveConfig(roleMessage);
                break;
            case UPGRADE_LEVEL:
                // Level changes go through roleChange, the only role upload here that does not
                // retry on failure.
                roleChange(roleMessage);
                reportRuleGet(roleMessage);
                break;
            // Power and recharge changes send no upload of their own and only trigger the rule
            // check.
            case UPGRADE_POWER:
            case TOTAL_RECHARGE:
                reportRuleGet(roleMessage);
                break;
        }

    }

    /**
     * 创角成功上报
     */
    private void roleCreateSuccess(RoleMessage roleMessage) {
        // The user_id written here replaces the one getCommonInfo may have set, and it comes from
        // config rather than from the user info object.
        HashMap<String, String> map = getCommonInfo();
        map.put("user_id", String.valueOf(utilFactory.config().getUserId()));
        map.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
        map.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
        map.put("channel", Utils.notNull(utilFactory.base().channelId(), ""));
        utilFactory.http().log().reportRoleCreateSuccess(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) throws Exception {
                Log.i(TAG, "req：创角上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：创角上报异常", e);
                // Retries one second later with no limit on attempts. The map is rebuilt on each
                // retry, so device_time is fresh.
                MAIN_HANDLER.postDelayed(() -> roleCreateSuccess(roleMessage), 1000);
            }
        });
    }

    @Override
    public RoleMessage getRoleMessage() {
        return roleMessage;
    }

    /**
     * Hands the role to the global event hub so that red-packet rules are checked for it.
     */
    private void reportRuleGet(RoleMessage roleMessage) {
        SyGlobalUtils.event().checkRedPacketRule(roleMessage);
    }

    /**
     * 角色进入游戏上报
     */
    private void enterGame(RoleMessage roleMessage) {
        HashMap<String, String> map = getCommonInfo();
        map.put("user_id", String.valueOf(utilFactory.config().getUserId()));
        map.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
        map.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
        map.put("role_id", Utils.notNull(roleMessage.getRoleId(), ""));
        map.put("role_name", Utils.notNull(roleMessage.getRoleName(), ""));
        // Missing numbers become 0 and missing text becomes an empty string, so every key except
        // serverCreatedTime is always sent.
        map.put("level", String.valueOf(Utils.notNull(roleMessage.getLevel(), 0)));
        map.put("guild", Utils.notNull(roleMessage.getGuild(), ""));
        map.put("money", String.valueOf(Utils.notNull(roleMessage.getMoney(), BigDecimal.ZERO)));
        // The Object cast selects String.valueOf(Object), so the value is converted by toString
        // whatever type notNull infers.
        map.put("battlePower", String.valueOf((Object) Utils.notNull(roleMessage.getBattlePower(), "")));
        map.put("totalRecharge", String.valueOf((Object) Utils.notNull(roleMessage.getTotalRecharge(), "")));
        map.put("vipLevel", String.valueOf((Object) Utils.notNull(roleMessage.getVipLevel(), "")));
        if (roleMessage.getServerCreatedTime() != null) {
            // Milliseconds are converted to whole seconds by integer division, for example
            // 1,500,999 becomes 1500. The key is omitted when there is no time.
            map.put("serverCreatedTime", String.valueOf(roleMessage.getServerCreatedTime().getTime() / 1000));
        }
        map.put("turnLevel", String.valueOf(Utils.notNull(roleMessage.getTurnLevel(), 0)));
        utilFactory.http().log().reportEnterGame(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) throws Exception {
                Log.i(TAG, "req：进入游戏上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：进入游戏上报异常 ", e);
                // Retries one second later with no limit, and rebuilds the payload from the same
                // role each time.
                MAIN_HANDLER.postDelayed(() -> enterGame(roleMessage), 1000);
            }
        });
    }

    /**
     * @param roleMessage 创角界面上报
     */
    private void roleCreatePage(RoleMessage roleMessage) {
        HashMap<String, String> map = getCommonInfo();
        map.put("user_id", String.valueOf(utilFactory.config().getUserId()));
        map.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
        map.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
        map.put("channel", Utils.notNull(utilFactory.base().channelId(), ""));
        utilFactory.http().log().reportRoleCreatePage(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) throws Exception {
                Log.i(TAG, "req：进入创角界面上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：进入创角界面上报异常 ", e);
                // Retries one second later with no limit, like the other page uploads.
                MAIN_HANDLER.postDelayed(() -> roleCreatePage(roleMessage), 1000);
            }
        });
    }

    /**
     * 进入服务器选择界面上报
     */
    private void selectServerPage(RoleMessage roleMessage) {
        // Sends only the shared device fields. The role is used only to pass the same argument to
        // the retry.
        HashMap<String, String> map = getCommonInfo();
        utilFactory.http().log().reportServerPage(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) throws Exception {
                Log.i(TAG, "req:" + "进入服务器选择界面上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req:" + "进入服务器选择界面上报失败", e);
                MAIN_HANDLER.postDelayed(() -> selectServerPage(roleMessage), 1000);
            }
        });
    }

    /**
     * Builds a fresh map on each call with device, network, OS, app and SDK fields. device_time is
     * in seconds, for example 1,700,500 ms becomes 1700.
     */
    private HashMap<String, String> getCommonInfo() {
        BaseMessageFactory base = utilFactory.base();
        WebRequestFactory http = utilFactory.http();
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", base.deviceId());
        map.put("device_id_second", base.androidId());
        map.put("device_type", android.os.Build.MODEL);
        map.put("network", http.netWorkType());
        map.put("op", http.getOperator());
        map.put("os", "android");
        map.put("osversion", Build.VERSION.RELEASE);
        map.put("device_time", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("appkey", base.appKey());
        map.put("game_version", base.getAppVersion());
        map.put("sdk_version", base.getSdkVersion());
        // user_id is added only when user info exists, and callers may overwrite it afterwards.
        if (userInfo != null) {
            map.put("user_id", String.valueOf(userInfo.getUserId()));
        }
        String jhChannel = base.channelId();
        String androidId = base.androidId();
        HashMap<String, String> ext = new HashMap<>();
        ext.put("android_uuid", base.localUUID());
        ext.put("oaid", base.oaid());
        ext.put("imei", base.imei());
        // Empty or null channel and Android id values become empty strings before they are
        // serialised.
        ext.put("jh_channel", TextUtils.isEmpty(jhChannel) ? "" : jhChannel);
        ext.put("android_id", TextUtils.isEmpty(androidId) ? "" : androidId);
        ext.put("appkey", base.appKey());
        // The ext map is sent twice: as JSON under extra_data, and merged flat into the top-level
        // map.
        map.put("extra_data", utilFactory.gson().toJson(ext));
        // Merged after the JSON is written, so the flat appkey overwrites the earlier one with the
        // same value.
        map.putAll(ext);
        return map;
    }


    /**
     * @param roleMessage 角色变化
     */
    private void roleChange(RoleMessage roleMessage) {
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        String extraData = extraData();
        SyUpdateReportReq syUpdateReportReq = new SyUpdateReportReq()
                .setUserId(userInfo.getUserId())
                .setAppKey(utilFactory.base().appKey())
                .setServerId(roleMessage.getServerId())
                .setServerName(roleMessage.getServerName())
                .setRoleId(roleMessage.getRoleId())
                .setRoleName(roleMessage.getRoleName())
                .setRoleLevel(roleMessage.getLevel())
                .setGuild(roleMessage.getGuild())
                .setMoney(roleMessage.getMoney())
                .setAccessToken(userInfo.getAccessToken())
                .setDeviceId(utilFactory.base().deviceId())
                .setDeviceIdSecond(utilFactory.base().androidId())
                .setDeviceType(android.os.Build.MODEL)
                .setNetwork(utilFactory.http().netWorkType())
                .setDeviceTime(System.currentTimeMillis())
                .setGameVersion(utilFactory.base().getAppVersion())
                .setExtraData(extraData);
        utilFactory.http().sy().roleMessageReport(syUpdateReportReq).enqueue(new EntityCallback<SyResp<String>>() {
            @Override
            public void onResponse(SyResp<String> stringSyResp) throws Exception {
                Log.i(TAG, "req：角色升级（信息变化）上报成功");
            }

            @Override
            public void onFailure(Call<SyResp<String>> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：角色升级（信息变化）上报失败", e);
            }
        });
    }


    /**
     * Returns the base factory's extra-data string unchanged, used as the extraData field of the
     * role update request.
     */
    private String extraData() {
        return utilFactory.base().getExtraData();
    }

}
