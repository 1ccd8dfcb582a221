package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.stub.server.StubServer;

import org.junit.Test;

import java.util.List;

/** Job: channel login (page -> QuickPlugin -> Quick -> vivo -> Quick server check -> sy third login -> page). */
public class ChannelLoginTest extends AppTest {

    @Test
    public void thePageGetsTheChannelAccount() throws Exception {
        StubServer.clearReceived();
        H5App app = H5App.startGame();
        String login = app.channelLogin();

        List<String> auth = StubServer.received("/third-service/quick/login-auth");
        assertEquals(1, auth.size());
        assertTrue(auth.get(0), auth.get(0).contains("\"token\":\"quick_vivo_token_10001\""));
        assertTrue(auth.get(0), auth.get(0).contains("\"product_code\":\"84720361\""));
        assertEquals(1, StubServer.received("/third-service/sdk-login-mapper").size());
        assertTrue(login, login.contains("\\\"user_name\\\":\\\"qk_quick_vivo_open_10001\\\""));
        assertTrue(login, login.contains("\\\"origncv\\\":\\\"pw_quick_vivo_open_10001\\\""));
    }

    @Test
    public void yybLoginTakesTheChannelLoginForQqAndWechatOnly() throws Exception {
        H5App app = H5App.startGame();
        int auths = StubServer.received("/third-service/quick/login-auth").size();
        app.send("yybLogin", "\"3\"");
        app.send("yybLogin", "\"2\"");
        H5App.waitFor("thirdPartyLogins", () -> app.calls("thirdPartyLogins").size() == 1);
        Thread.sleep(500);
        H5App.waitFor("the page", () -> true);

        assertEquals(auths + 1, StubServer.received("/third-service/quick/login-auth").size());
        assertEquals(1, app.calls("thirdPartyLogins").size());
    }
}
