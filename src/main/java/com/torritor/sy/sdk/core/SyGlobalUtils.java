/*
 * Holds process-wide SDK state in one lazily created instance: proxies for SyUtil and SyEvent, the
 * application, debug settings, an init register and a weak reference to the initial activity. The
 * SyUtil and SyEvent proxies are built once in the constructor from ProxyBuilders, which take
 * implementations later through registerUtil and registerEvent. The static helpers read this
 * single instance, and failures reported by either ProxyBuilder come back to exception().
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.auto.service.AutoException;
import com.torritor.auto.service.ProxyBuilder;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.SyEvent;
import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.listener.SyUtil;

import java.lang.ref.WeakReference;

public class SyGlobalUtils implements ProxyBuilder.ThrowListener {

	public static final String TAG = "sy-global";

	private final ProxyBuilder<SyUtil> proxyBuilder;
	private final ProxyBuilder<SyEvent> syEventProxyBuilder;
	private final SyEvent syEvent;
	/**
	 * Held weakly, so this field does not keep the activity alive. getInitMainActivity returns
	 * null before setActivity is called or after the activity is collected.
	 */
	private WeakReference<Activity> activityWeakReference = new WeakReference<>(null);
	private final SyUtil syUtil;
	private SdkFactory sdkFactory;
	private DebugConfig debugConfig;
	private Application application;
	private boolean isDebug = false;

	public static final String DEBUG_CONFIG_SP_NAME = "debug_config_sp_name";
	public static final String DEBUG_CONFIG_SP_KEY = "debug_config_sp_key";


	private InitRegister initRegister;
	/**
	 * Both builders report failures to this instance's exception(). Each proxy is built once here
	 * and kept in a final field.
	 */
	private SyGlobalUtils() {
		proxyBuilder = Auto.proxyBuilder(SyUtil.class)
				.registerThrowListener(this);

		syUtil = proxyBuilder.build();

		syEventProxyBuilder = Auto.proxyBuilder(SyEvent.class)
				.registerThrowListener(this);

		syEvent = syEventProxyBuilder.build();

	}

	/**
	 * Enum holder: the instance is created when Single is first initialized, which the JVM does
	 * exactly once, even with concurrent callers.
	 */
	enum Single {
		INSTANCE;

		public final SyGlobalUtils syGlobalUtils = new SyGlobalUtils();
	}

	public static SyGlobalUtils instance() {
		return SyGlobalUtils.Single.INSTANCE.syGlobalUtils;
	}

	public static ConfigFactory config() {
		return instance().getUtilFactory().config();
	}

	public static SyUtil syUtil() {
		return instance().getSyUtil();
	}

	public static SyEvent event() {
		return instance().getSyEvent();
	}

	/**
	 * Requires setInitRegister to have been called first. Otherwise initRegister is null and this
	 * throws NullPointerException.
	 */
	public static InitRegister.RegisterEventFinish initEventRegister(String from) {
		return instance().initRegister.register(from);
	}

	private SyEvent getSyEvent() {
		return syEvent;
	}

	public <T, V extends T>
	SyGlobalUtils registerUtil(@NonNull Class<T> tClass, V util) {
		proxyBuilder.register(tClass, util);
		return this;
	}

	public <T extends SyEventCallback, V extends T>
	SyGlobalUtils registerEvent(@NonNull Class<T> tClass, V event) {
		syEventProxyBuilder.register(tClass, event);
		return this;
	}

	public void register(SdkFactory sdkFactory) {
		this.sdkFactory = sdkFactory;
	}


	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * The SyUtil proxy also serves as the UtilFactory, so config() reads its configuration through
	 * that same proxy.
	 */
	public UtilFactory getUtilFactory() {
		return syUtil;
	}

	public DebugConfig getDebugConfig() {
		return debugConfig;
	}

	public SyGlobalUtils setDebugConfig(DebugConfig debugConfig) {
		this.debugConfig = debugConfig;
		return this;
	}

	private SyUtil getSyUtil() {
		return syUtil;
	}


	@Override
	public void exception(AutoException e) {
		// Exceptions reported by either proxy builder are logged only in debug mode and otherwise
		// dropped.
		if (isDebug) {
			Log.w(TAG, "未实现的注册行为: ", e);
		}
	}

	public SyGlobalUtils setInitRegister(InitRegister initRegister) {
		this.initRegister = initRegister;
		return this;
	}

	public void setActivity(Activity activity) {
		this.activityWeakReference = new WeakReference<>(activity);
	}

	public Activity getInitMainActivity() {
		return activityWeakReference.get();
	}

	public SyGlobalUtils setDebug(boolean debug) {
		isDebug = debug;
		return this;
	}


}
