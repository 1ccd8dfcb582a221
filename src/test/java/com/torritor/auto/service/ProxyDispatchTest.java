package com.torritor.auto.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.voucher.VoucherEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The dispatch SyGlobalUtils' event() and syUtil() proxies rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProxyDispatchTest {

    static class Voucher implements VoucherEvent {
        final String content;

        Voucher(String content) {
            this.content = content;
        }

        @Override
        public void checkVoucher() {
        }

        @Override
        public String getVoucherContent() {
            return content;
        }
    }

    @Test
    public void registeredGetsTheCallUnregisteredGivesTheDefaultAndALaterRegistrationTakesOver() {
        SyGlobalUtils global = SyGlobalUtils.instance().setDebug(true);
        // the app registered its utilities when it started
        assertEquals("h5wdjh2020", SyGlobalUtils.syUtil().appKey());

        assertNull(SyGlobalUtils.event().getVoucherContent());
        assertTrue(ShadowLog.getLogsForTag(SyGlobalUtils.TAG).stream()
                .anyMatch(log -> log.throwable instanceof AutoException && log.throwable.getMessage().contains("getVoucherContent")));

        global.registerEvent(VoucherEvent.class, new Voucher("v1"));
        assertEquals("v1", SyGlobalUtils.event().getVoucherContent());
        global.registerEvent(VoucherEvent.class, new Voucher("v2"));
        assertEquals("v2", SyGlobalUtils.event().getVoucherContent());
    }
}
