/*
 * Routes every call made on the SDK proxy. The factory handles each call first and supplies the
 * return value. The same call is then re-sent to listeners chosen by the interface that declares
 * the method. Lifecycle and data-report listeners are kept in maps keyed by hashCode and called in
 * map order. A separate InvokeActivityLifecycle turns lifecycle calls into SyLifeType events for
 * annotation-registered objects, while LifecycleUtil is a standalone adapter feeding an activity's
 * architecture-component lifecycle into one ActivityLifecycle.
 */
package com.torritor.h5.core;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class H5InvocationHandler implements InvocationHandler {
    public static final String TAG="h5-invocation";
    private final H5SdkFactory h5SdkFactory;
    /**
     * Keyed by each listener's hashCode, so a second object with an equal hash is never stored;
     * iteration order, and so call order, is unspecified.
     */
    private final HashMap<Integer, ActivityLifecycle> syLifecycleObjectMap = new HashMap<>();
    private final HashMap<Integer, DataReport> dataReportMap = new HashMap<>();
    /**
     * Receives ActivityLifecycle and H5SdkApi calls after the factory and the plain listeners, to
     * drive the annotation-registered lifecycles.
     */
    private final InvokeActivityLifecycle activityLifecycle;

    public H5InvocationHandler(H5SdkFactory h5SdkFactory) {
        this.h5SdkFactory = h5SdkFactory;
        this.activityLifecycle= new InvokeActivityLifecycle();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Stays null when the factory call throws: the exception is only logged at debug level and
        // the caller receives null instead of the error.
        Object invoke =null;
        try {
            invoke = Auto.methodInvoke(h5SdkFactory, method, args);
        } catch (Exception e) {
            Log.d(TAG, "invoke: "+e.getMessage(),e);
        }
        // The Method object names the interface that declares it, so methods H5SdkApi inherits
        // from ActivityLifecycle or DataReport are routed to that interface's listener map rather
        // than treated as H5SdkApi calls.
        Class<?> declaringClass = method.getDeclaringClass();
        if (declaringClass==ActivityLifecycle.class){
            invokeLifecycle(method,args);
        }else if(declaringClass==DataReport.class){
            invokeDataReport(method,args);
        }
        // Both ActivityLifecycle methods and H5SdkApi's own methods go to InvokeActivityLifecycle,
        // which implements both; DataReport methods never reach it, and its return value is
        // discarded.
        if (declaringClass==ActivityLifecycle.class||declaringClass==H5SdkApi.class){
            try {
                Auto.methodInvoke(activityLifecycle, method, args);
            } catch (InvocationTargetException|IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return invoke;
    }

    /**
     * Re-sends one proxied ActivityLifecycle call with the same arguments to every registered
     * listener; a listener that fails has its stack trace printed and the loop carries on with the
     * rest.
     */
    private void invokeLifecycle(Method method, Object[] args){
        Collection<ActivityLifecycle> values = syLifecycleObjectMap.values();
        for (ActivityLifecycle lifecycle : values) {
            try {
                Auto.methodInvoke(lifecycle, method, args);
            } catch (InvocationTargetException|IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same fan-out for DataReport calls; results from the listeners are ignored, since invoke
     * returns only the factory's value.
     */
    private void invokeDataReport(Method method, Object[] args){
        Collection<DataReport> values = dataReportMap.values();
        for (DataReport dataReport : values) {
            try {
                Auto.methodInvoke(dataReport, method, args);
            } catch (InvocationTargetException|IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a listener unless one with the same hashCode is already present, so repeat registration
     * is a no-op; a null argument throws on hashCode.
     */
    public <T extends ActivityLifecycle> void registerLifecycle(T t){
        ActivityLifecycle activityLifecycle = syLifecycleObjectMap.get(t.hashCode());
        if (activityLifecycle==null){
            syLifecycleObjectMap.put(t.hashCode(),t);
        }
    }

    /**
     * Same keep-first rule as registerLifecycle, applied to data-report listeners.
     */
    public <T extends DataReport> void registerDataReport(T t){
        DataReport dataReport = dataReportMap.get(t.hashCode());
        if (dataReport==null){
            dataReportMap.put(t.hashCode(),t);
        }
    }

    /**
     * Unlike the two register methods above, this ends in a put that replaces any wrapper already
     * stored under the object's hashCode.
     */
    public void registerLifecycleForAnnotation(Object object){
        activityLifecycle.registerLifecycleAnnotation(object);
    }

    /**
     * Feeds an activity's architecture-component lifecycle events into one ActivityLifecycle; it
     * is not tied to the handler's listener maps.
     */
    public static class LifecycleUtil implements LifecycleObserver {
        private final ActivityLifecycle lifecycle;
        /**
         * Starts empty, so events arriving before register pass a null activity; the weak
         * reference also lets a destroyed activity be collected, after which callbacks receive
         * null.
         */
        private WeakReference<FragmentActivity> activityWeakReference= new WeakReference<>(null);

        public LifecycleUtil(ActivityLifecycle lifecycle){
            this.lifecycle=lifecycle;
        }

        /**
         * Removing first keeps a single copy of this observer on the activity; re-adding makes the
         * lifecycle registry replay events up to the activity's current state, so a late register
         * still gets onCreate, onStart and so on.
         */
        public void register(FragmentActivity activity) {
            activityWeakReference =new WeakReference<>(activity);
            activity.getLifecycle().removeObserver(this);
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // The architecture event carries no saved state, so the bundle is always null.
            lifecycle.onCreate(activityWeakReference.get(),null);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            lifecycle.onStart(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            lifecycle.onResume(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            lifecycle.onPause(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            lifecycle.onStop(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            lifecycle.onDestroy(activityWeakReference.get());
        }
    }

    /**
     * Implements both proxied interfaces so Auto.methodInvoke can find any forwarded method on it;
     * lifecycle-style methods become SyLifeType events and the rest do nothing.
     */
    public static class InvokeActivityLifecycle implements ActivityLifecycle, H5SdkApi {
        /**
         * Wrappers keyed by the wrapped object's hashCode; a later registration of an object with
         * the same hash replaces the earlier wrapper.
         */
        private final Map<Integer, com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle> lifecycles = new HashMap<>();

        public void registerLifecycleAnnotation(Object object){
            int id = object.hashCode();
            lifecycles.put(id,new com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle(object));
        }

        @Override
        public void init(Application application) {

        }

        @Override
        public void init(Activity activity) {
            // Reported as SyLifeType.initActivity; init(Application) above has no matching event
            // and does nothing.
            make(SyLifeType.initActivity, activity);
        }

        @Override
        public void showSplashView(Activity activity, SplashFinish splashFinish) {

        }

        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            // savedInstanceState is not forwarded; make receives only the event type and the
            // activity.
            make(SyLifeType.onCreate, activity);
        }

        @Override
        public void onStart(Activity activity) {
            make(SyLifeType.onStart, activity);
        }

        @Override
        public void onResume(Activity activity) {
            make(SyLifeType.onResume, activity);

        }

        @Override
        public void onPause(Activity activity) {
            make(SyLifeType.onPause, activity);

        }

        @Override
        public void onStop(Activity activity) {
            make(SyLifeType.onStop, activity);

        }

        @Override
        public void onRestart(Activity activity) {
            make(SyLifeType.onRestart, activity);

        }

        @Override
        public void onDestroy(Activity activity) {
            make(SyLifeType.onDestroy, activity);

        }

        @Override
        public void onNewIntent(Activity activity, Intent newIntent) {
            make(SyLifeType.onNewIntent, activity);

        }

        @Override
        public SplashConfig getSplashConfig() {
            // The null is never seen by callers: invoke returns the factory's result and discards
            // this one.
            return null;
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // requestCode, resultCode and the intent are dropped; listeners learn only that an
            // activity result arrived for this activity.
            make(SyLifeType.onActivityResult, activity);

        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            make(SyLifeType.onRequestPermissionsResult, activity);

        }

        @Override
        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            make(SyLifeType.onConfigurationChanged, activity);

        }

        @Override
        public void onBackPressed(Activity activity) {
            make(SyLifeType.onBackPressed, activity);

        }



        /**
         * Sends one event type to every wrapper in map order, passing only the activity and
         * leaving each wrapper to act on the event type.
         */
        private void make(SyLifeType syLifeType, Activity activity) {
            Collection<com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle > values = lifecycles.values();
            for (com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle lifecycle : values) {
                lifecycle.invoke(syLifeType,activity);
            }
        }

        /**
         * Empty here; the factory has already handled registerLifecycle by the time the handler
         * forwards the call to this object.
         */
        @Override
        public void registerLifecycle(FragmentActivity activity) {

        }

        @Override
        public void reportedData(Report reportType, RoleMessage roleMessage) {

        }

        @Override
        public void active(Activity activity) {

        }

        @Override
        public void paySuccess(WebPaySuccessInfo webPaySuccessInfo) {

        }

        @Override
        public void exitAppForResult(Activity activity, AppExit.ExitCallback callback) {

        }

        @Override
        public void exitApp(Activity activity) {

        }

        @Override
        public void yybLogin(MainActivity mainActivity, int loginType, AppMarketLoginCallback loginCallback) {

        }

        @Override
        public void toMakeOrder(WebOrderInfo orderInfo) {

        }

        @Override
        public void logout() {

        }

        @Override
        public void loginSuccess(String userId) {

        }

        @Override
        public void setLogoutCallback(LogoutCallback logoutCallback) {

        }
    }
}
