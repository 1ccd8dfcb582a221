package com.torritor.sy.sdk.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The rules of the sy SDK's small utilities: list filter, handler, cipher, result extras, permission answer. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void filterBelowApi24TakesAnArrayAndLeavesTheCallersList() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            List<Integer> given = new ArrayList<>(Arrays.asList(1, 2, 3));
            assertEquals(List.of(2), ListUtil.filter(given, i -> i == 2));
            assertEquals(List.of(1, 2, 3), given);
            assertEquals(List.of(2), ListUtil.filter(new Integer[]{1, 2, 3}, i -> i == 2));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aDelayedRunnableIsRemoved() {
        List<String> ran = new ArrayList<>();
        Runnable r = () -> ran.add("ran");
        SyHandler handler = SyHandler.getUi();
        handler.postDelayed(r, 1000);
        handler.removeCallbacks(r);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ran.isEmpty());
    }

    @Test
    public void aesTextOpensWithTheSeedAndEachTimeHasItsOwnIv() throws Exception {
        String text = "0123456789abcdef0123456789abcdef";
        byte[] sealed = Safe.aesEncode(text, "seed");
        byte[] key = MessageDigest.getInstance("SHA-256").digest("seed".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        assertEquals(text, new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8));
        assertFalse(Arrays.equals(sealed, Safe.aesEncode(text, "seed")));
    }

    @Test
    public void aResultWithoutExtrasGivesTheDefault() {
        assertEquals("def", ActUtil.getSerializable(String.class, new Intent(), "def"));
        assertEquals("def", ActUtil.getSerializable(String.class, (Intent) null, "def"));
    }

    @Test
    public void anInterruptedPermissionRequestIsNoGrant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        SyGlobalUtils.syUtil().perm().reqPerm(activity, new String[]{Manifest.permission.CAMERA}, results::add);
        // the system drops the dialog: empty names and results
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[0])
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[0]));
        assertEquals(List.of(false), results);
    }
}
