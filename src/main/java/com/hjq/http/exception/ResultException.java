/*
 * A checked exception whose message is the server's msg text.
 */
package com.hjq.http.exception;

/**
 * The server answered the request with an error result.
 */
public class ResultException extends Exception {

    public ResultException(String message) {
        super(message);
    }
}
