package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job: start to game, error path: the server refuses the sign of the game URL request. */
public class StartRefusedSignTest extends AppTest {

    @Test
    public void aRefusedSignLoadsNoGame() throws Exception {
        H5App app = H5App.launch();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("H5_APP_SECRET", "not-the-secret");
        assertEquals("not-the-secret", SyGlobalUtils.syUtil().appSecret());

        UserProtocolActivity privacy = app.follow(app.main.get(), UserProtocolActivity.class);
        privacy.findViewById(com.yw.lib.view.propocol.R.id.btn_agree).performClick();
        app.deliverResult(app.main.get(), privacy);
        H5App.waitFor("the refusal", () -> ShadowLog.getLogsForTag("sy-http").stream()
                .anyMatch(log -> log.throwable != null && "sign error".equals(log.throwable.getMessage())));

        assertNull(app.gameUrl());
        assertFalse(app.main.get().isFinishing());
    }
}
