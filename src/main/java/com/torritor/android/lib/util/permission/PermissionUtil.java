package com.torritor.android.lib.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 申请权限/检测权限
 */
public class PermissionUtil {

    public static final String REQUEST_PERMISSION_FRAGMENT = "request_permission_fragment";

    /**
     * Permissions added through registerPermissionReq. It is a set, so repeats collapse, and
     * nothing here ever removes an entry.
     */
    public final Set<String> requestPermSet = new HashSet<>();

    /**
     * 注册请求权限
     *
     * @param permission perm
     */
    public void registerPermissionReq(String... permission) {
        requestPermSet.addAll(Arrays.asList(permission));
    }

    /**
     * 请求已注册的权限，忽略结果
     *
     * @param activity activity
     */
    public void requestRegisterPerm(Activity activity) {
        requestRegisterPerm(activity, agree -> {});
    }

    /**
     * 请求已注册的权限
     *
     * @param activity activity
     * @param callback 请求回调
     */
    public void requestRegisterPerm(Activity activity, RequestPermissionCallback callback) {
        // force is true here, so permissions denied before are asked again.
        reqPerm(activity, true, requestPermSet.toArray(new String[0]), callback);
    }

    /**
     * 请求sdk做出权限同意
     *
     * @param activity 获取依服activity
     * @param permArr  请求的权限
     * @param callback 请求回调，boolean对应全部: true/指定: false 权限授权结果
     */
    public void reqPerm(Activity activity, String[] permArr, RequestPermissionCallback callback) {
        // force defaults to true.
        reqPerm(activity, true, permArr, callback);
    }

    /**
     * 请求sdk做出权限同意
     *
     * @param activity 获取依服activity
     * @param force 是否连同曾被拒绝的权限一起再次申请
     * @param permArr  请求的权限
     * @param callback 请求回调，boolean对应全部: true/指定: false 权限授权结果
     */
    public void reqPerm(Activity activity, boolean force, String[] permArr, RequestPermissionCallback callback) {
        //安卓权限申请只有安卓6.0以上可以申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RequestPermissionFragment fragment = getFragment(activity);
            fragment.request(activity, permArr, force, callback);
        } else {
            // Below Android 6 permissions are granted at install. Success is reported
            // synchronously, and only agree=true annotated methods run.
            callback.callback(true);
            RequestPermissionFragment.invokeCallback(new HashSet<>(Arrays.asList(permArr)), callback);
        }
    }

    /**
     * 检测是否拥有某个权限
     *
     * @param context activity/Application
     * @param perms   perms
     * @return yes/no
     */
    public boolean checkPerm(Context context, String perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ActivityCompat.checkSelfPermission(context, perms) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取代理fragment
     *
     * @param activity activity
     * @return fragment
     */
    private RequestPermissionFragment getFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment requestPermF = fragmentManager.findFragmentByTag(REQUEST_PERMISSION_FRAGMENT);
        if (requestPermF == null) {
            requestPermF = new RequestPermissionFragment();
            // The fragment must be attached before it checks rationale or requests permissions,
            // hence executePendingTransactions right after the add.
            fragmentManager.beginTransaction().add(requestPermF, REQUEST_PERMISSION_FRAGMENT).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return (RequestPermissionFragment) requestPermF;
    }

}
