// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Login answers a fixed test account; pay answers unpaid (code PAY_FAILED) unless a test set another code;
 * exit confirms; there are no missed orders. Role reports, pay amounts and completed orders are recorded for tests.
 */
public final class VivoUnionSDK {
    public static final String TEST_USER_NAME = "vivo_test_user";
    public static final String TEST_OPEN_ID = "vivo_open_10001";
    public static final String TEST_AUTH_TOKEN = "vivo_token_10001";
    public static final int PAY_FAILED = -2;
    private static final String TAG = "vivo.standin";

    private static volatile VivoAccountCallback accountCallback;
    private static volatile boolean cancelNextLogin;
    private static volatile int payCode = PAY_FAILED;
    private static final List<VivoRoleInfo> ROLE_REPORTS = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> COMPLETED_ORDERS = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> PAY_AMOUNTS = Collections.synchronizedList(new ArrayList<>());
    private static int transSequence;

    private VivoUnionSDK() {
    }

    /** For tests: the next login answers onVivoAccountLoginCancel. */
    public static void setCancelNextLogin(boolean cancel) {
        cancelNextLogin = cancel;
    }

    /** For tests: the code payV2 answers (0 paid, -1 cancelled, -100 unknown); unpaid (PAY_FAILED) until set. */
    public static void setPayCode(int code) {
        payCode = code;
    }

    /** For tests: the roles reported so far. */
    public static List<VivoRoleInfo> getReportedRoles() {
        return new ArrayList<>(ROLE_REPORTS);
    }

    /** For tests: the trans numbers reported complete so far. */
    public static List<String> getCompletedOrders() {
        return new ArrayList<>(COMPLETED_ORDERS);
    }

    /** For tests: the order amounts (fen) payV2 was given so far. */
    public static List<String> getPayAmounts() {
        return new ArrayList<>(PAY_AMOUNTS);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d(TAG, "initSdk " + appId);
    }

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        initSdk(context, appId, debug);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
    }

    public static void queryMissOrderResult(String openId) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        final boolean cancel = cancelNextLogin;
        cancelNextLogin = false;
        onMain(() -> {
            if (callback == null) return;
            if (cancel) callback.onVivoAccountLoginCancel();
            else callback.onVivoAccountLogin(TEST_USER_NAME, TEST_OPEN_ID, TEST_AUTH_TOKEN);
        });
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        onMain(() -> callback.onReadResult("standin-channel"));
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        ROLE_REPORTS.add(roleInfo);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        final int code = payCode;
        PAY_AMOUNTS.add(payInfo.get("orderAmount"));
        final OrderResultInfo result;
        synchronized (VivoUnionSDK.class) {
            result = new OrderResultInfo(payInfo.get("cpOrderNo"), "VT" + System.currentTimeMillis() + (++transSequence));
        }
        onMain(() -> callback.onVivoPayResult(code, result));
    }

    public static void reportOrderComplete(List<String> transNos, boolean isReOrder) {
        COMPLETED_ORDERS.addAll(transNos);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        onMain(callback::onExitConfirm);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        onMain(() -> callback.onGetRealNameInfoSucc(true, 18));
    }
}
