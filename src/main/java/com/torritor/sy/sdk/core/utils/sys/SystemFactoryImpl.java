/*
 * Exits the app by finishing the SDK-tracked activities and the given activity, killing each
 * process named exactly like the package and then calling System.exit. It also reports orientation
 * from the display size, asks the emulator checker about the device, and sets immersive
 * full-screen flags on an activity.
 */
package com.torritor.sy.sdk.core.utils.sys;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorCheckUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SystemFactoryImpl implements SystemFactory {


	public static final class Exit {
		private static Iterator<RunningAppProcessInfo> getRunningAppProcessInfos(Context context) {
			// When system-parameter reads are intercepted, an empty iterator is returned so no
			// process is looked up; a null or empty process list returns null, which the caller
			// also treats as none.
			if (AppMarket.isReadSystemParamsIntercept()) {
				return Collections.emptyIterator();
			}
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
			if (processInfos == null || processInfos.isEmpty()) {
				return null;
			}
			return processInfos.iterator();
		}

		private static List<Integer> getGameProcessId(Context context) {
			List<Integer> processIds = new ArrayList<>();
			Iterator<RunningAppProcessInfo> iterator = getRunningAppProcessInfos(context);
			if (iterator != null) {
				String packageName = context.getPackageName();
				while (iterator.hasNext()) {
					RunningAppProcessInfo info = iterator.next();
					// Exact match only, so secondary processes such as "pkg:remote" are not
					// collected.
					if (info.processName.equals(packageName))
						processIds.add(Integer.valueOf(info.pid));
				}
			}
			return processIds;
		}

		public static void exitGameProcess(Context context) {
			// Any exception is swallowed, so the exit stops at the failing step without reporting
			// it.
			try {
				List<Integer> gameProcessId = getGameProcessId(context);
				if ((context instanceof Activity)) {
					Activity activity = (Activity) context;
					if (!activity.isFinishing()) {
						activity.finish();
					}
				}
				// The list can include the current process; System.exit then ends the current
				// process if it is still running.
				for (Integer integer : gameProcessId) {
					int pid = integer;
					if (pid != 0) {
						Process.killProcess(pid);
					}
				}

				System.exit(0);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void exitApp(Context context) {
		// SDK-tracked activities are asked to finish before any process is killed.
		SyGlobalUtils.event().finishAllActivity();
		Exit.exitGameProcess(context);
	}

	@Override
	public boolean isLandscape(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
        // Square displays count as portrait; for example 2340x1080 gives true and 1080x2340 gives
        // false.
        return width > displayMetrics.heightPixels;
    }

	@Override
	public boolean isEmulator() {
		try {
			// The callback ignores the checker's messages; only the boolean result is used, and
			// any exception yields false.
			return EmulatorCheckUtil.getSingleInstance().readSysProperty(SyGlobalUtils.syUtil().application(), message -> {
			});
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void miuiBottomBarMake(Activity activity) {
		try {
			// Hides the status and navigation bars in sticky immersive mode and lays content out
			// behind them with stable insets.
			activity.getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				// Let the window extend into the display cutout (notch) on the short edges
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
