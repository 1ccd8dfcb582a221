package com.torritor.auto.service;

public class AutoException extends RuntimeException {

    public AutoException(String message) {
        super(message);
    }

    public AutoException(String message, Throwable cause) {
        super(message, cause);
    }
}
