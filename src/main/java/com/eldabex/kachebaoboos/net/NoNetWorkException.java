/*
 * IOException subtype that NetInterceptor throws to stop a request before it is sent.
 */
package com.eldabex.kachebaoboos.net;

import java.io.IOException;

public class NoNetWorkException extends IOException {
    public NoNetWorkException() {
    }

    public NoNetWorkException(String message) {
        super(message);
    }
}
