package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torritor.h5.core.web.register.RegisterPromptActivity;
import com.torritor.sy.sdk.core.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job: the page registers an account: the screenshot is saved and the new account and password are shown. */
public class RegisterPromptTest extends AppTest {

    @Test
    public void aNewAccountWithPasswordIsSavedAndShown() throws Exception {
        H5App app = H5App.startGame();
        app.send("registScreenShotingFunction", "{\"user_id\":1002,\"user_name\":\"newbie\",\"password\":\"secret9\"}");
        assertTrue("password kept out of the log",
                ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains("secret9")));

        boolean saved = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            saved |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction());
        }
        assertTrue("screenshot saved", saved);
        RegisterPromptActivity prompt = app.follow(app.main.get(), RegisterPromptActivity.class);
        H5App.waitFor("the prompt", () -> prompt.findViewById(R.id.sy_tv_sign_up_account) != null);
        assertEquals("账号：newbie", ((TextView) prompt.findViewById(R.id.sy_tv_sign_up_account)).getText().toString());
        assertEquals("密码：secret9", ((TextView) prompt.findViewById(R.id.sy_tv_sign_up_password)).getText().toString());

        prompt.findViewById(R.id.sy_btn_sign_up_confirm).performClick();
        assertTrue(prompt.isFinishing());
    }
}
