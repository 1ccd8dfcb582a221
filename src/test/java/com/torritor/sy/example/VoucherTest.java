package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.Test;

import java.util.List;

/** Job: vouchers (fetched after initUserInfo, kept, handed to the SDK's pages). */
public class VoucherTest extends ExampleTest {

    @Test
    public void theVouchersAreKeptAndHandedToThePages() throws Exception {
        StubData.set("vouchers", List.of(StubData.map("id", 1, "name", "v1", "off_money", 6)));
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        H5App.waitFor("the vouchers", () -> !StubServer.received("/pay/voucher/show/list").isEmpty());
        assertTrue(StubServer.received("/pay/voucher/show/list").get(0).contains("\"access_token\":\"tok1001\""));
        ThirdApplicationContainerActivity page = run.openPage(ThirdApplicationContainerActivity.class);

        String vouchers = H5App.calls(SyGame.webView(page), "transferVoucherData").get(0);
        assertTrue(vouchers, vouchers.contains("\\\"name\\\":\\\"v1\\\"") && vouchers.contains("\\\"off_money\\\":6"));
    }
}
