/*
 * Runs the SDK login lifecycle for the game. login clears any current session and the gift cache,
 * then opens LoginRegisterActivity and forwards its result to the game's loginCallback. logout
 * clears user data, notifies the market and CPS plugins, closes the float popup and can reopen
 * login in restart mode; switchAccount reaches logout through a confirmation popup. initUserInfo
 * runs the post-login setup once the game supplies its extended token. The activity field is
 * shared by these methods, set by login or switchAccount and cleared on onDestroy, and
 * setLoginCallback must be called before any login result arrives, since the callback is used
 * without a null check.
 */
package com.torritor.sy.sdk.core.fun.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

public class LoginAuthImpl implements LoginAuth, LoginEvent {

	private final UtilFactory utilFactory;

	private LoginCallback loginCallback;

	private LogoutCallback logoutCallback;

	private SwitchAccountCallback switchAccountCallback;

	/**
	 * Used for toasts, restart login and post-login setup; null after onDestroy until login or
	 * switchAccount sets it again.
	 */
	private Activity activity;

	public LoginAuthImpl(UtilFactory utilFactory) {
		this.utilFactory = utilFactory;
	}

	@SyLifecycle(SyLifeType.initActivity)
	public void init(Activity activity) {
		/**
		 * 初始化
		 */
		utilFactory.config().webUrl().requestInit();
	}

	@Override
	public void login(Activity activity) {
		this.activity = activity;

		// 已登录时先清除当前登录信息
		if (utilFactory.config().isLogin()) {
			// No restart and no game callback here, because a fresh login follows immediately.
			logout(false, false);
		}

		//清除礼包缓存
		SyGlobalUtils.event().forceGiftClearCache();
		LoginRegisterActivity.login(activity, null, (result, info, message, isNewUser) -> {
			Log.d(TAG, String.format("login: (%s)%s", result, message));
			loginCallback.loginResult(result, info, message, isNewUser);
		});
	}

	@Override
	public void logout(boolean isRestart, boolean isNotifyGame) {
		// When nobody is logged in only a toast appears, but the plugin, float and age-tip steps
		// below still run.
		if (!utilFactory.config().isLogin()) {
			Toast.makeText(utilFactory.application(), "您还未登录", Toast.LENGTH_SHORT).show();
		} else {
			//登录注销
			//是否回调给游戏
			if (isNotifyGame && this.logoutCallback != null) {
				this.logoutCallback.logout();
			}
			//清除数据
			utilFactory.config().clearUserInfo();
			Log.d(TAG, "logout: 清除登录数据");
		}
		if (AppMarket.isLive()) {
			AppMarket.singleInstance().logout(isRestart);
		}

		if (Cps.isLive()) {
			Cps.singleInstance().logoutEvent();
		}


		//关闭悬浮球弹窗
		SyGlobalUtils.event().floatPopupDismiss();

		//再次显示适龄提示
		SyGlobalUtils.event().showSuitAgeAgain();

		// Restart reuses the stored activity and passes the game's callback directly, without the
		// logging wrapper used in login.
		if (isRestart) {
			LoginActivityBean loginActivityBean = new LoginActivityBean();
			loginActivityBean.setLoginMode(LoginActivityBean.LoginMode.RESTART);
			LoginRegisterActivity.login(activity, loginActivityBean, this.loginCallback);
		}

	}

	@Override
	public void switchAccount(Activity activity) {
		// Keeps an activity set earlier by login; the popup itself is always shown on the activity
		// passed here.
		if (this.activity == null) {
			this.activity = activity;
		}
		SwitchAccountPopup switchAccountPopup = new SwitchAccountPopup();
		// Confirming calls the game's switch callback first, then logs out with the game notified
		// and no restart.
		switchAccountPopup.setSwitchBtnClickListener(v -> {
			//回调接口
			if (this.switchAccountCallback != null) {
				this.switchAccountCallback.switchAccountYes();
			}

			/**
			 * 登出操作
			 */
			logout(false, true);
		});
		//弹出
		switchAccountPopup.show(activity.getFragmentManager(), "show");
	}

	@Override
	public void initUserInfo(String token, String openId, String openName) {
		//登录后的数据
		if (TextUtils.isEmpty(token)) {
			// The three inputs are checked in order and the first empty one shows a toast and
			// stops; the login check comes only after they all pass.
			Toast.makeText(activity, "token 不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(openId)) {
			Toast.makeText(activity, "userId 不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(openName)) {
			Toast.makeText(activity, "userName 不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!utilFactory.config().isLogin()) {
			// 只有登录后才能执行这个程序
			Log.w(TAG, "initUserInfo: 还未登录");
			return;
		}

		// 扩展信息 初始化数据
		SyUserInfo userInfo = utilFactory.config().getUserInfo();
		// Only the token and display name are saved; the open id is validated above but not stored
		// here.
		userInfo.setSecondToken(token);
		userInfo.setRealUserName(openName);
		utilFactory.config().saveUserInfo(userInfo);

		// 开始执行登录成功后的内容
		//检查退出配置
		SyGlobalUtils.event().checkExitConfig();
		//检查用户状态
		utilFactory.config().getUserConfig().checkUserStatus(activity);
		//检查代金券
		SyGlobalUtils.event().checkVoucher();

		// 在登录成功后显示悬浮球
		SyGlobalUtils.event().floatPopupShow(activity);

		//关闭适龄提示
		SyGlobalUtils.event().closeSuitAge();

		//打开强制礼包页面
		SyGlobalUtils.event().forceGiftOpenPage(activity);

	}

	@Override
	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void setLogoutCallback(LogoutCallback logoutCallback) {
		this.logoutCallback = logoutCallback;
		// Also hands the callback to the app market singleton, which is not guarded by isLive as
		// it is in logout.
		AppMarket.singleInstance().setLogoutCallback(logoutCallback);
	}

	@Override
	public void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback) {
		this.switchAccountCallback = switchAccountCallback;
	}

	@SyLifecycle(SyLifeType.onDestroy)
	public void onDestroy() {
		this.activity = null;
	}

	public static final String TAG = "sy-auth";

	/**
	 * On a successful market login it opens LoginRegisterActivity in no-container mode with the
	 * market info as request bean; any other result is only logged. The lambda keeps the activity
	 * passed here, not the field.
	 */
	@SyLifecycle(SyLifeType.initActivity)
	public void noContainerCallbackInit(Activity activity) {
		if (activity == null) {
			Log.e(TAG, "noContainerCallbackInit:  activity == null");
			return;
		}
		AppMarket.singleInstance()
				.setNoContainerLoginCallback((result, info) -> {
					if (result != LoginResult.SUCCESS) {
						Log.d(TAG, "noContainerCallbackInit: " + result.name());
						return;
					}

					LoginRegisterActivity.login(activity, new LoginActivityBean()
							.setLoginMode(LoginActivityBean.LoginMode.NO_CONTAINER_LOGIN)
							.setRequestBean(info), (result1, info1, message, isNewUser) -> {
						// loginCallback is read when the result arrives, so a callback set after
						// init is still used.
						loginCallback.loginResult(result1, info1, message, isNewUser);
					});
				});
	}
}
