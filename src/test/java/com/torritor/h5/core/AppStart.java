package com.torritor.h5.core;


import com.torritor.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app from its launcher against the stand-in server, plays the user (grants the permissions,
 * agrees to the privacy screen) and prints what the app did. Not a test; the README runs it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Before the application is created: its onCreate already asks the backend. */
    @BeforeClass
    public static void server() throws Exception {
        ShadowLog.stream = System.out;
        StubServer.start();
    }

    @Test
    public void run() throws Exception {
        H5App app = H5App.startGame();
        String url = app.gameUrl();
        System.out.println(">> activities: " + app.activities);
        System.out.println(">> game URL loaded: " + url);
        for (String call : app.loaded()) {
            if (call.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative(")) {
                System.out.println(">> JS call to the page: " + call);
            }
        }
    }
}
