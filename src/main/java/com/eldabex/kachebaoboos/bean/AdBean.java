package com.eldabex.kachebaoboos.bean;

/**
 * One banner ad: the picture shown and the page it opens.
 */
public class AdBean {

    private String picture;
    private String url;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
