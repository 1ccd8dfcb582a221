/*
 * Bridges the H5 shell app to two plugin factories, an app-market one and a CPS one, and passes
 * init, activation, login, logout and payment calls on to them in a fixed order. Both plugins are
 * fetched through singleInstance() in the constructor, given this object as their util factory and
 * registered with h5InvocationHandler, which also answers every reflective call made through
 * invoke. LifecycleUtil observes a FragmentActivity and forwards its events through a proxy backed
 * by that same handler. Exit handling and data reporting are delegated to AppExitImpl and
 * DataReportImpl, both built around this object.
 */
package com.torritor.h5.core;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torritor.auto.service.Auto;
import com.torritor.auto.service.SingleInstance;
import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.factory.AbstractSDKFactory;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitEventCallBack;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitImpl;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.PictureSplashConfig;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsPayOrdersInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The name and implSimpleName here match the H5SDK.getInstance() call that MainActivity uses to
 * reach this API as H5SdkApi.
 */
@SingleInstance(
        proxy = true,
        implPackageName = "com.torritor.h5.core",
        implSimpleName = "H5SdkApi",
        name = "H5SDK",
        packageName = "com.torritor.h5.core"
)
public class H5SdkFactory extends AbstractSDKFactory implements H5SdkApi, ActivityLifecycle,
        DataReport, InvocationHandler {

    /**
     * Manifest meta-data key names returned by metaDataName() for the app key, app secret and SDK
     * status.
     */
    public static final String META_APP_KEY = "H5_APP_KEY";

    public static final String META_APP_SECRET = "H5_APP_SECRET";

    public static final String META_SDK_STATUS = "H5_SDK_STATUS";

    /**
     * Serves exitApp and exitAppForResult, and is also registered in the constructor as the
     * AppExitEventCallBack handler.
     */
    private final AppExitImpl appExit = new AppExitImpl(this);
    private final DataReport dataReport = new DataReportImpl(this);

    /**
     * Must stay declared above lifecycleUtil: field initializers run in textual order, so the
     * proxy built on the next line needs this handler to exist already.
     */
    private final H5InvocationHandler h5InvocationHandler = new H5InvocationHandler(this);
    /**
     * Lifecycle events from LifecycleUtil go to a proxy over h5InvocationHandler, which reaches
     * the plugins registered with that handler rather than this class's own callbacks.
     */
    private final LifecycleUtil lifecycleUtil = new LifecycleUtil(Auto.proxy(ActivityLifecycle.class, h5InvocationHandler));

    private final AppMarketFactory appMarketFactory;
    private final CpsFactory cpsFactory;

    public H5SdkFactory() {
        appMarketFactory = AppMarket.singleInstance();
        appMarketFactory.setUtilFactory(this);
        // The same three registrations are repeated for cpsFactory below, so lifecycle and
        // data-report calls routed through the handler reach both plugins.
        h5InvocationHandler.registerLifecycleForAnnotation(appMarketFactory);
        h5InvocationHandler.registerLifecycle(appMarketFactory);
        h5InvocationHandler.registerDataReport(appMarketFactory);

        cpsFactory = Cps.singleInstance();
        cpsFactory.setUtilFactory(this);
        h5InvocationHandler.registerLifecycleForAnnotation(cpsFactory);
        h5InvocationHandler.registerLifecycle(cpsFactory);
        h5InvocationHandler.registerDataReport(cpsFactory);

        // Lets exit events raised through the global utils reach the same AppExitImpl that exitApp
        // uses.
        SyGlobalUtils.instance().registerEvent(AppExitEventCallBack.class, appExit);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every reflective call is passed unchanged to h5InvocationHandler, so this object and the
        // lifecycle proxy share one dispatch path.
        return h5InvocationHandler.invoke(proxy, method, args);
    }

    @Override
    protected ConfigParams configParams() {
        // Server hosts come from the build config, while the web paths come from makeWebUrlMap.
        HashMap<ReqServer, String> map = ReqServer.makeReqServerMap(BuildConfig.HOST_CONFIG);
        return new ConfigParams(false, map, makeWebUrlMap());
    }

    @Override
    public MetaDataNameFactory metaDataName() {
        return new MetaDataNameFactory() {
            @Override
            public String appKeyName() {
                return META_APP_KEY;
            }

            @Override
            public String appSecretName() {
                return META_APP_SECRET;
            }

            @Override
            public String sdkStatusName() {
                return META_SDK_STATUS;
            }
        };
    }

    /**
     * Builds a new map on each call. The paths are relative, and VIP_WINDOW carries a fixed query
     * string. Because the method is protected, a subclass can supply different paths.
     */
    protected Map<WebUrlSuffix, String> makeWebUrlMap() {
        Map<WebUrlSuffix, String> map = new HashMap<>();
        map.put(WebUrlSuffix.LOGIN, "/h5sdk/client/login");
        map.put(WebUrlSuffix.PAY, "/h5sdk/charge");
        map.put(WebUrlSuffix.VIP_WINDOW, "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
        map.put(WebUrlSuffix.CUSTOMER, "/h5sdk/suspend");
        map.put(WebUrlSuffix.GIFT, "/h5sdk/apiYellowLogin/arrived");
        map.put(WebUrlSuffix.NEW_GAME, "/h5sdk/apiYellowLogin/newgames");
        map.put(WebUrlSuffix.PERSONAL, "/h5sdk/apiYellowLogin/personal");
        map.put(WebUrlSuffix.FLOAT_BALL_FUN, "/h5sdk/floatWindow");
        map.put(WebUrlSuffix.ANTI_ADDICTION, "/h5sdk/client/antiIndulged");
        return map;
    }

    @Override
    public void registerLifecycle(FragmentActivity activity) {
        lifecycleUtil.register(activity);
    }

    @Override
    public void init(Application application) {
        // super.init runs first, so the base factory has its application state before the
        // app-market plugin and then the CPS plugin are initialised.
        super.init(application);
        // 初始化应用市场
        appMarketFactory.initApplication(application);
        // cps
        cpsFactory.initApplication(application);
    }

    /**
     * Unlike the Application overload, this does not call super; it initialises the app-market
     * plugin before the CPS plugin.
     */
    @Override
    public void init(Activity activity) {
        // 初始化应用市场
        appMarketFactory.init(activity);
        // cps
        cpsFactory.init(activity);
    }

    @Override
    public void active(Activity activity) {
        // The permission-checked active report is sent before either plugin is activated.
        dataReport.activeForPermCheck(activity);
        // cps
        Cps.active(activity, this);
        // 应用市场
        appMarketFactory.sdkActive(activity);
    }

    @Override
    public void showSplashView(Activity activity, SplashFinish finish) {
        // The app market gets first chance. If its showSplashView returns true, this method stops
        // and the picture splash is not shown.
        if (AppMarket.isLive()) {
            // 应用市场优先处理
            AppMarketFactory am = AppMarket.singleInstance();
            if (am.showSplashView(activity, finish)) {
                return;
            }
        }
        SplashConfig config = new PictureSplashConfig();
        SplashScreenActivity.show(activity, config, finish);
    }

    @Override
    public SplashConfig getSplashConfig() {
        return new PictureSplashConfig();
    }

    @Override
    public void loginSuccess(String userId) {
        CpsLoginSuccess success = new CpsLoginSuccess();
        try {
            // A numeric id such as "12345" becomes 12345. A non-numeric one only prints the stack
            // trace and leaves the user id unset, but imei and oaid are still reported.
            success.setUserId(Integer.valueOf(userId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        success.setImei(base().imei());
        success.setOaid(base().oaid());
        // cps
        try {
            // Any exception from the CPS plugin is caught here, so a plugin failure does not
            // escape to the login caller.
            cpsFactory.loginSuccess(success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout() {
        // cps
        cpsFactory.logoutEvent();
        // CPS is told about the logout before the app market is.
        appMarketFactory.logout(false);
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        appMarketFactory.setLogoutCallback(callback);
    }

    @Override
    public void toMakeOrder(WebOrderInfo orderInfo) {
        WebOrderInfo.Info info = orderInfo.getOrderInfo();
        // A missing inner order info is replaced by a fresh Info, so the getters below read that
        // object's values instead of failing on null.
        if (info == null) {
            info = new WebOrderInfo.Info();
        }
        // Maps web field names to CPS ones: ywOrderSn becomes orderSn and zfAmount becomes
        // payAmount, with product, role and server copied across.
        cpsFactory.payOrders(new CpsPayOrdersInfo()
                .setOrderSn(info.getYwOrderSn())
                .setPayAmount(info.getZfAmount()).setProductId(info.getProductId())
                .setProductName(info.getProductName())
                .setRoleId(info.getRoleId()).setRoleName(info.getRoleName())
                .setServerId(info.getServerId()));
    }

    @Override
    public void paySuccess(WebPaySuccessInfo successInfo) {
        // cps 支付成功
        CpsPaySuccessInfo cpsInfo = new CpsPaySuccessInfo(successInfo.getOrderSn());
        try {
            // A non-numeric pay type is logged, left unset, and the success report still goes out.
            cpsInfo.setPayType(Integer.valueOf(successInfo.getPayType()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The amount is converted through longValue, so the price carries only its whole-number
        // part; for example, 30 gives a price of 30.
        BigDecimal price = BigDecimal.valueOf(successInfo.getPayAmount().longValue());
        cpsFactory.paySuccess(
                cpsInfo.setPrice(price)
                        .setUserId(successInfo.getUserId())
                        .setProduct(successInfo.getProductName())
                        .setAppRoleId(successInfo.getRoleId())
                        .setProductId(successInfo.getProductId()));
    }

    @Override
    public void yybLogin(MainActivity activity, int type, AppMarketLoginCallback callback) {
        LoginType loginType;
        // Type 1 selects YYB_QQ and type 2 selects YYB_WECHAT. Any other value returns early and
        // the callback is never invoked.
        if (1 == type) {
            loginType = LoginType.YYB_QQ;
        } else if (2 == type) {
            loginType = LoginType.YYB_WECHAT;
        } else {
            return;
        }
        AppMarket.singleInstance().login(activity, loginType, callback);
    }

    @Override
    public void exitApp(Activity activity) {
        appExit.exitApp(activity);
    }

    @Override
    public void exitAppForResult(Activity activity, AppExit.ExitCallback callback) {
        appExit.exitAppForResult(activity, callback);
    }

    /**
     * These ActivityLifecycle bodies are empty, so calls that land directly on this class do no
     * work here.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {

    }

    /**
     * Adapts architecture-component lifecycle events to ActivityLifecycle calls. It holds the
     * activity weakly, so observing does not keep the activity alive, and get() may return null
     * once the activity has been collected.
     */
    public static class LifecycleUtil implements LifecycleObserver {

        private final ActivityLifecycle lifecycle;

        /**
         * Starts out empty, so any event dispatched before register passes a null activity.
         */
        private WeakReference<FragmentActivity> activityWeakReference
                = new WeakReference<>(null);

        public LifecycleUtil(ActivityLifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /**
         * One instance holds one activity. A later register replaces the reference, and events
         * from every lifecycle it observes are then reported with the most recently registered
         * activity.
         */
        public void register(FragmentActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // ON_CREATE carries no saved state, so null is passed as the Bundle.
            this.lifecycle.onCreate(activityWeakReference.get(), null);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            this.lifecycle.onStart(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            this.lifecycle.onResume(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            this.lifecycle.onPause(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            this.lifecycle.onStop(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            this.lifecycle.onDestroy(activityWeakReference.get());
        }
    }

}
