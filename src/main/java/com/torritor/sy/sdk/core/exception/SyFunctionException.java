/*
 * Unchecked subtype of SyException, so a catch of SyException also catches it; each constructor
 * passes straight through to the parent.
 */
package com.torritor.sy.sdk.core.exception;

public class SyFunctionException extends SyException {
    public SyFunctionException() {
    }

    public SyFunctionException(String message) {
        super(message);
    }

    public SyFunctionException(String message, Throwable cause) {
        super(message, cause);
    }

    public SyFunctionException(Throwable cause) {
        super(cause);
    }
}
