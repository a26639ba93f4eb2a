/*
 * Builds a picture slot from one of four constructors, each filling a different mix of caption,
 * placeholder id and picture. No constructor sets the background; only setBg changes it.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One picture slot: the picture's path or url, its caption, placeholder image and background.
 */
public class PicBean {

    private String pic;
    private String desc;
    /**
     * An int left unset by the chosen constructor reads 0.
     */
    private int resourceId;
    private int bg;

    public PicBean() {
    }

    public PicBean(String pic) {
        this.pic = pic;
    }

    /**
     * The caption comes first: new PicBean("a", "b") gives desc "a" and pic "b".
     */
    public PicBean(String desc, String pic) {
        this.desc = desc;
        this.pic = pic;
    }

    public PicBean(String desc, int resourceId, String pic) {
        this.desc = desc;
        this.resourceId = resourceId;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public String getDesc() {
        return desc;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getBg() {
        return bg;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }
}
