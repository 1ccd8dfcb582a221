package com.torritor.sy.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torritor.h5.core.H5App;
import com.torritor.sy.sdk.core.R;

import org.junit.Test;

/** Job: the age badge (shown on the game's screen from the server's answer, hidden after login, shown after logout). */
public class SuitAgeTest extends ExampleTest {

    static ImageView badge(SyGame run) {
        ViewGroup decor = (ViewGroup) run.game.get().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ImageView && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId()
                    == R.drawable.sy_age_twelve) {
                return (ImageView) child;
            }
        }
        return null;
    }

    @Test
    public void theBadgeShowsUntilTheUserIsInAndAgainAfterLogout() throws Exception {
        SyGame run = SyGame.start();
        H5App.waitFor("the badge", () -> badge(run) != null);
        assertEquals(View.VISIBLE, badge(run).getVisibility());

        run.login(SyGame.user(1001, "tester"));
        run.sdk.initUserInfo("1001", "tester", "tok1001");
        H5App.waitFor("the badge hidden", () -> badge(run).getVisibility() == View.GONE);
        run.sdk.logout(false, true);
        H5App.waitFor("the badge shown", () -> badge(run).getVisibility() == View.VISIBLE);
        assertNotNull(badge(run));
    }
}
