/*
 * Base class for plugin extensions. It stores the UtilFactory passed to setUtilFactory and
 * forwards each accessor (application, http, perm, base, gson, config, activity) to it. Every
 * lifecycle hook is an empty method, and both web observer methods return null. Subclasses
 * override only the hooks they need.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.web.SDKWebView;
import com.torritor.sy.sdk.core.web.login.LoginFragment;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;
import com.torritor.sy.sdk.core.web.pay.PayFragment;

public abstract class AbstractExpendsFactory implements SdkExpendFactory {

    /**
     * Null until setUtilFactory runs; every accessor below dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    protected UtilFactory utilFactory;
    
    @Override
    public void setUtilFactory(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    /**
     * Each accessor forwards directly to utilFactory with no caching, so replacing it through
     * setUtilFactory changes what all of them return.
     */
    public Application application() {
        return utilFactory.application();
    }

    public WebRequestFactory http() {
        return utilFactory.http();
    }

    public PermissionFactory perm() {
        return utilFactory.perm();
    }

    public BaseMessageFactory base() {
        return utilFactory.base();
    }

    public GsonFactory gson() {
        return utilFactory.gson();
    }

    public ConfigFactory config() {
        return utilFactory.config();
    }

    public SyActivityFactory activity() {
        return utilFactory.activity();
    }

    /**
     * The hooks from here to onBackPressed do nothing by default, so a subclass can override any
     * subset without affecting the others.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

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
    public void onRestart(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    /**
     * Returns null unless overridden, so this base supplies no login page observer.
     */
    @Override
    public WebBridgeObserver loginWebObserver(LoginFragment loginFragment, SDKWebView sdkWebView, WebViewLoginApi callback) {
        return null;
    }

    /**
     * Returns null unless overridden, so this base supplies no pay page observer.
     */
    @Override
    public WebBridgeObserver payWebObserver(PayFragment payFragment, SDKWebView sdkWebView, ThirdPayResultListener payResultListener) {
        return null;
    }
}
