package com.torritor.h5.core;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps every URL a WebView was asked to load (the app's javascript: calls to the page among them). */
@Implements(WebView.class)
public class RecordingWebViewShadow extends ShadowWebView {

    public final List<String> loaded = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loaded.add(url);
        super.loadUrl(url, additionalHttpHeaders);
    }
}
