/*
 * Holds the customer's numeric id, name and phone as given. The id reads 0 until set, and the
 * phone is plain text with no format check.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * The customer of a quotation.
 */
public class NavigationCustomerInformationBean {

    private int id;
    private String name;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
