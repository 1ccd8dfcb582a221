package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

/**
 * The vivo pay codes the adapter maps to results: -1 is a cancel, -100 (unknown) a failure; both close the frame.
 * The amount reaches vivo in whole fen.
 */
public class PayRulesTest extends AppTest {

    @Test
    public void cancelAndUnknownCodes() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("goToGameServerWithRoleId", RoleReportTest.role(3));
        int closes = app.calls("closeOrderFrame").size();

        VivoUnionSDK.setPayCode(-1);
        app.send("registInnerPurchaseFunction", PayTest.order("SN3"));
        H5App.waitFor("the cancel", () -> PayTest.logged("union sdk pay cancel"));
        assertEquals(closes + 1, app.calls("closeOrderFrame").size());

        VivoUnionSDK.setPayCode(-100);
        app.send("registInnerPurchaseFunction", PayTest.order("SN4"));
        H5App.waitFor("the failure", () -> PayTest.logged("union sdk pay fail"));
        assertEquals(closes + 2, app.calls("closeOrderFrame").size());
        assertTrue(VivoUnionSDK.getCompletedOrders().isEmpty());
    }

    @Test
    public void amountInFenReachesVivoWhole() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("goToGameServerWithRoleId", RoleReportTest.role(3));
        int pays = VivoUnionSDK.getPayAmounts().size();
        app.send("registInnerPurchaseFunction", PayTest.order("SN5").replace("600", "1999"));
        H5App.waitFor("the pay", () -> VivoUnionSDK.getPayAmounts().size() > pays);
        assertEquals("1999", VivoUnionSDK.getPayAmounts().get(pays));
    }
}
