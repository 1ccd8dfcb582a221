package com.torritor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torritor.android.lib.util.acitvity.ActUtil;
import com.torritor.android.lib.util.permission.RequestPermissionFragment;
import com.torritor.android.util.lib.web.cache.WebResCache;
import com.torritor.h5.core.AppTest;
import com.torritor.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** The Android utility libraries: result extras, the permission helper, the web resource cache (against the stand-in server). */
public class AndroidUtilTest extends AppTest {

    @Test
    public void resultWithoutExtrasGivesTheDefault() {
        assertEquals("none", ActUtil.getSerializable(String.class, new Intent(), "none"));
        assertEquals("none", ActUtil.getSerializable(String.class, (Bundle) null, "none"));
    }

    @Test
    public void interruptedPermissionRequestIsNotGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RequestPermissionFragment fragment = new RequestPermissionFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "perm").commitNow();
        List<Boolean> results = new ArrayList<>();
        fragment.request(activity, 7, new String[]{Manifest.permission.CAMERA}, true, results::add);

        fragment.onRequestPermissionsResult(7, new String[0], new int[0]);
        assertEquals("[false]", results.toString());
    }

    @Test
    public void errorResponseIsNotCachedButAskedAgain() {
        WebResCache cache = new WebResCache();
        cache.setRule(Pattern.compile(".*ttf"));
        for (int i = 0; i < 2; i++) {
            assertNull(cache.load(RuntimeEnvironment.getApplication(), "https://h5.sdk-host.example/font/missing.ttf", () -> null));
        }
        assertEquals(2, StubServer.received("/font/missing.ttf").size());
    }
}
