package com.torritor.h5.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;

import com.torritor.h5.core.web.H5WebView;
import com.torritor.h5.demo.am.quick.H5QuickSplashActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's singletons live as long as the test JVM, as they would in the app's process, and surefire forks one JVM
 * per test class: a test class is one run of the app's process, so tests that depend on a fresh process stand alone.
 * <p>
 * Runs the app from its launcher activity against the stand-in server, and plays the user (permissions, the
 * privacy screen) and the web page (its load, its bridge messages) the way a device and the page's script would.
 */
public final class H5App {

    /** The activities the app went through, in order. */
    public final List<String> activities = new ArrayList<>();
    public ActivityController<MainActivity> main;

    /**
     * System.exit on the test's thread or an app's handler thread throws instead of ending the test JVM (the product's
     * exit code catches it) and is recorded; surefire's own exit at the end, on another thread, goes through.
     */
    public static final class ExitTrap extends SecurityManager {
        private final Thread app = Thread.currentThread();
        public volatile boolean exited;

        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            if (Thread.currentThread() != app && !(Thread.currentThread() instanceof HandlerThread)) {
                return;
            }
            exited = true;
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    public final ExitTrap exit = new ExitTrap();

    /** The stand-in server must run before the application is created (call from {@code @BeforeClass}). */
    public static H5App launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5App app = new H5App();
        System.setSecurityManager(app.exit);
        Activity splash = app.open(Robolectric.buildActivity(H5QuickSplashActivity.class).setup());
        waitFor("the splash to end", splash::isFinishing);
        app.main = Robolectric.buildActivity(MainActivity.class, app.nextStarted(splash)).setup();
        app.activities.add(MainActivity.class.getName());
        return app;
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        activities.add(controller.get().getClass().getName());
        return controller.get();
    }

    /** Runs the main looper (and lets background threads answer) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Launches the app, agrees to the privacy screen and plays the game page's load. */
    public static H5App startGame() throws Exception {
        H5App app = launch();
        UserProtocolActivity privacy = app.follow(app.main.get(), UserProtocolActivity.class);
        privacy.findViewById(com.yw.lib.view.propocol.R.id.btn_agree).performClick();
        app.deliverResult(app.main.get(), privacy);
        waitFor("the game URL", () -> app.gameUrl() != null);
        app.pageLoaded(app.gameUrl());
        return app;
    }

    /** The page asks for the channel login; returns the thirdPartyLogins call the app then sends to the page. */
    public String channelLogin() throws Exception {
        int before = calls("thirdPartyLogins").size();
        send("normalThirdSdkLogin", null);
        waitFor("thirdPartyLogins", () -> calls("thirdPartyLogins").size() > before);
        return calls("thirdPartyLogins").get(before);
    }

    /** The https URL the game's WebView loaded last, or null. */
    public String gameUrl() {
        String url = null;
        for (String loaded : loaded()) {
            if (loaded.startsWith("https:")) {
                url = loaded;
            }
        }
        return url;
    }

    public Intent nextStarted(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent intent = shadow.getNextStartedActivity();
        if (intent == null) {
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            intent = forResult == null ? null : forResult.intent;
        }
        return intent;
    }

    /** Opens the activity the given one started (for result or not) and returns it. */
    public <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        waitFor(type.getSimpleName() + " to start", () -> peek(from, type) != null);
        return open(Robolectric.buildActivity(type, nextStarted(from)).setup());
    }

    private static Intent peek(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null) {
            ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
            intent = forResult == null ? null : forResult.intent;
        }
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()) ? intent : null;
    }

    /** Hands the result a finished activity had when it finished back to the one that started it for result. */
    public void deliverResult(Activity from, Activity finished) {
        FinishResultShadow shadow = Shadow.extract(finished);
        if (shadow.finishedResultCode == null) {
            throw new AssertionError(finished + " has not finished");
        }
        shadowOf(from).receiveResult(finished.getIntent(), shadow.finishedResultCode, shadow.finishedResultIntent);
    }

    public H5WebView webView() {
        return main.get().findViewById(R.id.main_web_container);
    }

    /** The page at {@code url} has loaded: the client injects the bridge script, progress reaches 100. */
    public void pageLoaded(String url) {
        pageLoaded(webView(), url);
    }

    public static void pageLoaded(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls the app's handler, as the bridge script does. */
    public void send(String handlerName, String data) throws Exception {
        send(webView(), handlerName, data);
    }

    public static void send(WebView webView, String handlerName, String data) throws Exception {
        String message = "[{\"handlerName\":\"" + handlerName + "\",\"data\":" + (data == null ? "null" : data)
                + ",\"callbackId\":\"cb_" + (++callbackIds) + "\"}]";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://message/" + URLEncoder.encode(message, "UTF-8").replace("+", "%20"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int callbackIds;

    /** Every URL the game's WebView was asked to load, javascript: calls to the page included. */
    public List<String> loaded() {
        return loaded(webView());
    }

    public static List<String> loaded(WebView webView) {
        RecordingWebViewShadow shadow = Shadow.extract(webView);
        return shadow.loaded;
    }

    /** The app's calls to the page named {@code handlerName}. */
    public List<String> calls(String handlerName) {
        return calls(webView(), handlerName);
    }

    public static List<String> calls(WebView webView, String handlerName) {
        List<String> calls = new ArrayList<>();
        for (String url : loaded(webView)) {
            if (url.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative(")
                    && url.contains("\"handlerName\":\"" + handlerName + "\"")) {
                calls.add(url);
            }
        }
        return calls;
    }
}
