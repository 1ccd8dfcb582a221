package com.torritor.lib.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.torritor.lib.jsbridge.proxy.SyCallHandler;
import com.torritor.lib.jsbridge.proxy.SyWeb;
import com.torritor.lib.jsbridge.register.CallToJson;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.SyBridgeException;
import com.torritor.lib.jsbridge.register.SyRegisterException;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The page plays its side through yy://message/ URLs; what the app sends is read from the loaded javascript: URLs. */
@RunWith(RobolectricTestRunner.class)
public class SyWebViewBridgeTest {

    static final String PAGE = "https://h5.sdk-host.example/game.html";
    static final String TO_PAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";

    public static class Role {
        String roleId;
        int level;
    }

    public static class Handlers implements WebBridgeObserver {
        Role role;

        @SyHandler("createGameRoleWithRoleId")
        public String createRole(@ToJson Role role) {
            this.role = role;
            return "created " + role.roleId;
        }
    }

    public static class Converting implements WebBridgeObserver {
        Role role;
        String raw;
        Throwable error;

        @SyHandler("registInnerPurchaseFunction")
        @CallToJson
        public Role pay(@ToJson Role role, @DataBody String raw) {
            this.role = role;
            this.raw = raw;
            return role;
        }

        @SyRegisterException
        public void onError(Throwable e) {
            error = e;
        }
    }

    public static class Later implements WebBridgeObserver {
        CallBackFunction answer;

        @SyHandler("registLoginVerifySuccessFunction")
        public void verify(CallBackFunction answer) {
            this.answer = answer;
        }
    }

    interface Page {
        @SyCallHandler("registJSInitial")
        SyWeb.Call registJSInitial(String data);

        @SyCallHandler("transferRoleInfo")
        void transferRoleInfo(String roleId, int level);
    }

    private SyWebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        webView = new SyWebView(RuntimeEnvironment.getApplication());
        client = shadowOf(webView).getWebViewClient();
    }

    private void pageSends(String messages) throws Exception {
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "yy://message/" + URLEncoder.encode(messages, "UTF-8").replace("+", "%20")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastSent() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void pageCallReachesHandlerAndAnswerGoesBackWithCallbackId() throws Exception {
        Handlers handlers = new Handlers();
        webView.register(handlers);
        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);
        assertTrue(lastSent().contains("window.WebViewJavascriptBridge = {"));

        pageSends("[{\"handlerName\":\"createGameRoleWithRoleId\",\"data\":{\"roleId\":\"r7\",\"level\":3},\"callbackId\":\"cb_1\"}]");

        assertEquals("r7", handlers.role.roleId);
        assertEquals(3, handlers.role.level);
        assertEquals(TO_PAGE + "{\"responseId\":\"cb_1\",\"responseData\":\"created r7\"});", lastSent());
    }

    @Test
    public void toJsonParsesDataBodyKeepsItCallToJsonAnswersJsonBadJsonReachesTheExceptionMethod() throws Exception {
        Converting handlers = new Converting();
        webView.register(handlers);
        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);

        pageSends("[{\"handlerName\":\"registInnerPurchaseFunction\",\"data\":\"{\\\"roleId\\\":\\\"r8\\\",\\\"level\\\":5}\",\"callbackId\":\"cb_2\"}]");
        assertEquals("r8", handlers.role.roleId);
        assertEquals("{\"roleId\":\"r8\",\"level\":5}", handlers.raw);
        assertTrue(lastSent(), lastSent().contains("\"responseData\":\"{\\\"roleId\\\":\\\"r8\\\",\\\"level\\\":5}\""));
        assertEquals(null, handlers.error);

        pageSends("[{\"handlerName\":\"registInnerPurchaseFunction\",\"data\":\"not json\",\"callbackId\":\"cb_3\"}]");
        assertTrue(String.valueOf(handlers.error), handlers.error instanceof SyBridgeException);
    }

    @Test
    public void appCallIsHeldUntilProgress100AndItsAnswerComesBack() throws Exception {
        String[] answer = new String[1];
        client.onPageStarted(webView, PAGE, null);
        webView.create(Page.class).registJSInitial("{\"v\":1}").invoke(data -> answer[0] = data);
        client.onPageFinished(webView, PAGE);
        assertFalse(String.valueOf(lastSent()).contains("registJSInitial"));

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);

        assertEquals(TO_PAGE + "{\"handlerName\":\"registJSInitial\",\"data\":\"{\\\"v\\\":1}\",\"callbackId\":\"JAVA_CB_1\"});",
                lastSent());
        pageSends("[{\"responseId\":\"JAVA_CB_1\",\"responseData\":\"ready\"}]");
        assertEquals("ready", answer[0]);
    }

    @Test
    public void handlerWithCallbackAnswersThePageItself() throws Exception {
        Later handlers = new Later();
        webView.register(handlers);
        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);

        pageSends("[{\"handlerName\":\"registLoginVerifySuccessFunction\",\"data\":\"{}\",\"callbackId\":\"cb_4\"}]");
        assertFalse(lastSent(), lastSent().contains("cb_4"));

        handlers.answer.onCallBack("verified");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TO_PAGE + "{\"responseId\":\"cb_4\",\"responseData\":\"verified\"});", lastSent());
    }

    @Test
    public void eachViewSendsItsOwnHeldCallsAndSeveralArgumentsGoAsOneObject() throws Exception {
        SyWebView other = new SyWebView(RuntimeEnvironment.getApplication());
        WebViewClient otherClient = shadowOf(other).getWebViewClient();
        client.onPageStarted(webView, PAGE, null);
        otherClient.onPageStarted(other, PAGE, null);
        webView.create(Page.class).transferRoleInfo("r9", 4);

        otherClient.onPageFinished(other, PAGE);
        shadowOf(other).getWebChromeClient().onProgressChanged(other, 100);
        assertFalse(shadowOf(other).getLastLoadedUrl().contains("transferRoleInfo"));

        client.onPageFinished(webView, PAGE);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertTrue(lastSent(), lastSent().startsWith(TO_PAGE + "{\"handlerName\":\"transferRoleInfo\"")
                && lastSent().contains("\\\"arg0\\\":\\\"r9\\\"") && lastSent().contains("\\\"arg1\\\":4"));
    }
}
