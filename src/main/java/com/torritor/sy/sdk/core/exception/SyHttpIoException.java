/*
 * Checked IOException subtype, so code catching IOException also catches it; unlike SyException,
 * it must be declared or handled.
 */
package com.torritor.sy.sdk.core.exception;

import java.io.IOException;

public class SyHttpIoException extends IOException {
    public SyHttpIoException() {
    }

    public SyHttpIoException(String message) {
        super(message);
    }

    public SyHttpIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public SyHttpIoException(Throwable cause) {
        super(cause);
    }
}
