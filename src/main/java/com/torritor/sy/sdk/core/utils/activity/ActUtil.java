/*
 * Launches activities with optional extras and sends each startActivityForResult result to its own
 * listener through a headless fragment attached to the activity under a fixed tag. A single
 * Serializable entity travels under RESULT_ENTITY_KEY: makeBundle and makeIntent pack it, and the
 * getSerializable overloads unpack it, falling back to null or a caller default. The entity
 * overloads pass their bundle to the Bundle variants, which build an Intent. The Intent variants
 * then find or create the fragment, register the callback under a request code and start the
 * activity from that fragment. A separate helper resumes GLSurfaceViews found in the content
 * layout.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torritor.sy.sdk.core.base.ActivityResult;

import java.io.Serializable;

public class ActUtil {

    /**
     * Every single-entity helper here writes and reads this one key, so the sender and the
     * receiver must both go through these helpers or use this key directly.
     */
    public static final String RESULT_ENTITY_KEY = "result_entity";

    public static void startActivity(Context mContext, Class<?> cls) {
        // The cast selects the Bundle overload, and a null bundle means the intent carries no
        // extras.
        startActivity(mContext, cls, (Bundle) null);
    }

    public static <T extends Serializable> void startActivity(Context mContext, Class<?> cls, T putResultIntent) {
        Bundle bundle = new Bundle();
        // A null entity still creates the key with a null value, which the readers below return as
        // null or as the default.
        bundle.putSerializable(RESULT_ENTITY_KEY, putResultIntent);
        ActUtil.startActivity(mContext, cls, bundle);
    }

    public static void startActivity(Context mContext, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        // Without a bundle the intent carries only the target component.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, OnSyActivityResultListener callback){
        startActivityForResult(activity, cls, (Bundle) null, callback);
    }

    /**
     * 使用 结果返回Activity跳转界面，传递的实体放入 {@link #RESULT_ENTITY_KEY}。
     *
     * @param activity        上下文，用来启动新活动
     * @param cls             要启动的Activity
     * @param putResultIntent 传递的实体
     * @param callback        返回回调
     */
    public static <T extends Serializable> void startActivityForResult(Activity activity, Class<?> cls, T putResultIntent, OnSyActivityResultListener callback) {
        // makeBundle always returns a non-null bundle, so the extras contain RESULT_ENTITY_KEY
        // even when the entity is null.
        startActivityForResult(activity, cls, makeBundle(putResultIntent), callback);
    }

    /**
     * 使用 结果返回Activity跳转界面。
     *
     * @param activity 上下文，用来启动新活动
     * @param cls      要启动的Activity
     * @param bundle   传递参数
     * @param callback 返回回调
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, OnSyActivityResultListener callback) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(activity, intent, callback);
    }

    /**
     * 使用 结果返回Activity跳转界面，请求码随机生成。
     *
     * @param activity 上下文，用来启动新活动
     * @param intent   用于启动Activity的intent
     * @param callback 返回回调
     */
    public static void startActivityForResult(Activity activity, Intent intent, OnSyActivityResultListener callback) {
        // registerCallback picks an unused random code and stores the listener before the launch,
        // so the listener is already in the map when the result comes back.
        SyActivityForResultFragment fragment = getFragment(activity);
        // The activity is started from the fragment, not from the activity, so the result arrives
        // in the fragment's onActivityResult, which looks up the listener by this code.
        fragment.startActivityForResult(intent, fragment.registerCallback(callback));
    }

    /**
     * 使用 结果返回Activity跳转界面。
     *
     * @param activity    上下文，用来启动新活动
     * @param intent      用于启动Activity的intent
     * @param requestCode 请求码，可以自己指定
     * @param callback    返回回调
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, OnSyActivityResultListener callback) {
        SyActivityForResultFragment fragment = getFragment(activity);
        // The listener is registered before the launch, and a code that is still pending is
        // overwritten, so the earlier listener for it is dropped.
        fragment.registerCallback(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static SyActivityForResultFragment getFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(SY_ACTIVITY_FOR_RESULT);
        // The first call for an activity creates the headless fragment, and later calls reuse it,
        // so all pending listeners of one activity share one map.
        if (fragmentByTag == null) {
            fragmentByTag = new SyActivityForResultFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(fragmentByTag, SY_ACTIVITY_FOR_RESULT).commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before startActivityForResult is
            // called on it.
            fragmentManager.executePendingTransactions();
        }
        // The cast relies on the tag being used by nothing except this fragment type.
        return (SyActivityForResultFragment) fragmentByTag;
    }

    /**
     * 用于接收 {@link Activity#startActivityForResult(Intent, int)} 结果的 Fragment 的 tag
     */
    public static final String SY_ACTIVITY_FOR_RESULT = "sy-activity-for-result";

    /**
     * @param resultEntity 返回实体
     * @param <T>          序列化实体
     * @return 返回intent
     */
    public static <T extends Serializable> Intent makeIntent(T resultEntity) {
        // A bare intent with no action or component that carries only the entity bundle, the shape
        // the getSerializable readers expect.
        Intent intent = new Intent();
        intent.putExtras(makeBundle(resultEntity));
        return intent;
    }

    /**
     * @param result  返回结果描述
     * @param intent  获取返回的intent
     * @param <T>     转化实体
     * @return 获取返回信息
     */
    public static <T extends Serializable> T getResultIntentEntity(ActivityResult<T> result, Intent intent) {
        // The result supplies only the type; the lookup itself is by RESULT_ENTITY_KEY.
        return ActUtil.getSerializable(result.getResultClass(), intent);
    }


    /**
     * @param clazz  class
     * @param intent intent
     * @param <T>    实体类型
     * @return 获取T
     */
    public static <T extends Serializable> T getSerializable(Class<T> clazz, Intent intent) {
        // A null intent, null extras and a stored null all give null, so callers cannot tell a
        // missing entity from a null one.
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        return getSerializable(clazz, extras);
    }

    /**
     * @param classOrInterface class
     * @param intent           intent
     * @param def              def
     * @param <T>              t
     * @return 返回T
     */
    public static <T extends Serializable> T getSerializable(Class<T> classOrInterface, Intent intent, T def) {
        if (intent == null) {
            return def;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return def;
        }
        // Falls back to def when either the intent or its extras are missing, and otherwise
        // delegates to the Bundle variant.
        return ActUtil.getSerializable(classOrInterface, extras, def);
    }

    /**
     * @param clazz  class
     * @param bundle bundle
     * @param <T>    实体类型
     * @return 返回T
     */
    public static <T extends Serializable> T getSerializable(Class<T> clazz, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // The cast is unchecked and clazz is never consulted, so a wrong type shows up as a
        // ClassCastException where the caller assigns the result, not here.
        return (T) (bundle.getSerializable(RESULT_ENTITY_KEY));
    }

    /**
     * @param classOrInterface class
     * @param bundle           bundle
     * @param def              def
     * @return return object
     */
    public static <T extends Serializable> T getSerializable(Class<T> classOrInterface, Bundle bundle, T def) {
        if (bundle == null) {
            return def;
        }
        // A key that is present but holds null also falls back to def.
        Serializable entity = bundle.getSerializable(RESULT_ENTITY_KEY);
        if (entity == null) {
            return def;
        }
        return (T) entity;
    }

    public static <T extends Serializable> Bundle makeBundle(T object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_ENTITY_KEY, object);
        return bundle;
    }

    /**
     * 重启 GLSurfaceView 的渲染
     *
     * @param activity activity
     */
    public static void onGLSurfaceViewResume(Activity activity) {
        try {
            // Searches only one level: the first child of the content view, if it is a
            // FrameLayout, is scanned for direct GLSurfaceView children; deeper views are not
            // reached.
            FrameLayout mContent = activity.findViewById(android.R.id.content);
            if (mContent.getChildCount() > 0) {
                View childAt = mContent.getChildAt(0);
                if (childAt instanceof FrameLayout) {
                    int childCount = ((FrameLayout) childAt).getChildCount();
                    if (childCount > 0) {
                        for (int j = 0; j < childCount; j++) {
                            View child = ((FrameLayout) childAt).getChildAt(j);
                            // Each match is switched to continuous rendering before onResume
                            // restarts its render thread.
                            if (child instanceof GLSurfaceView) {
                                ((GLSurfaceView) child).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                                ((GLSurfaceView) child).onResume();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed. This includes a NullPointerException when
            // there is no content view and a ClassCastException when the content view is not a
            // FrameLayout.
            e.printStackTrace();
        }
    }
}
