/*
 * Routes calls on SDK proxy interfaces first to one SdkFactory, then to every ModelFactory
 * registered under the method's declaring interface, and returns the SdkFactory's value. The
 * Builder collects those factories by interface, registers an annotation-lifecycle dispatcher
 * under ActivityLifecycle and ActivityInit, and hands the UtilFactory to factories that accept it.
 * Calls declared by ActivityInit are held back until a splash screen, an optional user-protocol
 * screen and, below Android Q, a phone-state permission request have finished. LifecycleUtil
 * forwards one FragmentActivity's lifecycle events to an ActivityLifecycle proxy created with this
 * handler.
 */
package com.torritor.sy.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.exception.SyFunctionException;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.AnnotationLifecycleImpl;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LoadUtilFactory;
import com.torritor.sy.sdk.core.listener.SyUtil;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.ListUtil;
import com.torritor.sy.sdk.core.utils.Reflect;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SDKInvocationHandler implements InvocationHandler {

	public static final String TAG = "sy-invoke";

	private final Builder builder;
	private final LifecycleUtil lifecycleUtil;

	public static class LifecycleUtil implements LifecycleObserver {

		private final ActivityLifecycle lifecycle;
		/**
		 * Starts empty, so events before register() pass a null activity. Each register() call
		 * replaces it, and get() returns null once the activity has been collected.
		 */
		private WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);

		public LifecycleUtil(ActivityLifecycle lifecycle) {
			this.lifecycle = lifecycle;
		}

		/**
		 * Each call replaces the held activity and adds this observer to that activity's
		 * lifecycle, whose events then call the matching ActivityLifecycle method.
		 */
		public void register(FragmentActivity activity) {
			activityWeakReference = new WeakReference<>(activity);
			activity.getLifecycle().addObserver(this);
		}

		@OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
		public void onCreate() {
			// This lifecycle event carries no saved state, so the second argument is always null.
			lifecycle.onCreate(activityWeakReference.get(), null);
		}

		@OnLifecycleEvent(value = Lifecycle.Event.ON_START)
		public void onStart() {
			lifecycle.onStart(activityWeakReference.get());
		}

		@OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
		public void onResume() {
			lifecycle.onResume(activityWeakReference.get());
		}

		@OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
		public void onPause() {
			lifecycle.onPause(activityWeakReference.get());
		}

		@OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
		public void onStop() {
			lifecycle.onStop(activityWeakReference.get());
		}

		@OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
		public void onDestroy() {
			lifecycle.onDestroy(activityWeakReference.get());
		}
	}


	private SDKInvocationHandler(Builder builder) {
		this.builder = builder;
		// The ActivityLifecycle proxy is built with this handler passed in, which makes this
		// handler the proxy's dispatcher.
		this.lifecycleUtil = new LifecycleUtil(Auto.proxy(ActivityLifecycle.class, this));
	}


	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {


		final Class<?> aClass = method.getDeclaringClass();

		Log.v(TAG, "sdk invoke: " + method.getName());
		// ActivityInit calls are not dispatched directly. They go to a GuidanceCheck, whose
		// invokeInit later runs proxyInvoke with the original proxy, method and args once the
		// guidance steps are done; proxyInvoke's return value is dropped there.
		if (aClass == ActivityInit.class) {
			return Reflect.invoke(method, args, new GuidanceCheck() {
				@Override
				void invokeInit() {
					SDKInvocationHandler.this.proxyInvoke(proxy, method, args);
				}
			});
		}

		return proxyInvoke(proxy, method, args);
	}

	/**
	 * Subclasses supply invokeInit, which runs only after the splash, the protocol step and the
	 * permission step. If the user declines the protocol, the app exits and invokeInit is not
	 * called.
	 */
	public abstract static class GuidanceCheck implements ActivityInit {

		@Override
		public void init(Activity activity, SyInitConfig config, InitCallback callback) {
			SyGlobalUtils.event().showSplash(activity, config, () -> {
				final SyUtil syUtil = SyGlobalUtils.syUtil();
				// Only the exact metadata value "false" skips the protocol screen and records
				// agreement. A missing value defaults to "true", so the screen is shown.
				if ("false".equals(syUtil.getMetaData("SHOW_PROTOCOL", "true"))) {
					UserProtocolActivity.setAgree(activity, true);
					toInit(activity);
				} else {
					UserProtocolActivity.toSkip(activity,
							syUtil.getMetaData("WX_PROTOCOL_USER", null),
							syUtil.getMetaData("WX_PROTOCOL_PRIVATE", null),
							new OnUserProtocolResponseListener() {
								@Override
								public void agree() {
									toInit(activity);
								}

								@Override
								public void unAgree() {
									syUtil.exitApp(activity);
								}
							});
				}
			});
		}

		private void toInit(Activity activity) {
			// Deferral needs both AppMarket.isLive() and WX_LAZY_INIT equal to "true". In that
			// case agreeInvoke runs 2000 ms later on the UI handler; otherwise it runs
			// immediately.
			if (AppMarket.isLive() && "true".equals(SyGlobalUtils.syUtil().getMetaData("WX_LAZY_INIT", "false"))) {
				//延时初始化
				SyHandler.getUi().postDelayed(() -> agreeInvoke(activity), 2000);
			} else {
				agreeInvoke(activity);
			}
		}

		private void agreeInvoke(Activity activity) {
			// From Android Q (API 29) on, no permission is requested. Below that, READ_PHONE_STATE
			// is requested and invokeInit runs whether or not it was granted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				invokeInit();
			} else {
				SyGlobalUtils.syUtil()
						.reqPerm(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, isAllow -> invokeInit());
			}
		}

		abstract void invokeInit();

	}

	/**
	 * The SdkFactory's value is the only result returned. Model factories receive the same method
	 * and args afterwards, and their return values are ignored.
	 */
	private Object proxyInvoke(Object proxy, Method method, Object[] args) {

		final Class<?> aClass = method.getDeclaringClass();
		Object result = null;
		// A SyFunctionException returns null at once and skips the model factories. Any other
		// throwable is printed, and dispatch continues with a null result.
		try {
			result = Reflect.invokeThrow(method, args, builder.sdkFactory);
		} catch (SyFunctionException e) {
			return result;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		// An interface never passed to putFactory stops here, so its methods return the SdkFactory
		// value alone.
		if (!builder.modelList.keySet().contains(aClass)) {
			return result;
		}

		final List<ModelFactory> modelFactories = builder.modelList.get(aClass);
		if (ListUtil.isNotEmpty(modelFactories)) {
			for (ModelFactory modelFactory : modelFactories) {
				Reflect.invoke(method, args, modelFactory);
			}
		}


		return result;
	}

	public static class Builder {
		private final SdkFactory sdkFactory;
		private final UtilFactory utilFactory;
		/**
		 * Keyed by interface. Each list keeps registration order and may hold the same factory
		 * more than once, in which case that factory receives every call that many times.
		 */
		private final Map<Class<?>, List<ModelFactory>> modelList;
		private final List<com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle> annotationLifecycleList;

		/**
		 * Holds the hash codes of objects already examined for lifecycle annotations. The check is
		 * by hashCode, not identity, so a second object with an equal hash code is skipped.
		 */
		private final Set<Integer> AnnotationLifecycleHashCode = new HashSet<>();

		public Builder(SdkFactory sdkFactory, UtilFactory utilFactory) {
			this.sdkFactory = sdkFactory;
			this.utilFactory = utilFactory;
			modelList = new HashMap<>();
			annotationLifecycleList = new ArrayList<>();
			final Class<ActivityLifecycle> factoryClass = ActivityLifecycle.class;
			// The same dispatcher object, built on this same annotationLifecycleList instance, is
			// registered for both interfaces; registerLifecycle appends to that list.
			final AnnotationLifecycleImpl annotationLifecycle = new AnnotationLifecycleImpl(annotationLifecycleList);

			putFactory(factoryClass, annotationLifecycle);
			putFactory(ActivityInit.class, annotationLifecycle);
		}

		public <K extends ModelFactory, V extends K>
		Builder register(@NonNull Class<K> factoryClass, V factory) {

			// A null factory is ignored entirely, so nothing is added to modelList.
			if (factory == null) {
				return this;
			}

			putFactory(factoryClass, factory);
			registerLifecycle(factory);
			loadUtilFactory(factory);

			return this;
		}

		private void loadUtilFactory(Object factory) {
			if (factory instanceof LoadUtilFactory) {
				((LoadUtilFactory) factory).setUtilFactory(utilFactory);
			}
		}

		public <T extends SyEventCallback, V extends T>
		Builder registerEvent(@NonNull Class<T> tClass, V event) {
			SyGlobalUtils.instance().registerEvent(tClass, event);
			registerLifecycle(event);
			loadUtilFactory(event);
			return this;
		}

		private void registerLifecycle(Object factory) {

			if (factory == null || AnnotationLifecycleHashCode.contains(factory.hashCode())) {
				return;
			}

			final com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle lifecycle =
					new com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle(factory);

			// Only objects whose Lifecycle reports isInvoke() are kept. The hash code is recorded
			// either way, so a rejected object is not examined again.
			if (lifecycle.isInvoke()) {
				this.annotationLifecycleList.add(lifecycle);
			}

			AnnotationLifecycleHashCode.add(factory.hashCode());

		}

		private <K extends ModelFactory, V extends K> void putFactory(@NonNull Class<K> factoryClass, V factory) {

			// The list for an interface is created on first use.
			List<ModelFactory> factories = modelList.get(factoryClass);

			if (factories == null) {
				factories = new ArrayList<>();
				modelList.put(factoryClass, factories);
			}

			factories.add(factory);
		}


		public SDKInvocationHandler build() {
			return new SDKInvocationHandler(this);
		}
	}

	public void registerLifecycle(FragmentActivity activity) {
		lifecycleUtil.register(activity);
	}
}
