// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.apiadapter;

import android.app.Activity;

import com.fenvatix.entity.GameRoleInfo;
import com.fenvatix.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, String customOrderId, String channelOrderId, OrderInfo orderInfo, GameRoleInfo roleInfo);

    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

    String getPayParams();
}
