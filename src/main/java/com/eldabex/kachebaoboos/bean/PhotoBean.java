/*
 * Pairs a quotation id with a list of photo strings. The id reads 0 and the list reads null until
 * set, and the getter returns the stored list.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Photos of a quotation.
 */
public class PhotoBean {

    private int quotationId;
    private ArrayList<String> photos;

    public int getQuotationId() {
        return quotationId;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
