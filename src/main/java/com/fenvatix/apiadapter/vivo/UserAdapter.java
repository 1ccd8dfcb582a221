/*
 * Holds the logged-in vivo user for the process and reports login, logout and role events. login
 * only starts the SDK login; the result arrives through the account callback SdkAdapter registers,
 * which calls loginSuccess, loginCanceled or logoutSuccess. loginSuccess builds the UserInfo that
 * getUserInfo returns and PayAdapter uses as the payer ID, and logoutSuccess sets it back to null.
 */
package com.fenvatix.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.fenvatix.Platform;
import com.fenvatix.apiadapter.IUserAdapter;
import com.fenvatix.entity.GameRoleInfo;
import com.fenvatix.entity.UserInfo;
import com.fenvatix.net.Connect;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UserAdapter implements IUserAdapter {

	private UserInfo userInfo = null;
	private String logTag = ActivityAdapter.logTag;
	/**
	 * Reset to true on each login, so only the first role report after a login that is not a role
	 * creation reaches the SDK.
	 */
	private boolean roleInfoPending = true;

	private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();
    }

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return this.userInfo;
	}

	@Override
	public void login(Activity activity) {
		Log.d(logTag, "login");
		try {
			VivoUnionSDK.login(activity);
		} catch (Exception e) {
			this.loginFailed(e.toString());
		}
	}

	public void loginSuccess(Activity activity, String uid, String userName, String token) {
		Log.d(logTag, "login success");
		this.userInfo = new UserInfo();
		this.userInfo.setUID(uid);
		this.userInfo.setUserName(userName);
		this.userInfo.setToken(token);
		this.roleInfoPending = true;
	    // The new user is handed to Connect together with the platform login notifier; this method
	    // does not call the notifier itself.
	    Connect.getInstance().login(activity, this.userInfo, Platform.getInstance().getLoginNotifier());
	}

    public void loginFailed(String error) {
        Log.d(logTag, "login failed");
        if (Platform.getInstance().getLoginNotifier() != null)
            Platform.getInstance().getLoginNotifier().onFailed(error == null ? "" : error, "");
        else
            Log.e(logTag, "登录失败：" + error);
    }

    public void loginCanceled() {
        Log.d(logTag, "login canceled");
        if (Platform.getInstance().getLoginNotifier() != null)
            Platform.getInstance().getLoginNotifier().onCancel();
    }

	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		try {
			// Logout is handled locally by clearing userInfo and telling the notifier, with no SDK
			// call.
			this.logoutSuccess();
		} catch (Exception e) {
			this.logoutFailed(e.toString());
		}
	}

	public void logoutSuccess() {
		Log.d(logTag, "logout success");
		this.userInfo = null;
		if (Platform.getInstance().getLogoutNotifier() != null)
            Platform.getInstance().getLogoutNotifier().onSuccess();
	}

	public void logoutFailed(String error) {
		Log.d(logTag, "logout failed");
		if (Platform.getInstance().getLogoutNotifier() != null)
            Platform.getInstance().getLogoutNotifier().onFailed(error, "");
		else
			Log.e(logTag, "注销失败：" + error);
	}


	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.d(logTag, "setGameRoleInfo");
		CheckedGameRoleInfo checkedRoleInfo = new CheckedGameRoleInfo(roleInfo);

		// Role-creation reports, and any report after the first one since login, are not sent to
		// the SDK, though the checked info is still built above.
		if (!isCreateRole && this.roleInfoPending){
			this.roleInfoPending = false;
			VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(checkedRoleInfo.getGameRoleID(), checkedRoleInfo.getGameRoleLevel(),
					checkedRoleInfo.getGameRoleName(), checkedRoleInfo.getServerID(), checkedRoleInfo.getServerName());
			VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
		}
	}

}
