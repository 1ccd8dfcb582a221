package com.torritor.sy.example;

import static org.junit.Assert.assertTrue;

import com.torritor.h5.core.H5App;

import org.junit.Test;

/** Job: exit once QuickSDK is initialised (the plugin takes it: the channel's exit dialog ends the app). */
public class ExitTest extends ExampleTest {

    @Test
    public void afterInitTheChannelsExitDialogEndsTheApp() throws Exception {
        SyGame run = SyGame.start();
        run.sdk.exitAppForResult(run.game.get(), event -> run.callbacks.add("exit " + event));
        H5App.waitFor("the exit", () -> run.host.exit.exited);
        assertTrue(run.game.get().isFinishing());
    }
}
