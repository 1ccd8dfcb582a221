/*
 * Supplies default behaviour for app-market factories, so subclasses implement only what differs.
 * Most hooks are no-ops or return fixed values. The login and pay web-bridge observers route page
 * calls to the market SDK. Login callbacks come from two setters, and getLoginCallback prefers the
 * preloaded one. The pay observer receives this factory, so a bridge pay request ends in the
 * subclass's pay method. startActivityForResult feeds results back into this factory's
 * onActivityResult.
 */
package com.torritor.sy.sdk.core.plugin.am;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.AbstractExpendsFactory;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.web.SDKWebView;
import com.torritor.sy.sdk.core.web.login.LoginFragment;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;
import com.torritor.sy.sdk.core.web.pay.PayFragment;

import java.lang.ref.WeakReference;

public abstract class AbstractAppMarketFactory extends AbstractExpendsFactory implements AppMarketFactory {
    public static final String TAG = "sy-app-market";

    /**
     * Set by preloadAppMarketLoginCallback; when non-null it takes precedence over
     * noContainerLoginCallback.
     */
    protected AppMarketLoginCallback loginCallback;
    protected NoContainerLoginCallback noContainerLoginCallback;


    @Override
    public SyAmProtocol getProtocol() {
        // Builds a new SyAmProtocol on each call with both texts unset, so callers get nulls
        // unless a subclass overrides this.
        return new SyAmProtocol();
    }

    /**
     * 提前设置登录回调，对于开发者，第一时间设置就会尽量生效
     *
     * @param amLoginCallback 登录回调
     */
    @Override
    public void preloadAppMarketLoginCallback(AppMarketLoginCallback amLoginCallback) {
        this.loginCallback = amLoginCallback;
    }

    /**
     * 设置无界面登录下对于引导到登录界面的登录回调
     *
     * @param loginHandle 登录回调
     */
    @Override
    public void setNoContainerLoginCallback(NoContainerLoginCallback loginHandle) {
        this.noContainerLoginCallback = loginHandle;
    }

    /**
     * 登录回调管理，如果开发者提前设置的登录回调优先使用，然后使用设置的无界面登录跳转登录回调
     *
     * @return 登录回调，找不到或者找到了都返回使用
     */
    protected AppMarketLoginCallback getLoginCallback() {
        // Returns null when neither setter has been called.
        return loginCallback != null ? loginCallback : noContainerLoginCallback;
    }

    @Override
    public boolean isInvisible() {
        return true;
    }

    @Override
    public String channelIntercept() {
        return null;
    }

    @Override
    public void onWebActivityResult(FragmentActivity fragmentActivity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWebRequestPermissionsResult(FragmentActivity fragmentActivity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {

    }

    @Override
    public AppMarketLoginWebBridgeObserver loginWebObserver(LoginFragment loginFragment, SDKWebView loginWebView, WebViewLoginApi loginHandle) {
        // loginWebView is not used; only the fragment and the login handle are passed on.
        return new AppMarketLoginWebBridgeObserver(loginFragment, loginHandle);
    }

    @Override
    public AppMarketPayWebBridgeObserver payWebObserver(PayFragment payFragment, SDKWebView payWebView, ThirdPayResultListener payResultListener) {
        // Passing this means the bridge's pay request is served by this factory's pay
        // implementation.
        return new AppMarketPayWebBridgeObserver(payFragment, this, payResultListener);
    }

    @Override
    public boolean showSplashView(Activity activity, SplashFinish splashFinish) {
        return false;
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
    }

    /**
     * 登录界面的 jBridge 扩展，弱持有登录 Fragment
     */
    public static class AppMarketLoginWebBridgeObserver implements WebBridgeObserver {
        /**
         * Held weakly so the observer does not keep a destroyed fragment alive; the handler
         * returns silently once the fragment has been collected.
         */
        private final WeakReference<LoginFragment> fragmentWeak;
        private final WebViewLoginApi loginApi;

        public AppMarketLoginWebBridgeObserver(LoginFragment loginFragment, WebViewLoginApi loginHandle) {
            fragmentWeak = new WeakReference<>(loginFragment);
            this.loginApi = loginHandle;
        }

        /**
         * 普通登录，是那种可以跳转到 普通登陆界面的登录方式
         *
         * @param context
         */
        @SyHandler("normalThirdSdkLogin")
        public void thirdLogin(Context context) {
            LoginFragment loginFragment = this.fragmentWeak.get();
            if (loginFragment == null) return;
            // Goes through AppMarket.singleInstance() and not through any factory held here, and
            // delivers the result to the fragment's amLoginCallback.
            AppMarket.singleInstance().login(loginFragment.getActivity(), LoginType.NORMAL, loginFragment::amLoginCallback);
        }
    }

    /**
     * Pay-page counterpart of the login observer: it holds the pay fragment weakly and the factory
     * and result listener strongly.
     */
    public static class AppMarketPayWebBridgeObserver implements WebBridgeObserver {
        private final WeakReference<PayFragment> payFragmentWeak;
        private final ThirdPayResultListener thirdPayResultListener;
        private final AppMarketFactory appMarketFactory;

        public AppMarketPayWebBridgeObserver(PayFragment payFragment, AppMarketFactory appMarketFactory, ThirdPayResultListener thirdPayResultListener) {
            payFragmentWeak = new WeakReference<>(payFragment);
            this.appMarketFactory = appMarketFactory;
            this.thirdPayResultListener = thirdPayResultListener;
        }

        /**
         * 三方支付
         *
         * @param payInfo 后台反回的支付信息
         * @param json    后台反回的原始 json
         */
        @SyHandler("registInnerPurchaseFunction")
        public void thirdPay(@ToJson ThirdPayInfo payInfo, @DataBody String json) {
            PayFragment payFragment = this.payFragmentWeak.get();
            if (payFragment == null) return;
            // Logs the raw JSON body at debug level before forwarding the parsed ThirdPayInfo.
            Log.d(TAG, "thirdPay: " + json);
            this.appMarketFactory.pay(payFragment.getActivity(), payInfo, thirdPayResultListener);
        }
    }

    protected void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The lambda captures activity and requestCode, so onActivityResult receives the same
        // request code that was used to start the activity.
        ActUtil.startActivityForResult(activity, intent, requestCode, (resultCode, data) -> onActivityResult(activity, requestCode, resultCode, data));
    }
}
