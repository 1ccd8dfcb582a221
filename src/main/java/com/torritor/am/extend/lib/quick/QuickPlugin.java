/*
 * Connects this app-market plugin contract to a third-party SDK reached through the Platform, Sdk,
 * User, Payment and Extend singletons. init registers the notifier objects and starts an
 * asynchronous SDK init; QuickInitNotifier then calls initFinish, which sets isInit and runs any
 * login queued meanwhile, or initFailed, which retries init after three seconds. login shows the
 * user-protocol consent screen first, and LoginCallback checks the SDK's token with a server
 * request before it reports success. reportedData caches the GameRoleInfo that pay needs, and the
 * activity lifecycle callbacks are passed on to Sdk.
 */
package com.torritor.am.extend.lib.quick;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenvatix.Extend;
import com.fenvatix.Payment;
import com.fenvatix.Platform;
import com.fenvatix.Sdk;
import com.fenvatix.User;
import com.fenvatix.entity.GameRoleInfo;
import com.fenvatix.entity.OrderInfo;
import com.fenvatix.entity.UserInfo;
import com.fenvatix.notifier.ExitNotifier;
import com.fenvatix.notifier.InitNotifier;
import com.fenvatix.notifier.LoginNotifier;
import com.fenvatix.notifier.LogoutNotifier;
import com.fenvatix.notifier.PayNotifier;
import com.fenvatix.notifier.SwitchAccountNotifier;
import com.torritor.am.extend.lib.quick.bean.QuickAuthReq;
import com.torritor.am.extend.lib.quick.bean.QuickLoginAuthResp;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

public class QuickPlugin extends AbstractAppMarketFactory {


    /**
     * Log tag shared by this class and all of its nested callback classes.
     */
    public static final String TAG = "sy-am-quick";
    /**
     * The two protocol addresses are used both by getProtocol and by the consent screen that login
     * opens.
     */
    private static final String USER_PROTOCOL = "https://static.protocol.example/user.html";
    private static final String PRIVATE_PROTOCOL = "https://static.protocol.example/private.html";

    /**
     * Set by init and read later by logout, role reporting, the login toasts and the init retries,
     * so init must run before any of them.
     */
    private Activity mainActivity;

    /**
     * 初始化未完成时点击登录，暂存的登录操作，初始化完成后执行
     */
    private Runnable loginRunnable = null;

    /**
     * 初始化是异步的，用此属性判断是否初始化完成
     */
    private volatile boolean isInit = false;

    /**
     * 登录回调封装类
     */
    private final LoginCallback loginCallback = new LoginCallback();

    /**
     * 切换用户回调封装类
     */
    private final QuickSwitchCallback switchCallback = new QuickSwitchCallback(loginCallback);

    /**
     * 支付回调封装类
     */
    private final quickPayCallback payCallback = new quickPayCallback();

    /**
     * 当前玩家上报的游戏角色信息
     */
    private GameRoleInfo quickRoleInfo;

    /**
     * User Protocol Page
     */
    @Override
    public SyAmProtocol getProtocol() {
        // Builds a new SyAmProtocol on every call, with the same two addresses that the login
        // consent screen shows.
        return new SyAmProtocol()
                .setUserProtocol(USER_PROTOCOL)
                .setPrivateProtocol(PRIVATE_PROTOCOL);

    }

    /**
     * 初始化 QuickSDK。
     */
    @Override
    public void init(Activity mainActivity) {
        // Stored first so that initFailed and QuickExitListener can call init again with the same
        // activity.
        this.mainActivity = mainActivity;
        Platform.getInstance().setInitNotifier(new QuickInitNotifier(this));
        // The same loginCallback instance is also wrapped by switchCallback, so a successful
        // account switch goes through the same token check and reaches the same caller.
        Platform.getInstance().setLoginNotifier(loginCallback);
        Platform.getInstance().setSwitchAccountNotifier(switchCallback);
        Platform.getInstance().setPayNotifier(payCallback);
        Platform.getInstance().setDebugMode(false);
        // The product code read here is read again by thirdAppId and by the login auth request.
        String productCode = activity().getMetaData("QUICK_PRODUCT_CODE");
        String productKey = activity().getMetaData("QUICK_PRODUCT_KEY");
        // Init finishes asynchronously, and its result reaches QuickInitNotifier, which calls
        // initFinish or initFailed.
        Sdk.getInstance().init(mainActivity, productCode, productKey);
    }

    /**
     * 初始化完成，执行等待中的登录操作
     */
    public void initFinish() {
        // isInit is set before the queued login runs, so any agree() from now on calls login
        // directly instead of queuing it.
        isInit = true;
        // Only one login can wait here: a second agree() before init completes replaces the first
        // Runnable.
        if (loginRunnable != null) loginRunnable.run();
    }

    /**
     * 初始化失败 稍后重新初始化处理
     */
    private void initFailed() {
        // Calls init again after 3000 ms on the main UI handler, which registers the notifiers
        // again and calls Sdk.init once more.
        SyGlobalUtils.syUtil().mainUiHandler().postDelayed(() -> init(this.mainActivity), 3000);
    }

    @Override
    public String thirdAppId(Context context) {
        return activity().getMetaData("QUICK_PRODUCT_CODE");
    }

    @Override
    public void login(Activity webActivity, LoginType loginType, AppMarketLoginCallback loginCallback) {
        // The SDK login only starts after the user agrees on the consent screen; refusing ends the
        // attempt at once.
        UserProtocolActivity.toSkip(webActivity, USER_PROTOCOL, PRIVATE_PROTOCOL, new OnUserProtocolResponseListener() {
            @Override
            public void agree() {
                // When init is still pending, the login is stored for initFinish to run instead of
                // calling the SDK before it is ready.
                if (isInit) login(webActivity, loginCallback).run();
                else loginRunnable = login(webActivity, loginCallback);
            }

            @Override
            public void unAgree() {
                Toast.makeText(webActivity, "您必须同意隐私协议才能进入游戏", Toast.LENGTH_SHORT).show();
                // Reports FAILURE with a null uid and an error message, so the caller is not left
                // waiting for a result.
                loginCallback.done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg("拒绝了隐私协议"));
            }
        });
    }

    /**
     * The caller's callback goes into the shared LoginCallback only when the Runnable runs, on the
     * UI thread and just before User.login, so the SDK's answer reaches the latest caller.
     */
    private Runnable login(final Activity webActivity, final AppMarketLoginCallback loginCallback) {
        return () -> webActivity.runOnUiThread(() -> {
            QuickPlugin.this.loginCallback.setLoginCallback(loginCallback);
            User.getInstance().login(webActivity);
        });
    }

    @Override
    public void logout(boolean cleanSession) {
        Log.d(TAG, "logout: 游戏主动登出");
        // Uses the stored mainActivity; the SDK's answer comes back through the LogoutNotifier
        // that setLogoutCallback registers.
        User.getInstance().logout(mainActivity);
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        super.setLogoutCallback(logoutCallback);
        // A null callback is stored by super but registers no new LogoutNotifier with Platform.
        if (logoutCallback != null) {
            Platform.getInstance().setLogoutNotifier(new QuickLogoutCallback(logoutCallback));
        }
    }

    @Override
    public void pay(Activity payActivity, ThirdPayInfo thirdPayInfo, ThirdPayResultListener thirdPayResultListener) {
        // Payment needs role info, which only reportedData sets; without it the payment activity
        // is closed with a hint.
        if (quickRoleInfo == null) {
            Toast.makeText(payActivity, "进入游戏后才能支付", Toast.LENGTH_SHORT).show();
            payActivity.finish();
            return;
        }

        // The listener goes into the single shared payCallback, so the SDK's result is delivered
        // to the listener of the latest pay call.
        payCallback.setPayListener(thirdPayResultListener);

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(thirdPayInfo.getOrderSn());      // 订单号
        orderInfo.setGoodsName(thirdPayInfo.getProduct());    // 商品名称
        orderInfo.setCount(1);                                  // 购买数量
        // The amount arrives as a whole number of fen: "648" becomes 6.48 yuan, while "6.48", an
        // empty string or null throw NumberFormatException and close the activity.
        String amount = thirdPayInfo.getZfAmount();             // 单位：分
        try {
            double yuan = Integer.parseInt(amount) / 100.0d;
            orderInfo.setAmount(yuan);                          // 支付总额，单位：元
            // Price equals the total because the count is fixed at 1.
            orderInfo.setPrice(yuan);                           // 商品单价，单位：元
        } catch (NumberFormatException e) {
            Toast.makeText(payActivity, "金额异常", Toast.LENGTH_SHORT).show();
            payActivity.finish();
            return;
        }
        orderInfo.setGoodsID(thirdPayInfo.getProductId());      // 游戏内商品Id
        orderInfo.setGoodsDesc(thirdPayInfo.getProduct());          // 商品描述
        orderInfo.setExtrasParams("");      // 扩展字段

        // The SDK reports the outcome to payCallback, which forwards it to the listener stored
        // above.
        Payment.getInstance().pay(payActivity, orderInfo, quickRoleInfo);
    }

    @Override
    public boolean exitApp(Activity activity, AmExitAppCallback amExitAppCallback) {
        // Returning false leaves the exit to the caller when init has not finished or the SDK has
        // no exit dialog to show; otherwise the SDK dialog runs and QuickExitListener reacts to
        // it.
        if (!isInit || !Platform.getInstance().isShowExitDialog()) return false;
        Platform.getInstance().setExitNotifier(new QuickExitListener(amExitAppCallback));
        Sdk.getInstance().exit(activity);
        return true;
    }

    /**
     * 创建渠道游戏角色信息对象
     *
     * @param roleMessage 游戏角色信息
     * @return 渠道游戏角色信息对象
     */
    private GameRoleInfo makeGameRoleInfo(RoleMessage roleMessage) {
        // 没有对应数据的字段填入默认值
        GameRoleInfo quickRoleInfo = new GameRoleInfo();
        // Null strings become "" and numeric fields are turned into strings with String.valueOf,
        // so the SDK never gets a null value.
        quickRoleInfo.setServerID(Utils.notNull(roleMessage.getServerId(), ""));
        quickRoleInfo.setServerName(Utils.notNull(roleMessage.getServerName(), ""));
        quickRoleInfo.setGameRoleName(Utils.notNull(roleMessage.getRoleName(), ""));
        quickRoleInfo.setGameRoleID(Utils.notNull(roleMessage.getRoleId(), ""));
        quickRoleInfo.setGameBalance(String.valueOf(roleMessage.getMoney()));
        quickRoleInfo.setVipLevel(String.valueOf(roleMessage.getVipLevel()));
        quickRoleInfo.setGameUserLevel(String.valueOf(roleMessage.getLevel()));
        quickRoleInfo.setPartyName(Utils.notNull(roleMessage.getGuild(), ""));
        try {
            // Milliseconds become whole seconds, so 12345678 ms gives "12345"; a null create time
            // or any other exception gives "0".
            quickRoleInfo.setRoleCreateTime(String.valueOf(roleMessage.getServerCreatedTime().getTime() / 1000));
        } catch (Exception e) {
            quickRoleInfo.setRoleCreateTime("0");
            e.printStackTrace();
        }
        // The fields from here on have no source in RoleMessage and get the same constant values
        // for every role.
        quickRoleInfo.setPartyId("0");       // 游戏公会/帮派ID
        quickRoleInfo.setGameRoleGender("男");
        quickRoleInfo.setGameRolePower("0");
        quickRoleInfo.setPartyRoleId("0");   // 游戏角色公会ID
        quickRoleInfo.setPartyRoleName("帮主");
        quickRoleInfo.setProfessionId("0");
        quickRoleInfo.setProfession("法师");
        quickRoleInfo.setFriendlist("无");
        return quickRoleInfo;
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        super.reportedData(report, roleMessage);
        // Role info is cached for every report type, including the ones not passed to the SDK
        // below, so pay works after any report.
        quickRoleInfo = makeGameRoleInfo(roleMessage);
        switch (report) {
            // Only role creation sends true as the last argument; entering the game and level-ups
            // send false, and other report types are not sent to the SDK.
            case CREATE_ROLE:
                User.getInstance().setGameRoleInfo(mainActivity, quickRoleInfo, true); //创角时上报角色信息，设置withCreateRole参数为true
                break;
            case ENTER_GAME:
            case UPGRADE_LEVEL:
                User.getInstance().setGameRoleInfo(mainActivity, quickRoleInfo, false); //上报角色信息
                break;
            default:
                break;
        }
    }

    /*=====================================================================================================================
      系统回调事件 [Start]                                                                                                 |
     =====================================================================================================================*/
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // Each lifecycle method calls super first and then the Sdk method of the same name.
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        // The window flags are applied again on every onStart, before the SDK's own onStart runs.
        miuiBottomBarMake(activity);
        Sdk.getInstance().onStart(activity);
    }

    /**
     * 隐藏导航栏，并允许内容延伸到刘海区域
     *
     * @param activity Activity
     */
    private void miuiBottomBarMake(Activity activity) {
        try {
            // Hides the navigation bar and dims the system bars; the immersive flag lets a swipe
            // bring them back for a while.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
            // The display-cutout field only exists from API 28 (P), so older devices keep only the
            // visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Exception e) {
            // Any failure is only logged, so onStart still goes on to Sdk.onStart.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        // Only the intent is passed on; the SDK call takes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public boolean showSplashView(Activity activity, SplashFinish finish) {
        // Calls finish at once and returns true, so this plugin shows no splash view of its own.
        finish.finish();
        return true;
    }

    /**
     * No application-level setup is done here.
     */
    @Override
    public void initApplication(Application application) {
    }

    @Override
    public String getDefaultUrlParam() {
        // Returns a fixed query string that names this third platform.
        return "?thirdPlatform=quick";
    }
    /*=====================================================================================================================
      系统回调事件 [End]                                                                                                   |
     =====================================================================================================================*/

    /**
     * 登录监听者
     */
    private class LoginCallback implements LoginNotifier {

        /**
         * Stays null until the first login Runnable runs, which is why each outcome below checks
         * it before calling done.
         */
        private AppMarketLoginCallback loginCallback;

        public LoginCallback setLoginCallback(AppMarketLoginCallback loginCallback) {
            this.loginCallback = loginCallback;
            return this;
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            Log.d(TAG, "onSuccess: " + SyGlobalUtils.syUtil().gson().toJson(userInfo));
            // The toast is posted through runOnUiThread so it can show whichever thread delivers
            // the notifier call.
            mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity, "登录成功", Toast.LENGTH_SHORT).show());

            String uid = userInfo.getUID();
            String token = userInfo.getToken();
            String platformUid = userInfo.getPlatformUid();
            Log.d(TAG, String.format("onSuccess: uid=%s\tplatformUid=%s", uid, platformUid));
            // 当前账号渠道
            int channelType = Extend.getInstance().getChannelType();
            // 当前账号归属渠道
            int parentChannelType = Extend.getInstance().getParentChannelType();
            Log.d(TAG, String.format("onSuccess: channelType=%d\tparentChannelType=%d", channelType, parentChannelType));

            // The caller learns of success only after the server accepts the token, the appKey,
            // the channel type as a string, the product code and the SDK uid.
            Api.get().loginAuth(new QuickAuthReq()
                    .setToken(token)
                    .setAppKey(base().appKey())
                    .setQuickChannel(String.valueOf(channelType))
                    .setProductCode(activity().getMetaData("QUICK_PRODUCT_CODE"))
                    .setUid(uid))
                    .enqueue(new EntityCallback<SyResp<QuickLoginAuthResp>>() {
                        @Override
                        public void onResponse(SyResp<QuickLoginAuthResp> resp) throws Exception {
                            // A non-1 ret, a missing callback or empty content throws SyException
                            // carrying the server message, and EntityCallback's error handling
                            // takes over instead of a success report.
                            if (1 != resp.getRet() || loginCallback == null || resp.getContent() == null)
                                throw new SyException(resp.getMsg());
                            Log.d(TAG, "登录验证成功");

                            // The uid handed back is the one from the verification response, not
                            // the one the SDK returned.
                            loginCallback.done(LoginResult.SUCCESS, new AmLoginInfo(resp.getContent().getUid()));
                        }

                        @Override
                        public void onFailure(Call<SyResp<QuickLoginAuthResp>> call, Throwable t) {
                            // Calls super first, then reports FAILURE with the throwable's message
                            // if a caller is waiting.
                            super.onFailure(call, t);
                            Log.w(TAG, "登录验证失败", t);
                            if (loginCallback != null)
                                loginCallback.done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(t.getMessage()));
                        }
                    });
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "onCancel: ");
            // Cancel passes null instead of an AmLoginInfo.
            if (loginCallback != null) loginCallback.done(LoginResult.CANCEL, null);
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d(TAG, String.format("onFailed: %s\t\t%s", message, trace));
            // Unlike success, the failure toast includes the SDK's message.
            mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity, "登录失败 " + message, Toast.LENGTH_SHORT).show());
            if (loginCallback != null)
                loginCallback.done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(message));
        }
    }

    /**
     * 切换用户回调
     */
    private class QuickSwitchCallback implements SwitchAccountNotifier {

        /**
         * Shares the plugin's login callback, so a successful switch is checked and reported like
         * a fresh login; cancel and failure do nothing.
         */
        private final LoginCallback loginCallback;

        public QuickSwitchCallback(LoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            loginCallback.onSuccess(userInfo);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFailed(String message, String trace) {
        }
    }

    /**
     * 退出监听者
     */
    private class QuickExitListener implements ExitNotifier {
        /**
         * May be null; onSuccess checks it before calling exit.
         */
        private final AmExitAppCallback exitAppCallback;

        public QuickExitListener(AmExitAppCallback quickExitCallback) {
            exitAppCallback = quickExitCallback;
        }

        @Override
        public void onSuccess() {
            Log.i(TAG, "onSuccess: exit");
            if (exitAppCallback != null) exitAppCallback.exit();
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d(TAG, "onFailed: exit");
            // Calls init again only while isInit is false; otherwise a failed exit is just logged.
            if (!isInit) init(QuickPlugin.this.mainActivity);
        }
    }

    private static class QuickLogoutCallback implements LogoutNotifier {

        /**
         * Never null, because setLogoutCallback only builds this wrapper for a non-null callback.
         */
        private final LogoutCallback callback;

        public QuickLogoutCallback(LogoutCallback logoutCallback) {
            this.callback = logoutCallback;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess: logout");
            // Only success reaches the game; a failed logout is just logged.
            callback.logout();
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d(TAG, "onFailed: logout");
        }
    }

    /**
     * Quick 支付监听回调
     */
    private static class quickPayCallback implements PayNotifier {

        /**
         * Replaced by every pay call and read by all three results; it is null until the first pay
         * call.
         */
        private ThirdPayResultListener thirdPayResultListener;

        public void setPayListener(ThirdPayResultListener thirdPayResultListener) {
            this.thirdPayResultListener = thirdPayResultListener;
        }

        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            Log.d(TAG, "onSuccess: success");
            // Success sends an empty message, cancel sends null, and failure sends the SDK's trace
            // rather than its message.
            thirdPayResultListener.result(PayResult.SUCCESS, "");
        }

        @Override
        public void onCancel(String cpOrderID) {
            Log.d(TAG, "onCancel: cancel");
            thirdPayResultListener.result(PayResult.CANCEL, null);
        }

        @Override
        public void onFailed(String cpOrderID, String message, String trace) {
            Log.d(TAG, "onFailed: pay");
            thirdPayResultListener.result(PayResult.FAILURE, trace);
        }
    }

    /**
     * SDK初始化的回调类
     */
    private static class QuickInitNotifier implements InitNotifier {
        /**
         * Being a static nested class, it reaches the plugin only through this explicit reference.
         */
        private final QuickPlugin quickPlugin;

        public QuickInitNotifier(QuickPlugin quickPlugin) {
            this.quickPlugin = quickPlugin;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "quick init success");
            // Marks init as done and runs any queued login.
            quickPlugin.initFinish();
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.e(TAG, "quick init failure " + message);
            // Schedules another init after a three-second delay.
            quickPlugin.initFailed();
        }
    }
}
