// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import android.app.Activity;

import com.fenvatix.entity.GameRoleInfo;
import com.fenvatix.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/** Makes the Quick order (number and channel order) locally, then hands it to the channel's pay adapter. */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        String quickOrderNo = "QK" + System.currentTimeMillis() + SEQUENCE.incrementAndGet();
        String channelOrder;
        try {
            channelOrder = new JSONObject().put("signature", "standin-signature-" + quickOrderNo).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Channel.adapters(activity).adtPay().pay(activity, quickOrderNo, channelOrder, orderInfo, roleInfo);
    }
}
