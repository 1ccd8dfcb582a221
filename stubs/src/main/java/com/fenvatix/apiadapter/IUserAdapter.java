// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.apiadapter;

import android.app.Activity;

import com.fenvatix.entity.GameRoleInfo;
import com.fenvatix.entity.UserInfo;

public interface IUserAdapter {
    UserInfo getUserInfo(Activity activity);

    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole);
}
