/*
 * Unchecked exception used both for configuration errors thrown during registration and for
 * failures during a call, which are passed to listeners. The observer and method constructor
 * prefixes the message with the observer's class name and the method name.
 */
package com.torritor.lib.jsbridge.register;

import java.lang.reflect.Method;
import java.util.Locale;

public class SyBridgeException extends RuntimeException {
    public SyBridgeException() {
    }

    public SyBridgeException(WebBridgeObserver observer, Method method, String msg) {
        super(String.format(Locale.CHINA,"方法 %s#%s：%s", observer.getClass().getName(), method.getName(), msg));
    }

    public SyBridgeException(String message) {
        super(message);
    }

    public SyBridgeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SyBridgeException(Throwable cause) {
        super(cause);
    }
}
