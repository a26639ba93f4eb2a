package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * A named cost: name and amount; the server sends the amount as cost, the screens edit price.
 */
public class NamePriceBean implements Serializable {

    private String name;
    private String price;
    private String cost;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCost() {
        return cost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
