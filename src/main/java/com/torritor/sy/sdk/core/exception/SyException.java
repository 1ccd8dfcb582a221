/*
 * Unchecked base exception for the SDK; its four constructors mirror RuntimeException's, so
 * callers need not declare it.
 */
package com.torritor.sy.sdk.core.exception;

public class SyException extends RuntimeException {
    public SyException() {
    }

    public SyException(String message) {
        super(message);
    }

    public SyException(String message, Throwable cause) {
        super(message, cause);
    }

    public SyException(Throwable cause) {
        super(cause);
    }

}
