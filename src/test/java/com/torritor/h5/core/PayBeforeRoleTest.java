package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job: pay, error path: no role has entered the game yet, so QuickPlugin refuses to pay. */
public class PayBeforeRoleTest extends AppTest {

    @Test
    public void payBeforeEnteringTheGameIsRefused() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("registInnerPurchaseFunction", PayTest.order("SN5"));

        assertEquals("进入游戏后才能支付", ShadowToast.getTextOfLatestToast());
        assertTrue(app.main.get().isFinishing());
    }
}
