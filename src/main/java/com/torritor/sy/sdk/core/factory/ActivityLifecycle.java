package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * activity的生命周期
 */
public interface ActivityLifecycle extends ModelFactory{
	
	/**
	 * 生命周期的初始化配置
	 * @param activity Activity
	 * @param savedInstanceState Bundle
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	void onCreate(Activity activity, Bundle savedInstanceState);
	
	/**
	 * 载入界面显示执行的方法
	 *
	 * @param activity Activity
	 * @see android.app.Activity#onStart()
	 */
	void onStart(Activity activity);
	
	/**
	 * 获取焦点执行的方法
	 * @param activity Activity
	 * @see android.app.Activity#onResume()
	 */
	void onResume(Activity activity);
	
	/**
	 * 失去焦点时执行的方法
	 * @param activity Activity
	 * @see android.app.Activity#onPause()
	 */
	void onPause(Activity activity);
	
	/**
	 * <br>应用没有销毁，只是隐藏了界面，如被其它界面覆盖了或其它APP显示在前台
	 *
	 * @param activity Activity
	 * @see android.app.Activity#onStop()
	 */
	void onStop(Activity activity);
	
	/**
	 * 用于释放资源等操作
	 *
	 * @param activity Activity
	 */
	void onDestroy(Activity activity);
	
	/**
	 * 当Activity重新启动时执行
	 *
	 * @param activity Activity
	 * @see android.app.Activity#onRestart()
	 */
	void onRestart(Activity activity);
	
	/**
	 * 请参见{@link Activity#onNewIntent(Intent)}
	 *
	 * @param activity Activity
	 * @param intent Intent
	 * @see Activity#onNewIntent(Intent)
	 */
	void onNewIntent(Activity activity, Intent intent);
	
	/**
	 * 请参见{@link Activity#onActivityResult(int, int, Intent)}
	 *
	 * @param activity Activity
	 * @param requestCode int
	 * @param resultCode int
	 * @param data Intent
	 * @see Activity#onActivityResult(int, int, Intent)
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	
	/**
	 * 请参见{@link Activity#onRequestPermissionsResult(int, String[], int[])}
	 *
	 * @param activity Activity
	 * @param requestCode int
	 * @param permissions String[]
	 * @param grantResults int[]
	 * @see Activity#onRequestPermissionsResult(int, String[], int[])
	 */
	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
	
	/**
	 * 请参见{@link Activity#onConfigurationChanged(Configuration)}
	 *
	 * @param activity Activity
	 * @param newConfig Configuration
	 * @see Activity#onConfigurationChanged(Configuration)
	 */
	void onConfigurationChanged(Activity activity, Configuration newConfig);
	
	/**
	 * 请参见{@link Activity#onBackPressed()}
	 *
	 * @param activity Activity
	 * @see android.app.Activity#onBackPressed()
	 */
	void onBackPressed(Activity activity);
	
}
