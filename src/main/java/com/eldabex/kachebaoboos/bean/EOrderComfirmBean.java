/*
 * Pairs an int id with a list of photo strings; the setters store the given references and the
 * getters return them, with no checks.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class EOrderComfirmBean {

    private int id;
    private ArrayList<String> photos;

    public int getId() {
        return id;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
