/*
 * Abstract fragment that shows an SDK web page in an SDKWebView and links page JavaScript to
 * native code. onViewCreated sets up the view and its settings and registers the fragment as
 * bridge observer, so that its SyHandler methods answer calls from the page. It then creates the
 * CallApi proxy for native-to-page calls and runs the subclass hook loadBefore before asking
 * webUrl for the address. A loading fragment is added before loading starts, and the page-finished
 * listener removes it; an empty address closes the fragment instead.
 */
package com.torritor.sy.sdk.core.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.proxy.SyCallHandler;
import com.torritor.lib.jsbridge.register.SyRegisterException;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.web.third.SyWebRoleEntity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class WebFragment extends SyBaseFragment implements WebBridgeObserver {
    public static final String TAG = "sy-web-view";

    /**
     * Weak reference, so holding it does not keep the loading fragment alive; getLoadingFragment
     * creates it on demand.
     */
    private WeakReference<LoadingFragment> loadingFragmentRef;

    protected SDKWebView webView;
    protected CallApi callApi;


    /**
     * 要加载的页面地址
     */
    protected abstract String webUrl();

    /**
     * 加载页面前的初始化调用
     */
    protected abstract void loadBefore(SDKWebView webView, CallApi callApi);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sy_fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.syWebView);
        webView.setDebug(false);
        webView.setDrawingCacheEnabled(true);
        // 应用市场处于活动状态、支持第三方平台且要求不可见时，先将webView设为不可见
        if (AppMarket.isLive() && AppMarket.config().isSupportThirdPlatform()
                && AppMarket.singleInstance().isInvisible()) {
            webView.setVisibility(View.INVISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
        WebSettings webSettings = webView.getSettings();
        // 设置webView可执行js
        webSettings.setJavaScriptEnabled(true);
        // 媒体播放需要用户手势触发
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        // 使用默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启本地DOM存储功能
        webSettings.setDomStorageEnabled(true);
        // Mixed content and third-party cookies are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The observer is registered and the proxy created before loadBefore, so subclasses get a
        // working callApi. webUrl is read after loadBefore, so a subclass can prepare its address
        // there.
        webView.register(this);
        callApi = webView.create(CallApi.class);
        loadBefore(webView, callApi);
        String url = webUrl();
        Log.d(TAG, "loadUrl: " + url);
        // Covers both null and empty addresses. The fragment finishes before any loading screen is
        // added or any page is requested.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "加载的链接为空！");
            finish();
            return;
        }
        // 显示加载界面，等待web加载完成后将加载界面隐藏
        add(getLoadingFragment());
        // Removal happens in the page-finished callback, so the loading screen stays up until the
        // web view reports the load as done.
        webView.setPageLoadFinishListener(() -> remove(getLoadingFragment()));
        webView.loadUrl(url);
    }

    /**
     * Creates the loading fragment lazily when the reference is empty. Later calls return the same
     * instance while the reference still holds it.
     */
    public LoadingFragment getLoadingFragment() {
        if (Utils.isEmpty(loadingFragmentRef)) {
            loadingFragmentRef = new WeakReference<>(new LoadingFragment());
        }
        return loadingFragmentRef.get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page call that only closes this fragment, with no logout.
     */
    @SyHandler("registReturnGameFunction")
    protected void closeListener(){
        finish();
    }
    /**
     * Page call that logs out and then closes the fragment. Because both steps share one try
     * block, an exception from logout is printed and finish is skipped.
     */
    @SyHandler("registQuitGameFunction")
    protected void exitApp() {
        try {
            Log.d(TAG, "退出游戏到登录界面");
            SyGlobalUtils.event().logout(false, true);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects JSON text with a "gameUrl" string, which is opened with ACTION_VIEW. Bad JSON, a
     * missing key, or no activity to handle the URI is caught and logged, and nothing opens.
     */
    @SyHandler("gameOpenDownloads")
    public void openUrl(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            Uri uri = Uri.parse(jsonObject.getString("gameUrl"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "请求链接错误: " + e.getMessage());
        }
    }

    /**
     * Passes the raw string from the page to the global event handler unchanged.
     */
    @SyHandler("notifyRemindReadArticleId")
    public void notifyRemindReadArticleId(String ids) {
        SyGlobalUtils.event().notifyRemindReadArticleId(ids);
    }

    /**
     * Receives throwables delivered by the bridge and only prints their stack trace, so these
     * errors are not passed on.
     */
    @SyRegisterException
    public void syHandlerThrow(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Calls from native code into the page, made through the proxy that webView.create returns.
     * Each annotation value is the handler name the page must register.
     */
    public interface CallApi {

        @SyCallHandler("transferVoucherData")
        void transferVoucherData(String value);

        @SyCallHandler("closeOrderFrame")
        void closeOrderFrame(String value);

        @SyCallHandler("transferRoleInfo")
        void sendRoleMessage(SyWebRoleEntity value);
    }
}
