// Replacement for the process bridge: raised when no server can be reached.
package com.ixtavio.process.bridge.exception;

public class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
    }
}
