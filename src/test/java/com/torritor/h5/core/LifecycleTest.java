package com.torritor.h5.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job: the activity's lifecycle reaches QuickPlugin and, through the Quick framework, vivo's ActivityAdapter. */
public class LifecycleTest extends AppTest {

    static boolean vivoLogged(String message) {
        return ShadowLog.getLogsForTag("channel.vivo").stream().anyMatch(log -> message.equals(log.msg));
    }

    @Test
    public void lifecycleEventsReachTheChannelAdapter() throws Exception {
        H5App app = H5App.startGame();
        int flags = app.main.get().getWindow().getDecorView().getSystemUiVisibility();
        assertTrue("navigation hidden on start", (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue(vivoLogged("onCreate") && vivoLogged("onStart") && vivoLogged("onResume"));

        app.main.pause().stop().destroy();
        assertTrue(vivoLogged("onPause") && vivoLogged("onStop") && vivoLogged("onDestroy"));
        SensorManager sensors = (SensorManager) app.main.get().getSystemService(Context.SENSOR_SERVICE);
        assertTrue("shake listener released", shadowOf(sensors).getListeners().stream()
                .noneMatch(l -> l.getClass().getName().startsWith(MainActivity.class.getName())));
    }
}
