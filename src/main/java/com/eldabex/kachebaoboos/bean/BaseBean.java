package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * The reply envelope every response carries: success flag, message and code ("0" is success).
 * Serializable so that beans built on it can be cached and passed in intents.
 */
public class BaseBean implements Serializable {

    private boolean success;
    private String message;
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
