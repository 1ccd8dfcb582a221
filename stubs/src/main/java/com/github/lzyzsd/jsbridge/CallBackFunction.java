/*
 * Replacement of JsBridge (com.github.lzyzsd.jsbridge), written from its callers only:
 * the answer of the other side of the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
