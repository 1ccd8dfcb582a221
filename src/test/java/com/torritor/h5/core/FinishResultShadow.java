package com.torritor.h5.core;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Keeps the result an activity had when it finished: what Android hands back to the activity that started it. */
@Implements(Activity.class)
public class FinishResultShadow extends ShadowActivity {

    public Integer finishedResultCode;
    public Intent finishedResultIntent;

    @Implementation
    @Override
    protected void finish() {
        if (finishedResultCode == null) {
            finishedResultCode = getResultCode();
            finishedResultIntent = getResultIntent();
        }
        super.finish();
    }
}
