/*
 * Callback that receives the reply string JavaScript sends back after an app-initiated call.
 */
package com.torritor.lib.jsbridge.proxy;

/**
 * app -> js
 */
public interface CallMethodResultListener {
    void invoke(String jsonEntity);
}
