/*
 * Holds three strings: a user id, a token and a url. Each setter stores its value as is, and
 * nothing here checks or encodes them.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * User data handed to a web page.
 */
public class JsSetBean {

    private String usrId;
    private String token;
    private String url;

    public String getUsrId() {
        return usrId;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
