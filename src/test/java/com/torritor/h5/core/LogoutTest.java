package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Job: logout (page -> QuickPlugin -> vivo adapter -> logout notifier -> MainActivity reloads the page). */
public class LogoutTest extends AppTest {

    @Test
    public void logoutReloadsThePage() throws Exception {
        H5App app = H5App.startGame();
        app.channelLogin();
        app.send("h5GameLogout", null);
        assertEquals(1, shadowOf(app.webView()).getReloadInvocations());
    }
}
