package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Job: login (the login page, the register prompt, the channel login) and what follows it (initUserInfo). */
public class LoginTest extends ExampleTest {

    @Test
    public void loginWaitsForThePrivacyScreen() throws Exception {
        SyGame run = SyGame.launch();
        run.sdk.setLoginCallback((result, auth, message, isNewUser) -> run.callbacks.add("login " + result));
        run.sdk.login(run.game.get());
        H5App.waitFor("the game", () -> true);
        assertTrue(shadowOf(run.game.get()).getNextStartedActivityForResult().intent.getComponent().getClassName()
                .endsWith("UserProtocolActivity"));
        assertNull("no login page", shadowOf(run.game.get()).getNextStartedActivityForResult());
        assertTrue(run.callbacks.isEmpty());
    }

    @Test
    public void thePageLogsTheUserInAndTheGameGetsIt() throws Exception {
        StubServer.clearReceived();
        SyGame run = SyGame.start();
        LoginRegisterActivity page = run.openLogin();
        H5App.send(SyGame.webView(page), "registShowFloatFunction", "{\"is_show_float\":0}");
        H5App.send(SyGame.webView(page), "registLoginVerifySuccessFunction", SyGame.user(1001, "tester"));
        run.host.deliverResult(run.game.get(), page);

        assertEquals(StubData.WEB + "sdk/login.html?appkey=" + StubData.APP_KEY, H5App.loaded(SyGame.webView(page)).get(0));
        assertEquals(List.of("login SUCCESS 1001/tester/tok1001"), run.callbacks);
        assertEquals(Integer.valueOf(1001), SyGlobalUtils.config().getUserInfo().getUserId());
        assertFalse("the page hid the float ball", SyGlobalUtils.syUtil().activity().globalSP()
                .getBoolean("sy_float_is_show_sp_cache_key", true));
        H5App.waitFor("the anti-addiction beat", () -> !StubServer.received("/user/anti-addiction/beat").isEmpty());
        assertTrue(StubServer.received("/user/anti-addiction/beat").get(0).contains("\"user_id\":1001"));
    }

    @Test
    public void aNewAccountIsShownAndTheLoginCompletesOnceConfirmed() throws Exception {
        SyGame run = SyGame.start();
        LoginRegisterActivity page = run.openLogin();
        H5App.send(SyGame.webView(page), "registScreenShotingFunction",
                "{\"user_id\":1002,\"user_name\":\"newbie\",\"password\":\"pw1002\"}");
        H5App.waitFor("the prompt", () -> page.findViewById(R.id.sy_tv_sign_up_password) != null);
        assertEquals("账号：newbie", ((TextView) page.findViewById(R.id.sy_tv_sign_up_account)).getText().toString());
        assertEquals("密码：pw1002", ((TextView) page.findViewById(R.id.sy_tv_sign_up_password)).getText().toString());

        H5App.send(SyGame.webView(page), "registLoginVerifySuccessFunction", SyGame.user(1002, "newbie"));
        assertFalse(page.isFinishing());
        page.findViewById(R.id.sy_btn_sign_up_confirm).performClick();
        H5App.waitFor("the login to complete", page::isFinishing);
        run.host.deliverResult(run.game.get(), page);
        assertEquals(List.of("login SUCCESS 1002/newbie/tok1002"), run.callbacks);
    }

    @Test
    public void theChannelLoginGivesThePageTheAccount() throws Exception {
        StubServer.clearReceived();
        SyGame run = SyGame.start();
        LoginRegisterActivity page = run.openLogin();
        H5App.send(SyGame.webView(page), "normalThirdSdkLogin", null);
        H5App.waitFor("thirdPartyLogins", () -> !H5App.calls(SyGame.webView(page), "thirdPartyLogins").isEmpty());

        String login = H5App.calls(SyGame.webView(page), "thirdPartyLogins").get(0);
        assertTrue(login, login.contains("\\\"user_name\\\":\\\"qk_quick_vivo_open_10001\\\""));
        assertTrue(login, login.contains("\\\"origncv\\\":\\\"pw_quick_vivo_open_10001\\\""));
        assertTrue(StubServer.received("/third-service/quick/login-auth").get(0).contains("\"product_code\":\"84720361\""));
        assertEquals(1, StubServer.received("/third-service/sdk-login-mapper").size());
    }

    @Test
    public void initUserInfoKeepsTheExitNoticeAndABannedUserIsSentOut() throws Exception {
        StubServer.clearReceived();
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        StubData.set("user_status", 0);
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        H5App.waitFor("the exit notice", () -> SyGlobalUtils.syUtil().activity().globalSP()
                .getString("sy-sp-exit-cache-explain", null) != null);
        assertTrue(StubServer.received("/game/notice/exit").get(0).contains("\"user_id\":1001"));
        assertTrue(StubServer.received("/user/info/status").isEmpty());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        H5App.waitFor("the status dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络波动，请重新连接！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        H5App.waitFor("the exit", () -> run.host.exit.exited);
    }

    @Test
    public void theVipLinkOpensAfterTheLoginPageIsGone() throws Exception {
        SyGame run = SyGame.start();
        run.sdk.login(run.game.get());
        H5App.waitFor("the login page", () -> shadowOf(run.game.get()).peekNextStartedActivityForResult() != null);
        ActivityController<LoginRegisterActivity> login =
                Robolectric.buildActivity(LoginRegisterActivity.class, run.host.nextStarted(run.game.get())).setup();
        H5App.waitFor("its page", () -> SyGame.webView(login.get()) != null);
        String vip = StubData.WEB + "sdk/vip.html";
        H5App.send(SyGame.webView(login.get()), "registLoginVerifySuccessFunction",
                SyGame.user(1001, "tester").replaceFirst("\\{", "{\"vip_link\":\"" + vip + "\","));
        login.pause().stop().destroy();

        ThirdApplicationContainerActivity page = run.openPage(ThirdApplicationContainerActivity.class);
        assertEquals(vip, H5App.loaded(SyGame.webView(page)).get(0));
    }

    @Test
    public void aBannedUserWhoClosedTheGameIsSentOutWithoutADialog() throws Exception {
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        StubData.set("user_status", 0);
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        run.game.pause().stop().destroy();

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        H5App.waitFor("the exit", () -> run.host.exit.exited);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
