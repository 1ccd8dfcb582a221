package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job: VIP (the check against the server, the VIP window page). */
public class VipTest extends ExampleTest {

    @Test
    public void isVipAsksTheServerForTheUser() throws Exception {
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        List<Boolean> answers = new ArrayList<>();
        run.sdk.isVIP(answers::add);
        H5App.waitFor("the answer", () -> answers.size() == 1);
        StubData.set("vip_users", List.of("1001"));
        run.sdk.isVIP(answers::add);
        H5App.waitFor("the answer", () -> answers.size() == 2);

        assertEquals(List.of(false, true), answers);
        String sent = StubServer.received("/api/v1/admin/check_vip").get(0);
        assertTrue(sent, sent.contains("\"user_id\":1001") && sent.contains("\"game_id\":\"h5wdjh2020\""));
    }

    @Test
    public void theVipWindowGetsTheVouchersAndTheRole() throws Exception {
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        run.enterGame();
        run.sdk.showVIPWindows(run.game.get());
        ThirdApplicationContainerActivity page = run.openPage(ThirdApplicationContainerActivity.class);

        assertEquals(StubData.WEB + "h5sdk/apiYellowLogin/vip-customer?type=snmj", H5App.loaded(SyGame.webView(page)).get(0));
        assertEquals(1, H5App.calls(SyGame.webView(page), "transferVoucherData").size());
        String role = H5App.calls(SyGame.webView(page), "transferRoleInfo").get(0);
        assertTrue(role, role.contains("\\\"role_id\\\":\\\"r1\\\""));
    }
}
