package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.web.pay.PayActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Job: pay (the pay page, QuickPlugin, Quick, vivo payV2, the result to the game's listener). */
public class PayTest extends ExampleTest {

    static PayInfo order(String no) {
        return new PayInfo().setOrderId(no).setRoleId("r1").setRoleName("勇者").setServerId("s1").setProductId("p6")
                .setProductName("60元宝").setNotifyUrl(StubData.WEB + "notify").setRate(10).setAmount(new BigDecimal(6));
    }

    /** What the pay page sends for the order to be paid in the channel (registInnerPurchaseFunction). */
    static String thirdPay(String sn) {
        return "{\"access_token\":\"tok1001\",\"total_fee\":6,\"cp_trade_no\":\"cp-1\",\"order_sn\":\"" + sn
                + "\",\"product\":\"60元宝\",\"product_id\":\"p6\",\"exchange_rate\":10,\"app_role_id\":\"r1\","
                + "\"app_role_name\":\"勇者\",\"server_id\":\"s1\",\"uid\":\"1001\",\"username\":\"tester\",\"zfAmount\":\"600\"}";
    }

    static PayActivity pay(SyGame run, String no) throws Exception {
        run.sdk.pay(run.game.get(), order(no), (result, message) -> run.callbacks.add("pay " + result));
        return run.openPage(PayActivity.class);
    }

    /** Waits until the app has told the page {@code count} times to close its order frame (the channel answered). */
    static void closes(PayActivity page, int count) throws Exception {
        H5App.waitFor("the channel's answer", () -> H5App.calls(SyGame.webView(page), "closeOrderFrame").size() == count);
    }

    static SyGame inGame() throws Exception {
        SyGame run = SyGame.start();
        run.channelLogin();
        run.enterGame();
        return run;
    }

    @Test
    public void theChannelPaysTheOrderAndTheGameIsToldOnceThePageCloses() throws Exception {
        SyGame run = inGame();
        PayActivity page = pay(run, "cp-1");
        String url = H5App.loaded(SyGame.webView(page)).get(0);
        assertTrue(url, url.startsWith(StubData.WEB + "sdk/pay.html?appkey=h5wdjh2020&cp_trade_no=cp-1&")
                && url.contains("total_fee=6") && url.contains("access_token=tok1001"));

        H5App.send(SyGame.webView(page), "getOrdersInfo", "{\"orderInfo\":{\"yw_order_sn\":\"SN1\",\"cp_trade_no\":\"cp-1\"},\"uid\":\"1001\"}");
        H5App.send(SyGame.webView(page), "registInnerPurchaseFunction", thirdPay("SN1"));
        closes(page, 1);
        VivoUnionSDK.setPayCode(0);
        H5App.send(SyGame.webView(page), "registInnerPurchaseFunction", thirdPay("SN2"));
        closes(page, 2);
        H5App.send(SyGame.webView(page), "registFunSuccessReportFunction", "{\"yw_order_sn\":\"SN2\",\"cp_trade_no\":\"cp-1\"}");
        H5App.send(SyGame.webView(page), "registReturnGameFunction", null);
        assertTrue(page.isFinishing());
        run.host.deliverResult(run.game.get(), page);
        assertEquals("pay SUCCESS", run.callbacks.get(run.callbacks.size() - 1));

        // a paid order closed with the back key stays paid
        page = pay(run, "cp-2");
        H5App.send(SyGame.webView(page), "registInnerPurchaseFunction", thirdPay("SN3"));
        closes(page, 1);
        page.onBackPressed();
        run.host.deliverResult(run.game.get(), page);
        assertEquals("pay SUCCESS", run.callbacks.get(run.callbacks.size() - 1));
    }

    @Test
    public void aFailureOrTheBackKeyReachTheGame() throws Exception {
        SyGame run = inGame();
        PayActivity page = pay(run, "cp-1");
        H5App.send(SyGame.webView(page), "registFunFailFunction", null);
        H5App.send(SyGame.webView(page), "registReturnGameFunction", null);
        run.host.deliverResult(run.game.get(), page);
        assertEquals("pay FAILURE", run.callbacks.get(run.callbacks.size() - 1));

        page = pay(run, "cp-2");
        page.onBackPressed();
        run.host.deliverResult(run.game.get(), page);
        assertEquals("pay CANCEL", run.callbacks.get(run.callbacks.size() - 1));
    }

    @Test
    public void noPayPageWithoutALoginOrForAnInvalidOrder() throws Exception {
        SyGame run = SyGame.start();
        run.sdk.pay(run.game.get(), order("cp-1"), (result, message) -> run.callbacks.add("pay " + result));
        assertEquals("尚未登录，请在登录后发起支付", ShadowToast.getTextOfLatestToast());

        run.login(SyGame.user(1001, "tester"));
        run.sdk.pay(run.game.get(), new PayInfo().setOrderId("cp-1"), (result, message) -> run.callbacks.add("pay " + result));
        assertEquals("支付参数异常，请查看日志", ShadowToast.getTextOfLatestToast());
        H5App.waitFor("the game", () -> true);
        assertNull("no pay page", shadowOf(run.game.get()).peekNextStartedActivity());
        assertEquals(1, run.callbacks.size());
    }
}
