/*
 * Called with no arguments when an account switch is confirmed.
 */
package com.torritor.sy.sdk.core.listener;

public interface SwitchAccountCallback {
    void switchAccountYes();
}
