/*
 * A bridge WebView with app cache and database storage on, debug off, certificate errors cancelled
 * and a resource-caching client. It can save a snapshot of itself as a PNG and tells a listener
 * when each page finishes loading.
 */
package com.torritor.sy.sdk.core.web;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.SyGlobalUtils;

public class SDKWebView extends SyWebView {

    public SDKWebView(Context context) {
        super(context);
        init(context);
    }

    public SDKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SDKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }




    @Override
    protected void init(Context context) {
        super.init(context);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        setDebug(false);
        setWebViewClient(new SyBaseWebViewClient(this) {


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

        });
        setWebChromeClient(new SyBaseWebChromeClient(this));

    }

    public boolean saveAccountInfo2Phone(String fileNameNoSuffix) {
        // The permission check runs only on API 23 to 28; outside that range saving goes ahead
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ActivityCompat.checkSelfPermission(
                getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.w("手游WebView", "没有权限访问相册，如果需要保存，需要权限 Manifest.permission.WRITE_EXTERNAL_STORAGE");
            return false;
        }
        // The view is drawn into its drawing-cache bitmap; for example, "acct" is saved as
        // "acct.png".
        Bitmap bitmap = getDrawingCache();
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        SyGlobalUtils.syUtil().downloadForPhoto(bitmap, fileNameNoSuffix + ".png");
        return true;
    }


    @Override
    protected void onPageLoadFinish(String url) {
        super.onPageLoadFinish(url);
        pageLoadFinishListener.onWebPageLoadFinish();
    }


    /**
     * Starts as a no-op so onPageLoadFinish needs no null check; passing null to the setter makes
     * the next page load throw.
     */
    private PageLoadFinishListener pageLoadFinishListener = () -> {

    };

    public interface PageLoadFinishListener {
        void onWebPageLoadFinish();
    }


    public SDKWebView setPageLoadFinishListener(PageLoadFinishListener pageLoadFinishListener) {
        this.pageLoadFinishListener = pageLoadFinishListener;
        return this;
    }
}
