/*
 * Declares the VIP module, with a VIP status check answered through a Boolean listener and a call
 * to show the VIP window.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.content.Context;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.listener.CallbackListener;

public interface Vip extends ModelFactory {
    void isVIP(CallbackListener<Boolean> listener);

    void showVIPWindows(Context context);
}
