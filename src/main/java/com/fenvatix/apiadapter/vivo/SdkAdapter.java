/*
 * Starts the vivo channel SDK and passes its account and exit events to UserAdapter and the
 * platform notifiers. init runs channel setup only in the main process, registers an account
 * callback that forwards login, logout and login cancel to UserAdapter, then reports init success,
 * which sets the flag exit checks. exit shows the SDK's exit flow only after a successful init;
 * otherwise it reports success at once.
 */
package com.fenvatix.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.fenvatix.Platform;
import com.fenvatix.apiadapter.ISdkAdapter;
import com.fenvatix.utility.AppConfig;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class SdkAdapter implements ISdkAdapter {

	private boolean initialized = false;
	/**
	 * Never changed here, so isShowExitDialog always returns true.
	 */
	private boolean showExitDialog = true;
	String logTag = ActivityAdapter.logTag;

	private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();
    }

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public boolean isShowExitDialog() {
		return this.showExitDialog;
	}

	@Override
	public void init(final Activity activity) {
		Log.d(logTag, "init\t" + this.getChannelSdkVersion());
		try {
			// 只在主进程中初始化渠道
			if (activity.getApplicationContext().getApplicationInfo().packageName.equals(AppUtil.getCurrentProcessName(activity.getApplicationContext()))) {
				ActivityAdapter.getInstance().handleChannelInit(activity);
			}

			VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
				@Override
				public void onVivoAccountLogin(final String userName, final String uid, final String token) {
					// If "need_one_nine" is "true", login waits for getChannelInfo and passes the
					// name as userName + "@@@" + channelInfo, so "alice" becomes "alice@@@"
					// followed by the channel text; otherwise the SDK name goes through unchanged.
					// Both paths then ask the SDK for missed order results for that uid.
					final String needOneNine = AppConfig.getInstance().getConfigValue("need_one_nine");
					Log.d(logTag, "needOneNine====" + needOneNine);
					Log.d(logTag, "uid====" + uid);
					Log.d(logTag, "userName====" + userName);
					String returnName = userName;
					if (needOneNine.equals("true")) {
						VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
							@Override
							public void onReadResult(String channelInfo) {
								Log.d(logTag, "channelInfo====" + channelInfo);
								String returnName = userName + "@@@" + channelInfo;
								Log.d(logTag, "quick return userName====" + returnName);
								UserAdapter.getInstance().loginSuccess(activity, uid, returnName, token);
								VivoUnionSDK.queryMissOrderResult(uid);
							}
						});
					}else {
						Log.d(logTag, "quick return userName====" + returnName);
						UserAdapter.getInstance().loginSuccess(activity, uid, returnName, token);
						VivoUnionSDK.queryMissOrderResult(uid);
					}
				}

				@Override
				public void onVivoAccountLogout(int code) {
					UserAdapter.getInstance().logoutSuccess();
				}

				@Override
				public void onVivoAccountLoginCancel() {
					UserAdapter.getInstance().loginCanceled();
				}
			});
			// Reached only if nothing above threw; initSuccess sets the initialized flag that exit
			// depends on.
			this.initSuccess();
		} catch (Exception e) {
			this.initFailed(e.toString());
		}
	}

	public void initSuccess(){
    	Log.d(logTag, "init success");
    	this.initialized = true;
    	if(Platform.getInstance().getInitNotifier() != null)
    		Platform.getInstance().getInitNotifier().onSuccess();
	}

	public void initFailed(String error){
    	Log.d(logTag, "init failed");
    	if(Platform.getInstance().getInitNotifier() != null)
    		Platform.getInstance().getInitNotifier().onFailed(error == null? "" : error, "");
    	else
    		Log.e(logTag, "init fialed:" + error);
	}

	@Override
	public String getChannelSdkVersion() {
		return "4.7.2.0";
	}

	@Override
	public String getSdkSubVersion() {
		return "64";
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(logTag, "exit");
		try {
			// Without a successful init, the SDK exit flow is skipped and success is reported
			// directly.
			if(!this.initialized) {
				this.exitSuccess();
				return;
			}

			VivoUnionSDK.exit(activity, new VivoExitCallback() {
				@Override
				public void onExitConfirm() {
					SdkAdapter.this.exitSuccess();
					activity.finish();
					Log.d(logTag, "activity.finish()");
					Log.d(logTag, "android.os.Process.killProcess(android.os.Process.myPid())");
					android.os.Process.killProcess(android.os.Process.myPid());
				}

				@Override
				public void onExitCancel() {

				}
			});
		} catch (Exception e) {
			this.exitFailed(e.toString());
		}
	}

	public void exitSuccess(){
    	Log.d(logTag, "exit success");
    	if(Platform.getInstance().getExitNotifier() != null)
    		Platform.getInstance().getExitNotifier().onSuccess();
	}

	public void exitFailed(String error){
    	Log.d(logTag, "exit failed");
    	if(Platform.getInstance().getExitNotifier() != null)
    		Platform.getInstance().getExitNotifier().onFailed(error == null? "" : error, "");
	}

	@Override
	public void checkUpdate(Activity activity) {

	}

}
