package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: pay, error path: no role has entered the game yet, so QuickPlugin refuses to pay. */
@RunWith(RobolectricTestRunner.class)
public class PayBeforeRoleTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void payBeforeEnteringTheGameIsRefused() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("registInnerPurchaseFunction", PayTest.order("SN5"));

        assertEquals("进入游戏后才能支付", ShadowToast.getTextOfLatestToast());
        assertTrue(app.main.get().isFinishing());
    }
}
