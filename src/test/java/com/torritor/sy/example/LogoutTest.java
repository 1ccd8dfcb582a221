package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import com.torritor.h5.core.H5App;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job: logout and switch account. */
public class LogoutTest extends ExampleTest {

    @Test
    public void logoutClearsTheUserTellsTheGameAndTheChannelAndARestartOpensTheLoginPage() throws Exception {
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        run.sdk.logout(false, true);
        assertFalse(SyGlobalUtils.config().isLogin());
        assertTrue(run.callbacks.contains("logout"));
        assertTrue(SyGame.logged("channel.vivo", "logout success"));

        run.login(SyGame.user(1002, "newbie"));
        run.sdk.logout(true, true);
        assertFalse(SyGlobalUtils.config().isLogin());
        run.host.follow(run.game.get(), LoginRegisterActivity.class);
    }

    /** The game asks to switch account; the user taps the popup's button. */
    static void switchAccount(SyGame run, int button) throws Exception {
        run.sdk.switchAccount(run.game.get());
        H5App.waitFor("the switch popup", () -> run.game.get().getFragmentManager().findFragmentByTag("show") != null);
        DialogFragment popup = (DialogFragment) run.game.get().getFragmentManager().findFragmentByTag("show");
        popup.getDialog().findViewById(button).performClick();
        H5App.waitFor("the popup to close", () -> run.game.get().getFragmentManager().findFragmentByTag("show") == null);
    }

    @Test
    public void switchAccountLogsOutOnlyWhenTheUserSwitches() throws Exception {
        SyGame run = SyGame.start();
        run.login(SyGame.user(1001, "tester"));
        run.sdk.setSwitchAccountCallback(() -> run.callbacks.add("switchAccountYes"));
        switchAccount(run, R.id.sy_start_switch_btn_continue);
        assertTrue(SyGlobalUtils.config().isLogin());
        assertFalse(run.callbacks.contains("switchAccountYes"));

        switchAccount(run, R.id.sy_start_switch_btn_switch);
        assertEquals("switchAccountYes", run.callbacks.get(1));
        assertTrue(run.callbacks.contains("logout"));
        assertFalse(SyGlobalUtils.config().isLogin());
    }

    @Test
    public void logoutWhileLoggedOutOnlyWarns() throws Exception {
        SyGame run = SyGame.start();
        run.sdk.logout(false, true);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SyGlobalUtils.config().isLogin());
    }
}
