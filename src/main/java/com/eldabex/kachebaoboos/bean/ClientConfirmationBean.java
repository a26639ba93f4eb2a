/*
 * Holds what is sent when a customer confirms a quotation: two int ids, a number string, a
 * ClientBean with the confirmed customer details and a list of photo strings. The getters and
 * setters read and write the fields with no checks.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Request body of a customer's confirmation of a quotation.
 */
public class ClientConfirmationBean {

    /**
     * The int ids default to 0 when never set.
     */
    private int quotationId;
    private int customerId;
    private String number;
    private ClientBean customerSureInformation;
    /**
     * setPhotos keeps the caller's list itself, not a copy, so later changes to that list show
     * here.
     */
    private ArrayList<String> photos;

    public int getQuotationId() {
        return quotationId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getNumber() {
        return number;
    }

    public ClientBean getCustomerSureInformation() {
        return customerSureInformation;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCustomerSureInformation(ClientBean customerSureInformation) {
        this.customerSureInformation = customerSureInformation;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
