package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.fun.exit.popup.ExitActivity;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import org.junit.Test;

import java.time.Duration;

/** Job: anti-addiction (the beat after login; the real-name / time-up page, whose back key offers the exit). */
public class AntiAddictionTest extends ExampleTest {

    @Test
    public void aBeatAnsweredZeroStopsTheChecks() throws Exception {
        StubServer.clearReceived();
        StubData.set("anti_addiction", 0);
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        H5App.waitFor("the beat", () -> StubServer.received("/user/anti-addiction/beat").size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        H5App.waitFor("the server", () -> true);
        assertEquals(1, StubServer.received("/user/anti-addiction/beat").size());
    }

    @Test
    public void realNameOpensTheSmallPageAndItsBackKeyOffersTheExit() throws Exception {
        StubData.set("anti_addiction", 4);
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        ThirdApplicationContainerActivity page = run.openPage(ThirdApplicationContainerActivity.class);

        assertEquals(StubData.WEB + "sdk/anti.html?quit_type=1", H5App.loaded(SyGame.webView(page)).get(0));
        assertEquals(LoadConfig.SizeType.SMALL, ActUtil.getSerializable(LoadConfig.class, page.getIntent()).getSizeType());
        page.onBackPressed();
        run.host.follow(run.game.get(), ExitActivity.class);
    }
}
