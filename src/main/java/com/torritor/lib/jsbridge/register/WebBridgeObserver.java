/*
 * Declares an empty marker interface that has no methods for implementers to provide.
 */
package com.torritor.lib.jsbridge.register;

public interface WebBridgeObserver {
}
