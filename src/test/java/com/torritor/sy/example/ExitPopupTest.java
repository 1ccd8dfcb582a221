package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubData;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.exit.popup.ExitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: exit before QuickSDK is initialised (the SDK's exit popup with the kept exit notice). A class of its own: the
 * plugin stays initialised for the rest of the process once it is.
 */
public class ExitPopupTest extends ExampleTest {

    private static ExitActivity popup(SyGame run) throws Exception {
        run.sdk.exitAppForResult(run.game.get(), event -> run.callbacks.add("exit " + event));
        ExitActivity exit = run.host.follow(run.game.get(), ExitActivity.class);
        H5App.waitFor("the exit popup", () -> exit.findViewById(R.id.sy_exit_btn_close) != null);
        return exit;
    }

    @Test
    public void thePopupShowsTheNoticeContinueCancelsExitLogsOutAndEnds() throws Exception {
        SyGame run = SyGame.launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        run.privacy(com.yw.lib.view.propocol.R.id.btn_agree);
        H5App.waitFor("the permission request", () -> run.host.nextStarted(run.game.get()) != null);
        // the permission prompt stays up, so QuickSDK is not initialised yet
        run.login(SyGame.user(1001, "tester"));
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        H5App.waitFor("the exit notice", () -> SyGlobalUtils.syUtil().activity().globalSP()
                .getString("sy-sp-exit-cache-explain", null) != null);
        run.host.nextStarted(run.game.get()); // the forced-gift page

        ExitActivity exit = popup(run);
        String notice = ((TextView) exit.findViewById(R.id.sy_tv_iv_tag)).getText().toString();
        assertTrue(notice, notice.startsWith("确定要退出游戏吗？"));
        exit.findViewById(R.id.sy_exit_btn_continue).performClick();
        run.host.deliverResult(run.game.get(), exit);
        assertEquals("exit CANCEL", run.callbacks.get(run.callbacks.size() - 1));

        exit = popup(run);
        exit.findViewById(R.id.sy_exit_btn_close).performClick();
        assertTrue(run.host.exit.exited);
        run.host.deliverResult(run.game.get(), exit);
        assertEquals("exit EXIT", run.callbacks.get(run.callbacks.size() - 1));
        assertFalse(SyGlobalUtils.config().isLogin());
    }

    @Test
    public void aNoticeWithoutAnAccountShowsItsText() throws Exception {
        StubData.set("exit_notice", StubData.map("exit_explain", "关注公众号领礼包", "exit_image", ""));
        SyGame run = SyGame.launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        run.privacy(com.yw.lib.view.propocol.R.id.btn_agree);
        run.login(SyGame.user(1001, "tester"));
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        H5App.waitFor("the exit notice", () -> SyGlobalUtils.syUtil().activity().globalSP()
                .getString("sy-sp-exit-cache-explain", null) != null);
        StubData.set("exit_notice", null);

        String notice = ((TextView) popup(run).findViewById(R.id.sy_tv_iv_tag)).getText().toString();
        assertTrue(notice, notice.startsWith("关注公众号领礼包"));
    }
}
