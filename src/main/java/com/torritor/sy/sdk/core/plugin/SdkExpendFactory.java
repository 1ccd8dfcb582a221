package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;

import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.listener.LoadUtilFactory;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.torritor.sy.sdk.core.web.SDKWebView;
import com.torritor.sy.sdk.core.web.login.LoginFragment;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;
import com.torritor.sy.sdk.core.web.pay.PayFragment;

/**
 * 主要是向外暴露sdk内的一些事件，供第三方扩展处理，具备 application生命周期、activiy生命周期、登录、支付的事件
 *
 */
public interface SdkExpendFactory extends ActivityLifecycle, LoadUtilFactory {

    /**
     * Application-level event handed to the extension. Activity events come from
     * ActivityLifecycle, and the first Activity arrives through init(Activity).
     */
    void initApplication(Application application);

    /**
     * 登录界面初始化完成后执行的事件
     * 这里主要实现了 JBridge 的扩展
     *
     * @param loginFragment 登录所在的 Fragment， 有了这个 fragment 可以获取到 Activity 对象等本地资源
     * @param loginWebView  登录 webview ，fragment 只有在初始化完成后才能获取，app 市场可能会执行某些操作无法通过 Fragment 找到
     * @param loginHandle   登录界面的 业务交互类，可以控制登录，获取登录结果
     * @return 对应 登录处理的 webview 附加处理 jBridge 实例
     */
    WebBridgeObserver loginWebObserver(LoginFragment loginFragment, SDKWebView loginWebView, WebViewLoginApi loginHandle);

    /**
     * 支付界面初始化完成后执行的事件
     * 这里主要实现了 JBridge 的扩展
     *
     * @param payFragment    支付所在的 Fragment， 有了这个 fragment 可以获取到 Activity 对象等本地资源
     * @param payWebView     支付 webview ，fragment 只有在初始化完成后才能获取，app 市场可能会执行某些操作无法通过 Fragment 找到
     * @param payResultListener 支付结果监听
     * @return 对应 支付处理的 webview 附加处理 jBridge 实例
     */
    WebBridgeObserver payWebObserver(PayFragment payFragment, SDKWebView payWebView, ThirdPayResultListener payResultListener);

    /**
     * active 第一次执行的时候的回调
     *
     * @param activity
     */
    void init(Activity activity);

}
