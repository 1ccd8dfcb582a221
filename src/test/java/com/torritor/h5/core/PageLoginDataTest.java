package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** Job: the page's login data (accounts kept by DBOpenHelper, jsDataStorage) come back in registJSInitial. */
public class PageLoginDataTest extends AppTest {

    @Test
    public void reportedAccountsAndStorageComeBackInTheNextInit() throws Exception {
        H5App app = H5App.startGame();
        app.send("registLoginVerifySuccessFunction", "{\"user_id\":\"1001\",\"user_name\":\"player1\",\"user_passwords\":\"pw1\"}");
        app.send("modificationPassWord", "{\"user_id\":\"1001\",\"user_name\":\"player1\",\"user_passwords\":\"pw2\"}");
        app.send("jsDataStorage", "{\"login_status\":\"1\",\"token\":\"t-9\"}");
        app.send("quitRegistJSInitial", null);

        List<String> inits = app.calls("registJSInitial");
        assertEquals(2, inits.size());
        assertTrue(inits.get(0), inits.get(0).contains("\\\"isfirst\\\":true"));
        String again = inits.get(1);
        assertTrue(again, again.contains("\\\"isfirst\\\":false"));
        assertTrue(again, again.contains("\\\"user_info\\\":[{\\\"username\\\":\\\"player1\\\",\\\"password\\\":\\\"pw2\\\"}]"));
        assertTrue(again, again.contains("token") && again.contains("t-9"));
    }
}
