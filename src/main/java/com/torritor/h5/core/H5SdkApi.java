package com.torritor.h5.core;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;

/**
 * Extending ActivityLifecycle and DataReport lets the single proxy receive lifecycle and report
 * calls too. In H5InvocationHandler, methods declared here go to the factory and the annotation
 * lifecycles. They do not go to objects added with registerLifecycle or registerDataReport.
 */
public interface H5SdkApi extends ActivityLifecycle, DataReport {
    /**
     * 启动sdk
     *
     * @param application application
     */
    void init(Application application);
    /**
     * 启动sdk
     *
     * @param activity activity
     */
    void init(Activity activity);

    /**
     * 开启闪屏
     *
     * @param splashFinish 回调
     */
    void showSplashView(Activity activity, SplashFinish splashFinish);


    /**
     * 获取闪屏的配置
     */
    SplashConfig getSplashConfig();

    /**
     * 注册生命周期
     * @param activity activity
     */
    void registerLifecycle(FragmentActivity activity);


    /**
     * No SyLifeType event is mapped for this method, so annotation-registered lifecycles are not
     * notified of it.
     */
    void active(Activity activity);

    /**
     * 回调充值的消息
     */
    void paySuccess(WebPaySuccessInfo webPaySuccessInfo);


    /**
     * 退出游戏
     * @param activity 注意这个Activity不可以使用{@link Activity#getApplicationContext()}
     * @param callback 退出回调
     */
    void exitAppForResult(Activity activity, AppExit.ExitCallback callback);



    /**
     * 退出游戏
     * @param activity 注意这个Activity不可以使用{@link Activity#getApplicationContext()}
     */
    void exitApp(Activity activity);


    /**
     * 发起应用宝登录
     * @param mainActivity 注意这个Activity不可以使用{@link Activity#getApplicationContext()}
     * @param loginType 插件的请求code
     * @param loginCallback 登录回调
     */
    void yybLogin(MainActivity mainActivity, int loginType, AppMarketLoginCallback loginCallback);

    /**
     * 去充值
     */
    void toMakeOrder(WebOrderInfo orderInfo);


    /**
     * 退出登录
     */
    void logout();

    /**
     * 登录成功
     * @param userId 用户id
     */
    void loginSuccess(String userId);

    /**
     * 设置退出登录的回调
     */
    void setLogoutCallback(LogoutCallback logoutCallback);
}
