package com.torritor.sy.sdk.core.fun.auth;

/**
 *
 * 登录结果回调监听
 *
 */
public interface LoginCallback {

	/**
	 * 登陆结果回调事件
	 *
	 * @param loginResult 登陆结果
	 * @param authInfo    授权信息
	 * @param message     其他信息
	 */
	void loginResult(Result loginResult, AuthInfo authInfo, String message, boolean isNewUser);

}
