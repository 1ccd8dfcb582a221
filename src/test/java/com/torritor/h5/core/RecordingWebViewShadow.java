package com.torritor.h5.core;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps every URL a WebView was asked to load (the app's javascript: calls to the page among them), and gives the
 * WebView its size as a device does (Robolectric's stays 0x0, which leaves it no drawing cache for a screenshot).
 */
@Implements(WebView.class)
public class RecordingWebViewShadow extends ShadowWebView {

    public final List<String> loaded = new ArrayList<>();

    @RealObject
    private WebView webView;

    /** WebView hands its frame to the engine, which Robolectric does not have: keep it as a View does. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, webView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loaded.add(url);
        super.loadUrl(url, additionalHttpHeaders);
    }
}
