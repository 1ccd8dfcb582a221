/*
 * Replacement of JsBridge (com.github.lzyzsd.jsbridge), written from its callers only:
 * a handler of the messages the page sends to the app.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** Gets the message's data; the answer for the page goes to {@code function}. */
    void handler(String data, CallBackFunction function);
}
