package com.fenvatix.apiadapter.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenvatix.apiadapter.IActivityAdapter;
import com.fenvatix.utility.AppConfig;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter implements IActivityAdapter {
    public static String logTag = "";
    //渠道的AppId和AppKey
    public final static String channelAppId = AppConfig.getInstance().getConfigValue("channel_app_id");
    public final static String channelAppKey = AppConfig.getInstance().getConfigValue("channel_app_key");
    //渠道游戏id
    public final static String channelCpId = AppConfig.getInstance().getConfigValue("channel_cp_id");

    public static final String appIdKey = "appId";
    public static final String cpIdKey = "cpId";
    public static final String versionKey = "version";
    public static final String cpOrderNumberKey = "cpOrderNumber";
    public static final String orderNumberKey = "orderNumber";
    public static final String orderAmountKey = "orderAmount";

    private static Context appContext;

    private static void noOp() {
    }

    private static class AdapterHolder {
        public static ActivityAdapter instance = new ActivityAdapter();

        private AdapterHolder() {
        }
    }

    public static ActivityAdapter getInstance(){
        return AdapterHolder.instance;
    }

    public static int getResId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    /**
     * 上报已处理漏单
     */
    public static void reportOrderComplete2(List<String> orderNumbers) {
        if (orderNumbers == null || orderNumbers.isEmpty()) {
            //非法参数
            return;
        }
        VivoUnionSDK.reportOrderComplete(orderNumbers, true);
    }

    /**
     * 上报已处理【单个】漏单
     */
    public static void reportOrderComplete3(String orderNumber) {
        if (TextUtils.isEmpty(orderNumber)) {
            //非法参数
            return;
        }
        List<String> orderNumbers = new ArrayList<String>();
        orderNumbers.add(orderNumber);
        VivoUnionSDK.reportOrderComplete(orderNumbers,false);
    }

    /**
     * 上报已处理【单个】漏单
     */
    public static void reportOrderComplete4(String orderNumber, boolean success) {
        if (TextUtils.isEmpty(orderNumber)) {
            //非法参数
            return;
        }
        List<String> orderNumbers = new ArrayList<String>();
        orderNumbers.add(orderNumber);
        VivoUnionSDK.reportOrderComplete(orderNumbers, success);
    }

    /**
     * 处理漏单，逐单回调支付成功
     */
    public void checkOrder(Context activity, List<OrderResultInfo> orderResultInfos){
        if (orderResultInfos == null || orderResultInfos.isEmpty()) {
            //orderResultInfos为空
            return;
        }
        List<String> orderNumbers = new ArrayList<String>();
        for(int i = 0; i < orderResultInfos.size(); i++){
            PayAdapter.getInstance().callPaySuccessForFiveTimes((Activity) appContext, orderResultInfos.get(i).getCpOrderNumber(),orderResultInfos.get(i).getTransNo(), true);
        }
    }

    public void handleChannelInit(final Activity activity) {
        Log.d(logTag, "channel_app_id========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
        Log.d(logTag, "APP_ID========" + channelAppId);
        Log.d(logTag, "APP_KEY========" + (TextUtils.isEmpty(channelAppKey) ? "" : "***"));
        Log.d(logTag, "CP_ID========" + channelCpId);
        Boolean isPrivacy = true;
        Log.d(logTag, "isPassPrivacy " + isPrivacy);
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(isPrivacy);
        VivoUnionSDK.initSdk(activity, AppConfig.getInstance().getConfigValue("channel_app_id"), false, configInfo);
        VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
            @Override
            public void process(List orderResultInfos) {
                Log.i(logTag, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
                checkOrder(activity, orderResultInfos);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity,
                                 int requestCode, int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(logTag, "onStart");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        appContext = null;
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
        appContext = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
    }

    @Override
    public void onResume(Activity activity){
        Log.i(logTag, "onResume");
    }

    @Override
    public void onApplicationInit(Context context) {
        appContext = context;
        logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.d(logTag, "onApplicationInit");
        DemoHelper helper = new DemoHelper(new DemoHelper.AppIdsUpdater() {
            @Override
            public void onIdsValid(String oaid) {
                //获取到的oaid
                AppConfig.getInstance().addConfigValue("channel_oaid", oaid);
                Log.d(logTag, "get oaid ==== " + oaid );
            }
        });
        helper.getDeviceIds(context);
    }
}
