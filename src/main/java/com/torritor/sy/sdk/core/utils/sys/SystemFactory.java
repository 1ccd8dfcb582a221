package com.torritor.sy.sdk.core.utils.sys;

import android.app.Activity;
import android.content.Context;

/**
 * In the implementation a square display counts as portrait, because only width greater than
 * height is landscape.
 */
public interface SystemFactory {

	/**
	 * 退出应用
	 * @param context
	 */
	void exitApp(Context context);
	
	/**
	 * 判断当前模式
	 * @param context
	 * @return true=横屏 false=竖屏
	 */
	boolean isLandscape(Context context);
	
	/**
	 * 判断当前设备是否为模拟器
	 */
	boolean isEmulator();
	
	/**
	 * MIUI底部导航栏适配
	 * @param activity
	 */
	void miuiBottomBarMake(Activity activity);
	
	
}
