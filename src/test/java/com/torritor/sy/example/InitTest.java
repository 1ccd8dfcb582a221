package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job: init (splash taken by the plugin, privacy screen, phone permission, OAID, activation report, Quick/vivo init, initFinish). */
public class InitTest extends ExampleTest {

    @Test
    public void initFinishesBehindThePrivacyScreenAndReportsTheActivationOnce() throws Exception {
        StubServer.clearReceived();
        SyGame run = SyGame.start();
        H5App.waitFor("the activation report", () -> StubServer.received("/data/attribute").size() == 1);
        assertTrue(StubServer.received("/data/attribute").get(0).contains("appkey=h5wdjh2020"));
        assertTrue(SyGame.logged("channel.vivo", "init success"));
        assertEquals(1, StubServer.received("/game/info/game-client-url").size());

        // the 2-argument init: the privacy screen already agreed, init again, no second activation report
        run.sdk.init(run.game.get(), () -> run.callbacks.add("initFinish2"));
        H5App.waitFor("initFinish2", () -> run.callbacks.contains("initFinish2"));
        Thread.sleep(300);
        H5App.waitFor("the server", () -> true);
        assertEquals(1, StubServer.received("/data/attribute").size());
        assertTrue("every answer was read", StubServer.received("/data/exception").isEmpty());
    }

    @Test
    public void refusingThePrivacyEndsTheAppWithoutInit() throws Exception {
        SyGame run = SyGame.launch();
        run.privacy(com.yw.lib.view.propocol.R.id.btn_refuse);

        assertTrue(run.host.exit.exited);
        assertTrue(run.game.get().isFinishing());
        assertFalse(SyGame.logged(GameActivity.TAG, "initFinish"));
    }

    @Test
    public void initWaitsForThePhonePermissionAndGoesOnWhenItIsDenied() throws Exception {
        SyGame run = SyGame.launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        run.privacy(com.yw.lib.view.propocol.R.id.btn_agree);
        H5App.waitFor("the game", () -> true);
        assertFalse(SyGame.logged(GameActivity.TAG, "initFinish"));

        run.refusePermissions();
        H5App.waitFor("initFinish", () -> SyGame.logged(GameActivity.TAG, "initFinish"));
    }
}
