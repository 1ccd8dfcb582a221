package com.torritor.h5.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: exit (back key -> QuickPlugin -> Quick Sdk.exit -> vivo exit dialog, which the stand-in confirms -> the app ends). */
public class ExitTest extends AppTest {

    @Test
    public void theBackKeyEndsTheAppThroughTheChannelDialog() throws Exception {
        H5App app = H5App.startGame();
        app.main.get().onBackPressed();
        H5App.waitFor("the exit", () -> app.exit.exited);
        assertTrue(app.main.get().isFinishing());
    }
}
