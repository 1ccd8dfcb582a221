package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;

import com.fenvatix.net.Connect;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job: pay (page -> QuickPlugin -> Quick Payment -> vivo payV2 -> result -> the page closes its pay frame). */
public class PayTest extends AppTest {

    static String order(String sn) {
        return "{\"orderId\":\"cp-" + sn + "\",\"zfAmount\":600,\"productId\":\"p6\",\"productName\":\"60元宝\","
                + "\"zfDesc\":\"60元宝\",\"roleId\":\"r1\",\"roleName\":\"勇者\",\"serverId\":\"s1\",\"uid\":\"u1\","
                + "\"order_sn\":\"" + sn + "\"}";
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag(WebMethodGroup.TAG).stream().anyMatch(log -> message.equals(log.msg));
    }

    @Test
    public void unpaidFailsPaidSucceedsAndIsConfirmedToVivo() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("goToGameServerWithRoleId", RoleReportTest.role(3));
        app.send("getOrdersInfo", "{\"orderInfo\":{\"yw_order_sn\":\"SN1\",\"zfAmount\":600},\"uid\":\"u1\"}");
        int closes = app.calls("closeOrderFrame").size();
        int checks = app.calls("checkOrderState").size();

        app.send("registInnerPurchaseFunction", order("SN1"));
        H5App.waitFor("the failure", () -> logged("union sdk pay fail"));
        assertEquals(closes + 1, app.calls("closeOrderFrame").size());
        assertEquals(checks + 1, app.calls("checkOrderState").size());

        VivoUnionSDK.setPayCode(0);
        Connect.setPayStatus("1");
        app.send("registInnerPurchaseFunction", order("SN2"));
        H5App.waitFor("the success", () -> logged("union sdk pay success"));
        assertEquals(closes + 2, app.calls("closeOrderFrame").size());
        H5App.waitFor("the order confirmed to vivo", () -> VivoUnionSDK.getCompletedOrders().size() == 1);

        app.send("registFunSuccessReportFunction", "{\"zfAmount\":6,\"productName\":\"60元宝\",\"productId\":\"p6\",\"yw_order_sn\":\"SN2\",\"roleId\":\"r1\"}");
        assertEquals(closes + 3, app.calls("closeOrderFrame").size());
        assertEquals(checks + 3, app.calls("checkOrderState").size());
    }
}
