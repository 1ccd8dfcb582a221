/*
 * Serializable settings passed to LoginRegisterActivity.login, holding the login mode, a message,
 * user info and an opaque request object. Setters return this so calls can be chained, as
 * LoginAuthImpl does.
 */
package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.io.Serializable;

public class LoginActivityBean implements Serializable {
	/**
	 * Defaults to NORMAL, so a bean with no mode set opens an ordinary login.
	 */
	private LoginMode loginMode = LoginMode.NORMAL;

	private String message;

	private SyUserInfo syUserInfo;

	/**
	 * In NO_CONTAINER_LOGIN mode LoginAuthImpl stores the app market's login info here.
	 */
	private Serializable requestBean;

	public LoginMode getLoginMode() {
		return loginMode;
	}

	public LoginActivityBean setLoginMode(LoginMode loginMode) {
		this.loginMode = loginMode;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public LoginActivityBean setMessage(String message) {
		this.message = message;
		return this;
	}

	public SyUserInfo getSyUserInfo() {
		return syUserInfo;
	}

	public LoginActivityBean setSyUserInfo(SyUserInfo syUserInfo) {
		this.syUserInfo = syUserInfo;
		return this;
	}

	public boolean isRestartLogin() {
		// Only RESTART counts; NORMAL and NO_CONTAINER_LOGIN both return false.
		return loginMode == LoginMode.RESTART;
	}

	public Serializable getRequestBean() {
		return requestBean;
	}

	public LoginActivityBean setRequestBean(Serializable requestBean) {
		this.requestBean = requestBean;
		return this;
	}

	public enum LoginMode {

		/**
		 * 正常模式
		 */
		NORMAL,

		/**
		 * 重新登录模式
		 */
		RESTART,

		/**
		 * 无UI页面登录模式
		 */
		NO_CONTAINER_LOGIN;
	}

}
