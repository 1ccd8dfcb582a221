package com.torritor.h5.core;

import static org.junit.Assert.assertTrue;

import com.torritor.stub.server.StubServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

/**
 * Job: channel login, error path: the vivo login is cancelled. The channel SDK is initialised, so the exit dialog is
 * vivo's (the stand-in confirms), and the app ends.
 */
public class ChannelLoginCancelTest extends AppTest {

    @Test
    public void aCancelledLoginOffersTheExitDialog() throws Exception {
        H5App app = H5App.startGame();
        VivoUnionSDK.setCancelNextLogin(true);
        app.send("normalThirdSdkLogin", null);
        H5App.waitFor("the exit", () -> app.exit.exited);

        assertTrue(app.main.get().isFinishing());
        assertTrue(StubServer.received("/third-service/quick/login-auth").isEmpty());
    }
}
