/*
 * Extends the bridge web view with extra storage and rendering settings, a replaceable callback
 * run after each page-finish hook, and a way to save the view's current rendering as a PNG. init
 * runs from the SyWebView constructors, before this class's field initializers, so it only touches
 * settings and never reads its own fields.
 */
package com.torritor.h5.core.web;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.SyGlobalUtils;

public class H5WebView extends SyWebView {

    @Override
    protected void init(Context context) {
        super.init(context);
        final WebSettings webSettings = getSettings();

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // saveAccountInfo2Phone reads this drawing cache, so it must stay enabled for that method
        // to get a bitmap.
        setDrawingCacheEnabled(true);
    }

    /**
     * Defaults to a no-op so the hook does nothing until a callback is set; the setter also
     * accepts null, which the check below tolerates.
     */
    private PageLoadFinish pageLoadFinish = () -> {};

    @Override
    protected void onPageLoadFinish(String url) {
        super.onPageLoadFinish(url);
        if (pageLoadFinish != null) {
            pageLoadFinish.webLoadFinish();
        }
    }

    public H5WebView setPageLoadFinish(PageLoadFinish pageLoadFinish) {
        this.pageLoadFinish = pageLoadFinish;
        return this;
    }

    public boolean saveAccountInfo2Phone(String name) {

        // The runtime storage permission is checked only on API 23 through 28; outside that range
        // the method goes straight to capturing. Without the grant it logs and returns false
        // before touching the bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.w(SyWebView.TAG, "没有权限访问相册，如果需要保存，需要权限 Manifest.permission.WRITE_EXTERNAL_STORAGE");
                return false;
            }
        }
        final Bitmap bmp = getDrawingCache();
        // Redraws the view into the cache bitmap so it holds the current content. A name of "rank"
        // is saved as "rank.png", and true only means the bitmap was handed to downloadForPhoto,
        // not that the save succeeded.
        draw(new Canvas(bmp));

        SyGlobalUtils.syUtil().downloadForPhoto(bmp, name + ".png");
        return true;
    }

    public interface PageLoadFinish {
        void webLoadFinish();
    }

    public H5WebView(Context context) {
        super(context);
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
