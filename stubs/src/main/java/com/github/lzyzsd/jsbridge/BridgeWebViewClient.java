/*
 * Replacement of JsBridge (com.github.lzyzsd.jsbridge), written from its callers only:
 * the WebViewClient of a BridgeWebView. It puts the page-side script (assets/WebViewJavascriptBridge.js) into the
 * page when the page has finished loading, and takes the page's messages from the yy:// URLs the script loads.
 *
 * Messages are JSON objects:
 *   a call      {"handlerName":"name","data":"text or null","callbackId":"id"}  (callbackId only if an answer is wanted)
 *   an answer   {"responseId":"the call's callbackId","responseData":"text or null"}
 * The app's callbackIds are "JAVA_CB_<n>", the script's "cb_<n>".
 *
 * page -> app: the script loads (in a hidden iframe)
 *     yy://message/<encodeURIComponent(JSON array of messages)>
 *   e.g. yy://message/%5B%7B%22handlerName%22%3A%22login%22%2C%22data%22%3A%22%7B%7D%22%2C%22callbackId%22%3A%22cb_1%22%7D%5D
 *   which shouldOverrideUrlLoading(WebView, String) takes (URL-decoded). A call goes to the handler registered
 *   under its handlerName; an answer goes to the CallBackFunction of the app's call. A "data" or "responseData"
 *   that is not a string (an object, a number) reaches Java as its JSON text.
 * app -> page: one message per
 *     loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(<message JSON>);")
 *   ('%' in it written as "%25"), on the main thread; messages sent before the page has finished loading are held
 *   and sent after the script, in onPageFinished. The script goes in as loadUrl("javascript:<script>").
 */
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {

    static final String MESSAGE_URL = "yy://message/";
    private static final String SCRIPT_ASSET = "WebViewJavascriptBridge.js";
    private static final String TAG = "BridgeWebViewClient";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("yy://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (url.startsWith(MESSAGE_URL)) {
            try {
                JSONArray messages = new JSONArray(URLDecoder.decode(url.substring(MESSAGE_URL.length()), "UTF-8"));
                for (int i = 0; i < messages.length(); i++) {
                    receive(messages.getJSONObject(i));
                }
            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e(TAG, "bad bridge message: " + url, e);
            }
        }
        return true;
    }

    private void receive(JSONObject message) {
        if (message.has("responseId")) {
            CallBackFunction callBack = webView.callbacks.remove(message.optString("responseId"));
            if (callBack != null) {
                callBack.onCallBack(text(message, "responseData"));
            }
            return;
        }
        String handlerName = message.optString("handlerName");
        BridgeHandler handler = webView.handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        final String callbackId = text(message, "callbackId");
        handler.handler(text(message, "data"), data -> {
            if (callbackId == null) {
                return;
            }
            JSONObject answer = new JSONObject();
            try {
                answer.put("responseId", callbackId);
                answer.put("responseData", data == null ? JSONObject.NULL : data);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            webView.send(answer);
        });
    }

    private static String text(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try (InputStream in = view.getContext().getAssets().open(SCRIPT_ASSET)) {
            ByteArrayOutputStream script = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                script.write(buffer, 0, n);
            }
            webView.loadJavascript(script.toString("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "no " + SCRIPT_ASSET, e);
        }
        webView.onPageFinished();
    }
}
