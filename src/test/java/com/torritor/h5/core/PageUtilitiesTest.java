package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Job: the page's utilities (downloads, refresh, pay frame on resume, links for other apps). */
public class PageUtilitiesTest extends AppTest {

    @Test
    public void gameDownloadsOpenInABrowserOrToastWhenNothingCan() throws Exception {
        H5App app = H5App.startGame();
        app.send("gameOpenDownloads", "{\"gameUrl\":\"https://h5.sdk-host.example/dl/game.apk\"}");
        Intent view = shadowOf(app.main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://h5.sdk-host.example/dl/game.apk"), view.getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.send("gameOpenDownloads", "{\"gameUrl\":\"https://h5.sdk-host.example/dl/game.apk\"}");
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsUnlessLoggingOut() throws Exception {
        H5App app = H5App.startGame();
        app.send("registRefreshFunction", "\"logout\"");
        assertEquals(0, shadowOf(app.webView()).getReloadInvocations());
        app.send("registRefreshFunction", "\"login\"");
        assertEquals(1, shadowOf(app.webView()).getReloadInvocations());
    }

    @Test
    public void aSecondAfterResumeThePageClosesItsPayFrame() throws Exception {
        H5App app = H5App.startGame();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int closes = app.calls("closeOrderFrame").size();
        int checks = app.calls("checkOrderState").size();
        app.main.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(closes, app.calls("closeOrderFrame").size());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(closes + 1, app.calls("closeOrderFrame").size());
        assertEquals(checks + 1, app.calls("checkOrderState").size());
    }

    @Test
    public void payAndApkLinksGoToOtherApps() throws Exception {
        H5App app = H5App.startGame();
        WebView webView = app.webView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Application application = RuntimeEnvironment.getApplication();
        int closes = app.calls("closeOrderFrame").size();

        // below Android N the WebView calls only the String overload
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=p1"));
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=p1"), shadowOf(application).getNextStartedActivity().getData());
        assertEquals(closes + 1, app.calls("closeOrderFrame").size());
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?a=1"));
        assertEquals(Uri.parse("alipays://platformapi/startapp?a=1"), shadowOf(application).getNextStartedActivity().getData());

        client.onLoadResource(webView, "https://h5.sdk-host.example/dl/game.apk");
        assertEquals("com.android.browser.BrowserActivity",
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        shadowOf(application).checkActivities(true);
        client.onLoadResource(webView, "https://h5.sdk-host.example/dl/game.apk");
        assertEquals("无法打开超链接，请检查是否安装对应app", ShadowToast.getTextOfLatestToast());
        assertTrue(!client.shouldOverrideUrlLoading(webView, "mqqapi://forward/url?x=1"));
        assertEquals("未安装QQ，请检查", ShadowToast.getTextOfLatestToast());
    }
}
