package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubServer;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.fun.init.SdkInfo;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import site.melradex.yw.utils.mdid.Device;

/** Jobs: the small calls (OAID, SDK info, splash views, rewarded ad, the activity's lifecycle and what it releases). */
public class SmallCallsTest extends ExampleTest {

    @Test
    public void sdkInfoStopsBeforeInitThenGivesTheDeviceAndTheOaid() throws Exception {
        SyGame run = SyGame.launch();
        List<String> early = new ArrayList<>();
        run.sdk.getSDkInfo((ok, info, msg) -> early.add(ok + " " + msg));
        assertEquals("only the factory's refusal, the model is not called", List.of("false 还未初始化"), early);

        run.privacy(com.yw.lib.view.propocol.R.id.btn_agree);
        H5App.waitFor("initFinish", () -> SyGame.logged(GameActivity.TAG, "initFinish"));
        String[] oaid = new String[1];
        run.sdk.getOAID(id -> oaid[0] = id);
        H5App.waitFor("the OAID", () -> oaid[0] != null);
        assertFalse(oaid[0], oaid[0].isEmpty() || "null".equals(oaid[0]));
        SdkInfo[] info = new SdkInfo[1];
        run.sdk.getSDkInfo((ok, i, msg) -> info[0] = ok ? i : null);
        assertEquals("h5wdjh2020", info[0].getAppKey());
        assertEquals(oaid[0], info[0].getOaid());
        assertEquals("wifi", info[0].getNetwork());
        assertEquals("5f3c2a1b9d8e7f60", info[0].getAndroidId());
        // the activation report carries the same device
        H5App.waitFor("the activation report", () -> !StubServer.received("/data/attribute").isEmpty());
        assertTrue(StubServer.received("/data/attribute").get(0).contains(oaid[0]));
    }

    @Test
    public void theLocalUuidIsKeptAndTheOaidIsAnsweredAfterARequestWithoutListener() throws Exception {
        StubServer.clearReceived();
        SyGame run = SyGame.start();
        H5App.waitFor("the activation report", () -> !StubServer.received("/data/attribute").isEmpty());
        String uuid = SyGlobalUtils.syUtil().base().localUUID();
        assertTrue(uuid, StubServer.received("/data/attribute").get(0).contains(uuid));

        Device.worker().asyncOAID(run.game.get(), null);
        Thread.sleep(300);
        String[] oaid = new String[1];
        run.sdk.getOAID(id -> oaid[0] = id);
        H5App.waitFor("the OAID", () -> oaid[0] != null);
    }

    @Test
    public void splashViewsShowTheGamesSplashThenFinish() throws Exception {
        SyGame run = SyGame.start();
        run.sdk.showSplashView(run.game.get());
        SplashScreenActivity splash = run.host.follow(run.game.get(), SplashScreenActivity.class);
        H5App.waitFor("the splash to end", splash::isFinishing);

        run.sdk.showSplashView(run.game.get(), () -> run.callbacks.add("splashFinish"));
        splash = run.host.follow(run.game.get(), SplashScreenActivity.class);
        assertTrue(run.callbacks.isEmpty());
        H5App.waitFor("the splash to end", splash::isFinishing);
        assertEquals(List.of("splashFinish"), run.callbacks);
    }

    @Test
    public void stimulateAdFillsTheUserOnceLoggedInAndWarnsThatThePluginIsAbsent() throws Exception {
        SyGame run = SyGame.start();
        RequestParams before = new RequestParams();
        run.sdk.showStimulateAd(run.game.get(), before);
        assertNull(before.getUserId());
        assertTrue(SyGame.logged("sy-sdk", "showStimulateAd: 尚未配置穿山甲SDK插件"));

        run.login(SyGame.user(1001, "tester"));
        RequestParams after = new RequestParams();
        run.sdk.showStimulateAd(run.game.get(), after);
        assertEquals("1001", after.getUserId());
    }

    @Test
    public void registeredLifecycleReachesTheChannelAdapter() throws Exception {
        SyGame run = SyGame.start();
        for (String event : new String[]{"onCreate", "onStart", "onResume"}) {
            assertTrue(event, SyGame.logged("channel.vivo", event));
        }
        SensorManager sensors = run.game.get().getSystemService(SensorManager.class);
        assertEquals("the float ball's flip listener", 1, shadowOf(sensors).getListeners().size());
        run.game.pause().stop().destroy();
        for (String event : new String[]{"onPause", "onStop", "onDestroy"}) {
            assertTrue(event, SyGame.logged("channel.vivo", event));
        }
        assertTrue("released with the game's screen", shadowOf(sensors).getListeners().isEmpty());
    }
}
