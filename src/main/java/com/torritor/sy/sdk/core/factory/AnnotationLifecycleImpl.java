/*
 * Implements SdkFactory by passing each activity callback to a list of Lifecycle handlers, tagged
 * with the matching SyLifeType constant. The activity-level init is passed on the same way, tagged
 * initActivity. Only the type and the activity reach the handlers; the bundle, intent, codes,
 * permissions, configuration, config and callback are not forwarded. The login, pay, splash, exit
 * and other feature methods, and init(Application), do nothing here. Through
 * AbstractLifecycleManager, registering a FragmentActivity makes its Lifecycle events drive these
 * same overloads.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.fun.init.SdkInfoCallback;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResultListener;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.CallbackListener;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.OpenGamePayPageListener;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;
import com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;

import java.util.List;

public class AnnotationLifecycleImpl extends AbstractLifecycleManager implements SdkFactory{
	
	/**
	 * Kept as the list passed in and iterated on every event; a null list fails on the first
	 * event.
	 */
	private final List<Lifecycle> lifecycleList;
	
	public AnnotationLifecycleImpl(List<Lifecycle> lifecycleList){
		this.lifecycleList = lifecycleList;
	}
	
	/**
	 * Calls every handler in list order with the same type and activity; an empty list does
	 * nothing, and an exception from one handler stops those after it.
	 */
	private void make(SyLifeType type, Activity activity){
		for(Lifecycle lifecycle: lifecycleList){
			lifecycle.invoke(type, activity);
		}
	}
	
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState){
		// Over the Lifecycle path the bundle is always null, because AbstractLifecycleManager
		// passes null.
		make(SyLifeType.onCreate, activity);
	}
	
	@Override
	public void onStart(Activity activity){
		make(SyLifeType.onStart, activity);
	}
	
	@Override
	public void onResume(Activity activity){
		make(SyLifeType.onResume, activity);
	}
	
	@Override
	public void onPause(Activity activity){
		make(SyLifeType.onPause, activity);
	}
	
	@Override
	public void onStop(Activity activity){
		make(SyLifeType.onStop, activity);
	}
	
	@Override
	public void onRestart(Activity activity){
		// Over the Lifecycle path this runs when ON_START follows ON_STOP, before the onStart
		// fan-out.
		make(SyLifeType.onRestart, activity);
	}
	
	@Override
	public void onDestroy(Activity activity){
		make(SyLifeType.onDestroy, activity);
	}
	
	@Override
	public void onNewIntent(Activity activity, Intent intent){
		// The intent is not passed on; handlers learn only the type and the activity.
		make(SyLifeType.onNewIntent, activity);
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		// Request code, result code and data are not forwarded to handlers.
		make(SyLifeType.onActivityResult, activity);
	}
	
	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
		make(SyLifeType.onRequestPermissionsResult, activity);
	}
	
	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig){
		make(SyLifeType.onConfigurationChanged, activity);
	}
	
	@Override
	public void onBackPressed(Activity activity){
		make(SyLifeType.onBackPressed, activity);
	}
	
	@Override
	public void init(Activity activity, SyInitConfig config, InitCallback callback){
		// Tagged initActivity, separate from onCreate, so handlers can tell SDK init apart from
		// the activity being created.
		make(SyLifeType.initActivity, activity);
	}
	
	@Override
	public void exitApp(Activity activity){
	
	}
	
	@Override
	public void exitAppForResult(Activity activity, AppExit.ExitCallback onCallback){
	
	}
	
	@Override
	public void setDebug(boolean debug){
	
	}
	
	@Override
	public void getOAID(RequestOAIDCallback onCallback){
	
	}
	
	@Override
	public void getSDkInfo(SdkInfoCallback callback){
	
	}
	
	/**
	 * Application-level init does nothing here, unlike the activity init above.
	 */
	@Override
	public void init(Application application){
	
	}
	
	@Override
	public void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback){
	
	}
	
	@Override
	public void setLogoutCallback(LogoutCallback logoutCallback){
	
	}
	
	@Override
	public void showSplashView(Activity activity){
	
	}
	
	@Override
	public void showSplashView(Activity activity, SplashFinish splashFinish){
	
	}
	
	@Override
	public void floatPopupShow(Activity activity){
	
	}
	
	@Override
	public void floatPopupDismiss(){
	
	}
	
	@Override
	public void login(Activity activity){
	
	}
	
	@Override
	public void logout(boolean immediately, boolean isExit){
	
	}
	
	@Override
	public void setLoginCallback(LoginCallback loginCallBack){
	
	}
	
	@Override
	public void isVIP(CallbackListener<Boolean> callback){
	
	}
	
	@Override
	public void showVIPWindows(Context context){
	
	}
	
	/**
	 * Payment requests do nothing here, and the result listener is not called.
	 */
	@Override
	public void pay(Activity activity, PayInfo payInfo, PayResultListener payResultListener){
	
	}
	
	@Override
	public void switchAccount(Activity activity){
	
	}
	
	@Override
	public void reportedData(Report report, RoleMessage roleMessage){
	
	}
	
	@Override
	public void showStimulateAd(Activity activity, RequestParams requestParams){
	
	}
	
	@Override
	public void initUserInfo(String userId, String levelName, String serverName){
	
	}
	
	@Override
	public void setOpenGamePayPageListener(OpenGamePayPageListener listener){
	
	}
	
}
