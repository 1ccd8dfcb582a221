package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.fun.exit.popup.ExitActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.junit.Test;

/** Job: the privacy screen refused (before the channel SDK is initialised, so the SDK's own exit dialog shows). */
public class PrivacyTest extends AppTest {

    private H5App app;

    /** The privacy screen shows; refusing twice (the guidance, then the tip) opens the exit dialog, returned. */
    private ExitActivity refuse() throws Exception {
        UserProtocolActivity privacy = app.follow(app.main.get(), UserProtocolActivity.class);
        privacy.findViewById(com.yw.lib.view.propocol.R.id.btn_refuse).performClick();
        H5App.waitFor("the tip", () -> true);
        privacy.findViewById(com.yw.lib.view.propocol.R.id.btn_refuse).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(privacy).getResultCode());
        app.deliverResult(app.main.get(), privacy);
        ExitActivity exit = app.follow(app.main.get(), ExitActivity.class);
        H5App.waitFor("the exit dialog", () -> exit.findViewById(R.id.sy_exit_btn_continue) != null);
        return exit;
    }

    @Test
    public void refusingOffersExitContinueShowsThePrivacyAgainExitEndsTheApp() throws Exception {
        app = H5App.launch();
        ExitActivity exit = refuse();
        exit.findViewById(R.id.sy_exit_btn_continue).performClick();
        app.deliverResult(app.main.get(), exit);

        // the back key on the exit dialog continues too
        exit = refuse();
        exit.onBackPressed();
        app.deliverResult(app.main.get(), exit);

        exit = refuse();
        exit.findViewById(R.id.sy_exit_btn_close).performClick();
        assertTrue(app.exit.exited);
        assertTrue(app.main.get().isFinishing());
    }
}
