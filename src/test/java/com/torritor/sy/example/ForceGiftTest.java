package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.Test;

/** Job: the forced gift (the login data's page opens after initUserInfo, with the role). */
public class ForceGiftTest extends ExampleTest {

    @Test
    public void theGiftPageOpensAfterInitUserInfoWithTheRole() throws Exception {
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        run.enterGame();
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        ThirdApplicationContainerActivity page = run.openPage(ThirdApplicationContainerActivity.class);

        assertEquals(StubData.WEB + "sdk/gift-update.html", H5App.loaded(SyGame.webView(page)).get(0));
        String role = H5App.calls(SyGame.webView(page), "transferRoleInfo").get(0);
        assertTrue(role, role.contains("\\\"role_id\\\":\\\"r1\\\"") && role.contains("\\\"level\\\":\\\"5\\\""));
    }
}
