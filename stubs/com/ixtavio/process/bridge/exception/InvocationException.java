// Replacement for the process bridge: a call that failed, with its code.
package com.ixtavio.process.bridge.exception;

public class InvocationException extends Exception {
    private final int code;

    public InvocationException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
