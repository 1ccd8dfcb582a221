package com.torritor.h5.core;

import com.torritor.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests that run the app: the stand-in server starts before the application is created. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Before the application is created: its onCreate already asks the backend. */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }
}
