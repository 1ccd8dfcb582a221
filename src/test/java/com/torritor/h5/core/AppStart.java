package com.torritor.h5.core;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app from its launcher against the stand-in server, plays the user (grants the permissions,
 * agrees to the privacy screen) and prints what the app did. Not a test; the README runs it with -Dtest=AppStart.
 */
public class AppStart extends AppTest {

    @BeforeClass
    public static void log() {
        ShadowLog.stream = System.out;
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
