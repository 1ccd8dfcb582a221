/*
 * Starts Activities with an optional Serializable payload. For results it works through one
 * headless ActivityForResultFragment attached to the calling Activity, so the caller passes an
 * OnActivityResultListener instead of overriding onActivityResult. The Serializable overloads
 * store the payload under RESULT_ENTITY_KEY, and the getSerializable methods read it back from
 * that same key. The class also resumes GLSurfaceViews found under the content view and converts
 * dimension values to pixels.
 */
package com.torritor.android.lib.util.acitvity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.io.Serializable;

/**
 * Activity跳转工具，带结果的跳转通过代理fragment完成
 */
public class ActUtil {
    /**
     * Fragment tag used both to look up and to add the proxy fragment, so repeated calls on one
     * Activity reuse a single fragment and its listener map.
     */
    public final static String SY_ACTIVITY_FOR_RESULT = "lib-utils-activity-for-result";

    /**
     * Single extras key shared by makeBundle, makeIntent and every getSerializable overload; a
     * payload stored under any other key is not found.
     */
    public static final String RESULT_ENTITY_KEY = "result_entity";

    /**
     * 简单的跳转至Activity
     * @param context fromContext
     * @param targetActivity targetClass
     */
    public static void startActivity(Context context, Class<?> targetActivity) {
        startActivity(context, targetActivity,(Bundle) null);
    }

    /**
     * A bundle is always created here, even for null data, so the target receives a
     * RESULT_ENTITY_KEY entry holding null.
     */
    public static <T extends Serializable> void startActivity(Context context, Class<?> targetActivity, T data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_ENTITY_KEY, data);
        startActivity(context,targetActivity,bundle);
    }

    /**
     * 简单的跳转至Activity
     * @param context fromContext
     * @param targetActivity targetClass
     */
    public static void startActivity(Context context, Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity mainActivity,
                                              Class<?> targetActivity,
                                              OnActivityResultListener callback) {
        startActivityForResult(mainActivity,targetActivity,(Bundle) null,callback);
    }

    public static <T extends Serializable> void startActivityForResult(Activity mainActivity,
                                              Class<?> targetActivity,
                                              T data,
                                              OnActivityResultListener callback) {
        startActivityForResult(mainActivity,targetActivity,makeBundle(data),callback);

    }

    /**
     * The fragment is fetched or created first, then the listener is registered, and the random
     * key it returns becomes the request code. When the result comes back, that code selects this
     * listener.
     */
    public static void startActivityForResult(Activity mainActivity,
                                              Class<?> targetActivity,
                                              Bundle bundle,
                                              OnActivityResultListener callback) {
        ActivityForResultFragment fragment = getFragment(mainActivity);
        Intent intent = new Intent(mainActivity, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // registerCallback runs before startActivityForResult, so the listener is already in the
        // map when the result is delivered.
        fragment.startActivityForResult(intent, fragment.registerCallback(callback));
    }

    /**
     * Reuses the tagged fragment if present. Otherwise it adds one and runs
     * executePendingTransactions so that the fragment is attached before the caller starts an
     * Activity through it. Android throws when startActivityForResult is called on a fragment that
     * is not attached.
     */
    private static ActivityForResultFragment getFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(SY_ACTIVITY_FOR_RESULT);
        if (fragmentByTag == null) {
            fragmentByTag = new ActivityForResultFragment();
            fragmentManager.beginTransaction().add(fragmentByTag,SY_ACTIVITY_FOR_RESULT).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return (ActivityForResultFragment)fragmentByTag;
    }


    /**
     * Builds a result Intent for setResult in the target Activity, with the payload under
     * RESULT_ENTITY_KEY so the caller can read it with getSerializable.
     */
    public static <T extends Serializable> Intent makeIntent(T data){
        Intent intent = new Intent();
        intent.putExtras(makeBundle(data));
        return intent;
    }

    /**
     * Uses the class held by ActivityResult only to fix the return type when reading the payload.
     */
    public static <T extends Serializable> T getResultIntentEntity(ActivityResult<T> result, Intent data){
        return getSerializable(result.getResultClass(), data);
    }

    public static <T extends Serializable> T getSerializable(Class<T> result, Intent data) {
        Bundle extras = data.getExtras();
        if(extras==null)return null;
        return getSerializable(result,extras);
    }

    public static <T extends Serializable> T getSerializable(Class<T> result, Intent data, T defaultBean) {
        Bundle extras = data.getExtras();
        if(extras==null)return defaultBean;
        return getSerializable(result,extras,defaultBean);
    }
    /**
     * Returns defaultBean when the bundle is missing or holds no value under RESULT_ENTITY_KEY.
     * Otherwise it casts the stored value to T; the class argument is not consulted at runtime.
     */
    public static <T extends Serializable> T getSerializable(Class<T> result, Bundle extras, T defaultBean) {
        if(extras==null)return defaultBean;
        Serializable entity = extras.getSerializable(ActUtil.RESULT_ENTITY_KEY);
        if(entity==null)return defaultBean;
        return (T)entity;
    }
    /**
     * Returns null for a missing bundle or a missing entry, with the same unchecked cast as the
     * overload that takes a default.
     */
    public static <T extends Serializable> T getSerializable(Class<T> result, Bundle extras) {
        if(extras==null)return null;
        return (T)extras.getSerializable(ActUtil.RESULT_ENTITY_KEY);
    }

    public static <T extends Serializable> Bundle makeBundle(T data){
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_ENTITY_KEY,data);
        return bundle;
    }


    /**
     * Looks only at the first child of the content view, and only if that child is a FrameLayout.
     * It then switches each GLSurfaceView among that child's direct children to continuous
     * rendering and resumes it. Deeper views are not searched, and any exception is printed and
     * swallowed.
     */
    public static void onGLSurfaceViewResume(Activity mainActivity) {
        try {
            FrameLayout view = mainActivity.findViewById(android.R.id.content);
            if (view.getChildCount() <= 0) {
                return;
            }
            View child = view.getChildAt(0);
            if(!(child instanceof FrameLayout)){
                return;
            }
            FrameLayout unityPlayerForeGroundContainerLayout = (FrameLayout)child;
            if (unityPlayerForeGroundContainerLayout.getChildCount() <= 0) {
                return;
            }
            for (int i = 0, count = unityPlayerForeGroundContainerLayout.getChildCount(); i < count; i++) {
                View childView = unityPlayerForeGroundContainerLayout.getChildAt(i);
                if (childView instanceof GLSurfaceView) {
                    ((GLSurfaceView) childView).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                    ((GLSurfaceView) childView).onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 转换为像素
     *
     * @param unit  数值的单位
     * @param value 数值
     * @return 换算后的像素值
     */
    public static float applyDimension(Context context, DimenUnit unit, float value) {
        // Example: DIP with value 16 on a display of density 2.0 gives 32 pixels, and PX returns
        // the value unchanged.
        return TypedValue.applyDimension(unit.getUnit(), value, context.getResources().getDisplayMetrics());
    }

    /**
     * 像素单位
     */
    public enum DimenUnit {
        /**
         * 像素单位，系统不会对任何像素进行转换
         */
        PX(TypedValue.COMPLEX_UNIT_PX),
        /**
         * 密度无关性
         */
        DIP(TypedValue.COMPLEX_UNIT_DIP),
        /**
         * 缩放无关性
         */
        SP(TypedValue.COMPLEX_UNIT_SP),
        /**
         * 磅
         */
        PT(TypedValue.COMPLEX_UNIT_PT),
        /**
         * 英寸
         */
        IN(TypedValue.COMPLEX_UNIT_IN),
        /**
         * 毫米
         */
        MM(TypedValue.COMPLEX_UNIT_MM)
        ;
        /**
         * TypedValue COMPLEX_UNIT constant passed straight to TypedValue.applyDimension.
         */
        private int unit;

        DimenUnit(int unit) {
            this.unit = unit;
        }

        public int getUnit() {
            return unit;
        }
    }
}
