package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

import java.util.List;

/** Job: role reports (page -> QuickPlugin -> Quick User -> vivo reportRoleInfo, once a login, not for a new role). */
public class RoleReportTest extends AppTest {

    static String role(int level) {
        return "{\"roleId\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":" + level + ",\"vipLevel\":2,\"serverId\":\"s1\","
                + "\"serverCreatedAt\":\"2026-01-02 03:04:05\"}";
    }

    @Test
    public void theEnteredRoleReachesVivoOnceALoginWithItsLevel() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("createGameRoleWithRoleId", role(1));
        assertEquals(0, VivoUnionSDK.getReportedRoles().size());

        app.send("goToGameServerWithRoleId", role(3));
        app.send("updateLevelEventWithLevel", role(4));
        List<VivoRoleInfo> reported = VivoUnionSDK.getReportedRoles();
        assertEquals(1, reported.size());
        assertEquals("r1", reported.get(0).getRoleId());
        assertEquals("3", reported.get(0).getRoleLevel());
        assertEquals("s1", reported.get(0).getServiceAreaId());

        app.channelLogin();
        app.send("updateLevelEventWithLevel", role(5));
        assertEquals(2, VivoUnionSDK.getReportedRoles().size());
        assertEquals("5", VivoUnionSDK.getReportedRoles().get(1).getRoleLevel());
    }
}
