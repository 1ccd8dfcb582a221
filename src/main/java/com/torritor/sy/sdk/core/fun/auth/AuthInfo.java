/*
 * Immutable login result handed to LoginCallback: authorization code, user id, user name and
 * access token are fixed in the constructor and exposed only through getters.
 */
package com.torritor.sy.sdk.core.fun.auth;

public class AuthInfo {

	private final String authorizeCode;
	private final Integer userId;
	private final String userName;
	private final String accessToken;

	public AuthInfo(String authorizeCode, Integer userId, String userName, String accessToken)
	{
		this.authorizeCode = authorizeCode;
		this.userId = userId;
		this.userName = userName;
		this.accessToken = accessToken;
	}

	public String getAuthorizeCode()
	{
		return authorizeCode;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getAccessToken()
	{
		return accessToken;
	}
}
