/*
 * Outcome of a login attempt, reported through LoginCallback.
 */
package com.torritor.sy.sdk.core.fun.auth;

public enum Result {

	/**
	 * 枚举结果
	 */
	SUCCESS, FAILURE, CANCEL, NONE
}
