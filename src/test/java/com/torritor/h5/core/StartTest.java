package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torritor.stub.server.StubData;
import com.torritor.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Job: start to game (launcher, Quick splash, privacy, permissions, init, activation, game URL, registJSInitial). */
public class StartTest extends AppTest {

    @Test
    public void startLoadsTheGameAndInitialisesThePage() throws Exception {
        H5App app = H5App.startGame();

        assertEquals(StubData.gameUrl(StubData.APP_KEY), app.gameUrl());
        String init = app.calls("registJSInitial").get(0);
        assertTrue(init, init.contains("\\\"jh_app_id\\\":\\\"h5wdjh2020\\\""));
        assertTrue(init, init.contains("\\\"isfirst\\\":true"));
        assertTrue(init, init.contains("\\\"user_info\\\":[]"));
        H5App.waitFor("the activation report's answer", () -> ShadowLog.getLogsForTag("sy-data-report").stream()
                .anyMatch(log -> log.msg.contains("激活成功")));
        assertEquals(1, StubServer.received("/data/attribute").size());
        assertTrue(StubServer.received("/data/attribute").get(0).contains("what=attribute"));

        // the activation is reported once per install: a later start does not report it again
        app.main.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        H5App.waitFor("the game URL again", () -> StubServer.received("/game/info/game-client-url").size() == 2);
        assertFalse(again.isFinishing());
        assertEquals(1, StubServer.received("/data/attribute").size());
    }
}
