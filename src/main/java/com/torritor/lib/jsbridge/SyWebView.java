/*
 * Sets up a bridge web view whose settings and clients are installed in init, which every
 * constructor calls. JS handler calls made before the page reports 100% progress are queued and
 * replayed in order once it does. A new page start resets that flag, so calls queue again. create
 * and register pass the view to SyWeb and SyBridge with a Gson that writes nulls, built fresh per
 * call unless one is supplied.
 */
package com.torritor.lib.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.GsonBuilder;
import com.torritor.lib.jsbridge.proxy.CallHandlerBean;
import com.torritor.lib.jsbridge.proxy.SyWeb;
import com.torritor.lib.jsbridge.register.SyBridge;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SyWebView extends BridgeWebView {
    public SyWebView(Context context) {
        super(context);
        init(context);
    }

    public SyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static final String TAG = "手游WebView";

    /**
     * 是否是Debug模式
     */
    private boolean isDebug = false;

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 页面加载完成前暂存的JS调用
     */
    public final ConcurrentLinkedQueue<CallHandlerBean> callHandlerQueue = new ConcurrentLinkedQueue<>();

    /**
     * Runs inside each constructor, before any subclass field initializers, so an override can
     * rely only on the view and its settings.
     */
    protected void init(Context context) {
        //设置背景色
        setBackgroundColor(Color.TRANSPARENT);
        if (getBackground() != null) {
            getBackground().setAlpha(0);
        }

        final WebSettings webSettings = getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, mixed HTTP/HTTPS content is allowed in compatibility mode and this view
            // accepts third-party cookies.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            final CookieManager manager = CookieManager.getInstance();
            manager.setAcceptThirdPartyCookies(this, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&      //解决关于远程代码漏洞的问题
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                removeJavascriptInterface("searchBoxJavaBridge_");
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replaces any client set earlier with the Sy variants through the typed overloads below.
        setWebViewClient(new SyWebViewClient(this));
        setWebChromeClient(new SyWebChromeClient(this));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new SyWebViewClient(this);
    }

    /**
     * The typed overloads accept only Sy clients; the generic overrides stay callable but are
     * marked deprecated to steer callers here.
     */
    public void setWebViewClient(SyWebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * 重定向，防止乱用
     */
    @Override
    @Deprecated
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    public void setWebChromeClient(SyWebChromeClient client) {
        super.setWebChromeClient(client);
    }

    /**
     * 重定向，防止乱用
     */
    @Override
    @Deprecated
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }


    /**
     * 页面是否已经加载完成
     */
    private volatile boolean loadFinish = false;

    /**
     * 当页面开始加载时，判定页面还未加载完成
     */
    protected void onPageLoadStart(String url, Bitmap favicon) {
        loadFinish = false;
    }

    /**
     * 页面加载完成
     *
     * @param url url
     */
    protected void onPageLoadFinish(String url) {

    }

    protected void onPageLoadProgress(int newProgress) {
        // Only exactly 100 marks the page as finished; at 99, calls keep queueing. A repeated 100
        // just drains an empty queue.
        if (100 == newProgress) {
            if (isDebug) {
                Log.d(TAG, "onProgressChanged: 加载完成(100)");
            }
            loadFinish = true;
            consumeQueue();
        }
    }

    @Override
    public void callHandler(final String handlerName, final String data, final CallBackFunction callBack) {
        // Before the page finishes, the call and its callback are stored rather than sent, and
        // consumeQueue replays them at the next 100% progress.
        if (loadFinish) {
            super.callHandler(handlerName, data, callBack);
            if (isDebug) {
                Log.d(TAG, String.format("callHandler: 直接执行事件:%s(%s)", handlerName, data));
            }
        } else {
            callHandlerQueue.add(new CallHandlerBean(handlerName, data, callBack));
            if (isDebug) {
                Log.d(TAG, String.format("callHandler: 新增事件:%s(%s)", handlerName, data));
            }
        }
    }

    /**
     * Synchronized so two drains never interleave. Polling until empty replays calls in arrival
     * order, including calls added mid-drain. The loop calls super directly, skipping the
     * override's loadFinish check.
     */
    private synchronized void consumeQueue() {
        CallHandlerBean bean;
        while ((bean = callHandlerQueue.poll()) != null) {
            if (isDebug) {
                Log.d(TAG, String.format("消费事件: %s(%s)", bean.getHandlerName(), bean.getData()));
            }
            super.callHandler(bean.getHandlerName(), bean.getData(), bean.getCallBack());
        }
    }


    /*
        JS Bridge
     */
    public <T> T create(final Class<T> tClass) {
        // serializeNulls writes null fields as JSON null instead of omitting them.
        return create(tClass, new GsonBuilder().serializeNulls().create());
    }

    public <T> T create(final Class<T> tClass, final Gson gson) {
        return SyWeb.create(this, tClass, gson);
    }


    /**
     * 注册JS处理
     */
    public void register(WebBridgeObserver observer) {
        // No exception listener is passed here, so null goes through.
        register(new GsonBuilder().serializeNulls().create(), observer, null);
    }

    public void register(WebBridgeObserver observer, SyBridge.SyBridgeExceptionListener listener) {
        register(new GsonBuilder().serializeNulls().create(), observer, listener);
    }


    public void register(Gson gson, WebBridgeObserver observer, SyBridge.SyBridgeExceptionListener listener) {
        SyBridge.register(this, gson, observer, listener);
    }
}
