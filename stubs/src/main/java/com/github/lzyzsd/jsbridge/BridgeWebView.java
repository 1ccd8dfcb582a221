/*
 * Replacement of JsBridge (com.github.lzyzsd.jsbridge), written from its callers only:
 * a WebView with JavaScript on, the app's handlers for the page's messages, and the app's calls to the page.
 * The message forms are described in BridgeWebViewClient.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BridgeWebView extends WebView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();
    /** The app's calls waiting for the page's answer, by callbackId. */
    final Map<String, CallBackFunction> callbacks = new ConcurrentHashMap<>();
    private final AtomicInteger lastCallbackId = new AtomicInteger();
    /** Messages to the page held until the page has finished loading; null once it has. Main thread only. */
    private List<JSONObject> held = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
        setUp();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /** The page's messages named {@code handlerName} go to {@code handler}. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler {@code handlerName}; its answer goes to {@code callBack} (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + lastCallbackId.incrementAndGet();
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send(message);
    }

    /** Sends a message to the page, on the main thread, once the page has finished loading. */
    void send(final JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> send(message));
        } else if (held != null) {
            held.add(message);
        } else {
            loadJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
        }
    }

    /** javascript: URLs are percent-decoded before they run, so a '%' is sent as "%25". */
    void loadJavascript(String script) {
        loadUrl("javascript:" + script.replace("%", "%25"));
    }

    void onPageStarted() {
        if (held == null) {
            held = new ArrayList<>();
        }
    }

    /** After the page-side script is in: sends the held messages. */
    void onPageFinished() {
        List<JSONObject> messages = held;
        held = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                send(message);
            }
        }
    }
}
