/*
 * Drives the SDK exit popup. exitApp and exitAppForResult record the calling activity and first
 * offer the exit to the app-market plugin; only when it declines do they open ExitActivity. The
 * result variant maps the returned ExitEvent to the caller's callback. checkExitConfig, tagged to
 * run on create, fetches the exit notice for the logged-in user. It caches the account,
 * explanation and image URL in global SharedPreferences, where ExitFragment reads them, and
 * pre-downloads the image. activityMap keeps weak references to recorded activities so
 * finishAllActivity can close them without keeping them alive.
 */
package com.torritor.sy.sdk.core.fun.exit.popup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.ExitNoticeMessage;
import com.torritor.sy.sdk.core.http.entity.SyExitNoticeReq;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppExitImpl implements AppExit , AppExitEventCallBack {

    /**
     * These keys are shared with ExitFragment, which reads the cached values back when building
     * the popup.
     */
    public final static String SP_CACHE_EXPLAIN = "sy-sp-exit-cache-explain";
    public final static String SP_CACHE_ACCOUNT = "sy-sp-exit-cache-account";
    public final static String SP_CACHE_IMAGE =   "sy-sp-exit-cache-image";
    public final static String TAG = "sy-exit";
    private final UtilFactory utilFactory;
    /**
     * Keyed by the activity's hashCode, so recording the same activity twice replaces its entry;
     * entries stay until exitEventRemoveActivity removes them.
     */
    private final Map<Integer, WeakReference<Activity>> activityMap = new HashMap<>();
    public AppExitImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void exitApp(Activity activity) {
        // 应用市场插件接管退出时直接返回,否则弹出SDK退出框
        exitEventRecordActivity(activity);
        // A true return means the plugin handled the exit itself; the lambda lets it fall back to
        // the SDK's app exit.
        if( AppMarket.singleInstance().exitApp(activity, () -> SyGlobalUtils.syUtil().exitApp(activity))){
            return;
        }
        activity.startActivity(new Intent(activity, ExitActivity.class));
    }

    @Override
    public void exitAppForResult(Activity activity, ExitCallback callback) {
        exitEventRecordActivity(activity);
        if( AppMarket.singleInstance().exitApp(activity, () -> SyGlobalUtils.syUtil().exitApp(activity))){
            return;
        }

        // The popup's result arrives here; ExitActivity and ExitFragment set EXIT or CANCEL as the
        // extra.
        ActUtil.startActivityForResult(activity, ExitActivity.class, ((requestCode, data) -> {
            ExitEvent serializable = ActUtil.getSerializable(ExitEvent.class, data);
            if (serializable != null) {
                callback.result(serializable);
            }else {
                // Reached when the result carries no ExitEvent, so the caller always gets exactly
                // one result.
                callback.result(ExitEvent.NONE);
            }
        }));
    }
    @Override
    public void eventExitApp() {
        Application application = utilFactory.application();
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        application.startActivity(new Intent(application, ExitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    @SyLifecycle(SyLifeType.onCreate)
    public void checkExitConfig() {
        // When not logged in nothing is fetched, and values cached by an earlier fetch remain in
        // place.
        if(utilFactory.config().isLogin()){
            Integer userId = utilFactory.config().getUserId();
            Log.d(TAG, "checkExitConfig: 获取退出框配置");
            utilFactory.http().sy().exitNotice(new SyExitNoticeReq().setAppKey(utilFactory.base().appKey()).setUserId(userId))
                    .enqueue(new EntityCallback<SyResp<ExitNoticeMessage>>() {
                        @Override
                        public void onResponse(SyResp<ExitNoticeMessage> resp)throws Exception {
                            ExitNoticeMessage content = resp.getContent();
                            // The cache is updated only when ret is 1 and content is present;
                            // otherwise only the server message is logged.
                            if(1 == resp.getRet().intValue() && content != null){
                                SharedPreferences.Editor editor = utilFactory.activity().globalSP().edit();
                                editor.putString(SP_CACHE_ACCOUNT, content.getExitAccount());
                                editor.putString(SP_CACHE_EXPLAIN, content.getExitExplain());
                                editor.putString(SP_CACHE_IMAGE, content.getExitImage());
                                editor.apply();
                                // Pre-caches the image so the popup can show it without waiting
                                // for a download.
                                downloadImage(content.getExitImage());
                                Log.d(TAG, "onResponse: " + utilFactory.gson().toJson(content));
                                return;
                            }
                            Log.d(TAG, "onResponse: exitNotice " + resp.getMsg()  );
                        }
                    });
        }
    }



    private void downloadImage(String image) {
        SyIMG.get().downloadCache(image);
    }


    @Override
    @SyLifecycle(SyLifeType.initActivity)
    public void exitEventRecordActivity(Activity activity) {
        activityMap.put(activity.hashCode(), new WeakReference<>(activity));
    }

    @Override
    public void exitEventRemoveActivity(Activity activity) {
        activityMap.remove(activity.hashCode());
    }

    @Override
    public void finishAllActivity() {
        // Activities already collected are skipped; entries are not removed by this loop.
        for (WeakReference<Activity> value : activityMap.values()) {
            Activity activity = value.get();
            if(activity != null){
                activity.finish();
            }
        }
    }



}
