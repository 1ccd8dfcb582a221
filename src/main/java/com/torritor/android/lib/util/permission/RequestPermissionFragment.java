/*
 * Runs permission requests from a headless Fragment and reports each outcome twice: once through
 * the boolean callback, then by reflectively invoking the callback's @RequestPerm methods. request
 * sorts the asked permissions into granted, denied but askable, and the remaining denied ones. It
 * then either answers at once or stores a PermCheck under a request code and asks the system.
 * onRequestPermissionsResult takes that PermCheck back out by the same code, merges the new grants
 * with the earlier ones and fires both callbacks.
 */
package com.torritor.android.lib.util.permission;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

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

import com.torritor.sy.sdk.core.utils.ListUtil;

public class RequestPermissionFragment extends Fragment {
    /**
     * Pending requests keyed by request code. Each entry is removed when its result arrives, so a
     * PermCheck is answered at most once.
     */
    private final Map<Integer, PermCheck> requestPermBackMap = new ConcurrentHashMap<>();

    /**
     * 执行所有权限
     *
     * @param okPerm   已授权的权限
     * @param callback 授权回调
     */
    public static void invokeCallback(final Collection<String> okPerm, RequestPermissionCallback callback) {
        // getMethods lists only public methods, inherited ones included, so an annotated method
        // must be public to be found. Each match is invoked with no arguments.
        Method[] methods = callback.getClass().getMethods();

        // The label lets the inner check skip straight to the next method once one listed
        // permission is missing.
        methodList:
        for (Method method : methods) {
            RequestPerm requestPerm = method.getAnnotation(RequestPerm.class);
            if (requestPerm == null) {
                continue;//跳过未注解的方法
            }
            // Example: with value {CAMERA, MIC} and okPerm {CAMERA}, an agree=true method is
            // skipped and an agree=false method runs. An empty value array makes an agree=true
            // method always run and an agree=false method never run.
            if (requestPerm.agree()) {//处理全部同意
                for (String perm : requestPerm.value()) {
                    if (!okPerm.contains(perm)) {
                        continue methodList;
                    }
                }
            } else {
                boolean anyNotGranted = false;//存在未赋权限？
                for (String perm : requestPerm.value()) {
                    if (!okPerm.contains(perm)) {
                        anyNotGranted = true;//如果有权限没有同意
                        break;
                    }
                }
                if (!anyNotGranted) {
                    continue;//全部权限都已授权时不调用拒绝回调
                }
            }

            try {
                method.invoke(callback);//执行权限回调
            } catch (IllegalAccessException | InvocationTargetException e) {
                // InvocationTargetException wraps whatever the method threw. It is printed, and
                // the remaining annotated methods still run.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A code not issued by this fragment finds no entry and is ignored.
        PermCheck permCheck = requestPermBackMap.remove(requestCode);
        if (permCheck != null) {
            // Starts from the permissions already granted before the dialog, since only the
            // missing ones were sent to the system.
            List<String> okPerm = new ArrayList<>(Arrays.asList(permCheck.getAuthorized()));//成功的权限
            boolean allGranted = grantResults.length > 0;//本次申请是否全部通过（请求被打断时结果为空，算未通过）
            // grantResults is read at the same index as permissions.
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    okPerm.add(perm);
                } else {
                    allGranted = false;
                }
            }
            // Without force, denied but askable permissions were never sent to the system, so
            // their presence alone makes the result false.
            if (!permCheck.force) {
                if (ListUtil.isNotEmpty(permCheck.getNotAuthorized())) {
                    allGranted = false;//有未赋权限时 也算fail
                }
            }
            // An exception from the boolean callback is printed so that the annotated methods
            // still run after it.
            try{
                permCheck.callback.callback(allGranted);//回调指定结果
            }catch (Exception e){
                e.printStackTrace();
            }

            invokeCallback(okPerm, permCheck.callback);//执行允许/拒绝权限
        }
    }

    /**
     * 请求权限处理
     *
     * @param permission 申请的权限
     * @param callback   授权结果
     */
    public void request(Context context, String[] permission, boolean force, RequestPermissionCallback callback) {
        // Each call picks a fresh random request code.
        request(context, getKey(), permission, force, callback);
    }

    /**
     * 请求权限处理
     *
     * @param reqCode    bindKey
     * @param permission 申请的权限
     * @param callback   授权结果
     */
    public void request(Context context, int reqCode, String[] permission, boolean force, RequestPermissionCallback callback) {
        // Example: CAMERA granted and STORAGE denied with the rationale flag set gives
        // notAuthorized = [STORAGE]. Without force nothing is asked: the rationale hook gets
        // [STORAGE], the callback gets false and annotated methods see [CAMERA]. With force,
        // STORAGE is requested.
        PermCheck permCheck = checkPerm(context, permission, force, callback);
        List<String> allNeedAuth = new ArrayList<>();
        if (ListUtil.isNotEmpty(permCheck.getUnauthorized())) {
            allNeedAuth.addAll(Arrays.asList(permCheck.getUnauthorized()));//加入未请求授权的权限
        }
        // force also re-asks permissions the user denied before but can still be asked about.
        if (force) {
            if (ListUtil.isNotEmpty(permCheck.getNotAuthorized())) {
                allNeedAuth.addAll(Arrays.asList(permCheck.getNotAuthorized()));//强制赋权时曾被拒绝的权限也再次申请
            }
        }
        // Nothing left to ask, so the answer comes synchronously with no system dialog.
        if (ListUtil.isEmpty(allNeedAuth)) {//没有需要赋权的
            // notAuthorized can only be non-empty here when force is false, because force would
            // have moved those permissions into the request.
            if (callback instanceof RequestPermShowPopupCallback) {//覆盖回调，支持提示
                if(!force){//是强制赋权那么无需理会
                    if(ListUtil.isNotEmpty(permCheck.getNotAuthorized())){
                        ((RequestPermShowPopupCallback) callback).shouldShowRequestPermissionRationale(permCheck.getNotAuthorized());
                    }
                }
            }
            try {
                // unauthorized is empty in this branch, so the result is true exactly when no
                // denied but askable permission remains.
                callback.callback(ListUtil.isEmpty(permCheck.getNotAuthorized()));
            }catch (Exception e){
                e.printStackTrace();
            }
            // Annotated methods see only the permissions granted before the call.
            invokeCallback(new ArrayList<>(Arrays.asList(permCheck.getAuthorized())), callback);//回调权限
        } else {
            // The PermCheck is stored before requestPermissions so the result handler can find it
            // by reqCode. A reqCode already pending is overwritten.
            requestPermBackMap.put(reqCode, permCheck);
            // Only the missing permissions are sent, and the fragment must already be attached to
            // its Activity for this call.
            requestPermissions(allNeedAuth.toArray(new String[0]), reqCode);
        }
    }

    /**
     * 检测权限
     *
     * @return 未请求授权的、已经授权的、未被授权但今后可以再次被询问的
     */
    private PermCheck checkPerm(Context context, String[] permission, boolean force, RequestPermissionCallback callback) {
        Set<String> authorized = new HashSet<>();//授权
        Set<String> unauthorized = new HashSet<>();//未授权
        Set<String> notAuthorized = new HashSet<>();//拒绝过但可再次询问
        // Denied with a true rationale flag means the user refused before and can be asked again.
        // A false flag covers both never asked and denied permanently, which the API does not tell
        // apart.
        for (String s : permission) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, s);
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                authorized.add(s);
            } else if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                if(shouldShowRequestPermissionRationale(s)){
                    notAuthorized.add(s);
                }else{
                    unauthorized.add(s);
                }
            }
        }
        // Duplicates in the input collapse because sets are built first, and each array's order
        // follows HashSet iteration, not the input order.
        return new PermCheck(
                authorized.toArray(new String[0]),
                unauthorized.toArray(new String[0]),
                notAuthorized.toArray(new String[0]),
                force,
                callback
        );
    }

    /**
     * Snapshot of one request: three disjoint permission groups taken before asking, plus the
     * force flag and callback needed when the result returns.
     */
    public static class PermCheck {
        /**
         * 授权成功
         */
        private final String[] authorized;
        /**
         * 未授权
         */
        private final String[] unauthorized;
        /**
         * 拒绝过授权（可再次询问）
         */
        private final String[] notAuthorized;

        /**
         * Read when the result arrives, to decide whether skipped denied but askable permissions
         * count as failure.
         */
        private final boolean force;

        private final RequestPermissionCallback callback;

        public PermCheck(String[] authorized, String[] unauthorized, String[] notAuthorized,boolean force,RequestPermissionCallback callback) {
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


    /**
     * Draws a code in 0..9999 and draws again while that code is still pending.
     */
    private int getKey() {
        int key = (int) (Math.random() * 10000);
        if (this.requestPermBackMap.keySet().contains(key)) {
            return getKey();
        }
        return key;
    }
}
