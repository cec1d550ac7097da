package com.ixlevio.notification.fcm;

/**
 * A push token that came empty and was not registered.
 */
public class TokenEmptyException extends RuntimeException {

    public TokenEmptyException(String message) {
        super(message);
    }
}
