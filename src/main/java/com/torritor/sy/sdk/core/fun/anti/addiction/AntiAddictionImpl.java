/*
 * Polls the server for anti-addiction status on a dedicated async handler while a user is logged
 * in. onCreate schedules the first check two minutes out and checkAnti runs one at once. Result 4
 * shows the real-name popup and keeps polling, result 3 shows the time-up popup and stops
 * rescheduling, result 0 turns polling off, and any other result or a failure schedules the next
 * check. saveAntiUrl stores the popup base URL that showPopupExitGame reads; with no URL stored no
 * popup is shown.
 */
package com.torritor.sy.sdk.core.fun.anti.addiction;

import android.text.TextUtils;
import android.util.Log;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionReq;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionResp;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

public class AntiAddictionImpl implements AntiAddiction, SyAntiAddictionEvent {
    private final UtilFactory utilFactory;
    private final SyHandler handler;

    /*维护轮训*/
    private volatile boolean isLooper = true;

    /**
     * 1000 ms times 60 times 2 gives 120000 ms, two minutes between checks.
     */
    private static final long DELAY_MILLIS = 1000 * 60 * 2;


    public AntiAddictionImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        // Every check and reschedule runs on this named handler's thread rather than the caller's.
        handler = utilFactory.async().newAsyncHandler("sy-anti-addiction");
    }

    /**
     * 初始化
     */
    @SyLifecycle(SyLifeType.onCreate)
    public void onCreate() {
        // Polling starts only for a logged-in user; a later login needs checkAnti or another
        // onCreate to begin checks.
        if (!utilFactory.config().isLogin()) {
            return;
        }
        if (!isLooper) return;
        handler.postDelayed(this::antiAddictionCheck, DELAY_MILLIS);
    }

    @Override
    public void checkAnti() {
        handler.post(this::antiAddictionCheck);
    }

    @Override
    public void saveAntiUrl(String url) {
        utilFactory.config().webUrl().put(URLType.ANTI_ADDICTION,url);
        Log.d(TAG, "saveAntiUrl: "+url);
    }

    /**
     * 进行防沉迷检测结果
     */
    private void antiAddictionCheck() {
        // If the user logged out since the last schedule, the check ends without rescheduling, so
        // the polling chain stops here.
        if (!utilFactory.config().isLogin()) {
            return;
        }
        SyUserInfo syUserInfo = utilFactory.config().getUserInfo();

        String appKey = utilFactory.base().appKey();
        String deviceId = utilFactory.base().deviceId();
        // The guest flag is always sent as an empty string; user id and token come from the saved
        // user info.
        utilFactory.http().sy().checkAnti(new SyAntiAddictionReq()
                .setAppKey(appKey)
                .setUserId(syUserInfo.getUserId())
                .setAccessToken(syUserInfo.getAccessToken())
                .setDeviceId(deviceId)
                .setIsGuest("")
        ).enqueue(new EntityCallback<SyResp<SyAntiAddictionResp>>() {
            @Override
            public void onResponse(SyResp<SyAntiAddictionResp> response) throws Exception {
                SyAntiAddictionResp content = response.getContent();
                if (content == null) throw new SyException("null == content");

                int result = content.getResult();
                switch (result) {
                    //唤起实名认证
                    case 4:
                        // quit_type 1 selects the real-name page; break leads to the reschedule
                        // below, so polling continues while the popup is open.
                        showPopupExitGame(1);
                        Log.d(TAG, "onResponse: 唤起实名认证");
                        break;
                    //游戏时间到
                    case 3:
                        // quit_type 4 selects the time-up page; returning skips the reschedule, so
                        // no further checks are queued by this response.
                        showPopupExitGame(4);
                        Log.d(TAG, "onResponse: 游戏时间到");
                        return;
                    //停止轮训
                    case 0:
                        isLooper = false;
                        handler.removeMessages(0);
                        handler.removeCallbacks(AntiAddictionImpl.this::antiAddictionCheck);
                        Log.d(TAG, "onResponse: 停止轮训");
                        return;
                    //继续轮训
                    default:
                        break;
                }
                handler.postDelayed(AntiAddictionImpl.this::antiAddictionCheck, DELAY_MILLIS);
            }

            @Override
            public void onFailure(Call<SyResp<SyAntiAddictionResp>> call, Throwable e) {
                super.onFailure(call, e);
                // Network or parse failures retry after the same two-minute delay, so a failed
                // check does not end polling.
                handler.postDelayed(AntiAddictionImpl.this::antiAddictionCheck, DELAY_MILLIS);
            }
        });
    }

    /**
     * 显示防沉迷弹框
     */
    private void showPopupExitGame(Integer quit_type) {
        String antiUrl = utilFactory.config().webUrl().get(URLType.ANTI_ADDICTION);
        if (TextUtils.isEmpty(antiUrl)) return ;
        // The type is appended as the query parameter quit_type; the small window cannot be closed
        // with back, and a back press exits the app instead.
        ThirdApplicationContainerActivity.load(utilFactory.application(), new LoadConfig(
                antiUrl +"?quit_type="+quit_type)
                .setSizeType(LoadConfig.SizeType.SMALL)
                .setCanBackToFinishActivity(false)
                .setOnBackPressedListener(() -> SyGlobalUtils.event().eventExitApp()));
    }

    public static final String TAG = "sy-anti";
}
