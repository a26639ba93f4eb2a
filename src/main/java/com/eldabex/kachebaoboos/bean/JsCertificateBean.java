package com.eldabex.kachebaoboos.bean;

/**
 * What a certificate or insurance page hands back: the action and the truck id.
 */
public class JsCertificateBean {

    private String type;
    private int id;

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
