package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.entity.Report;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

/** Job: data reports (each to its endpoint with the role, the app and the user; the role to vivo). */
public class ReportTest extends ExampleTest {

    @Test
    public void eachReportReachesItsEndpointOnceLoggedIn() throws Exception {
        StubServer.clearReceived();
        SyGame run = SyGame.start();
        run.sdk.reportedData(Report.ENTER_GAME, SyGame.role(1));
        Thread.sleep(300);
        H5App.waitFor("the server", () -> true);
        assertTrue("no report before login", StubServer.received("/data/enter-game").isEmpty());

        run.login(SyGame.user(1001, "tester"));
        String[][] reports = {{"SELECT_SERVER_PAGE", "/data/server-page", "appkey=h5wdjh2020"},
                {"CREATE_ROLE_PAGE", "/data/role-create-page", "server_id=s1"},
                {"CREATE_ROLE", "/data/role-create-succeed", "server_id=s1"},
                {"ENTER_GAME", "/data/enter-game", "role_id=r1"},
                {"UPGRADE_LEVEL", "/data/role/level-up", "\"access_token\":\"tok1001\""}};
        for (String[] report : reports) {
            run.sdk.reportedData(Report.valueOf(report[0]), SyGame.role(5));
            H5App.waitFor(report[1], () -> StubServer.received(report[1]).size() == 1);
            String body = StubServer.received(report[1]).get(0);
            assertTrue(body, body.contains("1001") && body.contains("h5wdjh2020") && body.contains(report[2]));
            assertTrue(body, report[1].startsWith("/data/role/") || body.contains("osversion=" + Build.VERSION.RELEASE));
        }
        assertTrue(StubServer.received("/data/role/level-up").get(0).contains("\"role_id\":\"r1\""));
        assertEquals("role reports to vivo", "r1", VivoUnionSDK.getReportedRoles().get(0).getRoleId());
    }
}
