// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.net;

import android.app.Activity;

import com.fenvatix.entity.UserInfo;
import com.fenvatix.notifier.LoginNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/** The Quick server, answered locally. */
public class Connect {
    private static final Connect INSTANCE = new Connect();
    private static volatile String payStatus = "0";

    public static Connect getInstance() {
        return INSTANCE;
    }

    /** For tests: the pay_status that checkpaystatus answers ("1" paid); "0" (unpaid) until set. */
    public static void setPayStatus(String status) {
        payStatus = status;
    }

    /** Turns the channel's user into the Quick user (uid "quick_"+channel uid, token "quick_"+channel token). */
    public void login(Activity activity, UserInfo channelUser, LoginNotifier notifier) {
        UserInfo quickUser = new UserInfo()
                .setUID("quick_" + channelUser.getUID())
                .setUserName(channelUser.getUserName())
                .setToken("quick_" + channelUser.getToken())
                .setPlatformUid(channelUser.getUID());
        if (notifier != null) notifier.onSuccess(quickUser);
    }

    /** Only /v2/users/checkpaystatus is called: answers {"pay_status": ...}. */
    public ApiResult extramsNetApi(Activity activity, String path, HashMap<String, Object> params) {
        try {
            return new ApiResult(true, new JSONObject().put("pay_status", payStatus), null);
        } catch (JSONException e) {
            return new ApiResult(false, null, e.toString());
        }
    }
}
