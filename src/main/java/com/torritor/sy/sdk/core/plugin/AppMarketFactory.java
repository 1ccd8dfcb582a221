package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.NoContainerLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;

/**
 * Contract for the app-market plugin. AppMarket.singleInstance gets it from the plugin's static
 * getInstance by reflection, or returns the fallback proxy when the plugin is absent. thirdAppId
 * feeds the request built in AppMarket.thirdLogin. A non-empty getDefaultUrlParam takes priority
 * in Config.suffixParams.
 */
public interface AppMarketFactory extends SdkExpendFactory,
        WebBridgeObserver, DataReport {


    /**
     * 退出应用
     *
     * @param activity          activity
     * @param amExitAppCallback AmExitAppCallback
     * @return 是否进行退出执行
     */
    boolean exitApp(Activity activity, AmExitAppCallback amExitAppCallback);

    /**
     * 渠道插件拦截回调结果
     *
     * @return 返回一个渠道名称
     */
    String channelIntercept();

    /**
     * 获取配置接口参数判断
     *
     * @return 结果
     */
    String getDefaultUrlParam();

    /**
     * 调用拉起三方支付
     *
     * @param activity activity
     * @param payInfo  ThirdPayInfo
     * @param listener listener
     */
    void pay(Activity activity, ThirdPayInfo payInfo, ThirdPayResultListener listener);


    /**
     * logout
     */
    void logout(boolean openLogin);

    /**
     * loginFactory
     *
     * @param activity     activity
     * @param loginType    loginType
     * @param loginCallBack loginCallBack
     */
    void login(Activity activity, LoginType loginType, AppMarketLoginCallback loginCallBack);


    /**
     * 登录登出结果回调
     *
     * @param logoutCallback logoutCallback
     */
    void setLogoutCallback(LogoutCallback logoutCallback);




    /**
     * @param fragmentActivity fragmentActivity
     * @param requestCode      requestCode
     * @param resultCode       resultCode
     * @param data             data
     */
    void onWebActivityResult(FragmentActivity fragmentActivity, int requestCode, int resultCode, Intent data);

    /**
     * @param fragmentActivity fragmentActivity
     * @param requestCode      requestCode
     * @param permissions      permissions
     * @param grantResults     grantResults
     */
    void onWebRequestPermissionsResult(FragmentActivity fragmentActivity,
                                       int requestCode,
                                       String[] permissions,
                                       int[] grantResults);


    /**
     * 当是有页面fragment无容器的回调
     *
     * @param callback callback
     */
    void setNoContainerLoginCallback(NoContainerLoginCallback callback);

    /**
     * 预加载回调
     *
     * @param loginCallback loginCallback
     */
    void preloadAppMarketLoginCallback(AppMarketLoginCallback loginCallback);

    /**
     * 各个平台提供的包名
     *
     * @param context context
     * @return string
     */
    String thirdAppId(Context context);

    /**
     * am sdk 不可见
     *
     * @return boolean
     */
    boolean isInvisible();


    boolean showSplashView(Activity activity, SplashFinish finish);

    /**
     * 获取当前平台的协议
     * @return 协议
     */
    SyAmProtocol getProtocol();
}
