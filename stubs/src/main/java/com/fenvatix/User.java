// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import android.app.Activity;

import com.fenvatix.entity.GameRoleInfo;

/** Login, logout and role reports, forwarded to the channel's user adapter. */
public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Channel.adapters(activity).adtUser().login(activity);
    }

    public void logout(Activity activity) {
        Channel.adapters(activity).adtUser().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Channel.adapters(activity).adtUser().setGameRoleInfo(activity, roleInfo, isCreateRole);
    }
}
