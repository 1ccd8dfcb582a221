/*
 * Hosts ExitFragment in a reduced-size container. It also defines the two results the popup
 * returns, code 123 for exit and 321 for cancel, each carrying an AppExit.ExitEvent. Pressing back
 * counts as cancel.
 */
package com.torritor.sy.sdk.core.fun.exit.popup;

import android.os.Bundle;

import com.torritor.sy.sdk.core.base.ActivityResult;
import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.factory.model.AppExit;

public class ExitActivity extends ContainerActivity {

    public static final  ActivityResult<AppExit.ExitEvent> ACTIVITY_RESULT_EXIT =   new ActivityResult<>(123, AppExit.ExitEvent.class);
    public static final  ActivityResult<AppExit.ExitEvent> ACTIVITY_RESULT_CANCEL = new ActivityResult<>(321, AppExit.ExitEvent.class);
    private final ExitFragment fragment = new ExitFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            // Posted to the container's queue, so sizing and fragment replacement run after
            // onCreate returns.
            getContainer().post(() -> {
                // The first ratio is 0.75 in landscape and 0.85 in portrait.
                smallContainer(isLandscape() ? 0.75D : 0.85D, 0.8838709677419355D);
                replace(fragment);
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller sees
        // CANCEL rather than no result.
        setResult(ACTIVITY_RESULT_CANCEL, AppExit.ExitEvent.CANCEL);
        super.onBackPressed();
    }
}
