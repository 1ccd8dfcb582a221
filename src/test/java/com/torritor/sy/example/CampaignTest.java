package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job: campaigns (entering the game asks for them: the flash page, the campaign icon, the flash ids shown). */
public class CampaignTest extends ExampleTest {

    @Test
    public void enteringTheGameShowsTheFlashAndSetsTheIconAndTheShownFlashComesBack() throws Exception {
        StubServer.clearReceived();
        StubData.set("activity_show", StubData.map("sum_id", 7, "flash", 1, "float_type", 3,
                "float_background", StubData.WEB + "icon.png"));
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        run.enterGame();
        ThirdApplicationContainerActivity page = run.openPage(ThirdApplicationContainerActivity.class);

        assertEquals(StubData.WEB + "sdk/flash.html", H5App.loaded(SyGame.webView(page)).get(0));
        assertTrue(SyGlobalUtils.event().getActiveFloatConfig().isChangeIcon());
        assertEquals(StubData.WEB + "icon.png", SyGlobalUtils.event().getActiveFloatConfig().getIconUrl());

        H5App.send(SyGame.webView(page), "setActionFloatParams", "\"9\"");
        run.enterGame();
        H5App.waitFor("the second ask", () -> StubServer.received("/activity/show").size() == 2);
        String sent = StubServer.received("/activity/show").get(1);
        assertTrue(sent, sent.contains("\"show_flash_id\":\"9\"") && sent.contains("\"click_sum_id\":\"7\""));

        // a second flash shown: both ids reach the preferences' file, so they outlast the process
        H5App.send(SyGame.webView(page), "setActionFloatParams", "\"10\"");
        File kept = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/sy_active_flash_sp_key.xml");
        H5App.waitFor("the flash ids on disk", () -> read(kept).contains(">9<") && read(kept).contains(">10<"));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
