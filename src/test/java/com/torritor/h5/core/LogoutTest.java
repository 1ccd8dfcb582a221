package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torritor.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: logout (page -> QuickPlugin -> vivo adapter -> logout notifier -> MainActivity reloads the page). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void logoutReloadsThePage() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("h5GameLogout", null);
        assertEquals(1, shadowOf(app.webView()).getReloadInvocations());
    }
}
