/*
 * Runs Android runtime permission requests from a headless Fragment and reports the outcome to a
 * RequestPermissionCallback. request sorts the asked permissions into granted, denied, and
 * denied-with-rationale groups. It then either answers at once or stores the snapshot in
 * requestPermBackMap under a random request code and asks the system. onRequestPermissionsResult
 * takes that snapshot back out by code, computes one boolean for callback.callback, and then runs
 * the callback's @RequestPerm methods through invokeCallback against the granted permissions.
 */
package com.torritor.sy.sdk.core.utils.perm;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.listener.RequestPermShowPopupCallback;
import com.torritor.sy.sdk.core.listener.RequestPermissionCallback;
import com.torritor.sy.sdk.core.utils.ListUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RequestPermissionFragment extends Fragment {

    /**
     * Holds requests waiting for a system answer, keyed by request code; entries leave as their
     * result arrives, so a code can be reused only after its request completes.
     */
    private final Map<Integer, PermCheck> requestPermBackMap = new ConcurrentHashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // remove makes each snapshot answer only once; a code with no stored snapshot is ignored.
        PermCheck permCheck = requestPermBackMap.remove(requestCode);
        if (permCheck != null) {
            // Starts from the permissions granted before the dialog and adds those granted now, so
            // @RequestPerm checks see the full granted set.
            List<String> authorizedArr = new ArrayList<>(Arrays.asList(permCheck.getAuthorized()));

            // 请求被系统打断时权限和结果数组为空，按未授权处理
            boolean result = grantResults.length > 0;
            for (int i = 0, permissionsLength = permissions.length; i < permissionsLength; i++) {
                String p = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    authorizedArr.add(p);
                } else {
                    result = false;
                }
            }

            // Example: force is false, CAMERA was denied with no rationale and LOCATION was denied
            // with one; only CAMERA was requested, so granting it still gives false because
            // LOCATION stays denied.
            if (!(permCheck.force || !ListUtil.isNotEmpty(permCheck.getNotAuthorized()))) {
                // Without force, previously denied permissions make the result a failure
                result = false;
            }

            // Exceptions from the callback are reported but do not stop the @RequestPerm dispatch
            // that follows.
            try {
                permCheck.callback.callback(result);
            } catch (Exception e) {
                e.printStackTrace();
                SyGlobalUtils.event().throwErr(e);
            }
            invokeCallback(authorizedArr, permCheck.callback);
        }
    }

    public static void invokeCallback(Collection<String> permissions, RequestPermissionCallback callback) {
        Class<? extends RequestPermissionCallback> clsProxy = callback.getClass();
        Method[] methods = clsProxy.getMethods();
        for (Method method : methods) {
            RequestPerm ann = method.getAnnotation(RequestPerm.class);
            if (ann != null) {
                if (ann.agree()) {
                    boolean allAuthorized = true;
                    for (String perm : ann.value()) {
                        if (!permissions.contains(perm)) {
                            allAuthorized = false;
                            break;
                        }
                    }
                    if (!allAuthorized) {
                        continue;
                    }
                } else {
                    boolean anyUnauthorized = false;
                    for (String perm : ann.value()) {
                        if (!permissions.contains(perm)) {
                            anyUnauthorized = true;
                            break;
                        }
                    }
                    if (!anyUnauthorized) {
                        continue;
                    }
                }
                try {
                    method.invoke(callback);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    SyGlobalUtils.event().throwErr(e);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request(Context context, String[] perms, boolean force, RequestPermissionCallback callback) {
        request(context, getKey(), perms, force, callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request(Context context, int key, String[] perms, boolean force, RequestPermissionCallback callback) {
        PermCheck permCheck = checkPerm(context, perms, force, callback);
        // Permissions denied without a rationale are always requested; those denied with a
        // rationale join the request only when force is set.
        List<String> permList = new ArrayList<>();
        if (ListUtil.isNotEmpty(permCheck.getUnauthorized())) {
            permList.addAll(Arrays.asList(permCheck.getUnauthorized()));
        }
        if (force && ListUtil.isNotEmpty(permCheck.getNotAuthorized())) {
            permList.addAll(Arrays.asList(permCheck.getNotAuthorized()));
        }

        // Nothing to ask: none are denied without a rationale, and any denied with a rationale are
        // left out because force is off; the answer is then given synchronously.
        if (ListUtil.isEmpty(permList)) {
            // In that second case a RequestPermShowPopupCallback receives the list of permissions
            // denied with a rationale.
            if (callback instanceof RequestPermShowPopupCallback && !force && ListUtil.isNotEmpty(permCheck.getNotAuthorized())) {
                ((RequestPermShowPopupCallback) callback).shouldShowRequestPermissionRationale(permCheck.getNotAuthorized());
            }
            try {
                // True only when no permission is left waiting behind a rationale.
                callback.callback(ListUtil.isEmpty(permCheck.getNotAuthorized()));
            } catch (Exception e) {
                e.printStackTrace();
                SyGlobalUtils.event().throwErr(e);
            }
            invokeCallback(new ArrayList<>(Arrays.asList(permCheck.getAuthorized())), callback);
        } else {
            // Stored before requestPermissions so the result handler finds the snapshot under the
            // same code.
            requestPermBackMap.put(key, permCheck);
            requestPermissions(permList.toArray(new String[0]), key);
        }
    }

    /**
     * Sorts by current state into granted, denied with no rationale suggested, and denied with a
     * rationale suggested; the sets drop repeated names.
     */
    private PermCheck checkPerm(Context context, String[] perms, boolean force, RequestPermissionCallback callback) {
        Set<String> authorizedSet = new HashSet<>();
        Set<String> unauthorizedSet = new HashSet<>();
        Set<String> notAuthorizedSet = new HashSet<>();

        for (String perm : perms) {
            int permission = ContextCompat.checkSelfPermission(context, perm);
            switch (permission) {
                case PackageManager.PERMISSION_DENIED:
                    if (shouldShowRequestPermissionRationale(perm)) {
                        notAuthorizedSet.add(perm);
                    } else {
                        unauthorizedSet.add(perm);
                    }
                    break;
                case PackageManager.PERMISSION_GRANTED:
                    authorizedSet.add(perm);
                    break;
                default:
                    break;
            }
        }
        return new PermCheck(authorizedSet.toArray(new String[0])
                , unauthorizedSet.toArray(new String[0])
                , notAuthorizedSet.toArray(new String[0])
                , force
                , callback);
    }

    /**
     * Draws a code from 0 to 9999 and draws again while that code is held by a pending request.
     */
    private int getKey() {
        int key = (int) (Math.random() * 10000);
        if (requestPermBackMap.keySet().contains(key)) {
            return getKey();
        }
        return key;
    }

    /**
     * Snapshot of one request's sorted permissions plus its force flag and callback, read back
     * when the system result arrives.
     */
    public static class PermCheck {
        // 已授权的
        private final String[] authorized;
        // 未授权（之前从未弹出过授权窗口）
        private final String[] unauthorized;
        // 拒绝授权，再次弹框提示
        private final String[] notAuthorized;
        private final boolean force;
        private final RequestPermissionCallback callback;

        public PermCheck(String[] authorized, String[] unauthorized, String[] notAuthorized, boolean force, RequestPermissionCallback callback) {
            this.authorized = authorized;
            this.unauthorized = unauthorized;
            this.notAuthorized = notAuthorized;
            this.force = force;
            this.callback = callback;
        }

        public String[] getAuthorized() {
            return authorized;
        }

        public String[] getUnauthorized() {
            return unauthorized;
        }

        public String[] getNotAuthorized() {
            return notAuthorized;
        }
    }
}
