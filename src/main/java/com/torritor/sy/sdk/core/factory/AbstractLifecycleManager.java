/*
 * Turns the Lifecycle events of one FragmentActivity into calls on the ActivityLifecycle methods
 * that take an Activity. Each annotated no-argument method passes the held activity to its
 * matching overload. Lifecycle.Event has no restart event, so onRestart is built from a flag that
 * ON_STOP sets and the next ON_START reads. The other callbacks (new intent, activity result,
 * permissions, configuration, back) are empty here and are not driven by Lifecycle events.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * activity的生命周期
 */
public abstract class AbstractLifecycleManager implements ActivityLifecycle, LifecycleObserver{
	/**
	 * Held weakly so this observer does not keep the activity alive; it starts empty, so any
	 * forwarded call before registration, or after collection, passes null.
	 */
	private WeakReference<FragmentActivity> activity = new WeakReference(null);
	// 停止过的 activity 再次 start 即为 restart
	private boolean stopped;
	
	public void registerActivityLifecycle(FragmentActivity activity){
		
		// Replacing the reference and clearing the stopped flag means a stop seen on an earlier
		// activity cannot turn the new activity's first start into a restart.
		this.activity = new WeakReference(activity);
		stopped = false;
		
		// Removes any earlier registration first so this observer ends up attached once; a failure
		// here is only printed so that adding still happens.
		try{
			activity.getLifecycle().removeObserver(this);
		}catch (Exception e){
			e.printStackTrace();
		}
		
		// LifecycleRegistry replays the events missed so far to a new observer, so registering an
		// already started activity calls onCreate and then onStart at once.
		activity.getLifecycle().addObserver(this);
	}
	
	public void removeActivityLifecycle(FragmentActivity activity){
		activity.getLifecycle().removeObserver(this);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate(){
		onCreate(activity.get(), null);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart(){
		// First ON_START has stopped false and calls only onStart; ON_START after ON_STOP calls
		// onRestart and then onStart, the same order an Activity uses.
		if (stopped) onRestart();
		onStart(activity.get());
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume(){
		onResume(activity.get());
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause(){
		onPause(activity.get());
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop(){
		stopped = true;
		onStop(activity.get());
	}
	
	/**
	 * Not bound to any Lifecycle event; only onStart calls it, and it clears the flag so the next
	 * start is not also treated as a restart.
	 */
	public void onRestart(){
		stopped = false;
		onRestart(activity.get());
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy(){
		onDestroy(activity.get());
	}
	
	@Override
	public void onNewIntent(Activity activity, Intent intent){
	
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
	
	}
	
	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
	
	}
	
	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig){
	
	}
	
	@Override
	public void onBackPressed(Activity activity){
	
	}
}
