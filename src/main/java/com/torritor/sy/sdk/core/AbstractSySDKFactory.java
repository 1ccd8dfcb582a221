/*
 * Forms the base of the SDK facade: it builds one instance of each feature module, registers them
 * by interface and by event type in an SDKInvocationHandler, and forwards every proxied method
 * call to that handler. Application-level init stores the Application and sets up error handling,
 * LitePal, image loading and the app-market and CPS plugins. Activity-level init requests the
 * phone-state permission, then syncs the OAID, starts those plugins and marks the SDK as
 * initialised. Subclasses supply the splash and debug configuration, and several interface methods
 * here only prepare data or check preconditions.
 */
package com.torritor.sy.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.exception.SyFunctionException;
import com.torritor.sy.sdk.core.factory.AbstractSDKFactory;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.factory.model.Vip;
import com.torritor.sy.sdk.core.fun.SuitAgeRemind;
import com.torritor.sy.sdk.core.fun.SuitAgeRemindEvent;
import com.torritor.sy.sdk.core.fun.active.SyActiveEvent;
import com.torritor.sy.sdk.core.fun.active.SyActiveImpl;
import com.torritor.sy.sdk.core.fun.anti.addiction.AntiAddictionImpl;
import com.torritor.sy.sdk.core.fun.anti.addiction.SyAntiAddictionEvent;
import com.torritor.sy.sdk.core.fun.auth.LoginAuthImpl;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.fun.auth.LoginEvent;
import com.torritor.sy.sdk.core.fun.error.exce.SyErrorEvent;
import com.torritor.sy.sdk.core.fun.error.exce.SyErrorImpl;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitEventCallBack;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitImpl;
import com.torritor.sy.sdk.core.fun.floatball.FloatBall;
import com.torritor.sy.sdk.core.fun.floatball.FloatBallEvent;
import com.torritor.sy.sdk.core.fun.floatball.FloatBallImpl;
import com.torritor.sy.sdk.core.fun.force.gift.ForceGiftFunction;
import com.torritor.sy.sdk.core.fun.force.gift.SyForceGiftEvent;
import com.torritor.sy.sdk.core.fun.init.SdkInfo;
import com.torritor.sy.sdk.core.fun.init.SdkInfoCallback;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModel;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModelImpl;
import com.torritor.sy.sdk.core.fun.pay.PayEventCallback;
import com.torritor.sy.sdk.core.fun.pay.PayImpl;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResultListener;
import com.torritor.sy.sdk.core.fun.red.packets.RedPacketEvent;
import com.torritor.sy.sdk.core.fun.red.packets.RedPackets;
import com.torritor.sy.sdk.core.fun.report.DataReportEvent;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.fun.splash.SplashEvent;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.core.fun.vip.VipEvent;
import com.torritor.sy.sdk.core.fun.vip.VipModel;
import com.torritor.sy.sdk.core.fun.voucher.VoucherEvent;
import com.torritor.sy.sdk.core.fun.voucher.VoucherImpl;
import com.torritor.sy.sdk.core.listener.CallbackListener;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.OpenGamePayPageListener;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.plugin.ad.StimulateAd;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Abstract class, so a concrete subclass must supply getSplashConfig and getDebugConfig.
 */
public abstract class AbstractSySDKFactory
        extends AbstractSDKFactory
        implements SdkFactory,
        ActivityLifecycle,
        InvocationHandler,
        SplashEvent
{

    public static final String TAG = "sy-sdk";

    private Application application;
    /**
     * Feature modules are created in field initialisers. These run after super() and before the
     * constructor body, so each one is non-null when the constructor registers it.
     */
    private final LoginAuthImpl loginAuth = new LoginAuthImpl(this);
    private final PayImpl pay = new PayImpl(this);
    private final DataReportImpl dataReport = new DataReportImpl(this);
    private final AppExitImpl appExit = new AppExitImpl(this);
    private final AntiAddictionImpl antiAddiction = new AntiAddictionImpl(this);
    private final FloatBallImpl floatBall = new FloatBallImpl(this);
    private final RedPackets redPackets = new RedPackets(this);
    private final SuitAgeRemind suitAgeRemind = new SuitAgeRemind(this);
    private final VoucherImpl voucher = new VoucherImpl(this);
    private final SyActiveImpl syActive = new SyActiveImpl(this);
    private final SyErrorImpl error = new SyErrorImpl(this);
    private final VipModel vipModel = new VipModel(this);
    private final ForceGiftFunction forceGiftFunction = new ForceGiftFunction(this);
    private final SdkInfoModelImpl sdkInfoModel = new SdkInfoModelImpl(this);


    /**
     * Built once in the constructor and then used for all proxied calls and for lifecycle
     * registration.
     */
    private final SDKInvocationHandler sdkInvocationHandler;

    protected boolean isDebug = false;
    /**
     * Volatile, so the write made in the init callback is visible to getSDkInfo on any thread.
     */
    protected volatile boolean isInit = false;

    public AbstractSySDKFactory() {
        super();
        AppMarketFactory appMarketFactory = AppMarket.singleInstance();
        CpsFactory cpsFactory = Cps.singleInstance();

        // One interface can have several targets: DataReport is registered for the CPS factory,
        // the app-market factory and dataReport, and ActivityLifecycle for both plugins. The
        // registerEvent entries map event interfaces to the modules that handle them, including
        // this class for SplashEvent. floatBall is registered under both FloatBall and
        // FloatBallEvent.
        sdkInvocationHandler = new SDKInvocationHandler.Builder(this, this)
                .register(ActivityLifecycle.class, appMarketFactory)
                .register(ActivityLifecycle.class, cpsFactory)
                .register(DataReport.class, cpsFactory)
                .register(DataReport.class, appMarketFactory)
                .register(LoginAuth.class, loginAuth)
                .register(Pay.class, pay)
                .register(DataReport.class, dataReport)
                .register(AppExit.class, appExit)
                .register(AntiAddiction.class, antiAddiction)
                .register(FloatBall.class, floatBall)
                .register(SuitAgeRemind.class, suitAgeRemind)
                .register(StimulateAdApi.class, StimulateAd.singleInstance())
                .register(Vip.class, vipModel)
                .register(SdkInfoModel.class, sdkInfoModel)
                .registerEvent(LoginEvent.class, loginAuth)
                .registerEvent(PayEventCallback.class, pay)
                .registerEvent(AppExitEventCallBack.class, appExit)
                .registerEvent(SyAntiAddictionEvent.class, antiAddiction)
                .registerEvent(FloatBall.class, floatBall)
                .registerEvent(FloatBallEvent.class, floatBall)
                .registerEvent(RedPacketEvent.class, redPackets)
                .registerEvent(SuitAgeRemindEvent.class, suitAgeRemind)
                .registerEvent(VoucherEvent.class, voucher)
                .registerEvent(DataReportEvent.class, dataReport)
                .registerEvent(SyActiveEvent.class, syActive)
                .registerEvent(SyErrorEvent.class, error)
                .registerEvent(VipEvent.class, vipModel)
                .registerEvent(SyForceGiftEvent.class, forceGiftFunction)
                .registerEvent(SplashEvent.class, this)
                .build();

        // Runs last, so the final sdkInvocationHandler field is already assigned when
        // SyGlobalUtils receives this instance.
        SyGlobalUtils.instance().register(this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Any method called on a proxy that uses this factory as its handler goes straight to
        // sdkInvocationHandler, and nothing is handled locally.
        return sdkInvocationHandler.invoke(proxy, method, args);
    }

    protected abstract SplashConfig getSplashConfig();

    protected abstract DebugConfig getDebugConfig(UtilFactory utilFactory);


    /**
     * Returns a fresh HashMap on each call that maps nine WebUrlSuffix keys to relative paths. For
     * example, PAY gives "/h5sdk/charge", and only VIP_WINDOW carries a query string. A key that
     * is not put here returns null from get. Subclasses can override this to change the paths.
     */
    protected Map<WebUrlSuffix, String> makeWebUrlMap() {
        Map<WebUrlSuffix, String> webUrlSuffixMap = new HashMap<>();
        webUrlSuffixMap.put(WebUrlSuffix.LOGIN, "/h5sdk/client/login");
        webUrlSuffixMap.put(WebUrlSuffix.PAY, "/h5sdk/charge");
        webUrlSuffixMap.put(WebUrlSuffix.VIP_WINDOW, "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
        webUrlSuffixMap.put(WebUrlSuffix.CUSTOMER, "/h5sdk/suspend");
        webUrlSuffixMap.put(WebUrlSuffix.GIFT, "/h5sdk/apiYellowLogin/arrived");
        webUrlSuffixMap.put(WebUrlSuffix.NEW_GAME, "/h5sdk/apiYellowLogin/newgames");
        webUrlSuffixMap.put(WebUrlSuffix.PERSONAL, "/h5sdk/apiYellowLogin/personal");
        webUrlSuffixMap.put(WebUrlSuffix.FLOAT_BALL_FUN, "/h5sdk/floatWindow");
        webUrlSuffixMap.put(WebUrlSuffix.ANTI_ADDICTION, "/h5sdk/client/antiIndulged");
        return webUrlSuffixMap;
    }

    @Override
    public void init(Application application) {
        // Stored first, so application() returns it from this point on.
        this.application = application;
        // Error-handler setup is guarded: an exception there is printed, and the rest of init
        // still runs.
        try {
            error.syErrorInitApplication(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.init(application);
        // base() values are only read after super.init(application) has run.
        Log.d(TAG, "init channelId =  " + base().channelId());
        LitePal.initialize(application);
        SyIMG.get().init(application);
        AppMarket.singleInstance().initApplication(application);
        Cps.singleInstance().initApplication(application);
        Log.d(TAG, String.format("init: AppKey:%s\tAppName:%s", base().appKey(), base().appName()));
    }

    @Override
    public Application application() {
        return this.application;
    }

    @Override
    public void init(Activity activity, SyInitConfig sdkInitConfig, InitCallback callback) {
        // Pay polling starts and the activity is stored before the permission request, whose
        // callback completes init. sdkInitConfig is not read here.
        SyGlobalUtils.event().payStartPolling();
        SyGlobalUtils.instance().setActivity(activity);
        initReqPerms(activity, callback);
    }

    @Override
    public void showSplash(Activity activity, SyInitConfig sdkInitConfig, SplashFinish splashFinish) {
        // The app-market plugin gets the first chance. When it is live and showSplashView returns
        // true, it owns the splash and nothing else runs.
        if (AppMarket.isLive()) {
            if (AppMarket.singleInstance().showSplashView(activity, splashFinish)) {
                return;
            }
        }
        // A null config, or one whose isShowSplash is false, skips the splash and calls finish at
        // once.
        if (sdkInitConfig != null && sdkInitConfig.isShowSplash()) {
            SplashScreenActivity.show(activity, getSplashConfig(), splashFinish);
        } else {
            splashFinish.finish();
        }
    }

    /**
     * Registers and requests READ_PHONE_STATE. Its result callback runs the rest of activity init:
     * an OAID-gated activation report, app-market and CPS init with the activity, a second OAID
     * sync for CPS activation, and finally the init-complete callback.
     */
    private void initReqPerms(Activity activity, InitCallback callback) {
        perm().registerPermissionReq(Manifest.permission.READ_PHONE_STATE);
        // The lambda never inspects perms, so these steps run for whatever result is delivered.
        perm().requestRegisterPerm(activity, perms -> {
            // The report and, below, the CPS activation run inside their own syncOAID callbacks,
            // not directly in this method.
            base().syncOAID(oaid -> dataReport.activeForPermCheck(activity));
            AppMarket.singleInstance().init(activity);
            Cps.singleInstance().init(activity);
            base().syncOAID(oaid -> Cps.active(activity, this));
                // isInit becomes true only when initRegister runs this lambda, and initFinish is
                // reported right after. Until then, getSDkInfo fails.
                initRegister.invokeCallback(() -> {
                    isInit = true;
                    callback.initFinish();
                }
            );
        });
    }

    @Override
    public void showSplashView(Activity activity) {
        // Passes a no-op finish callback, so the caller gets no signal when the splash closes. The
        // two-argument overload takes a real callback.
        SplashScreenActivity.show(activity, getSplashConfig(), () -> {

        });
    }

    @Override
    public void showSplashView(Activity activity, SplashFinish splashFinish) {
        SplashScreenActivity.show(activity, getSplashConfig(), splashFinish);
    }

    @Override
    public void login(Activity activity) {
        // Throws SyFunctionException while UserProtocolActivity.agree returns false. Otherwise it
        // returns without further action at this level.
        if (!UserProtocolActivity.agree(activity)) {
            throw new SyFunctionException("还未同意隐私协议");
        }
    }

    @Override
    public void logout(boolean cleanToken, boolean isCallBack) {

    }

    @Override
    public void isVIP(CallbackListener<Boolean> callback) {

    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayResultListener callback) {

    }

    @Override
    public void exitApp(Activity activity) {

    }

    @Override
    public void exitAppForResult(Activity activity, AppExit.ExitCallback exitCallback) {

    }

    @Override
    public void reportedData(Report report, RoleMessage data) {
        // The app key is always stamped, while the access token and user ID are added only for a
        // logged-in user. The RoleMessage is filled in place, nothing is sent here, and report is
        // not read.
        data.setAppKey(base().appKey());
        if (config().isLogin()) {
            SyUserInfo userInfo = config().getUserInfo();
            data.setAccessToken(userInfo.getAccessToken());
            data.setUserId(userInfo.getUserId());
        }
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {

    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {

    }

    @Override
    public void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback) {

    }

    @Override
    public void setOpenGamePayPageListener(OpenGamePayPageListener openGamePayPageListener) {

    }

    @Override
    public void showVIPWindows(Context context) {

    }

    @Override
    public void switchAccount(Activity activity) {

    }

    @Override
    public void floatPopupShow(Activity activity) {

    }

    @Override
    public void floatPopupDismiss() {

    }

    @Override
    public void showStimulateAd(Activity activity, RequestParams requestParams) {
        if (config().isLogin()) {
            // getUserId() is converted with String.valueOf only for a logged-in user. Otherwise
            // requestParams keeps whatever user ID it already had.
            requestParams.setUserId(String.valueOf(config().getUserId()));
        }
        // When no StimulateAd instance exists, this only logs a warning, and the method then
        // returns normally.
        if (!StimulateAd.isInstance()) {
            Log.w(TAG, "showStimulateAd: 尚未配置穿山甲SDK插件");
        }

    }

    @Override
    public void getOAID(RequestOAIDCallback requestOAIDCallback) {
        // Delegates to base().syncOAID, which delivers the result to the given callback.
        base().syncOAID(requestOAIDCallback);
    }

    @Override
    public void registerActivityLifecycle(FragmentActivity activity) {
        // Hands the activity to the handler, which holds the ActivityLifecycle registrations made
        // in the constructor.
        sdkInvocationHandler.registerLifecycle(activity);
    }

    /**
     * The lifecycle hooks from here through onNewIntent have empty bodies at this level, and a
     * subclass can override any of them.
     */
    @Override
    public void onCreate(Activity activity, Bundle bundle) {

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
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void setDebug(boolean isDebug) {
        // Only records the flag; no code in this class reads isDebug.
        this.isDebug = isDebug;
    }

    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        // Before init completes, the callback receives false with an empty SdkInfo, and the method
        // then also throws, so the caller gets both. After init, this method does nothing here.
        if (!isInit){
            sdkInfoCallback.loadMsg(false,new SdkInfo(),"还未初始化");
            throw new SyFunctionException("还未初始化，无法获取");
        }
    }

    @Override
    public void initUserInfo(String openId, String token, String unionId) {

    }
}
