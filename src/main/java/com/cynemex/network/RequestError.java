/*
 * Unchecked exception that carries a refused request's server code next to its message, so callers
 * can branch on the code.
 */
package com.cynemex.network;

/**
 * A request the server refused: carries the envelope's code and its user-readable message.
 */
public class RequestError extends RuntimeException {

    private final int errCode;

    public RequestError(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
