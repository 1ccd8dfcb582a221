package com.torritor.h5.core;

import static org.junit.Assert.assertTrue;

import com.torritor.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: exit (back key -> QuickPlugin -> Quick Sdk.exit -> vivo exit dialog, which the stand-in confirms -> the app ends). */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void theBackKeyEndsTheAppThroughTheChannelDialog() throws Exception {
        H5App app = H5App.startGame();
        app.main.get().onBackPressed();
        H5App.waitFor("the exit", () -> app.exit.exited);
        assertTrue(app.main.get().isFinishing());
    }
}
