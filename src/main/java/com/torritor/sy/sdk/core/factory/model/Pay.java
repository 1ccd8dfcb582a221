/*
 * Declares the payment module, which starts a payment for a PayInfo and reports the outcome to a
 * PayResultListener.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResultListener;

/**
 * 支付模块
 */
public interface Pay extends ModelFactory {
    void pay(Activity activity, PayInfo payInfo, PayResultListener listener);
}
