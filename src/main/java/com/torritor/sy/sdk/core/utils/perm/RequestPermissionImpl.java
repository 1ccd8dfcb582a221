/*
 * Implements PermissionFactory by routing requests through one headless RequestPermissionFragment
 * per Activity, found or added under a fixed tag. registerPermissionReq accumulates names in
 * requestPermSet, and requestRegisterPerm asks for all of them at once with force on. Below
 * Android 6.0 (API 23), where permissions are granted at install, requests succeed immediately and
 * checks return true.
 */
package com.torritor.sy.sdk.core.utils.perm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.RequestPermissionCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RequestPermissionImpl implements PermissionFactory {

    public static final String REQUEST_PERMISSION_FRAGMENT = "request_permission_fragment";

    private final UtilFactory utilFactory;

    /**
     * Duplicates collapse, and nothing here removes entries, so each requestRegisterPerm asks for
     * everything registered so far.
     */
    public final Set<String> requestPermSet = new HashSet<>();

    public RequestPermissionImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void registerPermissionReq(String... perm) {
        requestPermSet.addAll(Arrays.asList(perm));
    }

    @Override
    public void requestRegisterPerm(Activity context) {
        // The no-op lambda has no @RequestPerm methods, so only the boolean result is produced,
        // and it is ignored.
        requestRegisterPerm(context, result -> { });
    }

    @Override
    public void requestRegisterPerm(Activity context, RequestPermissionCallback callback) {
        reqPerm(context, requestPermSet.toArray(new String[0]), callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void reqPerm(Activity context, boolean force, String[] perm, RequestPermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getFragment(context).request(context, perm, force, callback);
        } else {
            // Every asked permission counts as granted, so agree-true @RequestPerm methods run and
            // agree-false ones do not.
            callback.callback(true);
            RequestPermissionFragment.invokeCallback(new HashSet<>(Arrays.asList(perm)), callback);
        }
    }

    @Override
    public boolean checkPerm(String perm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Uses the application context, so no Activity is needed for a check.
        return ActivityCompat.checkSelfPermission(utilFactory.application(), perm) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestPermissionFragment getFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(REQUEST_PERMISSION_FRAGMENT);
        if (fragment == null) {
            fragment = new RequestPermissionFragment();
            fragmentManager.beginTransaction()
                    .add(fragment, REQUEST_PERMISSION_FRAGMENT)
                    .commitAllowingStateLoss();
            // Applies the add now so the fragment is attached before request calls into it;
            // otherwise the commit would take effect later.
            fragmentManager.executePendingTransactions();
        }
        return (RequestPermissionFragment) fragment;
    }
}
