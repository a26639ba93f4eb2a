/*
 * Holds a single token string, null until setToken is called.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * Answer of getRToken.
 */
public class ArToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
